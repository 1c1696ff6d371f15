/*
 * Turns a screen definition JSON object into a Directory. The shared method reads the title, id
 * and display type from the top level, then reads the group list id, directory type and item array
 * from "screen_content". Subclasses call it with their own Directory subtype and then add their
 * own fields. A missing screen_id, screen_display_type or screen_content raises ProgrammerMistake;
 * all other fields are optional.
 */
package com.syrerio.component.directory;

import android.content.Context;

import com.syrerio.drugsandalcohol.ProgrammerMistake;
import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.parser.ScreenParserGeneral;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryBuilder extends ScreenParserGeneral {

	protected Screen getCommonDirectoryItemsFromJSON(Directory screen,
			JSONObject screendef) {
		// Optional: optString gives an empty string when the key is absent.
		screen.setScreenTitle(screendef.optString("screen_title"));
		try {
			screen.setScreenId(screendef.getString("screen_id"));
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ProgrammerMistake(
					"This Directory Screen JSON doesn't have a screen_id");
		}
		try {
			screen.setType(screendef.getString("screen_display_type"));
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ProgrammerMistake(
					"This Directory Screen JSON doesn't have a type");
		}

		JSONObject screenContent;
		try {
			screenContent = screendef.getJSONObject("screen_content");
		} catch (JSONException e) {
			throw new ProgrammerMistake(String.format(
					"the JSON file with id %s doesn't have a screen_content object",
					screendef.optString("screen_id")));
		}
		// The null default keeps a missing id apart from an empty one, so readers can choose the
		// "directory_groups" fallback.
		screen.setDirectoryGroupId(screenContent.optString(
				"directory_groups_id", null));
		screen.setDirectoryType(screenContent.optString("directory_items_type"));
		JSONArray contentItemsArray = screenContent
				.optJSONArray("directory_items");
		// Without a "directory_items" array the item list is empty.
		screen.setDirectoryItems(new ArrayList());
		if (contentItemsArray != null) {
			List directoryItems = new ArrayList(
					contentItemsArray.length());
			JSONObject directoryItem;
			// Entries that are not JSON objects are skipped, so the list can be shorter than the
			// array. Absent fields read as empty strings, the subtitle is also set to "" when it
			// is explicitly null, and the view time starts at 0.
			for (int itemCounter = 0; itemCounter < contentItemsArray.length(); itemCounter++) {
				directoryItem = contentItemsArray.optJSONObject(itemCounter);
				if (directoryItem != null) {
					directoryItems
							.add(new DirectoryItem(
									directoryItem.optString("id"),
									directoryItem.optString("title"),
									directoryItem.isNull("subtitle") ? ""
											: directoryItem
													.optString("subtitle"),
									directoryItem.optString("item_type"),
									directoryItem.optString("image"),
									0));
				}
			}

			screen.setDirectoryItems(directoryItems);
		}
		return screen;
	}

	@Override
	public Screen screenFromJSON(JSONObject screendef, Context ctx) {
		// ctx is not used for a plain directory.
		Screen screen = getCommonDirectoryItemsFromJSON(new Directory(),
				screendef);
		return screen;
	}

}
