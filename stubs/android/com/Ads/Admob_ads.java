/*
 * Stand-in for the ad service (AdMob), which is not rebuilt here: it fetches no ad and makes
 * no network call. A banner is a blank placeholder view in the layout it is given; an
 * interstitial is only noted in the log.
 */
package com.Ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class Admob_ads {

	public Admob_ads(Activity activity) {
	}

	public void admob_bannerAds(Activity activity, ViewGroup layout, String adUnitId) {
		layout.addView(new View(activity));
	}

	public void admob_interstitialAds(Activity activity, String adUnitId) {
		Log.i("Admob_ads", "interstitial " + adUnitId);
	}

}
