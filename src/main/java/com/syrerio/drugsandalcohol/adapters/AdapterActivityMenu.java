/*
 * Backs a menu list of ActivityItem entries. Each getView call inflates a new act_item_menu row
 * without reusing convertView. It then shows either the header parts or the title and arrow,
 * depending on the item's title.
 */
package com.syrerio.drugsandalcohol.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.ActivityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the activity menu list; items titled "null" are shown as section headers.
 */
public class AdapterActivityMenu extends ArrayAdapter {

	/**
	 * The same list is passed to the superclass, so both read the same items.
	 */
	private List menuItems = new ArrayList();
	private LinearLayout linearLayoutTitle;
	private ImageView sectionHeader,iconPointerRight;
	private TextView titleTextView;
	private Context context;

	public AdapterActivityMenu(List menuItems, Context c) {
		super(c, R.layout.act_item_menu, menuItems);
		this.menuItems = menuItems;
		this.context = c;
	}

	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public ActivityItem getItem(int position) {
		return (ActivityItem) menuItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ActivityItem actItem = (ActivityItem) menuItems.get(position);
		

		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.act_item_menu, parent, false);

		// These fields are overwritten on each call and hold only the views of the last row built.
		iconPointerRight = (ImageView) layout
				.findViewById(R.id.icon_pointer_right);
		titleTextView = (TextView) layout.findViewById(R.id.titleTextView);
		sectionHeader = (ImageView) layout.findViewById(R.id.sectionHeader);
		linearLayoutTitle = (LinearLayout) layout
				.findViewById(R.id.linearLayoutTitle);
		// The check ignores case, so "NULL" is also a header; a title that is null itself throws
		// NullPointerException.
		if(actItem.getTitle().equalsIgnoreCase("null")) {
			titleTextView.setVisibility(View.GONE);
			iconPointerRight.setVisibility(View.GONE);
			sectionHeader.setVisibility(View.VISIBLE);
			linearLayoutTitle.setVisibility(View.VISIBLE);
		} else {
			sectionHeader.setVisibility(View.GONE);
			linearLayoutTitle.setVisibility(View.GONE);
			iconPointerRight.setVisibility(View.VISIBLE);
			titleTextView.setText(actItem.getTitle());
			// Only non-header rows are tagged with their title, so code that reads the tag gets
			// null for headers.
			layout.setTag(actItem.getTitle());
		}

		return layout;
	}
}
