package com.syrerio.updater;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.bh;
import android.support.v4.app.cq;

import com.syrerio.drugsandalcohol.ActivitySplash;
import com.syrerio.drugsandalcohol.R;

public class Notifier {
    private final Context mCtx;
    private final bh mBuilder;
    private final NotificationManager mNotificationManager;
    private int mId = 1;

    public Notifier(Context ctx) {
        mCtx = ctx;
        mBuilder = new bh(mCtx);
        mNotificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void addRefreshAction() {
        // Creates an explicit intent for the splash Activity
        Intent resultIntent = new Intent(mCtx, ActivitySplash.class);

        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        TaskStackBuilderComment:
        {
        }
        cq stackBuilder = cq.a(mCtx);

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.a(ActivitySplash.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.a(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.a(0,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder
        .a(resultPendingIntent)
        .b(true)
        .a("Updated content available")
        .b("Press here to refresh")
        .a(0, 0, false);
        mNotificationManager.notify(mId, mBuilder.a());

    }

    public void clear() {
        mNotificationManager.cancel(mId);
    }

    public void send() {
        mBuilder.a(R.drawable.downloading_icon)
        .a(mCtx.getString(R.string.local_updates_title))
        .b(mCtx.getString(R.string.local_updates_subtitle))
        .a(true);
        mNotificationManager.notify(mId, mBuilder.a());
    }

    public void updateProgress(int total, int progress) {
        mBuilder.a(total, progress, false);
        mNotificationManager.notify(mId, mBuilder.a());
    }

}
