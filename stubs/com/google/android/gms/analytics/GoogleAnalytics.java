package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the Google Analytics tracking service, which can't be had here: hands out
 * Trackers that keep what they are sent instead of reporting it anywhere.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * configResId is ignored here, whereas the library's newTracker configures the tracker from
     * that XML resource.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
