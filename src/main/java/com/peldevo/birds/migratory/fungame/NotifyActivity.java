/*
 * Lists the news items held in the News table as two-line rows, title over message, in the order
 * DatabaseHandler returns them. It also reads the registration email from the shared preferences
 * named by GCM_PREFS.
 */
package com.peldevo.birds.migratory.fungame;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.qualeren.gcmimplementation.DatabaseHandler;
import com.qualeren.gcmimplementation.News;

import java.util.ArrayList;
import java.util.List;

public class NotifyActivity extends ListActivity {

	public static final String GCM_PREFS = "Flying_birds";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (News news : new DatabaseHandler(this).getAllNews("News")) {
			// The newline puts the title and the message on separate lines inside the single text
			// view of simple_list_item_1.
			rows.add(news.getTitle() + "\n" + news.getMessage());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	// the email this device registered with at the push server, or null before it registered
	public static String getRegistrationEmail(Context context) {
		return context.getSharedPreferences(GCM_PREFS, 0).getString("email", null);
	}

}
