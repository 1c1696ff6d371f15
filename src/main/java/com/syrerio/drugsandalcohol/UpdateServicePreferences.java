/*
 * Wraps the default SharedPreferences to store the last update time under "lastUpdateTimeStamp",
 * which reads as 0 if unset, and the auto-update flag under "updatesAreOn", which reads as true if
 * unset. Writes use apply(), which updates memory at once and disk later.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UpdateServicePreferences {

	Context mCtx;
	private final SharedPreferences mPrefs;

	public UpdateServicePreferences(Context ctx) {
		this.mCtx = ctx;
		this.mPrefs = PreferenceManager.getDefaultSharedPreferences(this.mCtx);
	}

	public long fetchTimestamp() {
		return mPrefs.getLong("lastUpdateTimeStamp", 0L);
	}

	public void saveTimestamp(long timestamp) {
		SharedPreferences.Editor edit = mPrefs.edit();
		edit.putLong("lastUpdateTimeStamp", timestamp);
		edit.apply();
	}

	public void setUpdatesAreOn(boolean on) {
		final SharedPreferences.Editor edit = mPrefs.edit();
		edit.putBoolean("updatesAreOn", on);
		edit.apply();
	}

	public boolean updatesAreOn() {
		return mPrefs.getBoolean("updatesAreOn", true);
	}

}
