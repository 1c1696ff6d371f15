/*
 * Runs one content update. It fetches the file list, the image list and the manifest from fixed
 * endpoints, stages each entry that is newer than the last recorded fetch, and reports the result
 * through a Notifier. performUpdate is the only entry point: it decides whether to run, then calls
 * updateContent and updateManifest in that order, and either step may set mFetchFailed. The stored
 * fetch timestamp, in seconds, is both the bar a record must pass and the value saved at the end
 * of a run with no fetch failures.
 */
package com.syrerio.updater;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syrerio.drugsandalcohol.UpdateServicePreferences;
import com.syrerio.filesystem.FileManager;
import com.syrerio.updater.records.ContentFileRecord;
import com.syrerio.updater.records.ImageRecord;
import com.syrerio.updater.records.UpdateRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UpdateManager {

    private final NetworkConnector mConnector;
    private final FileManager fileManager;
    private final Context mCtx;
    private final UpdateServicePreferences preferences;
    final String updateEndpoint = "http://mobile-cms.example/publish/updates.json";
    final String imageEndpoint = "http://mobile-cms.example/publish/images.json";
    final String manifestEndpoint = "http://mobile-cms.example/publish/manifest/drugs.json";
    /**
     * Created in performUpdate before updateContent runs; the update steps call it directly, so
     * calling them earlier would throw a NullPointerException.
     */
    Notifier mNotification;
    /** Set when a list, file or the manifest could not be fetched or staged; the run is then not
     * recorded, so the next run asks for the same files again. */
    private boolean mFetchFailed;

    public UpdateManager(Context ctx) {
        mCtx = ctx;
        preferences = new UpdateServicePreferences(mCtx);
        mConnector = new NetworkConnector(mCtx);
        fileManager = new FileManager(mCtx);
    }

    /**
     * Returns true only when the record is newer than the last fetch, was downloaded and staged,
     * and, for .json files, parses as JSON. A network error sets mFetchFailed and returns false;
     * errors while staging propagate to updateContent.
     */
    private boolean fetchAndStoreFile(UpdateRecord record) throws IOException {
        // For example, a record updated at 1000 against a stored 900 is fetched; a record at 900
        // or below is skipped.
        if (record.getUpdateTime() > preferences.fetchTimestamp()) {
            InputStream is;

            Log.d("D&A - UPDATE Service", "Fetching " + record.getUrl());
            try {
                is = mConnector.fetchFromNetwork(record.getUrl());
            } catch (IOException ex) {
                Log.d("D&A - UPDATE Service", "Not fetching " + record.getUrl()
                      + ", there was a problem loading it.");
                ex.printStackTrace();
                mFetchFailed = true;
                return false;
            }

            // The staged name keeps the slash in front of the last segment, so ".../home.json"
            // gives "/home.json"; new File(dir, name) still resolves this inside the staging
            // directory.
            String saveas = record.getUrl().substring(record.getUrl().lastIndexOf("/"));
            fileManager.stageFile(is, saveas);

            if (saveas.endsWith(".json")) {
                try {
                    fileManager.jsonFromStaging(saveas);
                } catch (Exception ex) {
                    //invalid json
                    fileManager.deleteFromStaging(saveas);
                    Log.d("D&A - UPDATE Service", "Not fetching " + record.getUrl()
                          + ", content is invalid.");
                    return false;
                }
            }
            return true;
        }
        Log.d("D&A - UPDATE Service", "Not fetching " + record.getUrl() + ", it's not recent.");
        return false;
    }

    /**
     * Returns the number of records staged. Both lists are fetched before either is parsed. Any
     * IOException, including one from staging, ends the loops, sets mFetchFailed and returns the
     * count reached so far.
     */
    private int updateContent() {
        int updates = 0;

        try {
            UpdateListParser parser = new UpdateListParser();

            InputStream filelistStream = mConnector.fetchFromNetwork(updateEndpoint);
            InputStream imagelistStream = mConnector.fetchFromNetwork(imageEndpoint);

            List<ContentFileRecord> updateList = parser.parse(filelistStream);
            List<ImageRecord> imageList = parser.parseImages(imagelistStream);

            int current_action = 0;
            // For example, 3 files and 2 images give a total of 5, and the bar moves one step per
            // record whether or not it was fetched.
            int totalNumberOfUpdates = imageList.size() + updateList.size();

            for (ContentFileRecord rec : updateList) {
                if (fetchAndStoreFile(rec)) {
                    updates++;
                }
                current_action++;
                mNotification.updateProgress(totalNumberOfUpdates, current_action);
            }
            filelistStream.close();

            for (ImageRecord rec : imageList) {
                if (fetchAndStoreFile(rec)) {
                    updates++;
                }
                current_action++;
                mNotification.updateProgress(totalNumberOfUpdates, current_action);
            }
            imagelistStream.close();

        } catch (IOException ex) {
            ex.printStackTrace();
            mFetchFailed = true;
        }
        return updates;
    }

    /**
     * Returns true only when the staged manifest parses as JSON and is not older than the last
     * fetch.
     */
    private boolean updateManifest() {
        boolean needs_update = false;
        try {
            InputStream serverManifest = mConnector.fetchFromNetwork(manifestEndpoint);
            fileManager.stageFile(serverManifest, "manifest.json");
            // Once staged, the manifest counts as an update unless it is proven older or isn't JSON
            needs_update = true;
            JSONObject stagedManifest = fileManager.jsonFromStaging("manifest.json");

            long generatedTimestamp = stagedManifest.optLong("generated", 0L);
            Log.d("D&A - UPDATE Service", "Manifest generated time: "
                  + Long.toString(generatedTimestamp));

            // For example, "generated" 800 against a stored 900 is older, so the staged manifest
            // is discarded. A missing "generated" reads as 0, which is older than any positive
            // stored time.
            if (generatedTimestamp < preferences.fetchTimestamp()) {
                fileManager.deleteFromStaging("manifest.json");
                needs_update = false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            mFetchFailed = true;
        } catch (JSONException ex) {
            ex.printStackTrace();
            // A manifest that isn't JSON is no update: it is not left staged.
            fileManager.deleteFromStaging("manifest.json");
            needs_update = false;
        }
        return needs_update;
    }

    /**
     * force_update skips the weekly check but not the connectivity check; with no connection,
     * nothing runs and nothing is recorded.
     */
    public void performUpdate(boolean force_update) {

        if (mConnector.hasNetworkConnectivity()) {
            // The cutoff is the current time in seconds minus 604800, the seven days named in the
            // log below. For example, a timestamp saved three days ago is later than the cutoff,
            // so the run is skipped.
            long cutoff = System.currentTimeMillis() / 1000 - 604800;

            if (!force_update && preferences.fetchTimestamp() >= cutoff) {
                Log.d("D&A - UPDATE Service", "Less than a week has passed, not updating");
                return;
            } else {
                mNotification = new Notifier(mCtx);
                mNotification.send();
                int numberOfContentObjectsUpdated = updateContent();
                boolean updatesAvailable = updateManifest();

                // A single staged record or a newer manifest is enough to offer the refresh
                // action; otherwise the progress notification is removed.
                if (numberOfContentObjectsUpdated > 0 || updatesAvailable) {
                    mNotification.addRefreshAction();
                } else {
                    mNotification.clear();
                }

                // The timestamp advances only when no fetch failed, so a file that failed still
                // counts as newer than the stored time on the next run.
                if (!mFetchFailed) {
                    preferences.saveTimestamp(System.currentTimeMillis() / 1000);
                }
            }
        }
    }

}
