/*
 * Plain holder for one tickable checklist entry: a numeric id, a title, body text and a checked
 * flag, all of which can be changed through setters.
 */
package com.syrerio.drugsandalcohol.object;

public class CheckListTickItem {
	private int checklistItemId;
	private String checkListItemTitle;
	private String checklistItemText;
	private boolean checkListItemChecked;
	
	public CheckListTickItem() {
		
	}
	
	
	/**
	 * Stores the arguments as given, with no checks; null strings are kept as null.
	 */
	public CheckListTickItem(int checklistItemId, String checkListItemTitle,
			String checklistItemText, boolean checkListItemChecked) {
		super();
		this.checklistItemId = checklistItemId;
		this.checkListItemTitle = checkListItemTitle;
		this.checklistItemText = checklistItemText;
		this.checkListItemChecked = checkListItemChecked;
	}
	
	
	public String getCheckListItemTitle() {
		return checkListItemTitle;
	}
	public int getChecklistItemId() {
		return checklistItemId;
	}
	public String getChecklistItemText() {
		return checklistItemText;
	}
	public boolean isCheckListItemChecked() {
		return checkListItemChecked;
	}
	
	public void setCheckListItemChecked(boolean checkListItemChecked) {
		this.checkListItemChecked = checkListItemChecked;
	}
	
	public void setCheckListItemTitle(String checkListItemTitle) {
		this.checkListItemTitle = checkListItemTitle;
	}
	
	public void setChecklistItemId(int checklistItemId) {
		this.checklistItemId = checklistItemId;
	}
	
	public void setChecklistItemText(String checklistItemText) {
		this.checklistItemText = checklistItemText;
	}
	
	
	@Override
	public String toString() {
		// Lists all four fields in declaration order, for example an id of 3 shows as
		// checklistItemId=3 first.
		return "CheckListTickItem [checklistItemId=" + checklistItemId
				+ ", checkListItemTitle=" + checkListItemTitle
				+ ", checklistItemText=" + checklistItemText
				+ ", checkListItemChecked=" + checkListItemChecked + "]";
	}
	
	
	
	
	
	
	
}
