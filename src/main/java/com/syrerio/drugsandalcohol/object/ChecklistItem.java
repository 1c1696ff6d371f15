/*
 * One checklist line of text with a checked flag, which toJSONObject writes as a JSON object with
 * the keys "checked" and "item_text".
 */
package com.syrerio.drugsandalcohol.object;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistItem {

	/**
	 * Package-private so ChecklistTask can fill them directly while reading saved JSON.
	 */
	String mItemText;
	boolean mIsChecked;

	public ChecklistItem() {
		this("", false);
	}

	public ChecklistItem(String text, boolean checked) {
		mItemText = text;
		mIsChecked = checked;
	}

	public String getItemText() {
		return mItemText;
	}

	public boolean isChecked() {
		return mIsChecked;
	}

	public JSONObject toJSONObject() {
		JSONObject jsonItem = new JSONObject();

		try {
			jsonItem.put("checked", this.isChecked());
			jsonItem.put("item_text", this.getItemText());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonItem;
	}
}
