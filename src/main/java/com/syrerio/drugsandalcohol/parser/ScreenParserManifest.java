/*
 * Reads the ids and display types of the home and navigation screens into a ManifestScreen. All
 * four are required string keys on the top-level object; there is no "screen_content" wrapper
 * here. A missing key skips the setters after it, and the partly filled screen is still returned.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.ManifestScreen;
import com.syrerio.drugsandalcohol.object.Screen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScreenParserManifest is a builder class used to build the manifest screen from JSON.
 *
 */
public class ScreenParserManifest extends ScreenParserGeneral {

    public Screen screenFromJSON(JSONObject screenAsJSON, Context context) {

        ManifestScreen screen = new ManifestScreen();

        try {
            screen.setNavigationType(screenAsJSON.getString("navigationScreen_display_type"));
            screen.setHomeScreenType(screenAsJSON.getString("homeScreen_display_type"));
            screen.setHomeScreenID(screenAsJSON.getString("homeScreenID"));
            screen.setNavigationID(screenAsJSON.getString("navigationScreenID"));

        } catch (JSONException j) {
            j.printStackTrace();
        }

        return screen;

    }
}
