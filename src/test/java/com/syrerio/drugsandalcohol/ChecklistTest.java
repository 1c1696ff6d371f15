/*
 * Robolectric tests that drive the checklist screen through the Screens helper: ticking rows,
 * showing only ticked rows, resetting, reopening from the drawer and recreating the activity, each
 * time checking the progress label and which rows show the tick image. They show that ticks are
 * stored per item and survive new visits, that at most ten can be ticked, and that ticks keep
 * working when item ids differ from row positions. The third test edits the checklist asset and
 * stores it in the app's files before opening the screen.
 */
package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrerio.filesystem.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ViewGroup rows(Activity screen) {
        return (ViewGroup) screen.findViewById(R.id.checklistTable);
    }

    /**
     * A row counts as ticked when its tick view's background was made from R.drawable.check.
     */
    private static boolean ticked(View row) {
        View tick = row.findViewById(R.id.checkTickTableImageview);
        return shadowOf(tick.getBackground()).getCreatedFromResId() == R.drawable.check;
    }

    @Test
    public void ticksFiltersResetsAndKeepsStateAcrossVisits() {
        Activity screen = Screens.open("checklist");
        List<String> shown = Screens.visibleText(screen.findViewById(R.id.fragment_container));
        assertTrue(shown.containsAll(Arrays.asList("Before you go", "Your safer night out plan",
                "Tap an item to tick it. Your choices are saved on this device.", "Eat before you go out")));
        // Eleven rows and no ticks on a first visit with the asset checklist.
        assertEquals(11, rows(screen).getChildCount());
        assertEquals("0 ticked", text(screen, R.id.textViewProgress));

        rows(screen).getChildAt(1).performClick();
        rows(screen).getChildAt(3).performClick();
        assertEquals("2 ticked", text(screen, R.id.textViewProgress));

        // Switching to ticked-only relabels the switch "Show all" and leaves just the two ticked
        // rows.
        screen.findViewById(R.id.LinearLayoutShowHideSelections).performClick();
        assertEquals("Show all", text(screen, R.id.TextViewShowOrHideSelections));
        List<String> filtered = Screens.visibleText(rows(screen));
        assertEquals(Arrays.asList("Plan how you will get home", "Stick with your friends"),
                Arrays.asList(filtered.get(0), filtered.get(2)));
        assertEquals(2, rows(screen).getChildCount());
        // Unticking in the filtered view drops the count to 1; switching back restores all eleven
        // rows.
        rows(screen).getChildAt(0).performClick(); // unticks "Plan how you will get home"
        assertEquals("1 ticked", text(screen, R.id.textViewProgress));
        screen.findViewById(R.id.LinearLayoutShowHideSelections).performClick();
        assertEquals("Show ticked only", text(screen, R.id.TextViewShowOrHideSelections));
        assertEquals(11, rows(screen).getChildCount());

        // A new activity reads the stored ticks: row 3 stays ticked and row 1, the one unticked
        // above, does not.
        Activity again = Screens.openFromDrawer((ActivityMaster) screen, "checklist");
        assertEquals("1 ticked", text(again, R.id.textViewProgress));
        assertTrue(ticked(rows(again).getChildAt(3)) && !ticked(rows(again).getChildAt(1)));

        // Reset clears every tick, and the next visit from the drawer sees none either.
        again.findViewById(R.id.LinearLayoutResetChecks).performClick();
        assertEquals("0 ticked", text(again, R.id.textViewProgress));
        assertTrue(!ticked(rows(again).getChildAt(3)));
        Activity third = Screens.openFromDrawer((ActivityMaster) again, "checklist");
        assertEquals("0 ticked", text(third, R.id.textViewProgress));

        // Recreated, as on a rotation, the screen shows its one checklist again.
        Activity recreated = Robolectric.buildActivity(ActivityScreenContent.class, third.getIntent()).setup().recreate().get();
        // Recreating skips adding a fragment, so the container holds only the restored checklist.
        assertEquals(1, ((ViewGroup) recreated.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals(11, rows(recreated).getChildCount());
    }

    @Test
    public void ticksAreKeptForItemsWhoseIdsAreNotTheirRowNumbers() throws Exception {
        // Puts "10" in front of every item_id value, so an id of 3 becomes 103, then stores the
        // copy under the screen id for the screen to load.
        String checklist = new String(Files.readAllBytes(Paths.get("src/main/assets/checklist.json")), "UTF-8");
        new FileManager(RuntimeEnvironment.getApplication()).storeAsFile(
                checklist.replace("\"item_id\": ", "\"item_id\": 10"), "checklist");
        Activity screen = Screens.open("checklist");
        rows(screen).getChildAt(1).performClick();
        Activity again = Screens.openFromDrawer((ActivityMaster) screen, "checklist");
        assertEquals("1 ticked", text(again, R.id.textViewProgress));
        assertTrue(ticked(rows(again).getChildAt(1)));
    }

    @Test
    public void noMoreThanTenTicked() {
        // Tapping all eleven rows ticks the first ten and refuses the eleventh; after row 0 is
        // unticked, row 10 can be ticked, and a new visit still reads ten.
        Activity screen = Screens.open("checklist");
        for (int i = 0; i < 11; i++) {
            rows(screen).getChildAt(i).performClick();
        }
        assertEquals("10 ticked", text(screen, R.id.textViewProgress));
        assertTrue(ticked(rows(screen).getChildAt(9)) && !ticked(rows(screen).getChildAt(10)));
        rows(screen).getChildAt(0).performClick();
        rows(screen).getChildAt(10).performClick();
        assertTrue(!ticked(rows(screen).getChildAt(0)) && ticked(rows(screen).getChildAt(10)));
        assertEquals("10 ticked", text(Screens.openFromDrawer((ActivityMaster) screen, "checklist"), R.id.textViewProgress));
    }
}
