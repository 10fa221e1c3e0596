package com.qualeren.gcmimplementation;

import android.app.Activity;
import android.app.NotificationManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.peldevo.birds.migratory.fungame.R;

// What the screens of the pushes share: the push's title and message in their views, if the
// layout has them, and a close button that ends the screen and cancels its notification.
public class PushScreen extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		// Every screen of a push gets its views filled and its close button wired as soon as it
		// sets its layout. The layout must have a close view, or setOnClickListener fails on null.
		super.setContentView(layoutResID);
		showExtra(R.id.title, "title");
		showExtra(R.id.msg, "message");
		findViewById(R.id.close).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	private void showExtra(int viewId, String extra) {
		TextView view = (TextView) findViewById(viewId);
		// title and msg are optional in a layout. A missing extra sets the text to null.
		if (view != null) {
			view.setText(getIntent().getStringExtra(extra));
		}
	}

	void close() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Without a notification_id extra this cancels the notification posted under
		// GcmIntentService.NOTIFICATION_ID.
		notificationManager.cancel(getIntent().getIntExtra("notification_id", GcmIntentService.NOTIFICATION_ID));
		finish();
	}

}
