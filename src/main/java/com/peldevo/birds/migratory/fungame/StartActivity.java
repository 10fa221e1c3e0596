package com.peldevo.birds.migratory.fungame;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Ads.Admob_ads;
import com.Ads.AdsIDs;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qualeren.gcmimplementation.Api_web;
import com.qualeren.gcmimplementation.GCM_Config;
import com.qualeren.gcmimplementation.PreferenceActivity;

import java.io.IOException;

public class StartActivity extends Activity implements View.OnClickListener {
	public static SharedPreferences settings;
	public static final String PREFS_NAME = "flying_birds";
	TextView tv_best_score, tv_gold_score2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		tv_best_score = (TextView) findViewById(R.id.tv_best_score);
		tv_gold_score2 = (TextView) findViewById(R.id.tv_gold_score2);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.btn_settings).setOnClickListener(this);

		// the games ask for an ad every few games
		if (getIntent().getBooleanExtra("ad", false)) {
			new Admob_ads(this).admob_interstitialAds(this, AdsIDs.interstitial_home);
		}
		if (NotifyActivity.getRegistrationEmail(this) == null) {
			registerInBackground();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		settings = getSharedPreferences(PREFS_NAME, 0);
		tv_best_score.setText("" + settings.getInt("Best_Score", 0));
		tv_gold_score2.setText("" + settings.getInt("Total_Glolds", 0));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			startActivity(new Intent(this, MainActivity_Middle.class));
			finish();
			break;
		case R.id.button2:
			if (getSharedPreferences(PREFS_NAME, 0).getBoolean("colored_unlocked", false)) {
				startActivity(new Intent(this, MainActivity_Different.class));
				finish();
			} else {
				Toast.makeText(this, R.string.open_diff_shape_level1, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.button3:
			startActivity(new Intent(this, Game_Icons_Activity.class));
			break;
		case R.id.btn_settings:
			startActivity(new Intent(this, PreferenceActivity.class));
			break;
		}
	}

	// registers this device for push messages: an id from the push service, then that id and
	// the device's account email at the push server; both are kept once the server has them
	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					return GoogleCloudMessaging.getInstance(getApplicationContext()).register(GCM_Config.SENDER_ID);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(final String regId) {
				if (regId == null) {
					return;
				}
				Account[] accounts = AccountManager.get(StartActivity.this).getAccountsByType("com.google");
				final String email = accounts.length > 0 ? accounts[0].name : "";
				RequestParams param = new RequestParams();
				param.put("regId", regId);
				param.put("email", email);
				param.put("app_type", GCM_Config.APP_TYPE);
				Api_web.get(GCM_Config.REGISTRATION_URL, param, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {
						getSharedPreferences(NotifyActivity.GCM_PREFS, 0).edit()
								.putString("registration_id", regId)
								.putString("email", email).commit();
					}
				});
			}
		}.execute();
	}

}
