/*
 * Builds a SubIndexScreen from id, title, optional intro rich text, a hero image, the common text
 * fields and navigation items. Unlike most parsers here, it treats the display type and intro text
 * as optional. A JSONException is printed, and the screen is returned with whatever was set before
 * the failure.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.object.SubIndexScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SubIndexScreenBuilder is a class used to build sub-index screens from JSON objects.
 *
 */
public class SubIndexScreenBuilder extends ScreenParserGeneral {

    @Override
    public Screen screenFromJSON(JSONObject screenAsJSON, Context context) {

        SubIndexScreen screen = new SubIndexScreen();

        try {

            screen.setScreenId(screenAsJSON.getString("screen_id"));
            // optString gives an empty display type when the key is absent, where the other
            // parsers throw.
            screen.setType(screenAsJSON.optString("screen_display_type"));
            JSONObject screenContent = screenAsJSON.getJSONObject("screen_content");
            screen.setScreenTitle(screenContent.getString("screen_title"));

            // optJSONArray returns null when the key is absent or not an array, and intro text is
            // then set to null explicitly.
            JSONArray learningContent = screenContent.optJSONArray(LEARNING_CONTENT);
            if (learningContent != null) {
                screen.setIntroText(RichTextParser.parse(learningContent));
            } else {
                screen.setIntroText(null);
            }
            // "hero_image" is required; if it is missing, the common text and navigation items
            // after it are never read.
            screen.setScreenHeroImage(screenContent.getString("hero_image"));

            screen = (SubIndexScreen) getCommonItemsFromJSON(screen, screenContent);
            // Navigation items come last and require "navigation_items".
            screen = (SubIndexScreen) getNavigationalItemsFromJSON(screen, screenContent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return screen;
    }
}
