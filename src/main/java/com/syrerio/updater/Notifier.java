/*
 * Shows and updates the one notification that tracks a background content update. send posts an
 * ongoing "updating" notice and updateProgress redraws its progress bar. Afterwards,
 * addRefreshAction turns it into a tappable refresh notice, or clear removes it. Every method
 * reuses one builder and the same id, so each call replaces the previous notification instead of
 * adding another.
 */
package com.syrerio.updater;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.syrerio.drugsandalcohol.ActivitySplash;
import com.syrerio.drugsandalcohol.R;

public class Notifier {
    private final Context mCtx;
    private final NotificationCompat.Builder mBuilder;
    private final NotificationManager mNotificationManager;
    /**
     * A fixed id shared by every notify and cancel call.
     */
    private int mId = 1;

    public Notifier(Context ctx) {
        mCtx = ctx;
        mBuilder = new NotificationCompat.Builder(mCtx);
        mNotificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void addRefreshAction() {
        // Creates an explicit intent for the splash Activity
        Intent resultIntent = new Intent(mCtx, ActivitySplash.class);

        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(ActivitySplash.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT reuses any existing pending intent with request code 0 and replaces
        // its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
        // setProgress(0, 0, false) removes the progress bar that updateProgress drew earlier.
        mBuilder
        .setContentIntent(resultPendingIntent)
        .setAutoCancel(true)
        .setContentTitle("Updated content available")
        .setContentText("Press here to refresh")
        .setProgress(0, 0, false);
        mNotificationManager.notify(mId, mBuilder.build());

    }

    public void clear() {
        mNotificationManager.cancel(mId);
    }

    /**
     * This is the only place that sets the small icon, and the later posts reuse it from the
     * shared builder, so this call must come first.
     */
    public void send() {
        mBuilder.setSmallIcon(R.drawable.downloading_icon)
        .setContentTitle(mCtx.getString(R.string.local_updates_title))
        .setContentText(mCtx.getString(R.string.local_updates_subtitle))
        .setOngoing(true);
        mNotificationManager.notify(mId, mBuilder.build());
    }

    /**
     * For example, a total of 5 with progress 2 draws a bar that is two fifths full.
     */
    public void updateProgress(int total, int progress) {
        mBuilder.setProgress(total, progress, false);
        mNotificationManager.notify(mId, mBuilder.build());
    }

}
