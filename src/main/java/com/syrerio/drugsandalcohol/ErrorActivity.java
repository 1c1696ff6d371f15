/*
 * Activity that only shows the startup error layout and has no other behaviour.
 */
package com.syrerio.drugsandalcohol;

import android.app.Activity;
import android.os.Bundle;

public class ErrorActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startup_error);
    }

}
