/*
 * Builds a ScreenHome for a group index page. The id and type come from the top level. The title,
 * start text, end text and a navigation list come from screen_content, with each list entry turned
 * into an ActivityItem. Every key is required, and the catch takes any Exception, so the first
 * failure of any kind is logged and the partly filled screen is returned.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.object.ScreenHome;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupIndexBuilder extends ScreenParserGeneral {
    @Override
    public Screen screenFromJSON(JSONObject jsonObject, Context context) {
        ScreenHome mScreenHome = new ScreenHome();

        try{

            mScreenHome.setScreenId(jsonObject.getString("screen_id"));
            mScreenHome.setType(jsonObject.getString("screen_display_type"));

            JSONObject theContent = jsonObject.getJSONObject("screen_content");

            // Unlike the drug record builders, the title is read inside screen_content rather than
            // from the top level.
            mScreenHome.setScreenTitle(theContent.getString("screen_title"));

            //Get intro text
            String introText = theContent.getString("start_text");
            mScreenHome.setScreenStartText(introText);

            //Get end text
            String endText = theContent.getString("end_text");
            mScreenHome.setScreenEndText(endText);

            //Menu Items
            JSONArray activityItemArr = theContent.getJSONArray("navigation_items");

            List<ActivityItem> theMenu = new ArrayList<ActivityItem>();

            // Each entry needs a screen id, display text and display type. Unlike
            // ActivityItemParser, no layout value or background is set here.
            for (int i = 0; i < activityItemArr.length(); i++) {
                JSONObject item = activityItemArr.getJSONObject(i);

                ActivityItem aMenuItem = new ActivityItem();
                aMenuItem.setScreenId(item.getString("screen_id"));
                aMenuItem.setTitle(item.getString("display_text"));
                aMenuItem.setType(item.getString("screen_display_type"));
                theMenu.add(aMenuItem);
            }

            // Set only after the whole loop, so one bad entry leaves the navigation list unset
            // rather than partly filled.
            mScreenHome.setNavigationItems(theMenu);

        }catch (Exception e) {
            e.printStackTrace();
        }

        return mScreenHome;
    }
}
