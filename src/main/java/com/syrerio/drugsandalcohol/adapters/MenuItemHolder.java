package com.syrerio.drugsandalcohol.adapters;

import android.widget.TextView;

/**
 * Holds the views of a slider menu row.
 */
class MenuItemHolder {

	/**
	 * Filled once when the row is inflated and reused when the row is recycled.
	 */
	TextView title;
	int position;
}
