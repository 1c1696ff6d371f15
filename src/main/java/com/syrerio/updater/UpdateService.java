/*
 * Runs a content update on the IntentService worker thread each time the service is started,
 * unless updates are switched off in preferences. A "force" extra set to true bypasses the weekly
 * limit in UpdateManager.
 */
package com.syrerio.updater;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.syrerio.drugsandalcohol.UpdateServicePreferences;

public class UpdateService extends IntentService {
    static final String LOGGING_TAG = "D&A - UPDATE Service";
    static String _name = "UpdateService";

    public UpdateService() {
        super(_name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(LOGGING_TAG, "STARTING UPDATE SERVICE");

        UpdateServicePreferences preferences = new UpdateServicePreferences(this);

        if (!preferences.updatesAreOn()) {
            Log.d(LOGGING_TAG, "Updates disabled in preferences");
            return;
        }

        UpdateManager update_manager = new UpdateManager(this);
        // When the intent has no "force" extra, the value defaults to false, so the weekly check
        // applies.
        update_manager.performUpdate(intent.getBooleanExtra("force", false));
        Log.d(LOGGING_TAG, "Stopping Service");
    }

}
