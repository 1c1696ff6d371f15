/*
 * Builds a CreditScreen carrying optional rich credit text and a list of sponsor image names. The
 * shared helpers from ScreenParserGeneral fill the common fields. Their Screen results are cast
 * back to CreditScreen, which holds because each helper returns the very object passed in. As in
 * the other parsers, a JSONException is printed and the partly built screen is returned.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.CreditScreen;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScreenParserCredit is a builder class used to build credit screens from JSON.
 *
 */
public class ScreenParserCredit extends ScreenParserGeneral {

    public Screen screenFromJSON(JSONObject screenAsJSON, Context context) {
        JSONObject screenContent;
        List<String> sponsorImages;

        CreditScreen screen = new CreditScreen();

        try {

            screenContent = screenAsJSON.getJSONObject(SCREEN_CONTENT);

            screen.setScreenId(screenAsJSON.getString(SCREEN_ID));
            screen.setType(screenAsJSON.getString("screen_display_type"));
            screen = (CreditScreen) getCommonItemsFromJSON(screen, screenContent);


            // Credit text is optional; without it the content items are left unset.
            if (screenContent.has("credit_text")) {
                screen.setScreenContentItems(RichTextParser.parse(screenContent.getJSONArray("credit_text")));
            }

            // A list is always created, so a screen with no "sponsor_images" gets an empty list,
            // not null, unless an exception comes first.
            sponsorImages = new ArrayList<String>();
            if (screenContent.has("sponsor_images")) {
                JSONArray sponsorImagesArray = screenContent.getJSONArray("sponsor_images");
                for (int image = 0; image < sponsorImagesArray.length(); image++) {
                    // Each sponsor entry must be an object with an "image_name"; two entries give
                    // two names in the same order.
                    sponsorImages.add(sponsorImagesArray.getJSONObject(image).getString("image_name"));
                }
            }
            screen.setSponsorImages(sponsorImages);
            screen = (CreditScreen) additionalActivitiesFromJSON(screen, screenContent);
            screen = (CreditScreen) additionalLinksFromJSON(screen, screenContent);

        } catch (JSONException j) {
            j.printStackTrace();
            System.out.println("XXX Error in ContentBuilder");
        }

        return screen;

    }
}
