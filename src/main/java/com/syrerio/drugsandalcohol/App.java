/*
 * Application class holding the shared log tag and a check that tests the debuggable bit in the
 * app's ApplicationInfo flags.
 */
package com.syrerio.drugsandalcohol;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class App extends Application {


    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }



    /* Public Static Fields */

    public static final String APP_TAG = "Drugs";


}
