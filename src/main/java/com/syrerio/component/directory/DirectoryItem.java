/*
 * A directory entry whose only changeable field is its view time. Identity depends on the id
 * alone: two items with the same id are equal whatever their other fields. getJSONObject writes
 * every field and stores the view time under "last_viewed".
 */
package com.syrerio.component.directory;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryItem {

	private final String mId;
	private final String mTitle;
	private final String mSubTitle;
	private final String mType;
	private final String mImage;
	private long mViewTime;

	public DirectoryItem(String id, String title, String subTitle,
			String type, String image, long viewTime) {
		this.mId = id;
		this.mTitle = title;
		this.mSubTitle = subTitle;
		this.mType = type;
		this.mImage = image;
		this.mViewTime = viewTime;

	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || !(object instanceof DirectoryItem)) {
			return false;
		}
		DirectoryItem item = (DirectoryItem) object;
		// Both ids must be non-null; title, type, image and view time are ignored.
		return item.getId().equals(this.mId);

	}

	public String getId(){
		return mId;
	}
	
	public String getImage() {
		return mImage;
	}

	public JSONObject getJSONObject() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mId);
			obj.put("title", mTitle);
			obj.put("subtitle", mSubTitle);
			obj.put("type", mType);
			obj.put("image", mImage);
			// Written as a decimal string, so a view time of 1500 becomes "1500".
			obj.put("last_viewed", Long.toString(mViewTime));
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return obj;
	}

	public String getSubTitle() {
		return mSubTitle;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getType() {
		return mType;
	}

	public long getViewTime() {
		return mViewTime;
	}

	@Override
	public int hashCode() {
		// Built from the id only, which keeps it consistent with equals in hashed collections.
		return mId.hashCode() + 31;
	}

	public void setViewTime(long viewTime) {
		this.mViewTime = viewTime;
	}

}
