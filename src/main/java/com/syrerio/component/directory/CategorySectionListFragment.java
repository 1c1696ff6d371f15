/*
 * A section list that shows the groups of a directory and opens one when it is tapped.
 * setupActivity asks the hosting activity, as a DirectorySectionDataSource, for the group list
 * named by its Directory screen and binds that list to a DirectoryItemListAdapter. A click maps
 * the row position back into the same list. The host must be an ActivityMaster and a
 * DirectorySectionDataSource, and clicks also need it to be a DirectoryActivity.
 */
package com.syrerio.component.directory;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.ActivityItem;

import java.util.List;

public class CategorySectionListFragment extends SectionListFragment {
	private List groupItems;

	private String getParentDirectoryId() {
		return ((ActivityMaster) getActivity()).getScreenId();
	}

	public static CategorySectionListFragment newInstance(String name) {
		CategorySectionListFragment myFragment = new CategorySectionListFragment();

		Bundle args = new Bundle();
		args.putString("name", name);
		myFragment.setArguments(args);

		return myFragment;
	}

	/**
	 * Same as the one-argument form, but also stores a "roundedIcons" flag in the arguments.
	 */
	public static CategorySectionListFragment newInstance(String name,
			boolean roundedIcons) {
		CategorySectionListFragment myFragment = new CategorySectionListFragment();

		Bundle args = new Bundle();
		args.putString("name", name);
		args.putBoolean("roundedIcons", roundedIcons);
		myFragment.setArguments(args);

		return myFragment;
	}

	/**
	 * Opens a screen of the item's type, with the current screen id as its parent and the item's
	 * title.
	 */
	private void showDirectoryGroup(DirectoryItem item) {
		DirectoryActivity activity = (DirectoryActivity) getActivity();
		ActivityItem activityItem = new ActivityItem(item.getType(),
				getParentDirectoryId(), item.getTitle(), 0, false);
		activity.startActivityForMenuItem(activityItem, activity, false);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes groupItems directly, so the adapter must show that same list
		// unchanged and in order.
		showDirectoryGroup((DirectoryItem) groupItems.get(position));
	}

	@Override
	protected void setupActivity() {
		Directory directory = (Directory) ((ActivityMaster) getActivity())
				.getScreenObject();
		String groupListId = directory.getGroupListId();
		// This uses the same fallback name as the activities when the screen names no group list.
		if (groupListId == null) {
			groupListId = "directory_groups";
		}
		groupItems = ((DirectorySectionDataSource) getActivity())
				.getCategoryItems(groupListId);
		this.setListAdapter(new DirectoryItemListAdapter(getActivity(),
				R.layout.list_item_image_section, groupItems, mRoundedIcons));
		setEmptyText(getActivity().getString(R.string.empty_group_list));
	}

}
