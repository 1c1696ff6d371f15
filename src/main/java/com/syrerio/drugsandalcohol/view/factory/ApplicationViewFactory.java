package com.syrerio.drugsandalcohol.view.factory;

import android.content.Context;
import android.content.Intent;

import com.syrerio.component.directory.CategoryActivity;
import com.syrerio.component.directory.DirectoryActivity;
import com.syrerio.drugsandalcohol.ActivityDrugDetail;
import com.syrerio.drugsandalcohol.ActivityDrugServiceDetail;
import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.ActivityScreenContent;
import com.syrerio.drugsandalcohol.ActivityScreenHome;
import com.syrerio.drugsandalcohol.ActivityScreenIndex;
import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.object.ManifestScreen;

/**
 * All methods are static. An instance holds no state.
 */
public class ApplicationViewFactory {

    public ApplicationViewFactory() {
    }

    /**
     * Creates the Intent for the home screen, the entry point into
     * the application. Loads the manifest to find the home screen's
     * id and type, and clears the activity back stack.
     */
    public static Intent getIntentForHomeItem(Context context) {

        Intent activityIntent;
        ActivityItem activityMenuItem;

        activityMenuItem = new ActivityItem();

        // Load the manifest, which names the home screen and its type

        ApplicationManager generator = new ApplicationManager();
        // The cast assumes the manifest file's type yields a ManifestScreen. Any other Screen
        // subtype throws ClassCastException here.
        ManifestScreen manifest = (ManifestScreen) generator.getScreenContentFromAssetFile(context, "manifest");

        activityMenuItem.setScreenId(manifest.getHomeScreenID());

        activityMenuItem.setType(manifest.getHomeScreenType());

        // Home is opened with the back stack flag set and no previous item.
        activityIntent = getIntentForMenuItem(activityMenuItem, context, manifest, true, null);

        return activityIntent;
    }

    /**
     * Creates the Intent that launches the Activity for the given menu item.
     * 
     * @param rootManifest : passed on to the next screen
     */
    public static Intent getIntentForMenuItem(ActivityItem activityMenuItem, Context context, ManifestScreen rootManifest,
            boolean clearActivityBackStack, ActivityItem previousActivityMenuItem ) {

        Intent activityIntent;

        // Based on type, get the Activity instance we should call

        ActivityMaster activity;
        // This instance only supplies a class for the Intent. The system creates its own instance,
        // so the screen id set inside getActivityOfType does not reach the started screen.
        activity = getActivityOfType(activityMenuItem.getType(), activityMenuItem.getScreenId());

        activityIntent = new Intent(context, activity.getClass());

        // These extra names are the contract with the launched screen. Renaming one means renaming
        // it where it is read.
        activityIntent.putExtra("menuType", activityMenuItem.getType());
        activityIntent.putExtra("screenID", activityMenuItem.getScreenId());
        activityIntent.putExtra("screenTitle", activityMenuItem.getTitle());
        // The manifest is handed on so later screens do not reload it. The previous item may be
        // null.
        activityIntent.putExtra("manifest", rootManifest);
        activityIntent.putExtra("previousActivity", previousActivityMenuItem);

        if ( clearActivityBackStack ) {
            // CLEAR_TOP finishes only the activities above an existing instance of the target
            // class in the task. If no instance exists, nothing is cleared.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return activityIntent;

    }

    /**
     * @param type - Using the TYPE returned from the MANIFEST action list,
     * determine what Activity We should create
     * @param screenId -- set on the created activity
     * 
     * @return Instantiated (but not initialised) ActivityMaster. Unknown
     * types give an ActivityScreenContent.
     * 
     */
    public static ActivityMaster getActivityOfType(String type, String screenId) {

        ActivityMaster activity;

        // A null type throws NullPointerException. Matching is case-insensitive.
        if (type.equalsIgnoreCase(ApplicationSchemaMapper.HOME_ACTIVITY)) {

            activity = new ActivityScreenHome();

        }
        else if(type.equalsIgnoreCase(ApplicationSchemaMapper.DETAILED_ACTIVITY)
                || type.equalsIgnoreCase(ApplicationSchemaMapper.CONTENT_SCREEN)) {

            activity = new ActivityScreenContent();
            
        }
        else if(type.equalsIgnoreCase(ApplicationSchemaMapper.CHECKLIST_ACTIVITY)) {

            // Checklists share the content activity, and about shares the home activity below.
            activity = new ActivityScreenContent();
            
        }
        else if(type.equalsIgnoreCase(ApplicationSchemaMapper.ABOUT_ACTIVITY)) {

            activity = new ActivityScreenHome();

        }
        else if (type.equalsIgnoreCase(ApplicationSchemaMapper.INDEX_SCREEN_ACTIVITY)
                || type.equalsIgnoreCase(ApplicationSchemaMapper.SUB_INDEX)) {

            activity = new ActivityScreenIndex();

        }
        else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DIRECTORY_ACTIVITY)) {
            activity = new DirectoryActivity();
        }
        else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DIRECTORY_GROUP_ACTIVITY)) {
            // This uses the plain directory group type, not the _INDEX type that
            // ApplicationManager parses. The _INDEX type falls through to the default.
            activity = new CategoryActivity();
        }
        else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DRUG)) {
            activity = new ActivityDrugDetail();
        }
        else if (type.equalsIgnoreCase(ApplicationSchemaMapper.DRUG_SERVICE)) {
            activity = new ActivityDrugServiceDetail();
        }
        else {
            // Unknown types fall back to a content screen
            activity = new ActivityScreenContent();
        }

        // Set on this instance only. Intent callers pass the id separately as the "screenID"
        // extra.
        activity.setScreenId(screenId);

        return activity;
    }

}
