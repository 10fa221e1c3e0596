/*
 * Keeps news items in a SQLite database named newsManager, at version 1. addNews inserts one row
 * and getAllNews reads all rows back, newest first. Each method opens the database and closes it
 * again before it returns. Both take the table name from the caller, but onCreate only creates a
 * table called News.
 */
package com.qualeren.gcmimplementation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "newsManager";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite fills in the id on insert, normally one above the largest id so far, and the id
		// DESC order in getAllNews relies on that.
		db.execSQL("CREATE TABLE News (id INTEGER PRIMARY KEY, title TEXT, message TEXT, link TEXT, emotion TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade throws away every stored item instead of migrating it.
		db.execSQL("DROP TABLE IF EXISTS News");
		onCreate(db);
	}

	public void addNews(News news, String table) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("title", news.getTitle());
		values.put("message", news.getMessage());
		values.put("link", news.getLink());
		values.put("emotion", news.getEmotion());
		db.insert(table, null, values);
		db.close();
	}

	// the newest first
	public List<News> getAllNews(String table) {
		List<News> newsList = new ArrayList<News>();
		SQLiteDatabase db = getReadableDatabase();
		// This column order fixes the indexes 0 to 3 read below. Rows come largest id first, so
		// the last item inserted lands at index 0.
		Cursor cursor = db.query(table, new String[] { "title", "message", "link", "emotion" }, null, null, null, null, "id DESC");
		while (cursor.moveToNext()) {
			newsList.add(new News(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
		}
		cursor.close();
		db.close();
		return newsList;
	}

}
