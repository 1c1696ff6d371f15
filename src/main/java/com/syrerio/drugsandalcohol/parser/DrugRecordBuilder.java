/*
 * Builds a DrugScreen from a drug record JSON object. The screen id and display type are required;
 * if either is missing, a ProgrammerMistake escapes to the caller. The title is optional. The drug
 * details come from screen_content.drug_data, where every field is optional and the street-name
 * and fact arrays are wrapped into objects tied to the DrugItem. A missing screen_content or
 * drug_data is only logged, and the screen is then returned without drug details.
 */
package com.syrerio.drugsandalcohol.parser;

import android.content.Context;

import com.syrerio.drugsandalcohol.ProgrammerMistake;
import com.syrerio.drugsandalcohol.object.DrugItem;
import com.syrerio.drugsandalcohol.object.DrugScreen;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugRecordBuilder extends ScreenParserGeneral {


    /**
     * Wraps each string as a Fact bound to the given item. An unreadable entry is logged and
     * skipped, so the result can be shorter than the array; an absent array gives an empty list.
     */
    private List extractFacts(DrugItem item, JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList();
        }
        // Sized to the array length, which is the most entries it can receive.
        List<DrugItem.Fact> facts = new ArrayList<>(jsonArray.length());
        for (int i=0; i < jsonArray.length(); i++) {
            try {
                // Fact is created on the given item, and screenFromJSON passes the same DrugItem
                // that then receives the list.
                DrugItem.Fact f = item.new Fact(jsonArray.getString(i));
                facts.add(f);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return facts;
    }

    /**
     * Works like extractFacts, but builds StreetName objects bound to the item. A null array gives
     * an empty list and unreadable entries are logged and skipped.
     */
    private List extractStreetNames(DrugItem item, JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList();
        }
        List<DrugItem.StreetName> names = new ArrayList<>(jsonArray.length());
        for (int i=0; i < jsonArray.length(); i++) {
            try {
                DrugItem.StreetName name = item.new StreetName(jsonArray.getString(i));
                names.add(name);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return names;
    }

    @Override
    public Screen screenFromJSON(JSONObject jsonObject, Context context) {

        DrugScreen mDrugScreen = new DrugScreen();

        try {
            // The method declares no checked exceptions, so ProgrammerMistake must be unchecked
            // and propagates straight out of the parse.
            mDrugScreen.setScreenId(jsonObject.getString("screen_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ProgrammerMistake("This Drug Record JSON doesn't have a Screen ID");
        }

        try {
            mDrugScreen.setType(jsonObject.getString("screen_display_type"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ProgrammerMistake("This Drug Record JSON doesn't have a type");
        }

        // optString gives an empty string when screen_title is absent, so the title is never null.
        String title = jsonObject.optString("screen_title");

        mDrugScreen.setScreenTitle(title);

        DrugItem drugItem = new DrugItem();

        try {
            // Only these two lookups can throw in this block; if either fails, setDrugDetail is
            // never reached and the screen keeps its id, type and title.
            JSONObject sc = jsonObject.getJSONObject("screen_content");
            JSONObject drugData = sc.getJSONObject("drug_data");

            // Each optString yields an empty string for an absent key, so a sparse record still
            // gives a DrugItem with no null text fields.
            drugItem.setTitle(drugData.optString("title"));
            drugItem.setImageName(drugData.optString("image"));
            drugItem.setEffects(drugData.optString("effects"));
            drugItem.setDescription(drugData.optString("drug_form_method_use"));
            drugItem.setRisks(drugData.optString("health_risks"));
            drugItem.setScientificName(drugData.optString("scientific_name"));
            // optJSONArray returns null when the key is absent or not an array, which the extract
            // helpers turn into an empty list.
            drugItem.setStreetNames(extractStreetNames(drugItem, drugData.optJSONArray("street_name")));
            drugItem.setFacts(extractFacts(drugItem, drugData.optJSONArray("facts")));

            mDrugScreen.setDrugDetail(drugItem);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mDrugScreen;
    }
}
