/*
 * Base activity for content screens. It reads the manifest, screen id and calling item from the
 * intent extras, and loads the screen content and the navigation screen from asset files. It hosts
 * a left navigation drawer whose list holds the navigation groups flattened together with their
 * children. Subclasses call inflateScreenLayoutIntoDrawerLayout, fetchScreenContent,
 * generateMainSliderMenuList and initActionBar in that order, then use display helpers to fill
 * standard header, footer, link and activity sections. Navigation from the drawer or from content
 * goes through startActivityForMenuItem, which builds intents with ApplicationViewFactory. The
 * class is also Parcelable, carrying only the screen id.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syrerio.drugsandalcohol.adapters.AdapterSliderMenu;
import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.object.ManifestScreen;
import com.syrerio.drugsandalcohol.object.MenuNavGroup;
import com.syrerio.drugsandalcohol.object.Screen;
import com.syrerio.drugsandalcohol.richtext.ContentItem;
import com.syrerio.drugsandalcohol.view.factory.ApplicationManager;
import com.syrerio.drugsandalcohol.view.factory.ApplicationViewFactory;
import com.syrerio.drugsandalcohol.view.styling.ActivityLinkView;
import com.syrerio.drugsandalcohol.view.styling.ContentLinkView;

import java.util.ArrayList;
import java.util.List;

public class ActivityMaster extends ActionBarActivity implements Parcelable {
	/**
	 * Title shown while the drawer is closed; initActionBar sets it to the app title if it is
	 * still null.
	 */
	protected String mTitle;
	String mDrawerTitle;
	/**
	 * Id of the screen that describes the drawer contents, taken from the manifest's navigation
	 * id.
	 */
	protected String idOfNavigationScreenObject;
	protected boolean isMenuOpen;
	ListView mDrawerList;
    protected DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Flat list of MenuNavGroup headers, each followed by its ActivityItem children.
	 * generateMainSliderMenuList appends to it, so each call adds another copy.
	 */
	protected List sliderMenuItems = new ArrayList();
    private final ActionBarManager actionBarManager = new ActionBarManager();
    // the id of the requested screen
    protected String screenID;
    // the previous ActivityItem that called this one
    protected ActivityItem callingActivity;
    /**
     * Null until fetchScreenContent runs.
     */
    public Screen screenContent;
    protected ManifestScreen manifestScreen;

    /**
     * Set only by the two-argument constructor or by setMenuItem.
     */
    private ActivityItem menuItem;

    public String getScreenId() {
        return screenID;
    }

    public void setScreenId(String id) {
        screenID = id;
    }

    private String getAppTitle() {
        return getString(R.string.app_title);
    }

    /**
     * Moves the list selection to the current screen's row before opening the drawer.
     */
    protected void openDrawer() {
        // Select the current screen's position in the drawer list
        mDrawerList.setSelection(((AdapterSliderMenu)mDrawerList.getAdapter()).getScreenPositionInList(getScreenId()));
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    protected void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the system dimension by name. When none exists the id is 0, and the height
        // returned is 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

	private void openSettings() {
		Intent intent = new Intent(this, Settings.class);
		startActivity(intent);
	}

    protected void fetchScreenContent() {
        // Needs screenID to be set first.
        screenContent = new ApplicationManager().getScreenContentFromAssetFile(getApplicationContext(), getScreenId());
    }

    protected void generateMainSliderMenuList() {

        // Main content
        Screen navigationScreen = new ApplicationManager().getScreenContentFromAssetFile(getApplicationContext(), idOfNavigationScreenObject);

        List<MenuNavGroup> menuItems = navigationScreen.getScreenMenuItems();

        List<ActivityItem> children = null;

        // Example: group A with children a1 and a2, and group B with none, give A, a1, a2, B.
        for(MenuNavGroup menuItem :  menuItems) {
            sliderMenuItems.add(menuItem);
            children = menuItem.getMenuItems();
            if(children != null) {
                sliderMenuItems.addAll(children);
            }
        }

    }

	protected List getMainSliderMenuItems() {
		return sliderMenuItems;
	}

    protected void displayAdditionalActivities() {
        List items = screenContent.getAdditionalActivities();
        View divider = findViewById(R.id.hr_above_additional_activities);
        // A null list hides the title and the rule. An empty list still shows the title, with no
        // rows.
        if (items != null) {
            showTextView(R.id.additional_activities_title,
                    screenContent.getAdditionalActivitiesTitle());

            for (int i = 0; i < items.size(); i++) {
                ActivityItem activity = (ActivityItem) items.get(i);
                showActivityLink(activity);
            }

        } else {
            findViewById(R.id.additional_activities_title).setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    protected void displayLinkContent() {
        List items = screenContent.getLinks();
        // Here "divider" is the links table itself, hidden along with the title and rule when
        // there are no links.
        View divider = findViewById(R.id.additional_content_links_table_layout);
        if (items != null) {
            showTextView(R.id.additional_content_links_title,
                    screenContent.getAdditionalLinksTitle());

            for (int i = 0; i < items.size(); i++) {
                ContentItem activity = (ContentItem) items.get(i);
                showAdditionalLink(activity);
            }

        } else {
            findViewById(R.id.additional_content_links_title).setVisibility(View.GONE);
            findViewById(R.id.hr_above_additional_content_links).setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    protected void setupFontForText(TextView textView) {
        // The font asset is loaded on every call.
        Typeface textFont = Typeface.createFromAsset(this
                .getAssets(), "fonts/HelveticaNeue.ttf");
        textView.setTypeface(textFont);
    }

    protected void showActivityLink(ActivityItem activity) {
        // Rows go into the view with this id, so the layout must declare it as a TableLayout.
        TableLayout tableLayout = (TableLayout) findViewById(R.id.hr_above_additional_activities);
        ActivityLinkView al = new ActivityLinkView();
        al.buildView(activity, this);
        tableLayout.addView(al.getView());
    }

    protected void showAdditionalLink(ContentItem contentItem) {
        TableLayout tableLayout = (TableLayout) findViewById(R.id.additional_content_links_table_layout);
        ContentLinkView cl = new ContentLinkView();
        cl.buildView(contentItem, this);
        tableLayout.addView(cl.getView());
    }

    protected void showTextView(int resourceID, String text) {
        TextView tv = (TextView) findViewById(resourceID);
        // Text must be non-null. An empty string hides the view instead of showing blank text.
        if (text.equals("")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            setupFontForText(tv);
        }
    }

    protected void displayEndText() {
        showTextView(R.id.home_footer_text, screenContent.getScreenEndText());
    }

    protected void displayStartText() {
        showTextView(R.id.home_header_text, screenContent.getScreenStartText());
    }

	/**
	 * Sets the drawer layout as the content view, then inflates the
	 * screen-specific view from the supplied parameter resourceId into
	 * the R.id.main_frame view in the drawer.
	 */
    protected void inflateScreenLayoutIntoDrawerLayout(int resourceId) {
        setContentView(R.layout.drawer_layout);
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.main_frame);
        LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent passed, the root layout attributes of the inflated screen are not
        // applied.
        frameLayout.addView(li.inflate(resourceId, null));
    }

    protected void initActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        // The drawer layout must exist before the toggle is created with it.
        setupDrawer();

        mDrawerTitle = getAppTitle();
        if(mTitle == null) {
            mTitle = mDrawerTitle;
        }

        // The toggle switches between the screen title and the app title as the drawer settles,
        // and invalidates the options menu each time.
        mDrawerToggle = new ActionBarDrawerToggle(
            this,
            mDrawerLayout,
            R.drawable.ic_drawer,
            R.string.drawer_open,
            R.string.drawer_closed) {
                /** Called when a drawer has settled in a completely closed state. */
                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                    // Set the title back to the screen title
                    actionBar.setTitle(mTitle);
                    ActivityCompat.invalidateOptionsMenu(ActivityMaster.this);
                }

                /** Called when a drawer has settled in a completely open state. */
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    // Set the title as the app title
                    actionBar.setTitle(mDrawerTitle);
                    ActivityCompat.invalidateOptionsMenu(ActivityMaster.this);
                }
            };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        actionBarManager.setupActionBar(actionBar);

        // Show the screen title
        actionBar.setTitle(mTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
        Bundle b = getIntent().getExtras();
        // Any failure while reading the extras, including missing extras, is printed and leaves
        // the later fields null. For example, a null manifest keeps the screen id set but skips
        // the navigation id and the calling item.
        try {
            manifestScreen = (ManifestScreen)b.getParcelable("manifest");
            setScreenId(b.getString("screenID"));
            idOfNavigationScreenObject = manifestScreen.getNavigationID();
            callingActivity = (ActivityItem)b.getParcelable("previousActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.deviant_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button taps that open or close the drawer.
		if(mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch(item.getItemId()) {
            case R.id.menu_settings:
                openSettings();
                break;
            default:
                // Unhandled ids go to the superclass, whose result is returned.
                return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onPause() {
	    // Applies the same transition as onCreate.
	    overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
		super.onPause();
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	    super.onPostCreate(savedInstanceState);
	    // Sync the toggle state after onRestoreInstanceState has occurred.
	    mDrawerToggle.syncState();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The click listener for ListView in the navigation drawer
     */
    class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {

            // The clicked row's adapter item is used as an ActivityItem.
            final ActivityItem item = (ActivityItem)mDrawerList.getAdapter().getItem(position);

            closeDrawer();

            // Start the activity shortly after the drawer starts closing
            Handler mHandler = new Handler();
            // Runs after 80 ms on the handler of the thread that created it, using the application
            // context and closePossible true.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForMenuItem(item, getApplicationContext(), true);
                }
            }, 80);
        }
    }

	protected void setupDrawer() {
		mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		mDrawerList = (ListView)findViewById(R.id.left_drawer);

        AdapterSliderMenu adapterSliderMenu = new AdapterSliderMenu(getMainSliderMenuItems(), this);
		mDrawerList.setAdapter(adapterSliderMenu);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
	}

    /**
     * Starts the intent for the menu item.
     */
    public void startActivityForMenuItem(ActivityItem menuItem, Context ctx, boolean closePossible) {

        // Without loaded content, an empty ActivityItem is passed as the current screen.
        ActivityItem screenActivityItem = new ActivityItem();

        if(screenContent != null) {
            screenActivityItem = screenContent.activityItemForScreen();
        }

        Intent intent = ApplicationViewFactory.getIntentForMenuItem(
                menuItem,
                ctx,
                manifestScreen,
                closePossible,
                screenActivityItem);
        startActivity(intent);
    }

    /**
     * Sends tracking information to the tracking service
     */
    public void trackScreenInAnalytics(String screenId, String title) {
        // A new tracker is built from the config on every call. For example, id "home" and title
        // "Home" give the screen name "Android: home - Home".
        Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics_config);
        tracker.setScreenName("Android: " + screenId + " - " + title);
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }

    public ActivityItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(ActivityItem menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * Android creates activities through a public no-argument constructor, which must be declared
     * because other constructors exist.
     */
    public ActivityMaster() {

    }

    /** Parcelable stuff **/
    // This is for the object being put into an intent
    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    // This is for the object being put into an intent
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only screenID is written; every other field is lost when parcelled.
        dest.writeString(screenID);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public ActivityMaster createFromParcel(Parcel in) {
            return new ActivityMaster(in);
        }

        public ActivityMaster[] newArray(int size) {
            return new ActivityMaster[size];
        }
    };

    // This is for the object being taken out of an intent
    public ActivityMaster(Parcel in) {
        // Mirrors writeToParcel by reading the single string back.
        screenID = in.readString();
    }

    public ActivityMaster(String id, ActivityItem aMenuItem) {
        screenID = id;
        menuItem = aMenuItem;
    }

    public Screen getScreenObject() {
        // Same object as the public screenContent field.
        return screenContent;
    }
}
