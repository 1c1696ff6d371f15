/*
 * Pager adapter with two directory tabs whose titles come from string resources. The constructor
 * creates one SectionListFragment per tab up front, and getItem returns them by position, so tab
 * names and pages share the same order.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syrerio.component.directory.DirectoryPagerAdapter;
import com.syrerio.component.directory.SectionListFragment;

import java.util.ArrayList;

/**
 * Adapter for managing the Paged fragments containing the Directory List fragments.
 *
 * @see com.syrerio.component.directory.SectionListFragment
 *
 */

public class DrugDirectoryPagerAdapter extends DirectoryPagerAdapter {

    public DrugDirectoryPagerAdapter(FragmentManager fm, Context _ctx) {
        super(fm);
        mCtx = _ctx;
        // mCtx must be assigned first, since the tab names are read through it.
        fragmentNames = new String[]{mCtx.getString(R.string.tab_officers), mCtx.getString(R.string.tab_public)};

        //Create a section list fragment for each type of title.
        mDirectorySections = new ArrayList<Fragment>(fragmentNames.length);
        for (String fragmentName : fragmentNames) {
            mDirectorySections.add(SectionListFragment.newInstance(fragmentName));
        }
    }

    public String[] getTabNames() {
        return fragmentNames;
    }

    @Override
    public int getCount() {
        // Always 2, the number of fragments built in the constructor.
        return mDirectorySections.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance; no new fragment is made per call.
        return (Fragment) mDirectorySections.get(i);
    }

    /* Private */

    private final String[] fragmentNames;
    private final Context mCtx;
    private ArrayList mDirectorySections;


}
