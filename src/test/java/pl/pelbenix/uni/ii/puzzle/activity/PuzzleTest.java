/*
 * Plays the jigsaw in PuzzleActivity. Starting from the level grid, a locked level is refused and
 * an open one is solved by taps, which raises the stored level and opens the next thumbnail. The
 * options menu is then checked item by item, along with the limits of previous and next. The
 * helpers find the GameView, tap points on it and solve a 3 by 3 board.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotec.main.Load;
import com.landerex.puzzle.R;
import com.obbeza.free.AppFlow;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.LevelPhotoGrid;
import com.obbeza.free.Main;
import com.obbeza.free.Var;
import com.obbeza.free.ViewJigsawPic;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.pelbenix.uni.ii.puzzle.game.Cell;
import pl.pelbenix.uni.ii.puzzle.game.FlashBoard;
import pl.pelbenix.uni.ii.puzzle.game.PlayBoard;
import pl.pelbenix.uni.ii.puzzle.view.GameView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {
	@Before
	public void setUp() {
		AppFlow.reset();
	}

	/**
	 * A down and an up at the same point and time make one tap.
	 */
	static void touch(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Gives the resource id that the image's drawable was loaded from.
	 */
	static int drawableOf(View imageView) {
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The content holds a layout whose child 0 is the banner and whose child 1 is the board's
	 * GameView.
	 */
	public static GameView gameView(Activity puzzle) {
		return (GameView) ((ViewGroup) ((ViewGroup) puzzle.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(1);
	}

	/** Taps each cell and then the cell that holds its fragment, until every cell is in place. */
	static void solve(GameView view) {
		List<Cell> cells = view.getGame().getBoard().getCells();
		// w and h are the size of one cell in the 3 by 3 grid, so cell i sits at column i % 3 and
		// row i / 3. For example, cell 4 has its top left at (w, h) and is tapped 5 pixels inside
		// it.
		int w = view.getGame().getScreenWidth() / 3, h = view.getGame().getScreenHeight() / 3;
		for (int i = 0; i < cells.size(); i++)
			for (int j = i + 1; j < cells.size(); j++) {
				Rect home = cells.get(j).getImageFragment().getCurrentPositionRect();
				// When the fragment in cell j reports the place of cell i, the taps on i and then
				// j are meant to bring it there. Only later cells are searched, because the
				// earlier places were settled in earlier rounds.
				if (home.left == i % 3 * w && home.top == i / 3 * h) {
					touch(view, i % 3 * w + 5, i / 3 * h + 5);
					touch(view, j % 3 * w + 5, j / 3 * h + 5);
				}
			}
	}

	@Test
	public void aLevelFromTheGridIsPlayedSolvedAndThenShowsOpen() throws Exception {
		Activity menu = AppFlow.next(AppFlow.start(Load.class));
		menu.findViewById(R.id.startButton).performClick();
		ActivityController<LevelPhotoGrid> controller = Robolectric.buildActivity(
				LevelPhotoGrid.class, shadowOf(menu).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) controller.get().findViewById(R.id.myGrid);
		// There are 26 pictures, and Load stored level 8, so thumbnail 8 is open while 9 shows the
		// question mark.
		assertEquals(26, grid.getCount());
		assertEquals(R.drawable.s8, drawableOf(grid.getChildAt(8)));
		assertEquals(R.drawable.question, drawableOf(grid.getChildAt(9)));

		grid.getChildAt(9).performClick();
		assertEquals("Complete this level first", ShadowToast.getTextOfLatestToast());
		grid.getChildAt(8).performClick();
		Activity puzzle = AppFlow.next(controller.get());
		assertEquals(8, Var.ps);
		LinearLayout banner = (LinearLayout) ((ViewGroup) gameView(puzzle).getParent()).getChildAt(0);
		// The banner above the board is empty in this setup.
		assertEquals(0, banner.getChildCount());
		GameView view = gameView(puzzle);
		List<Cell> cells = view.getGame().getBoard().getCells();
		assertEquals(9, cells.size());
		assertEquals(320, view.getGame().getBoard().getBitmap().getWidth());
		// The Easy board has 9 cells over a picture 320 pixels wide, and it starts shuffled.
		assertFalse(cells.stream().allMatch(Cell::isInProperPosition));

		int windows = AppFlow.windows(puzzle).size();
		solve(view);
		// Once every cell is in place, the board is a FlashBoard.
		assertTrue(view.getGame().getBoard() instanceof FlashBoard);
		view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 392,
				android.graphics.Bitmap.Config.ARGB_8888)));
		// The level reads 9 after one draw of the view, and idling the looper then opens one more
		// window.
		assertEquals(9, JigsawPub.getUserInfo("level", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(windows + 1, AppFlow.windows(puzzle).size());

		// After a pause and a resume, the grid shows thumbnail 9 as open.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.s9, drawableOf(grid.getChildAt(9)));
	}

	/** A puzzle as the loader's state leaves it, started at Var.ps with the given difficulty. */
	public static Activity puzzle(String hardship) throws Exception {
		// Var.ps is set back after the loader run, so the puzzle opens at the caller's picture.
		int ps = Var.ps;
		AppFlow.start(Load.class);
		Var.ps = ps;
		return AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
				.putExtra("hardship", hardship));
	}

	@Test
	public void thePuzzleMenuOpensTheViewersAndRestartsWithTheChosenDifficulty() throws Exception {
		Var.ps = 4;
		Activity puzzle = puzzle("Easy");
		ShadowActivity shadow = shadowOf(puzzle);
		// Item 2 opens Main at the same picture, 5 shows the full picture a4 for Var.ps 4, 6 opens
		// the developer's market search, and 7 asks to quit.
		shadow.clickMenuItem(2);
		assertEquals(Main.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(4, Var.ps);
		shadow.clickMenuItem(5);
		Activity picture = AppFlow.next(puzzle);
		assertTrue(picture instanceof ViewJigsawPic);
		assertEquals(R.drawable.a4, drawableOf(picture.findViewById(R.id.imageView)));
		shadow.clickMenuItem(6);
		assertEquals("market://search?q=puzzledeveloper", shadow.getNextStartedActivity().getDataString());
		shadow.clickMenuItem(7);
		assertEquals("Do you want to quit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Item 9 stores Medium, finishes this screen and starts it again, and the new board has 36
		// cells, 6 by 6.
		shadow.clickMenuItem(9);
		assertEquals("Medium", JigsawPub.getUserInfo("hardship", ""));
		assertTrue(puzzle.isFinishing());
		Activity medium = AppFlow.next(puzzle);
		assertEquals(36, gameView(medium).getGame().getBoard().getCells().size());
	}

	@Test
	public void previousStopsAtTheFirstPictureAndNextAtTheStoredLevelAndTheLastPicture() throws Exception {
		Activity puzzle = puzzle("Easy");
		ShadowActivity shadow = shadowOf(puzzle);
		GameView view = gameView(puzzle);
		// At picture 0, item 3 only shows a toast.
		shadow.clickMenuItem(3);
		assertEquals("This is the first picture", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Var.ps);

		Var.ps = 8;
		// At picture 8 with level 8, next is refused. Going back to 7 and forward to 8 again
		// builds a new board.
		shadow.clickMenuItem(4);
		assertEquals("Complete this level first", ShadowToast.getTextOfLatestToast());
		assertEquals(8, Var.ps);
		shadow.clickMenuItem(3);
		assertEquals(7, Var.ps);
		Object board = view.getGame().getBoard();
		shadow.clickMenuItem(4);
		assertEquals(8, Var.ps);
		assertNotSame(board, view.getGame().getBoard());

		JigsawPub.WriteUserinfo("level", 30);
		Var.ps = 25;
		// With level 30, the last picture, 25, still stops next.
		shadow.clickMenuItem(4);
		assertEquals("This is the end", ShadowToast.getTextOfLatestToast());
		assertEquals(25, Var.ps);
	}
}
