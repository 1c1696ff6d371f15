/*
 * Robolectric tests that drive the app from the splash launch through the home screen, the
 * navigation drawer and screen tracking. Each test reaches its screen through the Screens helpers:
 * they start an activity, then follow the intent it started, so every assertion sees the activity
 * a click or launch really asked for. Files written into the app's private directories before
 * launch change what the app loads or moves on start. settle runs the main looper and the drawer's
 * scroller together so the drawer's open state is final before it is checked.
 */
package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.updater.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Robolectric's application context, used here for system services, private directories and
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchAppliesStagedFilesStartsUpdatesAndOpensHome() throws IOException {
        // The posted notification and the file staged in the private "t" directory are set up
        // before launch; the assertions expect the splash to cancel the notification and move the
        // file into the files directory.
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());
        File staged = new File(context.getDir("t", Context.MODE_PRIVATE), "extra.json");
        write(staged, "{}");

        // setup() runs create, start and resume, so the splash's launch work has run before
        // anything is checked.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        assertEquals(0, shadowOf(notifications).size());
        assertFalse(staged.exists());
        assertTrue(new File(context.getFilesDir(), "extra.json").exists());
        // getNextStartedService returns the first service started and removes it, so this checks
        // that the update service was started first.
        assertEquals(UpdateService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        // The splash must hand the home screen its screen id through the "screenID" extra.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityScreenHome.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("screenID"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsItsSectionsAndEachRowOpensItsScreen() {
        ActivityScreenHome home = Screens.launchHome();
        List<String> text = Screens.visibleText(home.findViewById(R.id.main_frame));
        assertTrue(text.contains("Welcome to the"));
        assertTrue(text.contains("Clear, non-judgemental information about drugs, alcohol and local support."));
        assertTrue(text.contains("Useful links"));
        assertTrue(text.contains("Drug and alcohol advice (example.org)"));
        LinearLayout rows = (LinearLayout) home.findViewById(R.id.home_screen_navigation);
        // Seven navigation rows are expected; the row at index 4 is the one expected to open the
        // "drugs" screen.
        assertEquals(7, rows.getChildCount());

        rows.getChildAt(4).performClick();
        // follow idles the looper, then starts the intent the home screen asked for last, so the
        // activity returned is the one the click opened.
        Activity drugs = Screens.follow(home);
        assertEquals("drugs", ((ActivityMaster) drugs).getScreenId());

        // This button exists only when the home content lists additional activities; the next test
        // expects it to be absent without them.
        Button activityLink = (Button) home.findViewById(R.id.item_activity_link);
        assertEquals("Plan a safer night out", activityLink.getText().toString());
        activityLink.performClick();
        assertEquals("checklist", ((ActivityMaster) Screens.follow(home)).getScreenId());

        TextView next = (TextView) home.findViewById(R.id.screen_link_btn);
        assertEquals("Alcohol units explained", next.getText().toString());
        next.performClick();
        assertEquals("content", ((ActivityMaster) Screens.follow(home)).getScreenId());
    }

    @Test
    public void homeWithoutActivitiesOrLinksHidesThoseSections() throws IOException {
        // Overwrites home.json in the files directory before launch, so home loads content with no
        // about text, no navigation items and an empty end text; the sections tied to them are
        // expected to be GONE.
        write(new File(context.getFilesDir(), "home.json"), "{\"screen_id\": \"home\","
                + " \"screen_display_type\": \"/json_schema/P01_home_screen.schema.json\","
                + " \"screen_content\": {\"screen_title\": \"Home\", \"start_text\": \"Hello\","
                + " \"about_text\": [], \"navigation_items\": [], \"end_text\": \"\"}}");
        ActivityScreenHome home = Screens.launchHome();

        for (int id : new int[] {R.id.additional_activities_title, R.id.hr_above_additional_activities,
                R.id.additional_content_links_title, R.id.additional_content_links_table_layout, R.id.home_footer_text}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        assertEquals("Hello", ((TextView) home.findViewById(R.id.home_header_text)).getText().toString());
        // With no activities listed, the link view is never inflated at all, not merely hidden.
        assertNull(home.findViewById(R.id.item_activity_link));
    }

    @Test
    public void drawerListsGroupsWithTheirItemsAndOpensTheTappedScreen() {
        ActivityMaster content = (ActivityMaster) Screens.open("content");
        DrawerLayout drawer = (DrawerLayout) content.findViewById(R.id.drawer_layout);
        View drawerList = content.findViewById(R.id.left_drawer);

        // The home menu item toggles the drawer, so two presses open and then close it; settle
        // lets each slide finish before its state is read.
        content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(drawerList));
        content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(drawerList));

        ListView list = (ListView) drawerList;
        // The adapter's expected order of screen ids; "home" and "index" each fill two positions.
        String[] expected = {"home", "home", "content", "cards_accordion", "cards_slider", "credit", "index", "index"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((ActivityItem) list.getAdapter().getItem(i)).getScreenId());
        }
        // The row of the current screen, "content" at position 2, must use the selected menu
        // colour, and the row after it must not.
        int selected = context.getResources().getColor(R.color.colour_menu_selected);
        // getView with a null convertView inflates a fresh row, so its colour comes only from the
        // adapter's state.
        TextView contentRow = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.actionItemMenuTitle);
        TextView otherRow = (TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.actionItemMenuTitle);
        assertEquals(selected, contentRow.getCurrentTextColor());
        assertFalse(selected == otherRow.getCurrentTextColor());

        drawer.openDrawer(drawerList);
        settle(drawer);
        // Tapping a drawer row is expected both to close the drawer and to start the chosen
        // screen.
        Activity quiz = Screens.openFromDrawer(content, "quiz");
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(drawerList));
        assertEquals("quiz", ((ActivityMaster) quiz).getScreenId());
    }

    @Test
    public void everyScreenReportsItsIdAndTitle() {
        // sentScreenNames is a static list, so it is cleared to keep names from earlier tests out
        // of the indexes checked below.
        Tracker.sentScreenNames.clear();
        Screens.open("content");
        // Index 0 comes from the home screen opened on launch, index 1 from the content screen
        // opened from its drawer.
        assertEquals("Android: Android - home - Drugs and Alcohol", Tracker.sentScreenNames.get(0));
        assertEquals("Android: content - Alcohol units explained", Tracker.sentScreenNames.get(1));
    }

    /** Runs the drawer's slide the way animation frames would. */
    private static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms advance the main looper by one second; calling computeScroll each
        // step moves the drawer along its scroller, since no frames are drawn in the test.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /**
     * FileWriter replaces any existing content, and try-with-resources closes the file even when
     * the write fails.
     */
    private static void write(File file, String text) throws IOException {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }
}
