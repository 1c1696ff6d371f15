/*
 * Builds a plain Screen for an about page. It reads the id and display type from the outer object,
 * then title and start and end text through the shared helper, then rich text from "about_text",
 * then the optional activities and links. A JSONException stops the remaining steps, but the
 * partly filled screen is still returned.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.Screen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScreenParserAbout is a builder class used to build about screens from JSON.
 *
 */
public class ScreenParserAbout extends ScreenParserGeneral {

    public Screen screenFromJSON(JSONObject screenAsJSON, Context context) {
        JSONObject screenContent;

        Screen screen = new Screen();

        try {

            screenContent = screenAsJSON.getJSONObject(SCREEN_CONTENT);

            screen.setScreenId(screenAsJSON.getString(SCREEN_ID));
            screen.setType(screenAsJSON.getString("screen_display_type"));
            screen = getCommonItemsFromJSON(screen, screenContent);
            // "about_text" is required, and if it is missing, the activities and links steps after
            // it never run.
            screen.setScreenContentItems(RichTextParser.parse(screenContent.getJSONArray("about_text")));
            screen = additionalActivitiesFromJSON(screen, screenContent);
            screen = additionalLinksFromJSON(screen, screenContent);

        } catch (JSONException j) {
            j.printStackTrace();
            System.out.println("XXX Error in the AboutBuilder");
        }

        return screen;

    }
}
