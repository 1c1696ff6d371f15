/*
 * Pager adapter with three directory tabs whose titles come from string resources. The constructor
 * builds all pages up front: a CategorySectionListFragment for the categories tab and a
 * SectionListFragment for each of the others. getItem hands back the stored instance for a
 * position.
 */
package com.syrerio.drugsandalcohol;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syrerio.component.directory.CategorySectionListFragment;
import com.syrerio.component.directory.DirectoryPagerAdapter;
import com.syrerio.component.directory.SectionListFragment;

import java.util.ArrayList;

/**
 * Directory pager adapter with an additional categories tab.
 *
 * @see com.syrerio.component.directory.DirectoryPagerAdapter
 */
public class DrugServiceDirectoryPagerAdapter extends DirectoryPagerAdapter {

    public DrugServiceDirectoryPagerAdapter(FragmentManager fm, Context _ctx) {
        super(fm);
        mCtx = _ctx;
        fragmentNames = new String[]{mCtx.getString(R.string.tab_officers), mCtx.getString(R.string.tab_public),
                mCtx.getString(R.string.tab_categories)};

        //Create a section list fragment for each type of title.
        mDirectorySections = new ArrayList<Fragment>(fragmentNames.length);
        for (String fragmentName : fragmentNames) {
            // The categories page is picked by comparing tab text. If another tab's resource had
            // the same text, that tab would also get a category fragment.
            if(fragmentName.equals(mCtx.getString(R.string.tab_categories))) {
                mDirectorySections.add(CategorySectionListFragment.newInstance(fragmentName,false));
            } else {
                mDirectorySections.add(SectionListFragment.newInstance(fragmentName,false));
            }

        }
    }

    public String[] getTabNames() {
        return fragmentNames;
    }

    @Override
    public int getCount() {
        return mDirectorySections.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Index order follows fragmentNames: 0 and 1 are section lists, and 2 is the categories
        // list.
        return (Fragment) mDirectorySections.get(i);
    }

    /* Private */

    private final String[] fragmentNames;
    private final Context mCtx;
    private ArrayList mDirectorySections;


}
