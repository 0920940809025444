/*
 * Stand-in for the ad layer (page, dialog and banner ads). Ad services are not rebuilt here: it
 * shows no ad, offers no dialog ad and gives the banner row an empty layout, so that the screens
 * that call it run.
 */
package com.selratec;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.HashMap;

public class AdPub {
	public interface AirpushInterface {
		void startDialogAd();
	}

	public void CreatePageAd(Activity activity, HashMap<String, String> parammap) {
	}

	public AirpushInterface getAirpushInterface() {
		return null;
	}

	public LinearLayout createAdView(Activity activity, String[] adinfo) {
		return new LinearLayout(activity);
	}

	public void startAd(Activity activity) {
	}

	public void startAdOthers(Activity activity) {
	}
}
