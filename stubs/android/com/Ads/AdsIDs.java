/*
 * Stand-in for the ad service's unit ids: the real ids belong to the publisher's ad account,
 * which is not part of this project. See Admob_ads.
 */
package com.Ads;

public class AdsIDs {

	public static final String banner_home = "banner_home";
	public static final String interstitial_home = "interstitial_home";

}
