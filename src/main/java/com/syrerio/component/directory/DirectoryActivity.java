package com.syrerio.component.directory;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.view.factory.ApplicationManager;

import java.util.List;

/**
 * Shows directory sections as pages in a ViewPager, with one action bar tab per page. Tab and page
 * selection are kept in step both ways.
 */
public class DirectoryActivity extends ActivityMaster implements
		DirectorySectionDataSource {
	private Context mCtx;
	DirectoryPagerAdapter mDirectoryPagerAdapter;
	private RecentsManager mRecentsManager;

	/**
	 * The {@link ViewPager} that displays the directory sections, one at a
	 * time.
	 */
	ViewPager mViewPager;

	/**
	 * Needs at least two pages, and runs only after the adapter and tabs exist.
	 */
	private void navigateToSecondTab() {
		mViewPager.setCurrentItem(1);
	}

	private void setupActionBarTabs(ActionBar actionBar) {
		// For each of the tab sections, create a tab.
		// Set a TabListener
		// that's notified when the user selects that tab.

		ActionBar.Tab tab;

		// Create a tab listener that is called when the user changes tabs.
		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
			}

			// The tab's position equals the page index, because tabs are added in the order of
			// getTabNames.
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
				// When the tab is selected, switch to the
				// corresponding page in the ViewPager.
				mViewPager.setCurrentItem(tab.getPosition());
			}

			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
			}

		};

		// Add a tab for each section name, specifying the tab's text and
		// TabListener
		String[] titlesArray = mDirectoryPagerAdapter.getTabNames();

		// One tab per name. The names must match the adapter's pages in count and order.
		for (int i = 0; i < titlesArray.length; i++) {
			tab = actionBar.newTab().setText(titlesArray[i]).setTabListener(tabListener);
			actionBar.addTab(tab);
		}

	}

	private void setupDirectorySections() {
		// Create the adapter that returns the fragment for each section.
		mDirectoryPagerAdapter = new ApplicationManager()
				.getDirectoryAdapterForType(((Directory) screenContent)
						.getDirectoryType(), this);

		// Created here because getRecentItems and addToRecents delegate to it once sections load.
		mRecentsManager = new RecentsManager(this, getScreenId());

		// Set up the ViewPager, attaching the adapter and setting up a listener
		// for when the
		// user swipes between sections.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mDirectoryPagerAdapter);
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// When swiping between different sections, select the
						// corresponding
						// tab.
						getSupportActionBar().setSelectedNavigationItem(position);
						SectionListFragment sectionListFragment = (SectionListFragment) mDirectoryPagerAdapter
								.getItem(position);
						// Analytics only records sections that have a name, as "<screen title> -
						// <section name>".
						if (sectionListFragment.getName() != null) {
							trackScreenInAnalytics(getScreenId(),
									screenContent.getScreenTitle() + " - "
											+ sectionListFragment.getName());
						}
						// Reloads the newly selected section so it shows current data, such as
						// recently added items.
						sectionListFragment.refreshDataset();
					}
				});

	}

	@Override
	public void addToRecents(DirectoryItem item) {
		mRecentsManager.addToRecents(item);

	}

	@Override
	public List getCategoryItems(String listId) {
		// The group list id comes from the screen object, not the argument. Each call reloads the
		// asset.
		String groupListId = ((Directory) getScreenObject())
				.getGroupListId();
		if (groupListId == null) {
			groupListId = "directory_groups";
		}
		DirectoryCategory groupContent = (DirectoryCategory) new ApplicationManager()
				.getScreenContentFromAssetFile(mCtx, groupListId);
		return groupContent.getGroups();
	}

	@Override
	public List getDirectoryItems() {
		return ((Directory) screenContent).getDirectoryItems();
	}
	
	@Override
	public List getRecentItems() {
		return mRecentsManager.getRecentItems();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateScreenLayoutIntoDrawerLayout(R.layout.activity_main);
		ActionBar actionBar = getSupportActionBar();
		mCtx = this;
		fetchScreenContent();
		mTitle = screenContent.getScreenTitle();

		// Specify that tabs should be displayed in the action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Must come before setupActionBarTabs, which reads tab names from the adapter created
		// here.
		setupDirectorySections();

		setupActionBarTabs(actionBar);
	
		navigateToSecondTab();

		generateMainSliderMenuList();
		initActionBar();
		setTitle(mTitle);
	}
	

	@Override
	public void onResume(){
		super.onResume();
		// Records the current page again on each resume. Unnamed sections use the bare screen
		// title.
		Object fragment = mDirectoryPagerAdapter.getItem(mViewPager.getCurrentItem());
		String title = ((SectionListFragment) fragment).getName();
		if (title == null){
			trackScreenInAnalytics(getScreenId(),
					screenContent.getScreenTitle());
		} else {
			trackScreenInAnalytics(getScreenId(),
					screenContent.getScreenTitle() + " - "
							+ title);
		}
	}
	
	

}
