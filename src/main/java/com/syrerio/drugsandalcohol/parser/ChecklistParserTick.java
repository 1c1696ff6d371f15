/*
 * Builds a CheckListTickScreen from a screen JSON object. The screen id and type come from the top
 * level. The common items, learning content, additional activities and links come from
 * screen_content through the ScreenParserGeneral helpers, followed by an optional checklist block.
 * Every step runs inside one try, so a JSONException stops the parse at that step. The exception
 * is logged and the partly filled screen is returned.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.CheckListTickItem;
import com.syrerio.drugsandalcohol.object.CheckListTickScreen;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistParserTick extends ScreenParserGeneral {
    @Override
    public Screen screenFromJSON(JSONObject jsonObject, Context context) {
        CheckListTickScreen mChecklistTickScreen = new CheckListTickScreen();

        try {
            // Fetched before anything is set, so without screen_content even the screen id stays
            // unset.
            JSONObject theContent = jsonObject.getJSONObject("screen_content");

            mChecklistTickScreen.setScreenId(jsonObject.getString("screen_id"));
            mChecklistTickScreen.setType(jsonObject.getString("screen_display_type"));

            // The helper is declared to return a Screen, so its result is cast back to the
            // checklist type before the checklist setters are used.
            mChecklistTickScreen = (CheckListTickScreen) getCommonItemsFromJSON(mChecklistTickScreen, theContent);

            // learning_content is required here; if it is missing, the activities, links and
            // checklist steps are all skipped.
            List screenContentArr = RichTextParser.parse(theContent.getJSONArray("learning_content"));
            mChecklistTickScreen.setScreenContentItems(screenContentArr);

            mChecklistTickScreen = (CheckListTickScreen) additionalActivitiesFromJSON(mChecklistTickScreen, theContent);

            mChecklistTickScreen = (CheckListTickScreen) additionalLinksFromJSON(mChecklistTickScreen, theContent);

            // The list is created even when no checklist is present, but it is stored only inside
            // the branch below.
            List<CheckListTickItem> theChecklist = new ArrayList<>();

            // The checklist block is optional, but once it is present, its heading, subheading,
            // text and initial_items are all required.
            if(theContent.has("checklist")) {
                JSONObject checklistDetail = theContent.getJSONObject("checklist");

                mChecklistTickScreen.setCheckListHeading(checklistDetail.getString("checklist_heading"));
                mChecklistTickScreen.setCheckListSubheading(checklistDetail.getString("checklist_subheading"));

                mChecklistTickScreen.setCheckListText(checklistDetail.getString("checklist_text"));

                JSONArray checklistItemsArr = checklistDetail.getJSONArray("initial_items");

                // Each item needs an integer item_id, a title, a text and a boolean "checked". One
                // bad item throws before setCheckListItems runs, so the items already parsed are
                // dropped as well.
                for (int i = 0; i < checklistItemsArr.length(); i++) {
                    JSONObject item = checklistItemsArr.getJSONObject(i);
                    CheckListTickItem aChecklistItem = new CheckListTickItem();

                    aChecklistItem.setChecklistItemId(item.getInt("item_id"));
                    aChecklistItem.setCheckListItemTitle(item.getString("item_title"));
                    aChecklistItem.setChecklistItemText(item.getString("item_text"));
                    aChecklistItem.setCheckListItemChecked(item.getBoolean("checked"));

                    theChecklist.add(aChecklistItem);
                }
                mChecklistTickScreen.setCheckListItems(theChecklist);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("XXX Error in ContentBuilder");
        }

        return mChecklistTickScreen;
    }
}
