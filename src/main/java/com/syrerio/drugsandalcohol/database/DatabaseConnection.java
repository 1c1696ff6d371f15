/*
 * Defines the SQLite schema, a single checklist table, and opens it through SQLiteOpenHelper. The
 * helper calls onCreate on first open and onUpgrade when the stored version is below
 * DATABASE_VERSION. Both onUpgrade and emptyDatabase drop the table and create it again, so every
 * stored row and tick state is lost. The column names are public so that data-access code such as
 * DBOCheckList can build its queries from them.
 */
package com.syrerio.drugsandalcohol.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * DatabaseConnection
 *
 *  Connection to database and contains the structure of the database.
 *
 */

public class DatabaseConnection extends SQLiteOpenHelper {


	/****Common****/
    private static final String DATABASE_NAME = "domtoolkit.db";                                                 // Database name
    /**
     * Raising this number makes the next open run onUpgrade, which discards every checklist row.
     */
    private static final int DATABASE_VERSION = 3;                                                                // Database version
	
    /****Check List Table****/
    public static final String TABLE_CHECKLIST = "checklist";                                                     // Table name
    /**
     * SQLite assigns this key. It is separate from the checklist id, which is text and may repeat,
     * because the schema puts no unique constraint on it.
     */
    public static final String COLUMN_CHECKLIST_DATABASE_ID = "checklist_db_id";                                 // Database ID
    public static final String COLUMN_CHECKLIST_ID = "checklist_id";                                             // Checklist ID
    public static final String COLUMN_CHECKLIST_TITLE = "checklist_title";                                       // String - Checklist title
    public static final String COLUMN_CHECKLIST_TEXT = "checklist_text";                                         // String - Checklist default text
    /**
     * Holds a boolean as text, written with String.valueOf and read back with Boolean.valueOf, so
     * it holds "true" or "false".
     */
    public static final String COLUMN_CHECKLIST_SELECTED = "checklist_selected";
    /**
     * All data columns are plain text with no constraints, so duplicate or null values are stored
     * as given.
     */
    private static final String DATABASE_CREATE_CHECKLIST_TABLE = "create table "                               // Create checklist table
    		+ TABLE_CHECKLIST + "(" + COLUMN_CHECKLIST_DATABASE_ID                                                     // Add database id as an auto incrementing id
            + " integer primary key autoincrement, " 
            + COLUMN_CHECKLIST_ID + " text, " 
            + COLUMN_CHECKLIST_TITLE + " text, " 
            + COLUMN_CHECKLIST_TEXT + " text, "
            + COLUMN_CHECKLIST_SELECTED + " text" 
            + ");";

	
    /** Constructor
     * 
     * @param context
     */
	public DatabaseConnection(Context context) {
		// A null factory means the default cursor factory is used. The file is only created or
		// upgraded when a readable or writable database is first requested.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE_CHECKLIST_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DatabaseConnection.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		
		// The table must be dropped first, because onCreate uses a plain create table statement
		// that would fail while the table still exists.
		dropAllTables(db);
		onCreate(db);
		
	}
	
	private void dropAllTables(SQLiteDatabase db){
		
		// IF EXISTS lets this run even where the table was never created.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHECKLIST);
		
	}

	/**
	 * Unlike onUpgrade, this gets the database itself through getWritableDatabase, so it can be
	 * called at any time to wipe the stored checklist.
	 */
	public void emptyDatabase() {
		SQLiteDatabase db = getWritableDatabase();
		
		dropAllTables(db);
		onCreate(db);

	}
	
}
