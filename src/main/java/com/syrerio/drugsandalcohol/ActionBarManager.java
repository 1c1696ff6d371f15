/*
 * Applies the shared action bar setup: launcher icon, home shown and clickable, and the Up
 * indicator.
 */
package com.syrerio.drugsandalcohol;

import android.support.v7.app.ActionBar;

public class ActionBarManager {

	void setupActionBar(ActionBar actionBar) {
		actionBar.setIcon(R.drawable.ic_launcher);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

}
