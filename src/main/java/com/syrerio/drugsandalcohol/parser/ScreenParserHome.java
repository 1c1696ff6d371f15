/*
 * Builds a ScreenHome from the same parts as an about page: id, display type, common text,
 * "about_text" rich content, activities and links. Navigation items are then added last. Each
 * helper result is cast back to ScreenHome, as the helpers return the object they receive. A
 * JSONException is printed, and the partly filled screen is returned.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.object.ScreenHome;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScreenParserHome is a builder class used to build home screens from JSON.
 *
 */
public class ScreenParserHome extends ScreenParserGeneral {

    @Override
    public Screen screenFromJSON(JSONObject screenAsJSON, Context context) {

        JSONObject screenContent;

        ScreenHome screen = new ScreenHome();

        try {

            screenContent = screenAsJSON.getJSONObject("screen_content");

            screen.setScreenId(screenAsJSON.getString("screen_id"));
            screen.setType(screenAsJSON.getString("screen_display_type"));
            screen = (ScreenHome) getCommonItemsFromJSON(screen, screenContent);

            // "about_text" is required here, and if it is missing, activities, links and
            // navigation are all skipped.
            screen.setScreenContentItems(RichTextParser.parse(screenContent.getJSONArray("about_text")));
            screen = (ScreenHome) additionalActivitiesFromJSON(screen, screenContent);
            screen = (ScreenHome) additionalLinksFromJSON(screen, screenContent);
            // Navigation items come last and are required, so a missing "navigation_items" still
            // leaves the earlier fields set.
            screen = (ScreenHome) getNavigationalItemsFromJSON(screen, screenContent);

        } catch (JSONException j) {
            j.printStackTrace();
            System.out.println("XXX Error in ContentBuilder");
        }

        return screen;

    }
}
