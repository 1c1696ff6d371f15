/*
 * Entry screen that first clears any pending notification. On Honeycomb and later it moves staged
 * update files into place, opens the home screen and starts UpdateService; on older versions it
 * only opens the home screen.
 */
package com.syrerio.drugsandalcohol;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.syrerio.drugsandalcohol.content.UpdateManager;
import com.syrerio.drugsandalcohol.view.factory.ApplicationViewFactory;
import com.syrerio.updater.Notifier;
import com.syrerio.updater.UpdateService;

public class ActivitySplash extends Activity {

    private void checkForAndMoveNewFilesIntoPlace() {
        UpdateManager updateManager = new UpdateManager(this);
        if(updateManager.hasFilesToUpdate()) {
            updateManager.moveFiles();
        }
        loadHomeScreen();

    }

    private void loadHomeScreen() {
        Intent intent = ApplicationViewFactory.getIntentForHomeItem(this);
        startActivity(intent);
        finish();
    }

    private void performUpdateCheck() {
        Intent updateService = new Intent(this, UpdateService.class);
        this.startService(updateService);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);


	    // Cancel the notification of the user
	    Notifier notifier = new Notifier(this);
	    notifier.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // loadHomeScreen calls finish inside this step, but finish does not end onCreate, so
            // performUpdateCheck still starts the service afterwards.
            checkForAndMoveNewFilesIntoPlace();
            performUpdateCheck();
        } else {
            loadHomeScreen();
        }
    }
}
