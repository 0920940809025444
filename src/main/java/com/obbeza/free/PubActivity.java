/*
 * Base of every jigsaw screen: it opens the settings store, keeps the list of open screens for the
 * exit dialog, and hands strings, toasts, notifications and ads on to JigsawPub and Var.adpub.
 */
package com.obbeza.free;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.landerex.puzzle.R;

import java.util.ArrayList;

/**
 * Each screen registers itself in screens between onCreate and onDestroy. The OK button of the
 * exit dialog finishes every registered screen at once.
 */
public class PubActivity extends Activity {
	private static ArrayList<Activity> screens = new ArrayList<Activity>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set again on every create, so subclass code that runs after super.onCreate, as in
		// ViewJigsawPic, finds the preferences in place.
		Var.setingdata = PreferenceManager.getDefaultSharedPreferences(this);
		screens.add(this);
	}

	protected void onDestroy() {
		screens.remove(this);
		super.onDestroy();
	}

	public String getRs(int iStrName) {
		return JigsawPub.getRs(iStrName, this);
	}

	public void Show(String string) {
		JigsawPub.Show(string, this);
	}

	public void startAd() {
		Var.adpub.startAd(this);
	}

	public void startAdOthers() {
		Var.adpub.startAdOthers(this);
	}

	// 退出对话框
	public void showDialog(Context context) {
		showDialog(getRs(R.string.exit), getRs(R.string.quit_confirm),
				getRs(R.string.confirm), getRs(R.string.cancel), context);
	}

	public void showDialog(String tips, String title, String sOk,
			String sCancle, final Context context) {
		JigsawPub.showDialog(tips, title, sOk, sCancle, context,
				new DialogDealInterface() {
					public void clickOK() {
						if (Var.scoreWallPub != null)
							Var.scoreWallPub.destroy(context);
						// Loops over a copy, so a screen that leaves the list in onDestroy cannot
						// disturb the iteration.
						for (Activity screen : new ArrayList<Activity>(screens))
							screen.finish();
					}

					// Cancel leaves every screen open; MenuTest checks that the menu is not
					// finishing.
					public void clickCancle() {
					}
				});
	}

	public void showNotification(Context context, String key, String title,
			String content) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists adds no second channel, so every call shares
		// the one "push" channel.
		manager.createNotificationChannel(new NotificationChannel("push",
				getRs(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, "push")
				.setSmallIcon(R.drawable.push_icon).setContentTitle(title)
				.setContentText(content).build();
		// The key serves as the notification's tag with id 0, so a second notify with the same key
		// replaces the first one instead of adding another.
		manager.notify(key, 0, notification);
	}
}
