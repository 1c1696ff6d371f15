/*
 * A Directory that also carries a list of groups as DirectoryItems, a parent screen id and the id
 * of the filter that picks items for one group. DirectoryCategoryBuilder fills in all three.
 */
package com.syrerio.component.directory;

import java.util.ArrayList;

public class DirectoryCategory extends Directory {
	private ArrayList mGroups;
	private String mParentId;
	private String mFilterId;
	
	public String getFilterId() {
		return mFilterId;
	}

	public ArrayList getGroups() {
		return mGroups;
	}

	public String getParentId() {
		return mParentId;
	}

	public void setFilterId(String filterId) {
		this.mFilterId = filterId;
	}

	public void setGroups(ArrayList groups) {
		this.mGroups = groups;
	}

	public void setParentId(String parentId) {
		this.mParentId = parentId;
	}

}
