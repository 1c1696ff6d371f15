/*
 * Backs the group index list. Each getView call inflates a new act_item_menu_grp_index row and
 * shows the item's title in the menutext view. The text is hidden when the item's screen id is
 * "null" in any letter case.
 */
package com.syrerio.drugsandalcohol.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.ActivityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the group index list; items whose screen id is "null" hide their text.
 */
public class AdapterGroupIndex extends ArrayAdapter {

	private List menuItems = new ArrayList();
	private TextView menuLinkText;
	private TextView menuLinkPointer;
    private Context context;


	
	public AdapterGroupIndex(List menuItems, Context c) {
		super(c, R.layout.act_item_menu_grp_index, menuItems );
		this.menuItems = menuItems;
		this.context = c;
	}
	
	@Override
	public int getCount() {
		return menuItems.size();
	}

	/**
	 * Casts the element, so a list holding any other type throws ClassCastException here.
	 */
	@Override
	public ActivityItem getItem(int position) {
		return (ActivityItem) menuItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		ActivityItem actItem = (ActivityItem) menuItems.get(position);
		
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.act_item_menu_grp_index, parent, false);
		
		menuLinkText = (TextView) layout.findViewById(R.id.menutext);
		// The check looks at the screen id, not the title; a screen id that is null itself throws
		// NullPointerException.
		if(actItem.getScreenId().equalsIgnoreCase("null")) {
			menuLinkText.setVisibility(View.GONE);


			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics= new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);

			menuLinkText.setVisibility(View.GONE);

		} else {
			// Shows the title even though the screen id decided visibility.
			menuLinkText.setText(actItem.getTitle());
		}
		
		
		return layout;
	}
}
