package com.syrerio.drugsandalcohol;

import android.support.v7.a.a;

public class ActionBarManager {

	/**
	 * Applies the app's fixed action bar settings, starting with the launcher icon.
	 */
	void setupActionBar(a actionBar) {
		actionBar.a(R.drawable.ic_launcher);
		actionBar.a(true);
		actionBar.b(true);
		actionBar.c(true);
	}

}
