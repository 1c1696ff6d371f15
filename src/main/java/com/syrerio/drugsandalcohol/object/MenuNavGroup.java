/*
 * Menu entry that extends ActivityItem with a group flag and a raw list of child menu items, so
 * one entry can stand for a whole group.
 */
package com.syrerio.drugsandalcohol.object;

import java.util.List;

public class MenuNavGroup extends ActivityItem {

	private boolean isGroup;
	private List menuItems;

	
	public MenuNavGroup() {

	}
	
	public MenuNavGroup(boolean isGroup, List menuItems) {
		this.isGroup =isGroup;
		this.menuItems = menuItems;
	}

	/**
	 * Builds a single entry: isGroup keeps its default of false and menuItems stays null.
	 */
	public MenuNavGroup(String type, String screenId, String title, long menuItemDatabaseId) {
		super(type, screenId, title, menuItemDatabaseId, false);

	}
	
	public List getMenuItems() {
		return menuItems;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public void setGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public void setMenuItems(List menuItems) {
		this.menuItems = menuItems;
	}

	@Override
	public String toString() {
		// Debug dump of each field and getter, including super.toString and the hash code.
		return "MenuNavGroup [isGroup=" + isGroup + ", menuItems="
				+ menuItems + ", isGroup()=" + isGroup() + ", getMenuItems()="
				+ getMenuItems() + ", getMenuItemDatabaseId()="
				+ getMenuItemDatabaseId() + ", getScreenId()=" + getScreenId()
				+ ", getTitle()=" + getTitle() + ", getType()=" + getType()
				+ ", toString()=" + super.toString() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + "]";
	}
	

}
