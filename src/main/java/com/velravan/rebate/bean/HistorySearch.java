/*
 * Stores search keywords in one SQLite table through a single lazily built static helper. save
 * writes this object's keyword and time as a row; getAll reads every row back into new objects;
 * the helper creates the table when the database file is first opened.
 */
package com.velravan.rebate.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravan.rebate.App;

import java.util.ArrayList;
import java.util.List;

/**
 * A search keyword with the time it was last searched, kept in the app's local SQLite database.
 * The keyword is the key, so saving a keyword already present only updates its time.
 */
public class HistorySearch {

    /**
     * Used by the CREATE statement, the insert and the query alike, so all three must name the
     * same table.
     */
    private static final String TABLE = "history_search";

    private static DbHelper sDbHelper;

    private String keyword;
    private long time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("time", time);
        // With REPLACE, saving "shoes" at time 100 and again at 200 leaves one row with time 200;
        // keyword must be non-null, as the column is NOT NULL.
        getDbHelper().getWritableDatabase()
                .insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return the saved keywords, newest first
     */
    public static List<HistorySearch> getAll() {
        List<HistorySearch> list = new ArrayList<>();
        // Indexes 0 and 1 below follow this projection order; an empty table gives an empty list,
        // not null.
        Cursor cursor = getDbHelper().getReadableDatabase()
                .query(TABLE, new String[]{"keyword", "time"}, null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                HistorySearch historySearch = new HistorySearch();
                historySearch.setKeyword(cursor.getString(0));
                historySearch.setTime(cursor.getLong(1));
                list.add(historySearch);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * synchronized so concurrent first calls build only one helper; later calls reuse it.
     */
    private static synchronized DbHelper getDbHelper() {
        if (sDbHelper == null) {
            sDbHelper = new DbHelper(App.getApp());
        }
        return sDbHelper;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "history_search.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (keyword TEXT PRIMARY KEY NOT NULL, time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
