/*
 * Chains the steps a user takes to reach a screen: open starts at launchHome, taps a drawer row,
 * and each step uses follow, which idles the main looper, takes the last intent the previous
 * activity started and builds that activity through start. The activity returned is always a fresh
 * one created from that intent, so tests check what the app really asked to open. visibleText
 * walks a view tree depth-first and gathers the text a user could see.
 */
package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.adapters.AdapterSliderMenu;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: moves through the app the way Android and a user do.
 */
public final class Screens {

    private Screens() {
    }

    /** Launches the splash as Android would and returns the home screen that it opens. */
    public static ActivityScreenHome launchHome() {
        return (ActivityScreenHome) follow(Robolectric.buildActivity(ActivitySplash.class).setup().get());
    }

    /** Creates, starts and resumes the activity that the intent names, as Android would. */
    public static Activity start(Intent intent) {
        try {
            // The class is found from the component name in the intent; an unknown name fails the
            // test as an AssertionError instead of a checked exception.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity follow(Activity from) {
        // Idling for 100 ms lets work posted with a delay of up to that time run, so an activity
        // started that way is already recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent fails here with a clear message instead of a NullPointerException inside
        // start.
        assertNotNull("no activity was started", next);
        return start(next);
    }

    /** Taps the drawer row of the given screen id and follows the screen it opens. */
    public static Activity openFromDrawer(ActivityMaster from, String screenId) {
        ListView drawer = (ListView) from.findViewById(R.id.left_drawer);
        AdapterSliderMenu menu = (AdapterSliderMenu) drawer.getAdapter();
        // The adapter maps the screen id to its list position; getChildAt uses that position as a
        // child index, which matches only while the list shows rows from position 0.
        int position = menu.getScreenPositionInList(screenId);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        return follow(from);
    }

    /** Opens a screen from the drawer, starting at home. */
    public static Activity open(String screenId) {
        return openFromDrawer(launchHome(), screenId);
    }

    /** The text of every shown TextView under the view, in layout order. */
    public static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with all its children, since nothing under it can
        // be seen; empty texts are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
