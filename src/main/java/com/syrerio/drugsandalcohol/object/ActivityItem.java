/*
 * Holds one menu entry, with its type, screen id, title, database id, expanded flag and
 * background. It can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: database id, screen id, title,
 * type, then the expanded flag as a byte. background is never written, so a copy rebuilt from a
 * Parcel has background 0.
 */
package com.syrerio.drugsandalcohol.object;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityItem implements Parcelable {
	private int background;
	private long menuItemDatabaseId;
	private boolean mExpanded;

	private String screenId;
	private String title;

	private String type;

	public ActivityItem() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes; reordering either side alone would put
	 * values into the wrong fields.
	 */
	ActivityItem(Parcel passedData) {
		super();
		this.menuItemDatabaseId = passedData.readLong();
		this.screenId = passedData.readString();
		this.title = passedData.readString();
		this.type = passedData.readString();
		// Any non-zero byte reads back as expanded.
		this.mExpanded = passedData.readByte() != 0;
	}

	public ActivityItem(String type, String id, String title, long nav_menu_item_id, boolean mExpanded) {
		super();
		this.menuItemDatabaseId = nav_menu_item_id;
		this.screenId = id;
		this.title = title;
		this.type = type;
		this.mExpanded = mExpanded;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special content flags.
		return 0;
	}

	public int getBackground() {

		return this.background;
		
	}

	public long getMenuItemDatabaseId() {
		return menuItemDatabaseId;
	}

	public String getScreenId() {
		return screenId;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return this.type;
	}

	public boolean isExpanded() {
		return mExpanded;
	}

	public void setBackground(int menuBackground) {
		this.background = menuBackground;
	}

	/**
	 * Matches "expanded" in any letter case; every other string gives false, and a null argument
	 * throws NullPointerException.
	 */
	public void setExpanded(String strExpandable) {
		if(strExpandable.equalsIgnoreCase("expanded")){
			mExpanded = true;
		}
		else{
			mExpanded = false;
		}
		
	}

	public void setMenuItemDatabaseId(long menuItemDatabaseId) {
		this.menuItemDatabaseId = menuItemDatabaseId;
	}

	public void setScreenId(String id) {
		this.screenId = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "MenuNavigationItem [menuItemDatabaseId=" + menuItemDatabaseId + ", screenId=" + screenId + ", title="
				+ title + ", type=" + type + ", isExpanded=" + mExpanded + "]";
	}

	@Override
	public void writeToParcel(Parcel parcelData, int flags) {
		parcelData.writeLong(menuItemDatabaseId);
		parcelData.writeString(screenId);
		parcelData.writeString(title);
		parcelData.writeString(type);
		parcelData.writeByte((byte) (mExpanded ? 1 : 0)); // if mExpanded ==
															// true, byte == 1
	}

	// this is used to regenerate your object. All Parcelables must have a
	// CREATOR that implements these two methods
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		// Rebuilds an item through the package-private Parcel constructor.
		@Override
		public ActivityItem createFromParcel(Parcel parcelData) {
			return new ActivityItem(parcelData);
		}

		@Override
		public ActivityItem[] newArray(int size) {

			// Returns an array of the given size with every slot null.
			return new ActivityItem[size];
		}
	};
}
