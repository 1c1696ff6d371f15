package com.syrerio.updater.records;

/**
 * Interface for an update record.
 */
public interface UpdateRecord {
    /**
     * Implementations return public mutable fields, so values can change between calls.
     */
    public String getId();
    public long getUpdateTime();
    public String getUrl();
}
