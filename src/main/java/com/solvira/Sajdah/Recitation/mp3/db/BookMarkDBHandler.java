package com.solvira.Sajdah.Recitation.mp3.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/*
 * Handler for bookmark database
 */

public class BookMarkDBHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1; // database version
    private static final String DATABASE_NAME = "db_bookmarks"; // database name

    // Bookmark table and fields
    private static final String TABLE_BKM = "tbl_bookmark";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AYAH_INDEX = "ayah_index";

    // Store selected bookmark items
    private final ArrayList<Index> bookmark_list = new ArrayList<>();

    public BookMarkDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY lets SQLite assign id on insert. The ayah index is kept as TEXT.
        String CREATE_BKM_TABLE = "CREATE TABLE " + TABLE_BKM + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT," + KEY_AYAH_INDEX + " TEXT" + ")";
        db.execSQL(CREATE_BKM_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BKM);

        // Create tables again
        onCreate(db);
    }

    // Adding new bookmark item
    public void Add_BookMark(Index objBookMark) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The object's id is not written. The database picks a new one, and the returned row id is
        // not kept.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, objBookMark.getName());
        values.put(KEY_AYAH_INDEX, objBookMark.getAyahIndex());
        db.insert(TABLE_BKM, null, values);
        db.close(); // Close database connection
    }

    // Get single bookmark item
    Index Get_BookMark(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_BKM, new String[]{KEY_ID,
                        KEY_NAME, KEY_AYAH_INDEX}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        // If no row has this id, the cursor and database are closed and null is returned.
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return null;
        }

        // Column positions follow the projection: 0 id, 1 name, 2 ayah index.
        Index objBookMark = new Index(Integer.parseInt(cursor
                .getString(0)), cursor.getString(1), cursor.getString(2));
        cursor.close();
        db.close();
        // return Bookmark
        return objBookMark;
    }

    // Get all bookmark items
    public ArrayList<Index> Get_BookMarks() {
        // Any exception is only logged, and the list is returned as filled so far, possibly empty
        // or partial.
        try {
            this.bookmark_list.clear();
            // SQL SELECT query
            String selectQuery = "SELECT  * FROM " + TABLE_BKM;
            SQLiteDatabase db = this.getWritableDatabase();

            // Cursor point to a location in your results
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Loop through all rows and add to list
            if (cursor.moveToFirst()) {
                do {
                    Index objBookMark = new Index();
                    objBookMark.setId(Integer.parseInt(cursor.getString(0)));
                    objBookMark.setName(cursor.getString(1));
                    objBookMark.setAyahIndex(cursor.getString(2));

                    // Add bookmark item to list
                    bookmark_list.add(objBookMark);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("all_bookmark", "" + e);
        }

        // return all bookmark items
        return this.bookmark_list;
    }

    // Update a single bookmark item
    public int Update_BookMark(Index objBookMark) {
        // Rows are matched by id only. Returns the count of rows changed, 0 when the id is absent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, objBookMark.getName());
        values.put(KEY_AYAH_INDEX, objBookMark.getAyahIndex());

        // updating row
        return db.update(TABLE_BKM, values, KEY_ID + " = ?",
                new String[]{String.valueOf(objBookMark.getId())});
    }

    // Delete a single bookmark item
    public void Delete_BookMark(int id) {
        // Deleting an id that does not exist removes nothing and raises no error.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete row
        db.delete(TABLE_BKM, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }

    // Total bookmark items
    public int Get_Total_BookMarks() {
        // SQL query to get all items
        String countQuery = "SELECT  * FROM " + TABLE_BKM;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);
        // The count comes from fetching every row.
        int count = cursor.getCount();
        cursor.close();

        // return total count
        return count;
    }

}
