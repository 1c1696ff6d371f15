/*
 * Fragment pager base for directory screens; subclasses must also supply one tab title per page.
 */
package com.syrerio.component.directory;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class DirectoryPagerAdapter extends FragmentPagerAdapter {

	public DirectoryPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public abstract String[] getTabNames();

}
