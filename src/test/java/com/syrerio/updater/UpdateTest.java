/*
 * Tests the update service end to end against a local HTTP server. Before each test the app's
 * asset files are copied into a temporary folder and dated so that only content.json and an
 * unparsable broken.json are newer than the saved last-update time; the server is then started on
 * that folder and set as the JVM's HTTP proxy. Each test triggers a check as a user or the splash
 * would and runs the recorded service intent by hand. It reads the outcome from the files staged
 * in the app's "t" directory, notification 1 and the saved timestamp.
 */
package com.syrerio.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.ActivityScreenHome;
import com.syrerio.drugsandalcohol.ActivitySplash;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.Screens;
import com.syrerio.drugsandalcohol.UpdateServicePreferences;

import mobilecms.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The updater against the content server stand-in, serving a copy of the app's assets in which
 * the content screen changed after the last update.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * One day in seconds. Saved update times and file times are compared in whole seconds, so
     * values are multiplied by 1000 wherever a file is dated.
     */
    private static final long DAY = 86400;
    private static final String NEW_HEADING = "What is a unit? (updated)";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final UpdateServicePreferences prefs = new UpdateServicePreferences(app);
    private final long now = System.currentTimeMillis() / 1000;
    private ContentServer server;

    @Before
    public void serveChangedContent() throws Exception {
        File content = folder.getRoot();
        for (File file : new File("src/main/assets").listFiles()) {
            if (file.isFile()) {
                File copy = new File(content, file.getName());
                Files.copy(file.toPath(), copy.toPath());
                // Ten days old, which is older than the saved update time of one day ago, so none
                // of these copies is fetched.
                copy.setLastModified((now - 10 * DAY) * 1000);
            }
        }
        File changed = new File(content, "content.json");
        String text = new String(Files.readAllBytes(changed.toPath()), StandardCharsets.UTF_8);
        Files.write(changed.toPath(), text.replace("What is a unit?", NEW_HEADING).getBytes(StandardCharsets.UTF_8));
        File broken = new File(content, "broken.json");
        // Cut off before its closing brace, so it is newer than the last update but can't be
        // parsed; the tests expect it never to be staged.
        Files.write(broken.toPath(), "{\"screen_title\": \"Broken\",".getBytes(StandardCharsets.UTF_8));
        changed.setLastModified((now - 60) * 1000);
        broken.setLastModified((now - 60) * 1000);
        // The last update is set to a day ago: the minute-old content.json and broken.json are
        // newer than that, and every ten-day-old copy is older.
        prefs.saveTimestamp(now - DAY);
        serve();
    }

    private void serve() throws Exception {
        server = new ContentServer(folder.getRoot(), 0);
        server.start();
        // Routes the JVM's plain HTTP connections to this server, which answers by request path
        // whatever host the updater names.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Opens Settings from the home screen's menu, as a user does. */
    private Activity openSettings(ActivityScreenHome home) {
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        return Screens.follow(home);
    }

    /** Runs the update service with the intent last started, as Android would. */
    private void runStartedService() {
        // Takes the next recorded service intent; the assertion fails if it is not the update
        // service's.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // The handler is called directly on the test thread, so the check has finished, with files
        // staged and notification posted, before the caller's assertions run.
        Robolectric.buildIntentService(UpdateService.class, started).create().get().onHandleIntent(started);
    }

    /** Taps "Check for updates now" in Settings and runs the service it starts. */
    private void checkNow() {
        ActivityScreenHome home = Screens.launchHome();
        // Drops any service intents recorded while launching home, so the one run next is the one
        // the button starts.
        shadowOf(app).clearStartedServices();
        openSettings(home).findViewById(R.id.updateButton).performClick();
        runStartedService();
    }

    private String[] staged() {
        String[] names = app.getDir("t", Context.MODE_PRIVATE).list();
        Arrays.sort(names);
        return names;
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void checkNowStagesNewerFilesAndPostsRefresh() throws Exception {
        File manifest = new File(folder.getRoot(), "manifest.json");
        // A cut-off manifest dated ten days back. The server sends it with a generated time
        // inserted but still unterminated, and its listed time is not newer than the last update,
        // so it must not be staged.
        Files.write(manifest.toPath(), "{\"home\": ".getBytes(StandardCharsets.UTF_8));
        manifest.setLastModified((now - 10 * DAY) * 1000);
        checkNow();

        // Only the changed screen: older files stay, the invalid file and manifest are dropped.
        assertEquals(Arrays.asList("content.json"), Arrays.asList(staged()));
        Notification refresh = notifications().getNotification(1);
        assertEquals("Updated content available", refresh.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(ActivitySplash.class.getName(),
                shadowOf(refresh.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs.fetchTimestamp() >= now);
    }

    @Test
    public void tappingRefreshShowsChangedScreenAndNothingNewerPostsNoRefresh() {
        checkNow();
        Intent tap = shadowOf(notifications().getNotification(1).contentIntent).getSavedIntent();

        // Following the tapped intent from the splash to home is expected to apply the staged
        // files, leaving "t" empty, and to cancel the refresh notification.
        ActivityScreenHome home = (ActivityScreenHome) Screens.follow(Screens.start(tap));
        assertEquals(0, staged().length);
        assertNull(notifications().getNotification(1));
        Activity screen = Screens.openFromDrawer(home, "content");
        assertTrue(Screens.visibleText(screen.getWindow().getDecorView()).contains(NEW_HEADING));

        // The saved time is now later than the minute-old files, so a second check finds nothing
        // newer.
        checkNow();
        assertEquals(0, staged().length);
        assertEquals(0, notifications().size());
    }

    @Test
    public void aFailedCheckKeepsTheLastUpdateTimeSoTheNextCheckFetchesTheFiles() throws Exception {
        // With the server gone the proxied requests fail, so the saved time must stay a day back
        // and nothing may be staged.
        server.stop();
        checkNow();
        assertEquals(now - DAY, prefs.fetchTimestamp());
        assertEquals(0, staged().length);

        serve();
        checkNow();
        assertEquals(Arrays.asList("content.json"), Arrays.asList(staged()));
    }

    @Test
    public void settingsShowsTheNewLastUpdateTime() {
        checkNow();

        Activity settings = openSettings(Screens.launchHome());
        String shown = ((TextView) settings.findViewById(R.id.lastUpdate)).getText().toString();
        // The expected text is built from the saved seconds with the default locale's date-time
        // format.
        String saved = SimpleDateFormat.getDateTimeInstance().format(new Date(prefs.fetchTimestamp() * 1000));
        assertEquals(app.getString(R.string.lastUpdateTime, saved), shown);
        assertTrue(prefs.fetchTimestamp() >= now);
    }

    @Test
    public void updateRunsOnlyWithNetworkAndUpdatesOnAndForcedOrAWeekOld() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        checkNow();
        assertEquals(0, staged().length);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Turning updates off blocks even the forced check from the Settings button.
        prefs.setUpdatesAreOn(false);
        checkNow();
        assertEquals(0, staged().length);
        assertEquals(0, notifications().size());

        // The splash starts it unforced: nothing within a week of the last update, then all newer files.
        prefs.setUpdatesAreOn(true);
        // Six days is within a week, so the unforced run started by the splash does nothing. Eight
        // days is past a week, so content.json (a minute old) is staged and the ten-day-old copies
        // are not.
        prefs.saveTimestamp(now - 6 * DAY);
        Screens.launchHome();
        runStartedService();
        assertEquals(0, staged().length);
        prefs.saveTimestamp(now - 8 * DAY);
        Screens.launchHome();
        runStartedService();
        assertEquals(Arrays.asList("content.json"), Arrays.asList(staged()));
    }
}
