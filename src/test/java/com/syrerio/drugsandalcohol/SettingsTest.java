/*
 * One Robolectric test that reaches settings from the home menu and checks what it shows and does.
 * A last-update timestamp is saved before the screen opens, so its date text can be checked; the
 * screen then turns auto updates off, and the update button must still start a forced update while
 * showing the "turned off" toast. The resource link must open a browser view of the configured
 * address, and up navigation must lead back to the home screen.
 */
package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syrerio.updater.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsFromTheMenuShowsAndSavesUpdateChoices() {
        ActivityScreenHome home = Screens.launchHome();
        // Saved before settings opens, so the screen reads it when it builds its last-update text.
        new UpdateServicePreferences(home).saveTimestamp(1700000000L);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        Settings settings = (Settings) Screens.follow(home);

        String version = ((TextView) settings.findViewById(R.id.versionView)).getText().toString();
        // The version text must hold both the package name and the digit 3.
        assertTrue(version, version.contains("com.syrerio.drugsandalcohol") && version.contains("3"));
        assertTrue(((TextView) settings.findViewById(R.id.lastUpdate)).getText().toString().contains("2023"));

        settings.findViewById(R.id.autoUpdates).performClick();
        // Clicking the switch once turns the saved update setting off.
        assertFalse(new UpdateServicePreferences(settings).updatesAreOn());

        // The splash already started the update service on launch, so the list is cleared to leave
        // only what the button starts.
        shadowOf(settings).clearStartedServices();
        settings.findViewById(R.id.updateButton).performClick();
        assertEquals(settings.getString(R.string.update_is_turned_off), ShadowToast.getTextOfLatestToast());
        Intent update = shadowOf(settings).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        // Even with auto updates off, the button must start the update service with "force" set to
        // true.
        assertTrue(update.getBooleanExtra("force", false));

        settings.findViewById(R.id.genericResourceLink).performClick();
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(settings.getString(R.string.genericresourceurl), browser.getDataString());

        // Up navigation must name the home activity with screenID "home", matching the intent the
        // splash uses.
        Intent up = settings.getSupportParentActivityIntent();
        assertEquals(ActivityScreenHome.class.getName(), up.getComponent().getClassName());
        assertEquals("home", up.getStringExtra("screenID"));
    }
}
