/*
 * Shows the directory items that belong to one group. On creation it loads the screen's items and
 * a group list from an asset, gets the filter that the group list names, and keeps only the items
 * that match the group title passed in the launching intent. The kept list is served to fragments
 * through getDirectoryItems, and one SectionListFragment is added to show it. getCategoryItems and
 * getRecentItems throw UnsupportedOperationException, so fragments hosted here may use only
 * getDirectoryItems and addToRecents.
 */
package com.syrerio.component.directory;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.view.factory.ApplicationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryActivity extends ActivityMaster implements
		DirectorySectionDataSource {
	private DirectoryCategory mDirectoryCategory;
	private final ApplicationManager applicationManager = new ApplicationManager();
	private Context mCtx;
	private RecentsManager mRecentsManager;
	/**
	 * Items that pass the group filter, in the screen's order; null until onCreate builds it.
	 */
	List groupItems;

	/**
	 * Reads the group list asset the screen names, or "directory_groups" when it names none; mCtx
	 * must be set before this runs.
	 */
	private void fetchDirectoryGroupContent() {
		String groupListId = ((Directory) getScreenObject())
				.getGroupListId();
		if (groupListId == null) {
			groupListId = "directory_groups";
		}
		mDirectoryCategory = (DirectoryCategory) applicationManager
				.getScreenContentFromAssetFile(mCtx, groupListId);
	}

	@Override
	public void addToRecents(DirectoryItem item) {
		mRecentsManager.addToRecents(item);
	}

	@Override
	public List getCategoryItems(String listId) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getDirectoryItems() {
		return groupItems;
	}

	@Override
	public List getRecentItems() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateScreenLayoutIntoDrawerLayout(R.layout.activity_directory);
		getSupportActionBar();
		mCtx = CategoryActivity.this;
		fetchScreenContent();
		fetchDirectoryGroupContent();
		mRecentsManager = new RecentsManager(this, getScreenId());

		// The intent must carry extras with a "screenTitle" string; that title is the value each
		// item is matched against.
		Bundle extras = getIntent().getExtras();
		String groupTitle = extras.getString("screenTitle");
		ItemFilter itemFilter = applicationManager.getDirectoryItemFilter(
				mDirectoryCategory.getFilterId(), mCtx);
		itemFilter.setMatchObject(groupTitle);
		DirectoryItem item;
		groupItems = new ArrayList();
		// Copies each item for which isMatch returns true, so the original order is kept and
		// non-matching items are simply left out.
		for (Iterator it = ((Directory) screenContent).getDirectoryItems()
				.iterator(); it.hasNext();) {
			item = (DirectoryItem) it.next();
			if (itemFilter.isMatch(item))
				groupItems.add(item);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(
				R.id.one_directory_section_container,
				SectionListFragment
						.newInstance(getString(R.string.toggle_grid_view)));
		ft.commit();

		mTitle = screenContent.getScreenTitle();
		generateMainSliderMenuList();
		initActionBar();
		setTitle(mTitle);
		trackScreenInAnalytics(this.screenID, screenContent.getScreenTitle());
	}

}
