/*
 * List fragment that shows one section of a directory, chosen by the "name" argument: either the
 * full directory list or its recently viewed items. The name is compared with string resources.
 * setupActivity wires the full list once the activity exists, while the recents list is loaded in
 * onResume through refreshDataset, so it reflects items added since. The host activity is cast to
 * DirectorySectionDataSource, DirectoryActivity and ActivityMaster, so it must be each of these
 * for the paths that use it. A click records the item in recents, then starts its screen.
 */
package com.syrerio.component.directory;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.ProgrammerMistake;
import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.filesystem.FileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SectionListFragment extends ListFragment {

    private List directoryItems;
    private FileManager mFileManager;
    private String mName;
    private View mFragmentView;
    /**
     * Defaults to true when the argument is absent.
     */
    protected boolean mRoundedIcons;
    /**
     * Turns DirectoryItems into maps with "title", "subtitle" and "image" keys, keeping list
     * order.
     */
    private List listAsMap(List list) {
        List returnList = new ArrayList(list.size());
        HashMap itemMap;
        Iterator it = list.iterator();
        DirectoryItem directoryItem;
        while(it.hasNext()) {
            directoryItem = (DirectoryItem)it.next();
            itemMap = new HashMap();
            itemMap.put("title", directoryItem.getTitle());
            itemMap.put("subtitle", directoryItem.getSubTitle());
            itemMap.put("image", directoryItem.getImage());
            returnList.add(itemMap);
        }
        return returnList;
    }

    /**
     * Leaves out "roundedIcons", so onCreate falls back to rounded icons.
     */
    public static SectionListFragment newInstance(String name) {
        SectionListFragment instance = new SectionListFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        instance.setArguments(args);
        return instance;
    }

    /**
     * @param name Name of the view to categorise
     * @param roundedIcons Should the images be rounded or not
     * @return SectionListFragment
     */
    public static SectionListFragment newInstance(String name, boolean roundedIcons) {
        SectionListFragment instance = new SectionListFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putBoolean("roundedIcons", roundedIcons);
        instance.setArguments(args);
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setUpFastScroll() {
        getListView().setFastScrollEnabled(true);
        // The scrollbar is made always visible only on versions strictly above Honeycomb. Fast
        // scroll itself is enabled on every version.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            getListView().setFastScrollAlwaysVisible(true);
        }
    }

    /**
     * Recents are updated before navigating, so the item is at the top when the recents list
     * reloads on resume.
     */
    private void showDetailDirectoryItem(DirectoryItem directoryItem) {
        ((DirectorySectionDataSource)getActivity()).addToRecents(directoryItem);

        // Navigation passes closePossible false, unlike the drawer's delayed start.
        ActivityItem activityItem = new ActivityItem(
                directoryItem.getType(),
                directoryItem.getId(),
                directoryItem.getTitle(),
                0L,
                false
        );
        ((ActivityMaster)getActivity()).startActivityForMenuItem(activityItem, getActivity(), false);
    }

    public String getName() {
        return mName;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the name becomes "name", which matches neither section, so
        // setupActivity throws.
        mName = getArguments() != null ? getArguments().getString("name") : "name";
        mRoundedIcons = getArguments() != null && getArguments().containsKey("roundedIcons") ? getArguments().getBoolean("roundedIcons") : true;
        mFileManager = new FileManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.section_list, container, false);
        return mFragmentView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes directoryItems, which must be the same list given to the current
        // adapter.
        DirectoryItem directoryItem = (DirectoryItem) directoryItems.get(position);
        showDetailDirectoryItem(directoryItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDataset();
    }

    /**
     * getActivity can be null when this is called while detached. The details section keeps the
     * adapter set once in setupActivity.
     */
    public void refreshDataset() {
        // We only want to refresh the recent directory
        if(getActivity() != null && mName.equals(getActivity().getString(R.string.recents_directory))) {
            directoryItems = ((DirectoryActivity)getActivity()).getRecentItems();
            // Uses the adapter constructor without the rounded-icons flag.
            setListAdapter(new DirectoryItemListAdapter(getActivity(), R.layout.list_row, directoryItems));
        }
    }

    protected void setEmptyText(String text) {
        // Needs onCreateView to have run, and the layout to contain a view with the platform's
        // empty id.
        TextView emptyTextView = (TextView)mFragmentView.findViewById(android.R.id.empty);
        emptyTextView.setText(text);
    }

    protected void setupActivity() {
        if(mName.equals(getActivity().getString(R.string.details_directory))) {
            setUpFastScroll();
            directoryItems = ((DirectorySectionDataSource) getActivity()).getDirectoryItems();
            setListAdapter(new DirectoryItemListAdapter(getActivity(), R.layout.list_row, directoryItems, mRoundedIcons));
            setEmptyText(getActivity().getString(R.string.directory_empty));
        } else if(mName.equals(getActivity().getString(R.string.recents_directory))) {
            // Recents only get their empty text here; their data arrives in onResume.
            setEmptyText(getActivity().getString(R.string.recents_empty));
        } else {
            throw new ProgrammerMistake(String.format("Trying to show a fragment with a name '%s' that we don't support", mName));
        }
    }
}
