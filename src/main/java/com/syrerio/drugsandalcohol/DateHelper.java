/*
 * Gives the current time in milliseconds and the time one week earlier.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;

public class DateHelper {

    private final Context mCtx;
    /**
     * 7 days of 86,400,000 ms each.
     */
    private long oneWeek = 604800000;

    public DateHelper(Context context) {
        mCtx = context;
    }

    public long getLastWeekTimestamp() {
        return getTimestamp() - oneWeek;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}
