/*
 * Screen model for a directory: it holds the item list, a directory type string and an optional
 * group list id, all filled in by DirectoryBuilder.
 */
package com.syrerio.component.directory;

import com.syrerio.drugsandalcohol.object.Screen;

import java.util.List;

public class Directory extends Screen {

	private List mDirectoryItems;
	private String mDirectoryType;
	/**
	 * Null when the screen JSON has no group list id; readers then use "directory_groups".
	 */
	private String mGroupListId;

	public List getDirectoryItems() {
		return mDirectoryItems;
	}

	public String getDirectoryType() {
		return mDirectoryType;
	}

	public String getGroupListId() {
		return mGroupListId;
	}

	public void setDirectoryGroupId(String directoryGroupId) {
		this.mGroupListId = directoryGroupId;
	}

	public void setDirectoryItems(List directoryItems) {
		this.mDirectoryItems = directoryItems;
	}

	public void setDirectoryType(String directoryType) {
		this.mDirectoryType = directoryType;
	}

}
