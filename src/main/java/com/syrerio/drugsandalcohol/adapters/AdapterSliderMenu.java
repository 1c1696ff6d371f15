/*
 * Backs the slider menu. getView reuses convertView rows through a MenuItemHolder stored as the
 * row's tag. It colours each title by whether the item's screen id matches the current screen of
 * the hosting ActivityMaster, so the context must be an ActivityMaster or the cast fails.
 */
package com.syrerio.drugsandalcohol.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.ActivityMaster;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.object.ActivityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the slider menu; highlights the item of the current screen.
 */
public class AdapterSliderMenu extends ArrayAdapter {

	private List menuItems = new ArrayList();
	private LinearLayout linearLayoutFakeActionBar;
    private Context context;

	
	@SuppressWarnings("unchecked")
	public AdapterSliderMenu(List menuItems, Context c) {
		super(c, R.layout.act_item_menu_slider, menuItems );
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
	/**
	 * Scans the whole list and returns the last matching index, so ids [a, b, a] with "a" give 2.
	 * It returns 0 when nothing matches, the same as a match at index 0.
	 */
	public int getScreenPositionInList(String selectedScreenId){
		int screenPositionInList=0;
		for(int i=0;i<menuItems.size();i++){
			if(((ActivityItem) menuItems.get(i)).getScreenId().equals(selectedScreenId)){
				screenPositionInList = i;
			}
												
		}
		return screenPositionInList;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		
		
	 	
		MenuItemHolder mih;
		// Inflates and caches the title view only for new rows; recycled rows take the holder from
		// their tag.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.act_item_menu_slider, parent, false);

			mih = new MenuItemHolder();			
			
			mih.title = (TextView) row.findViewById(R.id.actionItemMenuTitle);

			row.setTag(mih);
		} else {

			mih = (MenuItemHolder) row.getTag();
		}

		
		ActivityItem actItem = (ActivityItem) menuItems.get(position);
	// Both colours are set each time because a recycled row keeps the colour of the item it showed
	// before.
	if (   (	(ActivityMaster) context).getScreenId().equals( actItem.getScreenId()  )) {
			mih.title.setTextColor  ( 
					context.getResources().getColor(R.color.colour_menu_selected ));
			
		 
		} else {
			mih.title.setTextColor(
					context.getResources().getColor(R.color.white  
							));
			
		}
		 
	 	mih.title.setText(actItem.getTitle());
   
		return row;

	}

	
}
