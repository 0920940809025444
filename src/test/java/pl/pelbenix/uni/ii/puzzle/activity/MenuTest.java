/*
 * Checks the start menu: the difficulty spinner and the value it stores, the screen or market page
 * each button opens, the share chooser, and the exit dialog shown on back. Menus are reached
 * either through Load or started on their own. The stored preferences last for the whole test,
 * since AppFlow.reset clears only the statics.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import com.jalrotec.main.Load;
import com.landerex.puzzle.R;
import com.obbeza.free.AppFlow;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.LevelPhotoGrid;
import com.obbeza.free.Main;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void setUp() {
		AppFlow.reset();
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so each call sees only what its own
	 * click started.
	 */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theMenuFromTheLoaderStoresTheDifficultyAndRunsEachButton() throws Exception {
		Activity menu = AppFlow.next(AppFlow.start(Load.class));
		Spinner spinner = (Spinner) menu.findViewById(R.id.hardshipSpinner);
		// Defaults: Easy is selected, and ShowOffers stays hidden because the default ad settings
		// leave the score wall off.
		assertEquals("Easy", spinner.getSelectedItem());
		assertEquals(View.GONE, menu.findViewById(R.id.ShowOffers).getVisibility());

		spinner.setSelection(1);
		// The stored value is read after idling the looper, which runs the spinner's selection
		// callback.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Medium", JigsawPub.getUserInfo("hardship", ""));

		assertEquals(LevelPhotoGrid.class.getName(),
				click(menu, R.id.startButton).getComponent().getClassName());
		assertEquals(Main.class.getName(), click(menu, R.id.startView).getComponent().getClassName());
		assertEquals("market://search?q=puzzledeveloper", click(menu, R.id.MoreGame).getDataString());
		assertEquals("market://details?id=com.obbeza.jigsaw.bmwc",
				click(menu, R.id.GetFee).getDataString());
		assertEquals("market://details?id=\".$sale_url.\"", click(menu, R.id.OtherApp).getDataString());

		// The share button starts a chooser, and the send intent itself sits in the chooser's
		// EXTRA_INTENT.
		Intent share = click(menu, R.id.shareBtn).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Try \"Picture Jigsaw\"", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("A picture jigsaw for you: market://details?id=com.obbeza.free1",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theSpinnerShowsTheStoredDifficultyAndAFirstRunStoresLevel2() throws Exception {
		List<String> hardships = List.of("Easy", "Medium", "Hard");
		for (String hardship : hardships) {
			Activity menu = AppFlow.start(MenuAcitvity.class);
			// A menu started without Load stores level 2. A menu started again selects the stored
			// difficulty and keeps it stored unchanged.
			assertEquals(2, JigsawPub.getUserInfo("level", 0));
			JigsawPub.WriteUserinfo("hardship", hardship);
			menu = AppFlow.start(MenuAcitvity.class);
			Spinner spinner = (Spinner) menu.findViewById(R.id.hardshipSpinner);
			assertEquals(hardship, spinner.getSelectedItem());
			assertEquals(hardship, JigsawPub.getUserInfo("hardship", ""));
		}
	}

	@Test
	public void backOpensTheExitDialogWhoseCancelKeepsTheMenuAndOkClosesTheScreens() throws Exception {
		Activity load = AppFlow.start(Load.class);
		Activity menu = AppFlow.next(load);

		// Back opens the exit dialog. Cancel closes it and keeps the menu, while OK finishes both
		// the menu and the loader.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
		assertTrue(load.isFinishing());
	}
}
