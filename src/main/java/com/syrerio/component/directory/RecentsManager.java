/*
 * Keeps a per-directory list of recently viewed items, persisted as JSON in a file named from the
 * directory id. The constructor loads the file, or creates an empty one. addToRecents updates the
 * in-memory list and rewrites the whole file, and getRecentItems reloads from the file before
 * returning. Pruning items older than a week and capping the list at ten happen only when an item
 * is added, never on load.
 */
package com.syrerio.component.directory;

import android.content.Context;

import com.syrerio.drugsandalcohol.DateHelper;
import com.syrerio.filesystem.FileManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the tracking and output of the recents items shown in the
 * RecentsDirectory
 */
public class RecentsManager {

    private final FileManager mFileManager;
    private final Context mCtx;
    private final String mDirectoryId;
    private final DateHelper mDateHelper;
    /**
     * Raw list of DirectoryItem. It is replaced with a new list on every load, so a caller holding
     * an earlier list does not see later changes.
     */
    private List mRecents;

    public RecentsManager(Context ctx, String directoryId) {
        mCtx = ctx;
        mDirectoryId = directoryId;
        mFileManager = new FileManager(mCtx);
        // loadRecents does not use mDateHelper, so running it before that field is set is
        // harmless.
        loadRecents();
        mDateHelper = new DateHelper(mCtx);
    }

    private String getRecentsFileNameForDirectory() {
        // One file per directory, e.g. id "abc" gives "recents_abc".
        return String.format("recents_%s", mDirectoryId);
    }

    private void loadRecents() {
        mRecents = new ArrayList(10);
        JSONObject jsonObject = mFileManager.jsonFromStorage(getRecentsFileNameForDirectory());
        if(jsonObject == null) {
            // A missing or unreadable file is replaced with an empty list skeleton, and mRecents
            // stays empty.
            mFileManager.storeAsFile("{\"recents\" : []}", getRecentsFileNameForDirectory());
        } else {
            JSONArray recents = jsonObject.optJSONArray("recents");
            JSONObject item;
            for(int i = 0; i < recents.length(); i++) {
                item = recents.optJSONObject(i);
                if(item != null) {
                    String id = item.optString("id");
                    String title = item.optString("title");
                    String subTitle = item.optString("subtitle");
                    String type = item.optString("type");
                    String image = item.optString("image");
                    // The view time is read as a string and parsed. A missing value becomes 0,
                    // which makes the item older than a week at the next add.
                    long viewTime = Long.parseLong(item.optString("last_viewed", "0"));
                    mRecents.add(new DirectoryItem(id, title, subTitle, type, image, viewTime));
                }
            }
        }
    }

    private void removeWeekOldItems() {
        DirectoryItem item;
        for(int i = mRecents.size() - 1; i >= 0; i--) {
            item = (DirectoryItem)mRecents.get(i);
            // Walking backwards keeps the remaining indexes valid while removing. An item is
            // dropped when its view time is before the last-week timestamp.
            if(item.getViewTime() < mDateHelper.getLastWeekTimestamp()) {
                mRecents.remove(item);
            }
        }
    }

    private void saveRecentsFile() {
        JSONObject fileContents = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for(DirectoryItem item : (List<DirectoryItem>) mRecents) {
            jsonArray.put(item.getJSONObject());
        }
        try {
            fileContents.put("recents", jsonArray);
            // Write json file contents to file
            mFileManager.storeAsFile(fileContents.toString(), getRecentsFileNameForDirectory());
        } catch (JSONException e) {
            // On a JSON error the file is left unwritten, but the in-memory list keeps the change.
            e.printStackTrace();
        }
    }

    public void addToRecents(DirectoryItem item) {
        // Remove the item if it is already there
        item.setViewTime(mDateHelper.getTimestamp());
        // The loop removes every entry that equals the item, so duplicates collapse into the
        // single entry inserted at the front.
        while(mRecents.contains(item)) {
            mRecents.remove(item);
        }
        removeWeekOldItems();
        mRecents.add(0, item);
        // If we have more than 10 recents, shorten the list to 10
        if(mRecents.size() > 10) {
            // Only index 10 is removed. With ten entries plus the new one, the last entry is
            // dropped and ten remain.
            mRecents.remove(10);
        }
        saveRecentsFile();
    }

    public List getRecentItems() {
        // Reloads the file first, so items added by another screen of this directory show up.
        loadRecents();
        return mRecents;
    }
}
