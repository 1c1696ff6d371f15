/*
 * Screen subclass with a heading, a subheading, body text and a raw List of items, filled by the
 * four-argument constructor or by setters.
 */
package com.syrerio.drugsandalcohol.object;

import java.util.List;

public class CheckListTickScreen extends Screen {
	private String checkListHeading;
	private String checkListSubheading;
	private String checkListText;
	/**
	 * Raw List with package access; getCheckListItems returns this same list, so changes made by a
	 * caller show here too.
	 */
	List items;
	
	/**
	 * Leaves every field null until the setters run.
	 */
	public CheckListTickScreen(){
		
	}
	public CheckListTickScreen(String checkListHeading,
			String checkListSubheading, String checkListText, List items) {
		super();
		this.checkListHeading = checkListHeading;
		this.checkListSubheading = checkListSubheading;
		this.checkListText = checkListText;
		this.items = items;
	}
	public String getCheckListHeading() {
		return checkListHeading;
	}
	
	
	public List getCheckListItems() {
		return items;
	}
	
	
	public String getCheckListSubheading() {
		return checkListSubheading;
	}
	
	public String getCheckListText() {
		return checkListText;
	}
	

	

	public void setCheckListHeading(String checkListHeading) {
		this.checkListHeading = checkListHeading;
	}

	
	public void setCheckListItems(List items) {
		this.items = items;
	}

	public void setCheckListSubheading(String checkListSubheading) {
		this.checkListSubheading = checkListSubheading;
	}

	public void setCheckListText(String checkListText) {
		this.checkListText = checkListText;
	}
	
	
	
	
	
	
	
	
	

}
