/*
 * Drives Main, the picture viewer, reached the way a user reaches it: Load, then the menu, then a
 * click on startView. The tests page through the pictures and follow the dialog shown before the
 * highest open level. They run each options-menu item and check the order in which nextClick
 * refuses a step. The last two tests cover the promotion notification that nextChangePic posts
 * from Var.adinfo and the two saving calls of ImageHelper.
 */
package com.obbeza.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.jalrotec.main.Load;
import com.landerex.puzzle.R;
import com.selratec.ScoreWallPub;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import pl.pelbenix.uni.ii.puzzle.activity.MenuAcitvity;
import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ViewerTest.Wallpaper.class)
public class ViewerTest {
	/** Robolectric's own wallpaper shadow needs a class that SDK 35 lacks: this one keeps the bitmap. */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		static Bitmap bitmap;

		@Implementation
		protected void setBitmap(Bitmap b) {
			bitmap = b;
		}
	}

	private Main main;

	@Before
	public void setUp() throws Exception {
		AppFlow.reset();
		Activity menu = AppFlow.next(AppFlow.start(Load.class));
		menu.findViewById(R.id.startView).performClick();
		main = (Main) AppFlow.next(menu);
	}

	private String started() {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	private AlertDialog dialog() {
		// Idles first, so that a dialog a click posted to the main looper exists before the latest
		// one is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theViewerPagesThePicturesAndRunsEachMenuItem() throws Exception {
		// The title counts from one: Var.ps 0 of 26 pictures shows 1/26.
		assertEquals("Picture Jigsaw (1/26)", main.getTitle().toString());
		main.next.performClick();
		assertEquals("Picture Jigsaw (2/26)", main.getTitle().toString());
		main.pre.performClick();
		// From 2/26 the first pre goes back to 1/26, and the second stays there because there is
		// no picture before the first.
		main.pre.performClick();
		assertEquals("Picture Jigsaw (1/26)", main.getTitle().toString());

		Var.ps = 6;
		// Load stored level 8, so the step from 6 to 7 is free. The step from 7 onto 8 asks first:
		// cancel keeps 7, while OK moves to 8 and starts PuzzleActivity.
		main.next.performClick();
		assertEquals(7, Var.ps);
		main.next.performClick();
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(7, Var.ps);
		main.next.performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, Var.ps);
		assertEquals(PuzzleActivity.class.getName(), started());

		int windows = AppFlow.windows(main).size();
		main.findViewById(R.id.image_ImageView_Center).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(windows + 1, AppFlow.windows(main).size());

		ShadowActivity shadow = shadowOf(main);
		// Items by id: 3 saves the picture under external storage and toasts its path, 2 sets a
		// wallpaper 200 pixels wide, 5 and 6 open the menu and the puzzle, and 4 asks to quit.
		shadow.clickMenuItem(3);
		File saved = new File(Environment.getExternalStorageDirectory(),
				"com.obbeza.free1/com.obbeza.free1a7.jpg");
		assertEquals("succeed:" + saved, ShadowToast.getTextOfLatestToast());
		assertTrue(saved.length() > 0);
		shadow.clickMenuItem(2);
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
		assertEquals(200, Wallpaper.bitmap.getWidth());
		shadow.clickMenuItem(5);
		assertEquals(MenuAcitvity.class.getName(), started());
		shadow.clickMenuItem(6);
		assertEquals(PuzzleActivity.class.getName(), started());
		shadow.clickMenuItem(4);
		assertEquals("Do you want to quit?", shadowOf(dialog()).getMessage());

		Var.ps = 3;
		// Item 7 steps on through threadShow; joining the thread and then idling the looper runs
		// the step it posted, taking Var.ps from 3 to 4.
		shadow.clickMenuItem(7);
		main.threadShow.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, Var.ps);
	}

	@Test
	public void nextChecksTheEndFirstThenTheLevelThenTheScoreWall() {
		// Var.ps 25 is the last of 26 pictures, so the end toast comes first, even with level 0
		// and the score wall on.
		Var.adinfo = new String[] { "1", "key", "on#1" };
		Var.scoreWallPub = new ScoreWallPub();
		Var.ps = 25;
		JigsawPub.WriteUserinfo("level", 0);
		main.nextClick();
		assertEquals("This is the end", ShadowToast.getTextOfLatestToast());

		JigsawPub.WriteUserinfo("level", 8);
		Var.ps = 7;
		// At 7 with level 8, the play dialog comes before the score wall. At 6 the wall refuses
		// because there are no points, and Var.ps stays where it was.
		main.nextClick();
		assertEquals("Play the jigsaw", shadowOf(dialog()).getTitle());
		Var.ps = 6;
		main.nextClick();
		assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
		assertEquals(6, Var.ps);
	}

	@Test
	public void thePromotionIsPostedOnceForEachEntry() {
		ShadowNotificationManager notes = shadowOf((NotificationManager) main
				.getSystemService(Context.NOTIFICATION_SERVICE));
		// The fields from index 3 on name the entry: the tag "pkg:v1", then the title and the
		// text. The same entry posts nothing a second time, while v2 counts as new. Var.ps is set
		// back to 1 before each call.
		Var.adinfo = "1:key:off#4:pkg:v1:New app:Get it now".split(":");
		Var.ps = 1;
		main.nextChangePic();
		Notification note = notes.getNotification("pkg:v1", 0);
		assertEquals("New app", note.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Get it now", note.extras.getString(Notification.EXTRA_TEXT));

		Var.ps = 1;
		main.nextChangePic();
		assertEquals(1, notes.size());
		Var.adinfo = "1:key:off#4:pkg:v2".split(":");
		Var.ps = 1;
		main.nextChangePic();
		assertEquals(2, notes.size());
	}

	@Test
	public void savingNoPictureFailsAndAnUrlsPictureGoesUnderItsNewFolderByItsName() {
		ImageHelper helper = new ImageHelper();
		// A null bitmap gives "fail".
		assertEquals("fail", helper.saveBmpToSd(null, "none.jpg"));
		// Given a url, the file is named after the url's last path part, p1.jpg, and placed in the
		// named folder.
		helper.saveBmpToSd(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
				"https://pics.example/a/p1.jpg", "cache");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "com.obbeza.free1/cache/p1.jpg")
				.length() > 0);
	}
}
