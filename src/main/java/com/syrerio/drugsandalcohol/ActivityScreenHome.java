/*
 * Builds the home screen inside the shared drawer layout. onCreate takes the screen id from the
 * launching intent. It then fills the title, rich-text body, navigation rows and a next-screen
 * button from the inherited screenContent and sliderMenuItems. Navigation rows are inflated one by
 * one into a LinearLayout, and a tap on one is mapped back to its adapter item through a position
 * tag.
 */
package com.syrerio.drugsandalcohol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.adapters.AdapterGroupIndex;
import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.object.NavigationScreen;

import java.util.ArrayList;
import java.util.List;

public class ActivityScreenHome extends ActivityMaster implements OnClickListener {

    Context mCtx;
    protected TableLayout tableLayout;
    protected final RichTextRenderer richTextRenderer = new RichTextRenderer(this);
    private ListAdapter mNavigationListAdapter;


    private void attachWidgets() {
        tableLayout = (TableLayout) findViewById(R.id.additional_home_content_table_layout);
    }

    private void displayHomeScreenNavigation() {
        List items = new ArrayList();
        // screenContent must be a NavigationScreen here, or the cast throws; its items are copied
        // into a new list for the adapter.
        items.addAll(((NavigationScreen) screenContent).getNavigationItems());
        mNavigationListAdapter = new AdapterGroupIndex(items, this);
        LinearLayout ll = (LinearLayout) findViewById(R.id.home_screen_navigation);
        int adapterCount = mNavigationListAdapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            // getView is called with no recycled view, so each item gets a new row. Its index is
            // stored under R.id.itemTag so onClick can look the item up by adapter position.
            View view = mNavigationListAdapter.getView(i, null, ll);
            view.setTag(R.id.itemTag, i);
            ll.addView(view);
            view.setOnClickListener(this);
        }
    }

    private void displayScreenContent() {
        List contentItems = screenContent.getScreenContentItems();
        richTextRenderer.renderRichTextItems(contentItems, tableLayout);
    }

    private void displayScreenTitle() {
        TextView titlePart1 = (TextView) findViewById(R.id.screen_title);
        TextView titlePart2 = (TextView) findViewById(R.id.screen_sub_title);
        Typeface heavyFont = Typeface.createFromAsset(this
                .getAssets(), "fonts/HelveticaNeue.ttf");
        titlePart1.setTypeface(heavyFont, Typeface.NORMAL);
        titlePart2.setTypeface(heavyFont, Typeface.BOLD);
        titlePart1.setText("Welcome to the");
        titlePart2.setText("Domiciliary Care Toolkit");
    }

    private void initNextScreenButton() {
        int menuItemIndex = 0;
        TextView screenNavBtn = (TextView) findViewById(R.id.screen_link_btn);
        // Keeps the index after the last menu item whose screen id matches this screen, ignoring
        // case; with no match it stays 0. Example: with five items, this screen at index 1 gives 2
        // and at index 4 gives 5.
        for (int i = 0; i < sliderMenuItems.size(); i++) {
            ActivityItem item = (ActivityItem) sliderMenuItems.get(i);
            if (item.getScreenId().equalsIgnoreCase(this.getScreenId())) {
                menuItemIndex = i + 1;
            }
        }
 /* Loop around if we are on last item */
        System.out.println("The Menu Item = " + menuItemIndex);
        // The 5 from the example equals the size, so the current screen is last and the index
        // wraps to 0. At least one menu item is needed, since index 0 is then read.
        if (menuItemIndex == sliderMenuItems.size()) {
            menuItemIndex = 0;
        }
        final ActivityItem item = (ActivityItem) sliderMenuItems.get(menuItemIndex);
        // A target of 0, whether from wrapping or from no match, makes the button go back instead
        // of opening item 0.
        final boolean goesBack = menuItemIndex == 0;
        screenNavBtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (goesBack) {
                    ((Activity) mCtx).onBackPressed();
                } else {
                    startActivityForMenuItem(item, mCtx, true);
                }
            }
        });
        // The "Back to" label needs a known calling activity with a screen id; otherwise the
        // button shows the target item's title.
        if (goesBack && callingActivity != null && callingActivity.getScreenId() != null) {
            screenNavBtn.setText(String.format("Back to %1$s", callingActivity.getTitle()));
        } else {
            screenNavBtn.setText(item.getTitle());
        }
    }

    @Override
    public void onBackPressed() {
        // With the menu flag set, back only clears the flag; the next back finishes the activity,
        // and the default back handling is never called.
        if (isMenuOpen) {
            isMenuOpen = false;
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag(R.id.itemTag);
        startActivityForMenuItem((ActivityItem) mNavigationListAdapter.getItem(position), this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateScreenLayoutIntoDrawerLayout(R.layout.activity_screen_home);
        // Read by the next-screen button's listener as both Context and Activity, so it is set
        // before initNextScreenButton runs.
        mCtx = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.setScreenId(extras.getString("screenID"));
        }

        attachWidgets();

        fetchScreenContent();
        generateMainSliderMenuList();
        displayScreenTitle();
        displayStartText();
        displayScreenContent();
        displayHomeScreenNavigation();
        displayAdditionalActivities();
        displayLinkContent();
        displayEndText();
        initActionBar();
        initNextScreenButton();
        trackScreenInAnalytics("Android - " + screenID, screenContent.getScreenTitle());
    }
}
