package com.syrerio.updater.records;

/**
 * Representation of Content File metadata,
 * i.e. file to download with last updated info.
 */
public class ContentFileRecord implements UpdateRecord {
    public String   screen_id;
    public String   screen_title;
    public String   url;
    public long     last_updated;

    /**
     * The screen id serves as the record id, so this is null until screen_id is assigned.
     */
    public String getId() {
        return screen_id;
    }

    public long getUpdateTime() {
        return last_updated;
    }

    public String getUrl() {
        return url;
    }
}
