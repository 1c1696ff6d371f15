/*
 * Shows and edits the update settings screen, reading and writing the stored update time and
 * auto-update flag through UpdateServicePreferences. On API 11 and above, onCreate loads both
 * values into the views and wires the click listeners; below that it hides the update controls.
 * onClick dispatches by view id: the update button starts UpdateService with a "force" extra, the
 * toggle saves its checked state, and the link opens a URL. Timestamps are kept in seconds since
 * the epoch throughout.
 */
package com.syrerio.drugsandalcohol;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syrerio.drugsandalcohol.view.factory.ApplicationViewFactory;
import com.syrerio.updater.UpdateService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Settings extends ActionBarActivity implements View.OnClickListener {

	/**
	 * Formats a seconds timestamp through timestampToString and fills it into the lastUpdateTime
	 * string resource.
	 */
	final void displayLastUpdateTime(long lastUpdateTimestamp) {
		final TextView lastUpdateView = (TextView) findViewById(R.id.lastUpdate);
		lastUpdateView.setText(getString(R.string.lastUpdateTime,
				timestampToString(lastUpdateTimestamp)));
	}

	/**
	 * Last update time in seconds, loaded in onCreate on API 11 and above and overwritten by the
	 * debug editor.
	 */
	long mLastUpdateTimestamp;

	/**
	 * Assigned first in onCreate, before any listener is attached that reads it.
	 */
	UpdateServicePreferences mPreferences;
	private final ActionBarManager actionBarManager = new ActionBarManager();

	/**
	 * Called only for debuggable builds; once attached, every edit to the field is saved at once.
	 */
	private void enableTimestampModification() {
		EditText lastUpdateEditText = (EditText) findViewById(R.id.lastUpdateEdit);
		lastUpdateEditText.setVisibility(View.VISIBLE);
		lastUpdateEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				// An empty field counts as 0, so clearing it stores the epoch instead of keeping
				// the old value.
				if (text.equals("")) {
					text = "0";
				}
				try {
					mLastUpdateTimestamp = Long.parseLong(text);
				} catch (NumberFormatException e) {
					// Not a whole number of seconds: nothing is saved for this keystroke.
					return;
				}
				// Saved before display, so the label always matches what was stored.
				mPreferences.saveTimestamp(mLastUpdateTimestamp);
				displayLastUpdateTime(mLastUpdateTimestamp);
			}

			@Override
			public void beforeTextChanged(final CharSequence s,
					final int start, final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start,
					final int before, final int count) {

			}
		});
	}

	private void enableUpdateCheck() {
		final Button button = (Button) findViewById(R.id.updateButton);
		button.setOnClickListener(this);
	}

	/**
	 * Hides every update-related view, including the auto-update toggle and its label.
	 */
	private void hideUpdateSettings() {
		findViewById(R.id.led_timestamp).setVisibility(View.GONE);
		findViewById(R.id.lastUpdateEdit).setVisibility(View.GONE);
		findViewById(R.id.lastUpdate).setVisibility(View.GONE);
		findViewById(R.id.updateButton).setVisibility(View.GONE);
		findViewById(R.id.autoUpdateLabel).setVisibility(View.GONE);
		findViewById(R.id.autoUpdates).setVisibility(View.GONE);
	}

	/**
	 * Fills in package name, versionName and versionCode, and hides the view if the package lookup
	 * fails.
	 */
	private void setVersionInformation() {
		TextView versionView = (TextView) findViewById(R.id.versionView);
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionView.setText(getString(R.string.version_information,
					packageInfo.packageName, packageInfo.versionName,
					packageInfo.versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			versionView.setVisibility(View.GONE);
		}

	}

	/**
	 * Multiplies seconds by 1000 to get the milliseconds Date expects, so 1000 becomes 1000000 ms;
	 * any exception leaves the "xx" placeholder.
	 */
	private String timestampToString(final long timestamp) {
		String formattedDate = "xx";
		try {
			final DateFormat df = SimpleDateFormat.getDateTimeInstance();
			formattedDate = df.format(new Date(timestamp * 1000));
		} catch (Exception e) {
		}
		return formattedDate;
	}

	@Override
	public Intent getSupportParentActivityIntent() {
		// Up navigation goes to the intent for the home item instead of a declared parent.
		return ApplicationViewFactory.getIntentForHomeItem(this);
	}

	/**
	 * Initial creation of the activity. Sets the layout and update info.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPreferences = new UpdateServicePreferences(this);
		this.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
		setContentView(R.layout.settings_view);
		final ActionBar actionBar = getSupportActionBar();
		actionBarManager.setupActionBar(actionBar);

		// Update controls are wired only on API 11 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mLastUpdateTimestamp = mPreferences.fetchTimestamp();
			final CompoundButton autoUpdate = (CompoundButton) findViewById(R.id.autoUpdates);
			autoUpdate.setChecked(mPreferences.updatesAreOn());
			autoUpdate.setOnClickListener(this);
			final TextView lastUpdate = (TextView) findViewById(R.id.lastUpdateEdit);
			// Set before enableTimestampModification attaches its watcher, so filling the field
			// here does not save again.
			lastUpdate.setText(Long.toString(mLastUpdateTimestamp));
			displayLastUpdateTime(mLastUpdateTimestamp);
			if (App.isDebuggable(this)) {
				enableTimestampModification();
			}
			enableUpdateCheck();
		} else {
			hideUpdateSettings();
			final View autoUpdateCheckbox = findViewById(R.id.autoUpdates);
			// The toggle is hidden by hideUpdateSettings but still gets the click listener.
			autoUpdateCheckbox.setOnClickListener(this);
		}
		setVersionInformation();
		final View genericResourceLink = findViewById(R.id.genericResourceLink);
		genericResourceLink.setOnClickListener(this);

	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.updateButton:
			// The toast only warns; the forced update below still starts when updates are off.
			if (!mPreferences.updatesAreOn()) {
				final Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.update_is_turned_off),
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 20);
				toast.show();
			}
			// Shows the current time in seconds at once, without saving it to preferences.
			displayLastUpdateTime(System.currentTimeMillis() / 1000);
			final Intent updateService = new Intent(this, UpdateService.class);
			updateService.putExtra("force",
					true);
			startService(updateService);
			break;
		case R.id.autoUpdates:
			final CompoundButton autoUpdates = (CompoundButton) view;
			// Saves the toggle's state after the click has already changed it.
			mPreferences.setUpdatesAreOn(autoUpdates.isChecked());
			break;
		case R.id.genericResourceLink:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.genericresourceurl))));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// Runs the exit animation before the base class pauses.
		this.overridePendingTransition(R.anim.slide_up_out, R.anim.slide_down_out);
		super.onPause();
	}
}
