/*
 * Keeps the user's items for one checklist and stores them as a JSON array in an app-private file
 * named "user_" plus the checklist id. The constructor loads that file straight away, so it needs
 * a Context. When no file exists, mItems stays null and getItems returns null until save runs.
 * save rebuilds mItems from a view group of item rows, reading a CheckBox and a TextView from each
 * row, and writeToJSON then overwrites the file. mDefaultItems starts empty and is only handed out
 * through getDefaultItems.
 */
package com.syrerio.drugsandalcohol.object;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.exceptions.ApplicationException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistTask {

	String mChecklistId;
	List mItems;
	String mChecklistText;
	boolean mEditable;
	boolean mPersistent;

	List mDefaultItems; // Default items

	public ChecklistTask() {
		this("", "", true, true, null);
	}

	public ChecklistTask(String checklist_id, String checklist_text, boolean editable, boolean persistent, Context context) {
		mChecklistId = checklist_id;
		mChecklistText = checklist_text;
		mEditable = editable;
		mPersistent = persistent;
		mDefaultItems = new ArrayList();
		fetchUserItems(context);
	}

	/**
	 * Reads the whole file line by line, joins the lines with newlines and parses the result as a
	 * JSONArray. Each entry gives item_text, which is empty when missing, and checked, which is
	 * false when missing.
	 */
	private void fetchUserItems(Context context) {
		StringBuilder sb = new StringBuilder();
		try {

			FileInputStream fis = context.openFileInput(getUserFileName());
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			fis.close();



			String data = sb.toString();
			mItems = new ArrayList();
			JSONArray itemsJson = new JSONArray(data);

			for (int i = 0; i < itemsJson.length(); i++) {
				ChecklistItem item = new ChecklistItem();
				item.mItemText = ((JSONObject) itemsJson.get(i)).optString("item_text");
				item.mIsChecked = ((JSONObject) itemsJson.get(i)).optBoolean("checked");
				mItems.add(item);
			}
		} catch (JSONException e) {
			// Malformed saved JSON escapes the constructor as an ApplicationException.
			throw new ApplicationException("The user items json file is invalid! How is this possible?", e);
		} catch (FileNotFoundException fnfe) {
			// no saved user file found so no items could be set
			mItems = null;
		} catch(OutOfMemoryError e){
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * For example, the checklist id "a1" gives the file name "user_a1".
	 */
	private String getUserFileName() {
		return "user_" + mChecklistId;
	}

	/**
	 * Overwrites the whole file with the current items; mItems must not be null. A failed write
	 * throws ApplicationException.
	 */
	private void writeToJSON(Context context) {
		JSONArray jsonChecklistItems = new JSONArray();

		for (int i = 0; i < mItems.size(); i++) {
			jsonChecklistItems.put(((ChecklistItem) mItems.get(i)).toJSONObject());
		}

		String filename = getUserFileName();
		FileOutputStream outputStream;

		try {
			outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			outputStream.write(jsonChecklistItems.toString().getBytes());
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new ApplicationException("The user items could not be saved", e);
		}
	}

	/**
	 * index must lie between 0 and the current size, and mItems must not be null. In save, index i
	 * always equals the current size, so rows are appended in view order.
	 */
	public void addChecklistItem(String text, boolean checked, int index) {
		ChecklistItem item = new ChecklistItem(text, checked);
		mItems.add(index, item);
	}

	public String getChecklistText() {
		return mChecklistText;
	}

	public List getDefaultItems() {
		return mDefaultItems;
	}

	public List getItems() {
		return mItems;
	}

	/**
	 * Replaces any loaded items with what the views show, then persists them. Each child must be a
	 * RelativeLayout with a CheckBox at child 0 and a TextView at child 1, or a cast throws. For
	 * example, three rows become items 0, 1 and 2, and then the file is rewritten.
	 */
	public void save(ViewGroup checklistItemsViewGroup, Context context) {
		mItems = new ArrayList();
		int itemsCount = checklistItemsViewGroup.getChildCount();
		for (int i = 0; i < itemsCount; i++) {

			RelativeLayout itemLayout = (RelativeLayout) checklistItemsViewGroup.getChildAt(i);
			// TODO: Not a nice way of getting these childs
			CheckBox checkbox = (CheckBox) itemLayout.getChildAt(0);

			TextView itemTextView = (TextView) itemLayout.getChildAt(1);
			addChecklistItem(itemTextView.getText().toString(), checkbox.isChecked(), i);
		}
		writeToJSON(context);
	}
}
