/*
 * Plays a pushed audio link full-screen in landscape, showing elapsed and total time and a
 * progress bar, with optional buttons to call a number and open a second link. onCreate reads the
 * extras, then initView binds the views, playUrl prepares the player in the background behind a
 * loading dialog, and initEventDriven wires the close button; later steps use the views and player
 * that the earlier ones create. Once prepared, UpdateSongTime reposts itself every 100 ms to
 * refresh the position until onDestroy removes it and releases the player. Close and back both
 * cancel the notification whose id arrived in the "notification_id" extra.
 */
package com.qualeren.gcmimplementation;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldevo.birds.migratory.fungame.R;

import java.util.concurrent.TimeUnit;

public class CustomeWebViewVoice extends Activity {
	String url;
	/**
	 * Static, so one value is shared by every instance of this screen and each onCreate that reads
	 * the extras overwrites it.
	 */
	static String url2="";
	String linktitle;
	String mobile;
	/**
	 * Per-instance guard so the seek bar maximum is set from the duration only the first time the
	 * player reports it is prepared.
	 */
	public int oneTimeOnly = 0;
	TextView btn_more;
	Button btn_mobile;
	private TextView timeNow, endTime,soundName;
	private SeekBar seekbar;
	private MediaPlayer mediaPlayer;
	/**
	 * Both positions are in milliseconds as returned by MediaPlayer, kept as double and cast back
	 * to long or int for display.
	 */
	private double startTime = 0;
	private double finalTime = 0;
	private Handler myHandler = new Handler();
	private int forwardTime = 5000;
	private int backwardTime = 5000;
	Button close;

	/**
	 * Placeholder title, replaced in onCreate by the "title" extra, which is null when the intent
	 * lacks it.
	 */
	private String soundNameNow = "Sound...";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.voiceview);

		// Only a missing extras Bundle reaches the catch: url then gets the fallback, the other
		// fields stay null, and url2 keeps whatever an earlier instance stored.
		try {
			Bundle extras = getIntent().getExtras();
			url = extras.getString("link");
			url2 = extras.getString("link2");
			mobile=extras.getString("mobile");
			linktitle=extras.getString("linktitle");
		} catch (NullPointerException e) {
			url = "http://www.sample-site.example";

		}
		soundNameNow = getIntent().getStringExtra("title");
		initView();

		// Must follow initView, because the error paths in playUrl write to soundName.
		playUrl();

		// Must be call after use the function playUrl()

		initEventDriven();

		btn_more = (TextView) findViewById(R.id.tv_more);
		// The "more" link is hidden when no second link was pushed.
		if (url2 == null || url2.isEmpty()||url2=="") {

			btn_more.setVisibility(Button.GONE);
		}
		btn_mobile = (Button) findViewById(R.id.btn_call);
		// The call button is hidden when no phone number was pushed.
		if (mobile == null || mobile.isEmpty()||mobile=="") {

			btn_mobile.setVisibility(Button.GONE);
		}
		btn_mobile.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly rather than opening the dialer, for example
				// "tel:12345" for a mobile extra of 12345.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+mobile));
				startActivity(callIntent);
			}

		});
		// The title is padded with two spaces on each side; a missing title would show as the text
		// null between them.
		btn_more.setText("  "+linktitle+"  ");
		btn_more.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				  myWebLink.setData(Uri.parse(url2));
				  // If no installed app can open the link, the exception is swallowed and the tap
				  // does nothing.
				  try { 

					  startActivity(myWebLink);
				        } catch(ActivityNotFoundException ex) {
				        }

			}

		});

	}

	
	// Initiate the UI

	private void initView() {
		timeNow = (TextView) findViewById(R.id.time_now);
		endTime = (TextView) findViewById(R.id.end_time);
		soundName = (TextView) findViewById(R.id.sound_name);
		seekbar = (SeekBar) findViewById(R.id.seek_bar);
		// The bar only displays progress; no change listener is set, so the user can't seek with
		// it.
		seekbar.setClickable(false);

		close = (Button) findViewById(R.id.close_sound);

	}

	// The event triggers

	private void initEventDriven() {

		// The close button triggers

		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				mediaPlayer.stop();
				NotificationManager notificationManager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
				
				// Without the extra, the default is whatever value
				// GcmIntentService.NOTIFICATION_ID currently holds in this process.
				notificationManager.cancel(getIntent().getIntExtra("notification_id", GcmIntentService.NOTIFICATION_ID));
				finish();
			}
		});
	}

	/**
	 * Creates the player for url and returns at once; playback and the time display start later in
	 * onPrepared, on the main thread.
	 */
	private void playUrl() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(this.url); // Url of the sound
			mediaPlayer.prepareAsync();
			// The dialog stays up until the player reports prepared or fails, since both listeners
			// dismiss it.
			final ProgressDialog progressDialog = ProgressDialog.show(
                    CustomeWebViewVoice.this, "","Loading ...");
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					if(progressDialog!=null&&progressDialog.isShowing())
					progressDialog.dismiss();
					KeyguardManager km =(KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);      
					// When the lock screen is showing the clip is prepared but not started, yet
					// the labels and polling below still run.
					boolean locked = km.inKeyguardRestrictedInputMode();      
					if(locked){
						
					}else{
						 mp.start(); // Sound start
					}
				   
				    soundName.setText(soundNameNow);
					finalTime = mediaPlayer.getDuration();
					startTime = mediaPlayer.getCurrentPosition();
					if (oneTimeOnly == 0) {
						seekbar.setMax((int) finalTime);
						oneTimeOnly = 1;
					}

					

					// Splits milliseconds into minutes and leftover seconds, e.g. 125000 ms gives
					// toMinutes 2 and 125 minus 120 seconds, shown as "2 min, 5 sec".
					endTime.setText(String
							.format("%d min, %d sec",
									TimeUnit.MILLISECONDS
											.toMinutes((long) finalTime),
									TimeUnit.MILLISECONDS
											.toSeconds((long) finalTime)
											- TimeUnit.MINUTES
													.toSeconds(TimeUnit.MILLISECONDS
															.toMinutes((long) finalTime)))
							);

					timeNow.setText(String
							.format("%d min, %d sec",
									TimeUnit.MILLISECONDS
											.toMinutes((long) startTime),
									TimeUnit.MILLISECONDS
											.toSeconds((long) startTime)
											- TimeUnit.MINUTES
													.toSeconds(TimeUnit.MILLISECONDS
															.toMinutes((long) startTime)))
							);

					seekbar.setProgress((int) startTime);
					// Starts the 100 ms refresh loop that UpdateSongTime continues on its own.
					myHandler.postDelayed(UpdateSongTime, 100);
					

				}
			});
			// If any error occurs show the download error message
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					progressDialog.dismiss();
					soundName.setText("\u0623\u06a9\u0622\u00b9\u0623\u2122\u00ef\u061f\u00bd\u0623\u2122\u062b\u2020\u0623\u06a9\u0622\u00a7..\u0623\u2122\u0625\u00a0\u0623\u2122\u062b\u2020\u0623\u06a9\u0622\u00ac\u0623\u06a9\u0622\u00af \u0623\u2122\u00e2\u20ac\u00a6\u0623\u06a9\u0622\u00b4\u0623\u2122\u0626\u2019\u0623\u2122\u00e2\u20ac\u200d\u0623\u2122\u00e2\u20ac\u060c \u0623\u2122\u00ef\u061f\u00bd\u0623\u2122\u00e2\u20ac\u00b0 \u0623\u06a9\u0622\u00a7\u0623\u2122\u00e2\u20ac\u200d\u0623\u06a9\u0622\u00b1\u0623\u06a9\u0622\u00a7\u0623\u06a9\u0622\u00a8\u0623\u06a9\u0622\u00b7!");
					// Returning false tells MediaPlayer the error was not handled, so it goes on
					// to call a completion listener; none is set here.
					return false;
				}
			});
		} catch (Exception e) {
			// Catches setup failures such as a bad or unreadable data source before preparing
			// begins.
			soundName.setText("\u0623\u06a9\u0622\u00b9\u0623\u2122\u00ef\u061f\u00bd\u0623\u2122\u062b\u2020\u0623\u06a9\u0622\u00a7..\u0623\u2122\u0625\u00a0\u0623\u2122\u062b\u2020\u0623\u06a9\u0622\u00ac\u0623\u06a9\u0622\u00af \u0623\u2122\u00e2\u20ac\u00a6\u0623\u06a9\u0622\u00b4\u0623\u2122\u0626\u2019\u0623\u2122\u00e2\u20ac\u200d\u0623\u2122\u00e2\u20ac\u060c \u0623\u2122\u00ef\u061f\u00bd\u0623\u2122\u00e2\u20ac\u00b0 \u0623\u06a9\u0622\u00a7\u0623\u2122\u00e2\u20ac\u200d\u0623\u06a9\u0622\u00b1\u0623\u06a9\u0622\u00a7\u0623\u06a9\u0622\u00a8\u0623\u06a9\u0622\u00b7!");
		}
	}

	// Handler to change the timer of sound

	private Runnable UpdateSongTime = new Runnable() {
		// Runs on the main thread through myHandler and reposts itself, so it keeps polling until
		// onDestroy removes it.
		public void run() {

			startTime = mediaPlayer.getCurrentPosition();

			timeNow.setText(String
					.format("%d min, %d sec",
							TimeUnit.MILLISECONDS
									.toMinutes((long) startTime),
							TimeUnit.MILLISECONDS
									.toSeconds((long) startTime)
									- TimeUnit.MINUTES
											.toSeconds(TimeUnit.MILLISECONDS
													.toMinutes((long) startTime)))
					);

			seekbar.setProgress((int) startTime);
			myHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onBackPressed() {
		// The base call finishes the screen; the notification for this push is then cancelled as
		// the close button does.
		super.onBackPressed();
		NotificationManager notificationManager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
		notificationManager.cancel(getIntent().getIntExtra("notification_id", GcmIntentService.NOTIFICATION_ID));
		finish();
	}

	// leaving the screen ends its sound and the timer that shows it
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The refresh loop is removed before release so no pending run queries a released player.
		myHandler.removeCallbacks(UpdateSongTime);
		mediaPlayer.release();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
