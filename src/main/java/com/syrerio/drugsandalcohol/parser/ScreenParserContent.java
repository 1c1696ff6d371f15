/*
 * Builds a plain Screen for a learning content page in the same order as the other parsers: id,
 * display type, common text, rich content, activities, links. The rich content comes from one of
 * two alternative keys, and an optional card deck is parsed last through CardParser. A
 * JSONException is printed, and whatever was set before it stays on the returned screen.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.Screen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScreenParserContent is a builder class used to build content screens from JSON.
 *
 */
public class ScreenParserContent extends ScreenParserGeneral {

    public Screen screenFromJSON(JSONObject screenAsJSON, Context context) {
        JSONObject screenContent;

        Screen screen = new Screen();

        try {

            screenContent = screenAsJSON.getJSONObject("screen_content");
            screen.setScreenId(screenAsJSON.getString("screen_id"));
            screen.setType(screenAsJSON.getString("screen_display_type"));
            screen = getCommonItemsFromJSON(screen, screenContent);

            // "learning_content" wins when both keys exist; "card_intro_text" is used only as a
            // fallback, and with neither key the content items are never set.
            if (screenContent.has("learning_content")) {
                screen.setScreenContentItems(RichTextParser.parse(screenContent.getJSONArray("learning_content")));
            } else if (screenContent.has("card_intro_text")) {
                screen.setScreenContentItems(RichTextParser.parse(screenContent.getJSONArray("card_intro_text")));
            }

            screen = additionalActivitiesFromJSON(screen, screenContent);
            screen = additionalLinksFromJSON(screen, screenContent);

            // The deck is optional and parsed last, so a bad deck still leaves the text,
            // activities and links in place.
            if (screenContent.has("deck")) {
                screen.setDeck(CardParser.parse(screenContent.getJSONObject("deck")));
            }

        } catch (JSONException j) {
            j.printStackTrace();
            System.out.println("XXX Error in ContentBuilder");
        }

        return screen;

    }
}
