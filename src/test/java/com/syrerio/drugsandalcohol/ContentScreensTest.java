/*
 * Robolectric tests that open screens by id through Screens and check what they show: heading
 * sizes, bold, italic and underline spans, bullets, image sizing, link icons and the activities
 * they start, footer links to the web and to a PDF in the app's files, the full-screen image
 * dialog, accordion and slider card decks, credit sponsors and the index list. The helpers at the
 * end walk only the visible part of the view tree, so hidden views never match. Several tests idle
 * the main looper first so that posted layout and dialog work has run before sizes or dialogs are
 * read.
 */
package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.utility.DynamicImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Test
    public void contentScreenShowsItsRichTextAndSections() {
        Activity screen = Screens.open("content");
        View root = screen.findViewById(R.id.main_frame);
        // Lets posted layout work run so the widths and heights read below are set.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> text = Screens.visibleText(root);
        assertEquals("Alcohol units explained", text.get(0));
        assertTrue(text.contains("Counting units helps you keep track of how much you are really drinking."));
        // A heading must be drawn larger than the body paragraph that follows it.
        assertTrue(find(root, "What is a unit?").getTextSize() > find(root, "A unit is").getTextSize());
        assertTrue(text.contains("Your body processes roughly one unit an hour; nothing speeds this up."));

        // Only one paragraph carries the spans; spanned returns the exact text each style covers.
        Spanned spans = (Spanned) find(root, "A unit is 10 ml").getText();
        assertEquals("10 ml of pure alcohol", spanned(spans, StyleSpan.class, Typeface.BOLD));
        assertEquals("strength", spanned(spans, StyleSpan.class, Typeface.ITALIC));
        assertEquals("very different amounts", spanned(spans, UnderlineSpan.class, 0));

        // Each bullet is its own TextView holding only "•", so four list items give four bullets.
        int bullets = 0;
        for (String line : text) {
            if (line.equals("•")) bullets++;
        }
        assertEquals(4, bullets);

        ImageView image = views(root, DynamicImageView.class).get(0);
        View content = screen.findViewById(R.id.additional_home_content_table_layout);
        assertEquals(content.getWidth(), image.getWidth());
        // The test image is 200 wide by 120 high (the zoom test reads width 200), so its height is
        // the view width times 120 / 200, as DynamicImageView measures it.
        assertEquals(image.getWidth() * 120 / 200, image.getHeight());

        // The two kinds of link get icons made from different drawable resources.
        assertNotEquals(icon(find(root, "Unit calculator")), icon(find(root, "Units leaflet (PDF)")));

        find(root, "Try the units quiz").performClick();
        assertStarted(screen, ActivityScreenContent.class, "quiz");
        View activityLink = find(root, "Plan a safer night out");
        // Links to other screens get their own background drawable.
        assertEquals(R.drawable.activity_link_background,
                shadowOf(activityLink.getBackground()).getCreatedFromResId());
        activityLink.performClick();
        assertStarted(screen, ActivityScreenContent.class, "checklist");
    }

    @Test
    public void footerLinksOpenTheBrowserOrTheDocumentFromTheAppFiles() throws Exception {
        Activity screen = Screens.open("content");
        View links = screen.findViewById(R.id.additional_content_links_table_layout);
        // A web link becomes an ACTION_VIEW intent carrying the URL.
        find(links, "Drug and alcohol advice").performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.org/drug-and-alcohol-advice", web.getDataString());

        // Writes a tiny PDF header into the app's files under the name the document link uses, so
        // the link has a file to open.
        FileOutputStream out = new FileOutputStream(new File(screen.getFilesDir(), "alcohol_units.pdf"));
        out.write("%PDF-1.4".getBytes());
        out.close();
        find(links, "Units leaflet (PDF)").performClick();
        Intent document = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        // The document goes out as a content URI under the app's authority with a PDF type and a
        // read grant; reading it back gives the written bytes, so the provider serves the app's
        // files.
        assertEquals("content", document.getData().getScheme());
        assertEquals(screen.getString(R.string.authorityName), document.getData().getAuthority());
        assertEquals("application/pdf", document.getType());
        assertTrue((document.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("%PDF-1.4", new java.util.Scanner(
                screen.getContentResolver().openInputStream(document.getData())).nextLine());
    }

    @Test
    public void tappingAContentImageShowsItWholeOnAFullScreen() {
        Activity screen = Screens.open("content");
        ImageView image = views(screen.getWindow().getDecorView(), DynamicImageView.class).get(0);
        // The tap builds a dialog; idling lets it show before it is looked up.
        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        ImageView zoomed = views(zoom.getWindow().getDecorView(), ImageView.class).get(0);
        assertEquals(ImageView.ScaleType.FIT_CENTER, zoomed.getScaleType());
        // The zoom shows the full 200-pixel bitmap, not a copy scaled to the tapped view.
        assertEquals(200, ((BitmapDrawable) zoomed.getDrawable()).getBitmap().getWidth());
        assertTrue((zoom.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View decor = zoom.getWindow().getDecorView();
        // The dialog's window covers the whole display in both directions.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, decor.getWidth());
        assertEquals(screen.getResources().getDisplayMetrics().heightPixels, decor.getHeight());
    }

    @Test
    public void accordionOpensOneCardAtATime() {
        Activity screen = Screens.open("cards_accordion");
        View root = screen.findViewById(R.id.main_frame);
        assertTrue(Screens.visibleText(root).contains("Tap a card to see whether the claim stands up."));
        // card climbs from each title to the layout that takes taps.
        View coffee = card(root, "Coffee sobers you up");
        View stimulant = card(root, "Alcohol is a stimulant");
        String coffeeText = "Myth. Coffee may make you feel more awake, but it does not remove alcohol from your blood. Only time does that.";
        String stimulantText = "Myth. Alcohol is a depressant: it slows down your brain and reactions, even if you feel lively at first.";
        assertFalse(Screens.visibleText(root).contains(coffeeText));

        // Opening one card closes any other, and tapping the open card again closes it.
        coffee.performClick();
        assertTrue(Screens.visibleText(root).contains(coffeeText));
        stimulant.performClick();
        assertTrue(Screens.visibleText(root).contains(stimulantText));
        assertFalse(Screens.visibleText(root).contains(coffeeText));
        stimulant.performClick();
        assertFalse(Screens.visibleText(root).contains(stimulantText));
    }

    @Test
    public void sliderPagesThroughPairedCardsAndDimsTheEndButtons() {
        Activity screen = Screens.open("cards_slider");
        View root = screen.findViewById(R.id.main_frame);
        View previous = screen.findViewById(R.id.widget_card_pager_nav_button_prev);
        View next = screen.findViewById(R.id.widget_card_pager_nav_button_next);
        TextView position = (TextView) screen.findViewById(R.id.widget_card_pager_position_current);
        assertTrue(Screens.visibleText(root).contains("Use the arrows to compare each myth with the facts."));
        assertTrue(Screens.visibleText(root).contains("Cannabis is harmless because it is natural."));
        // Three pages; the button at either end is dimmed to half alpha and the other stays at
        // full.
        assertEquals("3", ((TextView) screen.findViewById(R.id.widget_card_pager_position_total)).getText());
        assertEquals("1", position.getText());
        assertEquals(0.5f, previous.getAlpha(), 0.01f);
        assertEquals(1f, next.getAlpha(), 0.01f);

        // Idling lays out both columns so their heights can be compared.
        shadowOf(Looper.getMainLooper()).idle();
        View factColumn = screen.findViewById(R.id.widget_card_pager_text_b);
        int factHeight = factColumn.getHeight();
        assertNotEquals(screen.findViewById(R.id.widget_card_pager_text_a).getHeight(), factHeight);

        next.performClick();
        // Each column keeps its own height while the next card slides in.
        assertEquals(factHeight, factColumn.getLayoutParams().height);
        assertEquals("2", position.getText());
        assertTrue(Screens.visibleText(root).contains(
                "Pills that look the same can contain very different amounts of drug, or something else entirely."));
        assertEquals(1f, previous.getAlpha(), 0.01f);
        next.performClick();
        assertEquals("3", position.getText());
        // On the last page it is the next button that dims, and stepping back restores it.
        assertEquals(0.5f, next.getAlpha(), 0.01f);
        previous.performClick();
        assertEquals("2", position.getText());
        assertEquals(1f, next.getAlpha(), 0.01f);
    }

    @Test
    public void creditScreenShowsTheCreditTextAndEverySponsorImage() {
        Activity screen = Screens.open("credit");
        View root = screen.findViewById(R.id.main_frame);
        assertTrue(Screens.visibleText(root).contains("Produced by the Example Drug and Alcohol Partnership, "
                + "with content reviewed by local specialist services."));
        List<DynamicImageView> sponsors = views(root, DynamicImageView.class);
        // One image view for each sponsor, each with its image loaded.
        assertEquals(2, sponsors.size());
        for (ImageView sponsor : sponsors) {
            assertNotNull(sponsor.getDrawable());
        }
    }

    @Test
    public void indexScreenListsItsItemsAndOpensTheTappedOne() {
        Activity screen = Screens.open("index");
        View root = screen.findViewById(R.id.main_frame);
        List<String> text = Screens.visibleText(root);
        assertEquals("Test yourself", text.get(0));
        assertTrue(text.contains("Check what you know and plan ahead with these short activities."));
        assertNotNull(((ImageView) screen.findViewById(R.id.screen_main_hero_image)).getDrawable());

        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // The adapter counts one entry beyond the five items, which is why position 2 opens the
        // quiz below.
        assertEquals(1 + 5, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        assertStarted(screen, ActivityScreenContent.class, "quiz");
    }

    /**
     * Idles first so a start posted to the looper is seen. Each call takes the next started intent
     * off the queue, so two calls in a row check two starts in order.
     */
    private static void assertStarted(Activity from, Class<?> type, String screenId) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(screenId, next.getStringExtra("screenID"));
    }

    /**
     * Returns the text covered by the first span of the given type; a StyleSpan counts only if its
     * style matches, other types match whatever style is passed. Returns null when nothing
     * matches.
     */
    private static String spanned(Spanned text, Class<?> type, int style) {
        for (Object span : text.getSpans(0, text.length(), type)) {
            if (!(span instanceof StyleSpan) || ((StyleSpan) span).getStyle() == style) {
                return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            }
        }
        return null;
    }

    /** The shown TextView whose text starts with the given text. */
    private static TextView find(View root, String start) {
        // Only visible views are searched, and the first match in depth-first order wins.
        for (TextView view : views(root, TextView.class)) {
            if (view.getText().toString().startsWith(start)) return view;
        }
        throw new AssertionError("no text " + start);
    }

    /** The accordion card (the tappable layout) whose title is the given text. */
    private static View card(View root, String title) {
        // Two levels up from the title TextView; a change in the card layout's nesting breaks
        // this.
        return (View) find(root, title).getParent().getParent();
    }

    private static Object icon(TextView link) {
        // The icon is taken to be the first child of the row holding the link text.
        ImageView icon = (ImageView) ((ViewGroup) link.getParent()).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first, parent before children. A subtree whose root is not VISIBLE is skipped whole,
     * so its children are left out even when they are visible themselves.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (view.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
