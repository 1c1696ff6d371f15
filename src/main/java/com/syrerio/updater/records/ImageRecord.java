package com.syrerio.updater.records;

/**
 * Representation of Image data,
 * i.e. image to download with last updated info.
 */
public class ImageRecord implements UpdateRecord {
    public String   screen_id;
    public String   url;
    public long     last_updated;

    public String getId() {
        return screen_id;
    }

    /**
     * Returns 0 when last_updated was never assigned, since long fields default to zero.
     */
    public long getUpdateTime() {
        return last_updated;
    }

    public String getUrl() {
        return url;
    }
}
