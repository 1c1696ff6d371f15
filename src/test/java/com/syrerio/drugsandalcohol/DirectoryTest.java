/*
 * Robolectric tests for the drug and service directories: tabs and pager kept in step, A to Z rows
 * with rounded images and reused rows, fast-scroll letter sections, recent items kept per
 * directory with a limit of ten and an age of a week, the drug and service detail screens and Up
 * back to the directory, health trust categories, and records or directories stored without
 * optional keys. The helpers select tabs, read the current page's list, read row titles and tap a
 * row, then follow the activity it starts through Screens. Edited copies of assets are stored in
 * the app's files before a screen is opened, and the screen loads those.
 */
package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.syrerio.component.directory.CategoryActivity;
import com.syrerio.component.directory.DirectoryActivity;
import com.syrerio.component.directory.DirectoryItem;
import com.syrerio.component.directory.RecentsManager;
import com.syrerio.filesystem.FileManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /**
     * Runs before every test, so every row image in a test is loaded as soon as its task starts.
     */
    @Before
    public void loadRowImagesAtOnce() {
        // DirectoryItemListAdapter loads row images in an AsyncTask: run them as they are started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager pager(Activity directory) {
        return (ViewPager) directory.findViewById(R.id.pager);
    }

    /**
     * Idling after the tab press lets the pager page change settle before it is read.
     */
    private static void selectTab(DirectoryActivity directory, int position) {
        directory.getSupportActionBar().getTabAt(position).select();
        idle();
    }

    /** The list of the directory's current page. */
    private static ListView page(DirectoryActivity directory) {
        // Idles first so the pager's fragment has built its list before it is returned.
        idle();
        ViewPager pager = pager(directory);
        ListFragment section = (ListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return section.getListView();
    }

    /**
     * Reads the first visible text of each child view, so only rows laid out on screen are listed,
     * not every adapter item.
     */
    private static List<String> rowTitles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(Screens.visibleText(list.getChildAt(i)).get(0));
        }
        return titles;
    }

    /** Taps the row of the given title and returns the screen it opens. */
    private static Activity tap(Activity from, ListView list, String title) {
        // The child index is passed as the adapter position, which matches only while the list
        // shows its first row at the top.
        int position = rowTitles(list).indexOf(title);
        assertTrue(title + " not listed", position >= 0);
        list.performItemClick(list.getChildAt(position), position, position);
        return Screens.follow(from);
    }

    private static List<String> text(Activity activity) {
        return Screens.visibleText(activity.getWindow().getDecorView());
    }

    /** Presses Up and starts the screen that Android returns to. */
    private static Activity up(ActivityMaster detail) {
        // clickMenuItem returns whether the home item was handled; the parent intent is then
        // started as Android would on Up.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        return Screens.start(detail.getSupportParentActivityIntent());
    }

    @Test
    public void drugDirectoryKeepsTabsAndPagesInStepAndAZRowsOpenTheDrug() {
        DirectoryActivity drugs = (DirectoryActivity) Screens.open("drugs");
        ActionBar bar = drugs.getSupportActionBar();
        assertEquals(2, bar.getTabCount());
        assertEquals("Recent", bar.getTabAt(0).getText());
        assertEquals("A-Z", bar.getTabAt(1).getText());
        // The drug directory opens on the A to Z tab, index 1; selecting a tab moves the pager,
        // and moving the pager selects the tab.
        assertEquals(1, bar.getSelectedNavigationIndex());
        assertEquals(1, pager(drugs).getCurrentItem());
        selectTab(drugs, 0);
        assertEquals(0, pager(drugs).getCurrentItem());
        pager(drugs).setCurrentItem(1);
        idle();
        assertEquals(1, bar.getSelectedNavigationIndex());

        ListView list = page(drugs);
        // A row shows the drug's name and then its category.
        assertEquals(Arrays.asList("Alcohol", "Depressant"), Screens.visibleText(list.getChildAt(0)));
        ImageView alcohol = (ImageView) list.getChildAt(0).findViewById(R.id.list_item_image);
        assertEquals(View.VISIBLE, alcohol.getVisibility());
        // The row image is drawn as a rounded rectangle filled with the bitmap.
        final List<Float> radii = new ArrayList<Float>();
        // The recording Canvas shows the image drawn as exactly one rounded rectangle of radius 32
        // with a bitmap shader.
        alcohol.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                assertTrue(paint.getShader() instanceof BitmapShader);
                radii.add(rx);
            }
        });
        assertEquals(Arrays.asList(32f), radii);
        ImageView nitrous = (ImageView) list.getChildAt(3).findViewById(R.id.list_item_image);
        // Nitrous oxide, row 3, has no image, so its image view is GONE.
        assertEquals(View.GONE, nitrous.getVisibility());

        Activity detail = tap(drugs, list, "Nitrous oxide");
        assertTrue(detail instanceof ActivityDrugDetail);
        assertEquals("drug_nitrous_oxide", ((ActivityMaster) detail).getScreenId());
        // The list reuses the image-less row for an item with an image: the image shows again.
        View reused = list.getAdapter().getView(0, list.getChildAt(3), list);
        idle();
        assertEquals(View.VISIBLE, reused.findViewById(R.id.list_item_image).getVisibility());
        // Reused again, it drops Alcohol's image while the next drug's loads.
        reused = list.getAdapter().getView(1, reused, list);
        // Checked before the main looper is idled, so the old image must already be gone.
        assertNull(((ImageView) reused.findViewById(R.id.list_item_image)).getDrawable());
    }

    @Test
    public void fastScrollJumpsToTheFirstItemOfEachLetter() {
        ListView list = page((DirectoryActivity) Screens.open("services"));
        assertTrue(list.isFastScrollEnabled());
        SectionIndexer index = (SectionIndexer) list.getAdapter();
        // Sections are the first letters present; positions 0, 2 and 3 mean two items start with H
        // and take positions 0 and 1.
        assertArrayEquals(new Object[] {"H", "N", "O"}, index.getSections());
        // Harbour Street and Hillview both start with H: the letter leads to the first of them.
        assertEquals(0, index.getPositionForSection(0));
        assertEquals(2, index.getPositionForSection(1));
        assertEquals(3, index.getPositionForSection(2));
    }

    @Test
    public void recentTabListsOpenedItemsNewestFirstKeptPerDirectory() {
        DirectoryActivity drugs = (DirectoryActivity) Screens.open("drugs");
        // Each tap records the drug; the Recent tab lists the last tapped first.
        tap(drugs, page(drugs), "Alcohol");
        tap(drugs, page(drugs), "Cannabis");
        selectTab(drugs, 0);
        assertEquals(Arrays.asList("Cannabis", "Alcohol"), rowTitles(page(drugs)));

        // A new visit reads them back from the app's files; the service directory keeps its own.
        DirectoryActivity again = (DirectoryActivity) Screens.open("drugs");
        selectTab(again, 0);
        assertEquals(Arrays.asList("Cannabis", "Alcohol"), rowTitles(page(again)));
        DirectoryActivity services = (DirectoryActivity) Screens.open("services");
        selectTab(services, 0);
        // The service directory has recents of its own, and they are empty here.
        assertEquals(0, page(services).getCount());
    }

    private static JSONObject recent(String id, long viewTime) throws Exception {
        // Title and id are the same text; only the id and view time matter to these tests.
        return new DirectoryItem(id, id, "", "drug_record", "", viewTime).getJSONObject();
    }

    /**
     * Raw List, as getRecentItems hands it back.
     */
    private static List<String> ids(List items) {
        List<String> ids = new ArrayList<String>();
        for (Object item : items) {
            ids.add(((DirectoryItem) item).getId());
        }
        return ids;
    }

    @Test
    public void recentsKeepTheTenNewestAndDropItemsOlderThanAWeek() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        FileManager files = new FileManager(ctx);
        long now = System.currentTimeMillis();
        JSONArray full = new JSONArray();
        // Ten items viewed 0 to 9 seconds ago, stored as recents_full, the file the RecentsManager
        // for "full" reads.
        for (int i = 0; i < 10; i++) {
            full.put(recent("r" + i, now - 1000 * i));
        }
        files.storeAsFile(new JSONObject().put("recents", full).toString(), "recents_full");
        new RecentsManager(ctx, "full").addToRecents(new DirectoryItem("new", "new", "", "drug_record", "", 0));
        List kept = new RecentsManager(ctx, "full").getRecentItems();
        // The new item goes first, even with view time 0 passed in, and the oldest, r9, drops off
        // to keep ten.
        assertEquals(Arrays.asList("new", "r0", "r1", "r2", "r3", "r4", "r5", "r6", "r7", "r8"), ids(kept));

        // 8 days is 691,200,000 ms, past the week of 604,800,000 ms, so "old" is dropped.
        JSONArray aged = new JSONArray().put(recent("fresh", now)).put(recent("old", now - 8L * 24 * 3600 * 1000));
        files.storeAsFile(new JSONObject().put("recents", aged).toString(), "recents_aged");
        RecentsManager recents = new RecentsManager(ctx, "aged");
        recents.addToRecents(new DirectoryItem("fresh", "fresh", "", "drug_record", "", 0));
        // Adding an item already there leaves a single entry for it.
        assertEquals(Arrays.asList("fresh"), ids(recents.getRecentItems()));
    }

    @Test
    public void drugDetailShowsTheRecordAndUpReturnsToTheDirectory() {
        DirectoryActivity drugs = (DirectoryActivity) Screens.open("drugs");
        ActivityDrugDetail nitrous = (ActivityDrugDetail) tap(drugs, page(drugs), "Nitrous oxide");
        List<String> shown = text(nitrous);
        // The title is upper-cased, street names are joined with commas and facts are numbered;
        // two facts give "1." and "2." and no "3.".
        assertTrue(shown.containsAll(Arrays.asList("NITROUS OXIDE", "N2O", "Laughing gas, Nos, Balloons",
                "1.", "Never inhale directly from a canister or in an enclosed space.",
                "2.", "Sit down while using to avoid falls.")));
        assertFalse(shown.contains("3."));
        assertTrue(shown.contains("Gas from small canisters, usually inhaled from a balloon."));
        // Nitrous oxide has no icon; Alcohol shows one but hides its empty street names view.
        assertEquals(View.GONE, nitrous.findViewById(R.id.drug_icon).getVisibility());

        ActivityDrugDetail alcohol = (ActivityDrugDetail) tap(drugs, page(drugs), "Alcohol");
        assertEquals(View.VISIBLE, alcohol.findViewById(R.id.drug_icon).getVisibility());
        assertEquals(View.GONE, alcohol.findViewById(R.id.drug_streetnames).getVisibility());

        Activity back = up(nitrous);
        assertTrue(back instanceof DirectoryActivity);
        assertEquals("drugs", ((ActivityMaster) back).getScreenId());
    }

    @Test
    public void categoryListsTheTrustsServicesAndATapThereIsRecordedInTheDirectory() {
        DirectoryActivity services = (DirectoryActivity) Screens.open("services");
        ActionBar bar = services.getSupportActionBar();
        // The service directory adds a third tab, Categories, listing the health trusts.
        assertEquals(3, bar.getTabCount());
        assertEquals("Categories", bar.getTabAt(2).getText());
        selectTab(services, 2);
        ListView groups = page(services);
        assertEquals(Arrays.asList("Riverside Health Trust", "Hillside Health Trust"), rowTitles(groups));

        // A trust opens a CategoryActivity that lists only that trust's services.
        CategoryActivity hillside = (CategoryActivity) tap(services, groups, "Hillside Health Trust");
        ListView list = (ListView) hillside.findViewById(android.R.id.list);
        idle();
        assertEquals(Arrays.asList("Hillview Young People's Service", "Northgate Recovery Hub"), rowTitles(list));

        Activity detail = tap(hillside, list, "Northgate Recovery Hub");
        assertTrue(detail instanceof ActivityDrugServiceDetail);
        assertEquals("service_northgate_recovery", ((ActivityMaster) detail).getScreenId());
        // Back in the directory that opened the category, its Recent tab lists the service.
        selectTab(services, 0);
        assertEquals(Arrays.asList("Northgate Recovery Hub"), rowTitles(page(services)));
    }

    /** Stores the screen in the app's files as the updater does, without the given keys of its part. */
    private static void storeWithout(String screenId, String part, String... keys) throws Exception {
        // Reads the asset copy of the screen from the project's source tree, so the test must run
        // from the module folder.
        JSONObject screen = new JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("src/main/assets/" + screenId + ".json")), "UTF-8"));
        JSONObject content = screen.getJSONObject("screen_content");
        // A null part removes the keys from screen_content itself; otherwise from the named object
        // inside it.
        for (String key : keys) {
            (part == null ? content : content.getJSONObject(part)).remove(key);
        }
        new FileManager(RuntimeEnvironment.getApplication()).storeAsFile(screen.toString(), screenId);
    }

    @Test
    public void aDirectoryWithoutItemsShowsEmptyListsAndCategories() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // Removing directory_items empties the lists while the Categories tab still lists its
        // trusts.
        storeWithout("services", null, "directory_items");

        DirectoryActivity directory = (DirectoryActivity) Screens.open("services");
        // The empty list's placeholder shows the directory_empty string.
        assertEquals(Arrays.asList(ctx.getString(R.string.directory_empty)), Screens.visibleText(page(directory).getEmptyView()));
        selectTab(directory, 2);
        CategoryActivity hillside = (CategoryActivity) tap(directory, page(directory), "Hillside Health Trust");
        idle();
        assertEquals(0, ((ListView) hillside.findViewById(android.R.id.list)).getCount());
    }

    @Test
    public void recordsWithoutTheirOptionalListsOrAddressStillOpen() throws Exception {
        // Drops the optional lists from the Alcohol record and the address and lists from one
        // service record.
        storeWithout("drug_alcohol", "drug_data", "street_name", "facts");
        storeWithout("service_open_door_families", "service_data", "address_field", "services_list", "health_trusts");

        DirectoryActivity drugs = (DirectoryActivity) Screens.open("drugs");
        Activity alcohol = tap(drugs, page(drugs), "Alcohol");
        assertTrue(text(alcohol).contains("ALCOHOL"));
        // No facts means no numbered lines.
        assertFalse(text(alcohol).contains("1."));
        DirectoryActivity services = (DirectoryActivity) Screens.open("services");
        Activity openDoor = tap(services, page(services), "Open Door Family Support");
        assertTrue(text(openDoor).contains("01632 960004"));
        assertFalse(text(openDoor).contains("Riverside Health Trust"));
    }

    @Test
    public void serviceDetailShowsTheRecordHidesEmptyFieldsAndUpReturnsToTheDirectory() {
        DirectoryActivity services = (DirectoryActivity) Screens.open("services");
        ActivityDrugServiceDetail detail = (ActivityDrugServiceDetail) tap(services, page(services), "Open Door Family Support");
        String address = "Open Door Family Support\n2 Bridge Lane\nRivertown\nRiverside\nZZ1 4DD";
        // Fields appear in layout order; the empty website is left out of the visible text.
        assertEquals(Arrays.asList("Open Door Family Support",
                "Help for family members and carers of someone who uses drugs or alcohol.",
                address, "01632 960004", "opendoor@example.org",
                "Family support groups\nTelephone support", "All ages", "Riverside", "Self-referral",
                "Riverside Health Trust"),
                Screens.visibleText(detail.findViewById(R.id.main_frame)));
        // A service without an image keeps the image view GONE, while one with an image shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.drug_service_image).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.drug_service_website).getVisibility());

        Activity harbour = tap(services, page(services), "Harbour Street Drug and Alcohol Service");
        assertEquals(View.VISIBLE, harbour.findViewById(R.id.drug_service_image).getVisibility());
        assertTrue(text(harbour).contains("Riverside Health Trust"));

        // Up from the service detail returns to the services directory.
        Activity back = up(detail);
        assertTrue(back instanceof DirectoryActivity);
        assertEquals("services", ((ActivityMaster) back).getScreenId());
    }
}
