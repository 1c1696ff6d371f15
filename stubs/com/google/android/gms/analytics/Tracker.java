package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Analytics Tracker: each hit it is sent is kept, with the screen name
 * set at the time, in sentScreenNames (oldest first), so a test can read which screens were
 * reported. Nothing leaves the device.
 */
public class Tracker {
    public static final List<String> sentScreenNames = new ArrayList<String>();
    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Only the current screen name is kept and the hit map is ignored, whereas the library's
        // Tracker sends the hit to Google Analytics.
        sentScreenNames.add(mScreenName);
    }
}
