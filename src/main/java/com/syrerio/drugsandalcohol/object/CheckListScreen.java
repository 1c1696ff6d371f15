/*
 * Screen subclass that carries one ChecklistTask, set through setCheckList and read through
 * getChecklist.
 */
package com.syrerio.drugsandalcohol.object;

public class CheckListScreen extends Screen {
	private ChecklistTask mChecklist;
	
	public ChecklistTask getChecklist() {
		return mChecklist;
	}

	public void setCheckList(ChecklistTask checklist){
		this.mChecklist = checklist;
	}

}
