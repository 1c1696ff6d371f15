/*
 * Builds one ActivityItem from a navigation JSON object, reading its target screen id, display
 * text, display type and optional layout type. It always gives the item the same link background.
 */
package com.syrerio.drugsandalcohol.parser;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.ActivityItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityItemParser {
    public static ActivityItem parse(JSONObject jsonObject) {
        ActivityItem activityItem = new ActivityItem();

        // All steps share one try block. If a required key is missing, the steps after it are
        // skipped, the error is logged, and the partly filled item is still returned. For example,
        // with no display_text the item keeps its screen id but gets no title, type, layout value
        // or background.
        try {
            activityItem.setScreenId(jsonObject.getString("screen_id"));
            activityItem.setTitle(jsonObject.getString("display_text"));
            activityItem.setType(jsonObject.getString("screen_display_type"));
            // optString returns an empty string when layout_type is absent, so this step never
            // throws.
            activityItem.setExpanded(jsonObject.optString("layout_type"));
            activityItem.setBackground(R.drawable.activity_link_background);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return activityItem;
    }
}
