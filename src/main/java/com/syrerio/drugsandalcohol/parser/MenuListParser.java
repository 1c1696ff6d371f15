/*
 * Builds a plain Screen whose menu items are MenuNavGroup entries read from
 * screen_content.navigation_items. Each entry carries a group flag and an optional list of
 * sub-items. Only one level of nesting is read: sub-items get an id, type and title but no flag
 * and no sub-list of their own. A JSONException anywhere is logged and the screen is returned with
 * whatever was set before the failure.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.object.MenuNavGroup;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuListParser extends ScreenParserGeneral {
    @Override
    public Screen screenFromJSON(JSONObject jsonObject, Context context) {
        // No display type is ever set on this screen, so activityItemForScreen on it yields an
        // item with a null type.
        Screen mScreen = new Screen();

        try{

            mScreen.setScreenId(jsonObject.getString("screen_id"));
            // The title is read from the top level here and is required, unlike the optional
            // titles in the record builders.
            mScreen.setScreenTitle(jsonObject.getString("screen_title"));

            JSONObject theContent = jsonObject.getJSONObject("screen_content");
            JSONArray theMenuItems = theContent.getJSONArray("navigation_items");
            List theMenuList = new ArrayList<>();

            for(int i=0; i<theMenuItems.length(); i++ ) {
                JSONObject theMenuItem = theMenuItems.getJSONObject(i);

                MenuNavGroup aMenuItem = new MenuNavGroup();
                aMenuItem.setScreenId(theMenuItem.getString("screen_id"));
                aMenuItem.setTitle(theMenuItem.getString("display_text"));
                aMenuItem.setType(theMenuItem.getString("screen_display_type"));

                // An absent is_group counts as false; a present but non-boolean value throws and
                // ends the parse.
                if(theMenuItem.has("is_group")) {
                    aMenuItem.setGroup(theMenuItem.getBoolean("is_group"));
                }else{
                    aMenuItem.setGroup(false);
                }

                // A new list is made for every entry but attached only when "items" exists, so an
                // entry without sub-items keeps MenuNavGroup's own default.
                List subMenuList = new ArrayList<>();

                if(theMenuItem.has("items")) {
                    JSONArray subMenuItemsArr = theMenuItem.getJSONArray("items");

                    for (int j = 0; j < subMenuItemsArr.length(); j++) {
                        JSONObject subMenuItem = subMenuItemsArr.getJSONObject(j);
                        // Sub-items are also MenuNavGroup objects held as ActivityItem, so
                        // MenuNavGroup must extend ActivityItem.
                        ActivityItem curSubItem = new MenuNavGroup();

                        curSubItem.setScreenId(subMenuItem.getString("screen_id"));
                        curSubItem.setType(subMenuItem.getString("screen_display_type"));
                        curSubItem.setTitle(subMenuItem.getString("display_text"));

                        subMenuList.add(curSubItem);
                    }

                    aMenuItem.setMenuItems(subMenuList);
                }
                theMenuList.add(aMenuItem);
            }

            // Set only after every entry is parsed, so a failure in any entry leaves the menu
            // items null.
            mScreen.setScreenMenuItems(theMenuList);


        }catch (JSONException e){
            System.out.println("XXX Exception in MenuListBuilder");
            e.printStackTrace();
        }

        return mScreen;
    }
}
