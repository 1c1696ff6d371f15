/*
 * Builds a DirectoryCategory. It runs the shared directory parsing, then requires "parent_id" and
 * "filter_id" at the top level and a "groups" array inside "screen_content". If any of these is
 * missing it raises ProgrammerMistake.
 */
package com.syrerio.component.directory;

import android.content.Context;

import com.syrerio.drugsandalcohol.ProgrammerMistake;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryCategoryBuilder extends DirectoryBuilder {

	@Override
	public Screen screenFromJSON(JSONObject screendef, Context ctx) {
		// The cast holds because the shared method returns the same instance it was given.
		DirectoryCategory screen = (DirectoryCategory) getCommonDirectoryItemsFromJSON(
				new DirectoryCategory(), screendef);
		try {
			screen.setParentId(screendef.getString("parent_id"));
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ProgrammerMistake(
					"This Directory Groups Screen JSON doesn't have a 'parent_id'.");
		}
		try {
			screen.setFilterId(screendef.getString("filter_id"));
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ProgrammerMistake(
					"This Directory Groups JSON doesn't have a 'filter_id'");
		}
		try {
			ArrayList groups = new ArrayList();
			JSONArray array = screendef.getJSONObject("screen_content")
					.getJSONArray("groups");
			// Unlike directory items, every group entry must be an object; otherwise getJSONObject
			// throws and ends in the same ProgrammerMistake. Each null or absent field becomes an
			// empty string.
			for (int counter = 0; counter < array.length(); counter++) {
				JSONObject groupObject = array.getJSONObject(counter);
				groups.add(new DirectoryItem(groupObject.isNull("id") ? ""
						: groupObject.optString("id"), groupObject
						.isNull("title") ? "" : groupObject.optString("title"),
						groupObject.isNull("subtitle") ? "" : groupObject
								.optString("subtitle"), groupObject
								.isNull("item_type") ? "" : groupObject
								.optString("item_type"), groupObject
								.isNull("image") ? "" : groupObject
								.optString("image"), 0));

			}
			screen.setGroups(groups);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ProgrammerMistake(
					"This Directory Groups Screen JSON doesn't contain a 'groups' array.");
		}
		return screen;
	
	}

}
