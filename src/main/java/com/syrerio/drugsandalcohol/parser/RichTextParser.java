/*
 * Converts a JSON array of typed rich text entries into a list of content objects, one per
 * recognised entry and in array order. The "type" string of each entry, matched without regard to
 * case, picks the content class to build and the keys to read from its "content" object. Entries
 * with no "content" object or with an unmatched type add nothing. A null array gives null rather
 * than an empty list, and a missing required key throws JSONException to the caller, which loses
 * every item parsed so far.
 */
package com.syrerio.drugsandalcohol.parser;

import com.syrerio.drugsandalcohol.richtext.ContentActivityLink;
import com.syrerio.drugsandalcohol.richtext.ContentHeading;
import com.syrerio.drugsandalcohol.richtext.ContentImage;
import com.syrerio.drugsandalcohol.richtext.ContentLink;
import com.syrerio.drugsandalcohol.richtext.ContentListitem;
import com.syrerio.drugsandalcohol.richtext.ContentText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RichTextParser converts an array of rich text JSON items into a list of content items.
 * Items without a "content" object or with an unknown type are skipped.
 *
 */
public class RichTextParser {


    /**
     * Returns a raw List mixing the different content classes, so callers hand it straight to
     * screen setters without an element type.
     */
    public static List parse(JSONArray richTextItems) throws JSONException {

        JSONObject richTextItem;
        JSONObject content;

        String type;

        // Left null when no array is passed, so callers must accept a null list of content items.
        List richContent = null;


        if (richTextItems != null) {

            richContent = new ArrayList();

            for (int nItem = 0; nItem < richTextItems.length(); nItem++) {

                richTextItem = richTextItems.getJSONObject(nItem);

                // Every entry must have a "type" string, even one later skipped for lacking
                // "content", or the whole parse throws.
                type = richTextItem.getString("type");

                // An entry without a "content" object is skipped silently after its type has been
                // read.
                if (richTextItem.has("content")) {
                    content = richTextItem.getJSONObject("content");

                    // Matching ignores case, so "Text" and "TEXT" both build a text item.
                    if (type.equalsIgnoreCase("text")) {
                        ContentText textItem = new ContentText();
                        textItem.setRawTextItem(content.getString("text"));
                        // For text, list items and headings, "attributes" must be an array; a
                        // missing one throws rather than giving plain text.
                        textItem.initialiseAttributes(content.getJSONArray("attributes"));
                        richContent.add(textItem);
                    } else if (type.equalsIgnoreCase("image")) {
                        ContentImage imageItem = new ContentImage();
                        imageItem.setImageURL(content.getString("image_name"));
                        richContent.add(imageItem);
                    } else if (type.equalsIgnoreCase("listitem")) {
                        ContentListitem listItem = new ContentListitem();
                        listItem.setRawTextItem(content.getString("text"));
                        listItem.initialiseAttributes(content.getJSONArray("attributes"));
                        richContent.add(listItem);
                    } else if (type.equalsIgnoreCase("link")) {
                        ContentLink linkItem = new ContentLink();
                        linkItem.setLinkText(content.getString("link_text"));
                        linkItem.setLinkHref(content.getString("href"));
                        linkItem.setLinkType(content.getString("link_type"));
                        richContent.add(linkItem);
                    } else if (type.equalsIgnoreCase("heading")) {
                        ContentHeading headingItem = new ContentHeading();
                        headingItem.setRawTextItem(content.getString("text"));
                        headingItem.initialiseAttributes(content.getJSONArray("attributes"));
                        richContent.add(headingItem);
                    } else if (type.equalsIgnoreCase("activity")) {
                        ContentActivityLink activityLinkItem = new ContentActivityLink();
                        activityLinkItem.setActivityLinkScreenID(content.getString("screen_id"));
                        activityLinkItem.setActivityLinkText(content.getString("display_text"));
                        activityLinkItem.setActivityLinkType(content.getString("screen_display_type"));
                        activityLinkItem.setActivityLinkIcon(content.getString("link_icon"));
                        // This is the only optional key here: optString gives an empty string when
                        // "layout_type" is absent, while every other key in this branch must be
                        // present.
                        activityLinkItem.setIsExpanded(content.optString("layout_type"));
                        richContent.add(activityLinkItem);
                    }
                }
            }
        }
        return richContent;

    }
}
