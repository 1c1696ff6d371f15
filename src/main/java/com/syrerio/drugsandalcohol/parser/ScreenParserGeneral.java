/*
 * Base for the screen parsers: each subclass implements screenFromJSON and calls the protected
 * helpers here to fill the parts that screens share. Every helper takes a Screen, sets fields on
 * it and returns that same object, so callers can reassign it and cast it back to their own
 * subclass. The helpers declare JSONException and leave catching it to the subclass, so one
 * missing key stops the rest of that subclass's parsing. The constants name JSON keys that the
 * subclasses use.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.NavigationScreen;
import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.richtext.ContentLink;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScreenParserGeneral is an abstract class used to build screen objects from JSON.
 *
 */
public abstract class ScreenParserGeneral {

    public abstract Screen screenFromJSON(JSONObject screenAsJSON, Context context);

    protected static final String SCREEN_CONTENT = "screen_content";
    protected static final String SCREEN_ID = "screen_id";
    protected static final String SCREEN_TITLE = "screen_title";
    protected static final String START_TEXT = "start_text";
    protected static final String LEARNING_CONTENT = "learning_content";
    protected static final String END_TEXT = "end_text";

    /**
     * "screen_title" is required; a missing "start_text" becomes an empty string, and "end_text"
     * is set only when present, otherwise the screen keeps whatever it already had.
     */
    protected Screen getCommonItemsFromJSON(Screen screen, JSONObject screenContent) throws JSONException{
        screen.setScreenTitle(screenContent.getString(SCREEN_TITLE));
        screen.setScreenStartText(screenContent.optString(START_TEXT, ""));

        if (screenContent.has("end_text")) {
            screen.setScreenEndText(screenContent.getString("end_text"));
        }

        return screen;
    }

    /**
     * "navigation_items" must be present; each element goes through ActivityItemParser in array
     * order, and the resulting list replaces the screen's navigation items.
     */
    protected Screen getNavigationalItemsFromJSON(NavigationScreen screen,
                                                  JSONObject content) throws JSONException {
        List navigationItems = new ArrayList<>();
        JSONArray navigationItemsJSON = content.getJSONArray("navigation_items");
        for (int nItems = 0; nItems < navigationItemsJSON.length(); nItems++) {
            navigationItems.add(ActivityItemParser.parse(navigationItemsJSON.getJSONObject(nItems)));
        }
        screen.setNavigationItems(navigationItems);
        return (Screen) screen;
    }

    protected Screen additionalActivitiesFromJSON(Screen screen, JSONObject screenContent)
            throws JSONException{

        // Activities are optional, but once "activities" is present its "links" array is required;
        // the title falls back to "Activities" when missing.
        if (screenContent.has("activities")) {
            JSONObject activityLinks = screenContent.getJSONObject("activities");
            JSONArray activitiesArray = activityLinks.getJSONArray("links");
            screen.setAdditionalActivitiesTitle(activityLinks.optString("title", "Activities"));
            List additionalActivities = new ArrayList<>();

            for (int nActivity = 0; nActivity < activitiesArray.length(); nActivity++) {
                additionalActivities.add(ActivityItemParser.parse(activitiesArray.getJSONObject(nActivity)));
            }
            screen.setAdditionalActivities(additionalActivities);
        }

        return screen;
    }

    protected Screen additionalLinksFromJSON(Screen screen, JSONObject screenContent)
            throws JSONException {

        if (screenContent.has("links")) {
            List<ContentLink> additionalLinks = new ArrayList<>();
            JSONObject links = screenContent.getJSONObject("links");

            // isNull is true for both a missing key and a JSON null, so the title is set only for
            // a real value.
            if (!links.isNull("link_title")) {
                screen.setAdditionalLinksTitle(links.optString("link_title"));
            }

            JSONArray linksArray = links.getJSONArray("items");
            for (int nActivity = 0; nActivity < linksArray.length(); nActivity++) {
                JSONObject linkObject = linksArray.getJSONObject(nActivity);
                // Links with empty text are dropped before "href" and "link_type" are read; for
                // items with link_text "" and "Help", only the "Help" link is kept.
                if (!linkObject.getString("link_text").equals("")) {
                    // Every kept link is marked for footer placement, with null passed as its
                    // fourth argument.
                    additionalLinks.add(new ContentLink(linkObject.getString("href"),
                            linkObject.getString("link_type"), linkObject.getString("link_text"), null,
                            ContentLink.LinkPlacement.FOOTER));
                }
            }
            screen.setAdditionalLinks(additionalLinks);
        }

        return screen;
    }
}
