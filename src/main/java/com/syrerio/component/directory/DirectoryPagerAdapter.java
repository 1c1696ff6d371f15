package com.syrerio.component.directory;

import android.support.v4.app.ab;
import android.support.v4.app.ah;

/**
 * Supplies the section pages and their tab titles. Tabs are matched to pages by index.
 */
public abstract class DirectoryPagerAdapter extends ah {

	public DirectoryPagerAdapter(ab fm) {
		super(fm);
	}

	public abstract String[] getTabNames();

}
