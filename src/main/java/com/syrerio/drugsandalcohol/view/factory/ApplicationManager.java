package com.syrerio.drugsandalcohol.view.factory;

import android.content.Context;
import android.util.Log;

import com.syrerio.component.directory.DirectoryBuilder;
import com.syrerio.component.directory.DirectoryCategoryBuilder;
import com.syrerio.component.directory.DirectoryPagerAdapter;
import com.syrerio.component.directory.ItemFilter;
import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.DrugDirectoryPagerAdapter;
import com.syrerio.drugsandalcohol.DrugServiceDirectoryPagerAdapter;
import com.syrerio.drugsandalcohol.DrugServiceHealthTrustFilter;
import com.syrerio.drugsandalcohol.ProgrammerMistake;
import com.syrerio.drugsandalcohol.exceptions.ApplicationException;
import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.parser.ChecklistParserTick;
import com.syrerio.drugsandalcohol.parser.DrugRecordBuilder;
import com.syrerio.drugsandalcohol.parser.DrugServiceRecordBuilder;
import com.syrerio.drugsandalcohol.parser.MenuListParser;
import com.syrerio.drugsandalcohol.parser.QuizParser;
import com.syrerio.drugsandalcohol.parser.ScreenParserContent;
import com.syrerio.drugsandalcohol.parser.ScreenParserCredit;
import com.syrerio.drugsandalcohol.parser.ScreenParserGeneral;
import com.syrerio.drugsandalcohol.parser.ScreenParserHome;
import com.syrerio.drugsandalcohol.parser.ScreenParserManifest;
import com.syrerio.drugsandalcohol.parser.SubIndexScreenBuilder;
import com.syrerio.filesystem.FileManager;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Maps the display type of a JSON screen file to the parser that builds
 * its Screen, and picks directory adapters and filters by type.
 */
public class ApplicationManager {

    public ApplicationManager() {
    }

    /* (non-Javadoc)
     * Get a screen object from a JSON file in storage. The parser is chosen
     * from the 'screen_display_type' of the JSON document.
     * 
     * Raise an exception if we don't recognise Type
     */
    public Screen getScreenContentFromAssetFile(Context context, String screenId) {

        // Decode the JSON and get the Type of the JSON doc
        FileManager fileManager = new FileManager(context);
        // The name given is used only to load the JSON through FileManager.
        JSONObject json = fileManager.jsonFromStorage(screenId);

        // A missing key gives "", which getBuilderForType rejects with IllegalArgumentException.
        String type = getTypeFromJSON(json);
        ScreenParserGeneral parser = getBuilderForType(type);

        // Logged only after a parser was found, so unknown types throw without this log line.
        Log.d("AppManager", "Building screen for '" + screenId + "'");
        Screen screen = parser.screenFromJSON(json, context);

        return screen;

    }

    /*
     * Based off the JSON item for Type / Format in the file, determine which Screen
     * parser should be used to handle
     * 
     * Raise an exception in case there isn't one.
     */
    private ScreenParserGeneral getBuilderForType(String type) {

        // A null or empty type is rejected before any matching.
        if (type == null || type.equals("")) throw new IllegalArgumentException("Trying to get a builder for an unset type");

        ScreenParserGeneral parser = null;

        // Matching is case-insensitive. Several types share a parser: home and about use
        // ScreenParserHome; detailed, cards and content use ScreenParserContent; menu list and
        // navigation use MenuListParser; index screen and sub index use SubIndexScreenBuilder.
        if (type.equalsIgnoreCase(ApplicationSchemaMapper.MANIFEST)) {
            parser = new ScreenParserManifest();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.HOME_ACTIVITY)) {
            parser = new ScreenParserHome();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.MENU_LIST_ACTIVITY)) {
            parser = new MenuListParser();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.ABOUT_ACTIVITY)) {
            parser = new ScreenParserHome();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DETAILED_ACTIVITY)) {
            parser = new ScreenParserContent();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.QUIZ_ACTIVITY)) {
            parser = new QuizParser();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.CHECKLIST_ACTIVITY)) {
            parser = new ChecklistParserTick();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.CARDS_ACTIVITY)) {
            parser = new ScreenParserContent();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.CREDIT_ACTIVITY)) {
            parser = new ScreenParserCredit();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.INDEX_SCREEN_ACTIVITY)) {
            parser = new SubIndexScreenBuilder();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.CONTENT_SCREEN)) {
            parser = new ScreenParserContent();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.NAVIGATION_SCREEN)) {
            parser = new MenuListParser();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.SUB_INDEX)) {
            parser = new SubIndexScreenBuilder();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DIRECTORY_ACTIVITY)) {
            parser = new DirectoryBuilder();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DIRECTORY_GROUP_ACTIVITY_INDEX)) {
            // This is the group index type. The plain directory group type has no parser here and
            // falls to the exception below.
            parser = new DirectoryCategoryBuilder();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DRUG)) {
            parser = new DrugRecordBuilder();
        } else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DRUG_SERVICE)) {
            parser = new DrugServiceRecordBuilder();
        } else {
            // Every type without a branch above ends here, so a new screen type needs a branch
            // before its files can load.
            throw new ApplicationException("No Builder found for type '" + type + "'");
        }

        return parser;
    }

    /*
     * Retrieves the TYPE from the supplied JSON document's content:
     * this determines what class can parse it into a Screen.
     * Returns an empty string if there is none.
     */
    private String getTypeFromJSON(JSONObject json) {

        // Stays "" when the key is absent or cannot be read.
        String type = "";

        if (json.has("screen_display_type")) {
            try {
                type = json.getString("screen_display_type");
            } catch (JSONException e) {
                // A read failure is only printed. The caller still gets "" and then rejects it.
                e.printStackTrace();
            }
        }

        return type;

    }

    /** Chooses the Adapter for this screen */
    public DirectoryPagerAdapter getDirectoryAdapterForType(String type, ActivityMaster activity) {
        DirectoryPagerAdapter adapter = null;
        // Unlike getBuilderForType, this match is case-sensitive, and a null type throws
        // NullPointerException.
        if (type.equals(ApplicationSchemaMapper.DRUG)) {
            adapter = new DrugDirectoryPagerAdapter(activity.getSupportFragmentManager(), activity);
        } else if (type.equals(ApplicationSchemaMapper.DRUG_SERVICE)) {
            adapter = new DrugServiceDirectoryPagerAdapter(activity.getSupportFragmentManager(), activity);
        } else {
            throw new ProgrammerMistake("Trying to display a directory of content that we don't know about");
        }

        return adapter;

    }

    /** Chooses the Item Filter for a data type */
    public ItemFilter getDirectoryItemFilter(String type, Context context) {
        ItemFilter filter = null;
        // "health_trusts" is the only filter type. Any other value throws.
        if (type.equals("health_trusts")) {
            filter = new DrugServiceHealthTrustFilter(context);
        } else {
            throw new ProgrammerMistake("Trying to filter with an unknown filter");
        }

        return filter;
    }

}
