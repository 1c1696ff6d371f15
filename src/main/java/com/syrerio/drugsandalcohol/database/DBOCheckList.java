package com.syrerio.drugsandalcohol.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrerio.drugsandalcohol.object.ActivityItem;
import com.syrerio.drugsandalcohol.object.CheckListTickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * open() must be called before any read or write, because it alone sets the database handle;
 * close() closes the shared helper.
 */
public class DBOCheckList {

	private SQLiteDatabase database;
	private DatabaseConnection connection;
	private String[] allColumns = {
			DatabaseConnection.COLUMN_CHECKLIST_DATABASE_ID,
			DatabaseConnection.COLUMN_CHECKLIST_ID, 
			DatabaseConnection.COLUMN_CHECKLIST_TITLE, 
			DatabaseConnection.COLUMN_CHECKLIST_TEXT,
			DatabaseConnection.COLUMN_CHECKLIST_SELECTED};

	public DBOCheckList(Context context) {
		connection = new DatabaseConnection(context);
	}

	/**
	 * Sets up database
	 */
	public void open() {
		database = connection.getWritableDatabase();
	}

	/**
	 * Closes database
	 */
	public void close() {
		connection.close();
	}

	/**
	 * Reads the row at the cursor's current position into a CheckListTickItem.
	 * 
	 * @param cursor
	 * @return CheckListTickItem
	 */
	private CheckListTickItem cursorToCheckListTickItem(Cursor cursor) {
		// Indexes follow allColumns: 1 checklist id, 2 title, 3 text, 4 selected. The checklist id
		// is text in the table and must parse as an integer here.
		CheckListTickItem checklistTickItem = new CheckListTickItem();
		// Column 0 (the database id) is not read into the item
		checklistTickItem.setChecklistItemId(Integer.valueOf(cursor
				.getString(1)));
		checklistTickItem.setCheckListItemTitle(cursor.getString(2));
		checklistTickItem.setChecklistItemText(cursor.getString(3));
		System.out.println(Boolean.valueOf(cursor.getString(4)));
		if (Boolean.valueOf(cursor.getString(4))){
			System.out.println("Here");
		}else{
			if (cursor.getString(4).equalsIgnoreCase("true")){
				System.out.println("Here");
			}
		}
		// Selected is stored as the text "true" or "false"; only "true" (any case) reads back as
		// ticked, and any other value as unticked.
		checklistTickItem.setCheckListItemChecked(Boolean.valueOf(cursor.getString(4)));
		return checklistTickItem;
	}

	/**
	 * updateCheckListState(CheckListTickItem item)
	 *
	 * Update the state of the checklistItem
	 * 
	 * @param item
	 */
	public void updateCheckListState(CheckListTickItem item){
		ContentValues values = new ContentValues();
		// The row is found by the item's checklist id; its own auto-increment id is left as it is.
		// Stores checklist item ID
		values.put(DatabaseConnection.COLUMN_CHECKLIST_ID,
		item.getChecklistItemId());
		// Inserts the checklist item title
		values.put(DatabaseConnection.COLUMN_CHECKLIST_TITLE,
				item.getCheckListItemTitle());
		// Inserts the checklist item text
		values.put(DatabaseConnection.COLUMN_CHECKLIST_TEXT,
				item.getChecklistItemText());
		// Accepts checklist item state
		values.put(DatabaseConnection.COLUMN_CHECKLIST_SELECTED,
				String.valueOf(item.isCheckListItemChecked()));
		System.out.println(values.get(DatabaseConnection.COLUMN_CHECKLIST_SELECTED));
		database.update(DatabaseConnection.TABLE_CHECKLIST, values,
				DatabaseConnection.COLUMN_CHECKLIST_ID + "=?",
				new String[] { String.valueOf(item.getChecklistItemId()) });
	}
	/**
	 * createCheckListItem(CheckListTickItem item)
	 * 
	 * Inserts a checklist item into the table and reads it back.
	 * 
	 * @param item
	 * @return The checklist item as stored in the table
	 */
	public CheckListTickItem createCheckListItem(CheckListTickItem item) {
		// The item returned is the row read back from the table, so the selected flag passes
		// through its text form.
		ContentValues values = new ContentValues();
		// Stores checklist item ID
		values.put(DatabaseConnection.COLUMN_CHECKLIST_ID,
				item.getChecklistItemId());
		// Stores checklist item title
		values.put(DatabaseConnection.COLUMN_CHECKLIST_TITLE,
				item.getCheckListItemTitle());
		// Stores checklist item text
		values.put(DatabaseConnection.COLUMN_CHECKLIST_TEXT,
				item.getChecklistItemText());
		// Stores state of the checklist item
		values.put(DatabaseConnection.COLUMN_CHECKLIST_SELECTED,
				String.valueOf(item.isCheckListItemChecked()));
		// Enters all data into the table
		long insertId = database.insert(DatabaseConnection.TABLE_CHECKLIST,
				null, values);

		// Creates a cursor to read back the inserted row and then uses
		// cursorToCheckListTickItem to create an item from it.
		Cursor cursor = database.query(DatabaseConnection.TABLE_CHECKLIST,
				allColumns, DatabaseConnection.COLUMN_CHECKLIST_DATABASE_ID + "=" + insertId, null, null, null,
				null);
		cursor.moveToFirst();
		CheckListTickItem newCheckList = cursorToCheckListTickItem(cursor);
		cursor.close();
		return newCheckList;
	}

	/**
	 * deleteCheckListItem(ActivityItem item)
	 * 
	 * Deletes the rows whose checklist id matches the item's screen id
	 * 
	 * @param item
	 * @return Boolean Value
	 */
	public boolean deleteCheckListItem(ActivityItem item) {
		// Several rows can share a checklist id, since the column is not unique, so all of them
		// are removed.
		String idString = item.getScreenId();
		database.delete(DatabaseConnection.TABLE_CHECKLIST,
				DatabaseConnection.COLUMN_CHECKLIST_ID + "=?",
				new String[] { idString });
		return false;
	}

	/**
	 * deleteSingleRow(String id)
	 * 
	 * Deletes the rows with the checklist id given
	 * 
	 * @param id
	 * @return Boolean Value
	 */
	public boolean deleteSingleRow(String id) {
		// True when at least one row was removed.
		return database.delete(DatabaseConnection.TABLE_CHECKLIST,
				DatabaseConnection.COLUMN_CHECKLIST_ID + "=?", new String[] { id }) > 0;
	}

	/**
	 * deleteAllCheckListItems()
	 * 
	 * Deletes all rows from the checklist table.
	 */
	public void deleteAllCheckListItems() {
		// SQLite keeps the auto-increment counter, so rows added afterwards get ids above any
		// earlier one.
		database.delete(DatabaseConnection.TABLE_CHECKLIST, null, null);
	}

	/**
	 * getAllCheckListItems()
	 * 
	 * Creates a list of all items in the checklist table.
	 * 
	 * @return Returns all database entries as a standard list to be used
	 *         throughout the application.
	 */
	public List getAllCheckListItems() {
		// No ordering is requested, and callers use positions in this list as row indexes.
		List allCheckListItems = new ArrayList();
		Cursor cursor = database.query(DatabaseConnection.TABLE_CHECKLIST,
				allColumns, null, null, null, null, null);
		// On an empty table isAfterLast is true at once, so an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CheckListTickItem item = cursorToCheckListTickItem(cursor);
			allCheckListItems.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return allCheckListItems;
	}

}
