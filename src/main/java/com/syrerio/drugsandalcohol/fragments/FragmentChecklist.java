/*
 * Shows a checklist screen: a heading, text and one table row per item, each with a tick image.
 * Items are read from the database, or seeded from the screen content on first run, into
 * checkListTickItems, and each row's tag is its index in that list. A tap toggles the item,
 * refreshes the host activity's progress count and writes the item back, which reloads the whole
 * list from the database. The show/hide and reset controls rebuild the rows from the same list.
 */
package com.syrerio.drugsandalcohol.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syrerio.drugsandalcohol.ActivityScreenContent;
import com.syrerio.drugsandalcohol.R;
import com.syrerio.drugsandalcohol.database.DBOCheckList;
import com.syrerio.drugsandalcohol.object.CheckListTickItem;
import com.syrerio.drugsandalcohol.object.CheckListTickScreen;
import com.syrerio.drugsandalcohol.object.Screen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * onCreateView casts mScreenContent to CheckListTickScreen. A fragment rebuilt through the
 * no-argument constructor takes the screen of its host.
 */
@SuppressLint("ValidFragment")
public class FragmentChecklist extends Fragment{
    /**
     * Set by populateCheckListView, so it holds the table only once a row has been added.
     */
    TableLayout checklistTable;
    /**
     * The number of ticked items, recounted by updateActivityCheckListText. Row taps refuse a new
     * tick once it reaches 10.
     */
    int numberOfChecks = 0;
    private View view;
    /**
     * A raw list of CheckListTickItem. updateCheckListItemState replaces it with a fresh database
     * read after each change.
     */
    List checkListTickItems;
    private LinearLayout linearLayoutShowHideSelections;
    private LinearLayout linearLayoutResetChecks;
    /**
     * Created by getCheckListItems. Each later use opens and closes it around its own calls.
     */
    private DBOCheckList _dboCheckList;
    /**
     * True while the table shows only ticked rows. filterChecksState flips it.
     */
    private boolean onlyShowingCheck = false;

    private Screen mScreenContent;

    public FragmentChecklist(){ //Dummy constructor required
	}

    public FragmentChecklist(Screen screenContent) {
		mScreenContent = screenContent;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    						 Bundle savedInstanceState) {
    	view = inflater.inflate(R.layout.fragment_layout_checklist, container, false);
    	// A fragment rebuilt through the empty constructor has no screen here, so the host's
    	// screen is used. The host must be an ActivityScreenContent.
    	if (mScreenContent == null) {
    		mScreenContent = ((ActivityScreenContent) getActivity()).screenContent;
    	}
    	
        TextView headingText = (TextView) view.findViewById(R.id.heading);
        headingText.setText(((CheckListTickScreen)mScreenContent).getCheckListHeading());

        headingText.setTextColor(getResources().getColor(R.color.cyan));
        setTypefaceForView(headingText);

        TextView headingSubText = (TextView) view.findViewById(R.id.headingSubtext);
        headingSubText.setText(((CheckListTickScreen)mScreenContent).getCheckListSubheading());

        headingSubText.setTextColor(getResources().getColor(R.color.cyan));
        setTypefaceForView(headingSubText);
        
        TextView bodyText = (TextView) view.findViewById(R.id.bodyText);
        bodyText.setText(((CheckListTickScreen)mScreenContent).getCheckListText());
        setTypefaceForView(bodyText);
        
        linearLayoutShowHideSelections = (LinearLayout) view.findViewById(R.id.LinearLayoutShowHideSelections);
        linearLayoutResetChecks = (LinearLayout) view.findViewById(R.id.LinearLayoutResetChecks);
        
        linearLayoutShowHideSelections.setOnClickListener(new OnClickListener(){
        	@Override
			public void onClick(View v) {
        		filterChecksState();
			}
        });
        
        linearLayoutResetChecks.setOnClickListener(new OnClickListener(){
        	@Override
			public void onClick(View v) {
        		clearAllChecks();
			}
        	
        });
        
        
        // This call also creates _dboCheckList, which createDBCheckListItems and later updates
        // use, so it must come first.
        checkListTickItems = getCheckListItems();
        
        if (checkListTickItems.isEmpty()) {
        	// On first run nothing is stored yet. The screen's items are inserted, and the list
        	// becomes the screen's own list rather than a copy read back.
        	createDBCheckListItems();
        }

		for(int i = 0; i < checkListTickItems.size(); i++){
			populateCheckListView((CheckListTickItem) checkListTickItems.get(i), i);
		}
		
		updateActivityCheckListText();
        
        return view;
    }
    
    final void clearAllChecks(){
    	// Each write reloads checkListTickItems, but this loop keeps iterating over the list it
    	// started with.
    	for (CheckListTickItem item : (List<CheckListTickItem>) checkListTickItems){
    		item.setCheckListItemChecked(false);
    		updateCheckListItemState(item);
    	}
    	
    	// Every row is re-added with its list index, whatever the current filter shows.
    	checklistTable.removeAllViews();
        for(int i = 0; i < checkListTickItems.size(); i++){
			populateCheckListView((CheckListTickItem) checkListTickItems.get(i), i);
		}
    	updateActivityCheckListText();
    }
    
	private void createDBCheckListItems() {
		_dboCheckList.open();
		
		//Get checklist items
		checkListTickItems = ((CheckListTickScreen)mScreenContent).getCheckListItems();
		
		Iterator<CheckListTickItem> iterator = checkListTickItems.iterator();
		
		while (iterator.hasNext()){
			CheckListTickItem _checkListTickItem = iterator.next();
			_dboCheckList.createCheckListItem(_checkListTickItem);
		}
		
		_dboCheckList.close();
		
	}

    /**
     * For example, with items 0 and 2 ticked out of 4, the filtered table holds two rows tagged 0
     * and 2, so taps still reach the right list entries.
     */
    final void filterChecksState(){
    	// The label is looked up in the activity's view tree, not through the fragment's view
    	// field.
    	TextView textViewFilter = (TextView) getActivity().findViewById(R.id.TextViewShowOrHideSelections);
    	checklistTable.removeAllViews(); 
    	
		CheckListTickItem item = null;
		
    	if (onlyShowingCheck == false){	
    		onlyShowingCheck = true;
    		textViewFilter.setText(R.string.filter_checks_show);
    	//Iterate through the list of items
			for (int i = 0; i < checkListTickItems.size(); i++){
				item = (CheckListTickItem) checkListTickItems.get(i);	
				if (item.isCheckListItemChecked() == true){
	    			populateCheckListView(item, i);
	    		}
			}		
    	}else{
    		onlyShowingCheck = false;
    		textViewFilter.setText(R.string.filter_checks_hide);
    		for(int i = 0; i < checkListTickItems.size(); i++){
    			item = (CheckListTickItem) checkListTickItems.get(i);   					
    				populateCheckListView(item, i);   				
    			
    		}
    	}
    }
    
    private List getCheckListItems() {
    	List refreshedItems = new ArrayList();
		// This instance stays in _dboCheckList for the fragment's later writes.
		_dboCheckList = new DBOCheckList(getActivity());
		_dboCheckList.open();
		refreshedItems = _dboCheckList.getAllCheckListItems();
		_dboCheckList.close();
    	return refreshedItems;	
	}

	/**
	 * Adds check list view for each check list item
	 * @param item the check list item to show
	 * @param i the item's index in checkListTickItems, stored as the row's tag
	 */
	private void populateCheckListView(final CheckListTickItem item, int i) {
		
		// The table is fetched again for each row. This is where checklistTable first gets its
		// value.
		checklistTable = (TableLayout) view.findViewById(R.id.checklistTable);
    	LayoutInflater inflater = getActivity().getLayoutInflater();
    	View row = inflater.inflate(R.layout.include_checklist_table_row,  null);

    	//set tag for the index in the list
    	row.setTag(i);
    	
        TextView bodyText = (TextView) row.findViewById(R.id.checkTickTableBodyText);
        
        TextView headingText = (TextView) row.findViewById(R.id.checkTickTableHeadingText);
        // The typeface loaded for the body text is reused, in bold, for the heading.
        headingText.setTypeface(setTypefaceForView(bodyText), Typeface.BOLD);
        headingText.setText(item.getCheckListItemTitle());
        
        bodyText.setText(item.getChecklistItemText());
        
        final ImageView tick = (ImageView) row.findViewById(R.id.checkTickTableImageview);
        
        if (item.isCheckListItemChecked() == true){
        	tick.setBackgroundResource(R.drawable.check);
        }else{
        	tick.setBackgroundResource(R.drawable.check_unticked);
        }

        // The item is found through the row's tag at tap time, so it is read from whichever list
        // is current after earlier reloads.
        row.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (((CheckListTickItem)checkListTickItems.get((Integer)v.getTag())).isCheckListItemChecked() == true){
					tick.setBackgroundResource(R.drawable.check_unticked);
					((CheckListTickItem)checkListTickItems.get((Integer)v.getTag())).setCheckListItemChecked(false);    					
					// The count is taken from the list before the database write replaces it.
					updateActivityCheckListText();
					updateCheckListItemState((CheckListTickItem) checkListTickItems.get((Integer)v.getTag()));
				}else{
					// When 10 items are already ticked, the tap changes nothing: neither the image
					// nor the database.
					if (numberOfChecks < 10){
					tick.setBackgroundResource(R.drawable.check);
					((CheckListTickItem)checkListTickItems.get((Integer)v.getTag())).setCheckListItemChecked(true);
					updateActivityCheckListText();
					updateCheckListItemState((CheckListTickItem) checkListTickItems.get((Integer)v.getTag()));
					}
				}
				
			}
		});

        // Rows are added at the end, so a row's tag stays its list index when others are hidden.
        checklistTable.addView(row);
	}

	/**
	 * Sets the typeface for a view
	 * @param view
	 * @return the typeface that was applied
	 */
	private Typeface setTypefaceForView(TextView view) {
		
		// The font asset is loaded again on every call, once per text view styled.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeue.ttf");
		view.setTypeface(tf);
		
		return tf;
	}

	/**
	 * Sets the text for the progress bar on the activity and updates the current value of ticked check list items
	 */
	final void updateActivityCheckListText(){
		// Counted from scratch each time, so the count matches the list even after it is replaced
		// by a reload.
		numberOfChecks = 0;
		
		//Iterate through the list of items to get the number of ticked items
		for (CheckListTickItem item : (List<CheckListTickItem>) checkListTickItems) {
			if (item.isCheckListItemChecked() == true){
				numberOfChecks++;
			}
		}
		System.out.println("Here");
		//Update progress bar text
		((ActivityScreenContent)getActivity()).setTextViewProgress(numberOfChecks);
		
	}
	
	/**
	 * Writes this item's state, matched by its checklist id, then reloads every row so
	 * checkListTickItems matches what is stored.
	 */
	final void updateCheckListItemState(CheckListTickItem item){
		_dboCheckList.open();
		_dboCheckList.updateCheckListState(item);
		checkListTickItems = _dboCheckList.getAllCheckListItems();
		_dboCheckList.close();
	}
}
