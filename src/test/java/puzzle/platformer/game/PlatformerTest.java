/*
 * Runs the platformer activity and steps its panel by hand: movePlayer, then onDraw into a canvas
 * that records where each bitmap lands. Tests read block, player and button positions from those
 * strings. Touches go through the activity's dispatchTouchEvent, so button presses reach the panel
 * as from the screen. Other tests check the sideways collision test, the loop thread after each
 * new surface, and what LevelFileReader passes the panel for level_1.
 */
package puzzle.platformer.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.landerex.puzzle.R;
import com.obbeza.free.AppFlow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PlatformerTest {
	private puzzleActivity activity;
	private puzzleActivity.Panel panel;
	private int w, h;
	/**
	 * Shared by every step() and never cleared, so indices 11 and 12 name draws from the test's
	 * first step.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Before
	public void setUp() throws Exception {
		activity = (puzzleActivity) AppFlow.start(puzzleActivity.class);
		panel = (puzzleActivity.Panel) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		w = panel.getWidth();
		h = panel.getHeight();
	}

	/**
	 * Through the window, as a finger does: the panel gets the rest of a gesture only if it took
	 * its start.
	 */
	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private void touch(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	/** One step of the game loop; answers where each bitmap was drawn, in drawing order. */
	private List<String> step() {
		List<String> drawn = new ArrayList<String>();
		panel.movePlayer();
		// Only this drawBitmap overload is recorded, with positions truncated to whole pixels.
		panel.onDraw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) {
			public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
				drawn.add((int) left + "," + (int) top);
				bitmaps.add(b);
			}
		});
		return drawn;
	}

	@Test
	public void theLevelLoadsAndTheButtonsMoveThePlayerAlongTheRowOfBlocksUntilReleased() {
		List<String> drawn = step();
		assertEquals(14, drawn.size());
		// Index 0 is a block, 10 sits at the horizontal middle, and 11 to 13 form the bottom row.
		assertEquals((w / 2 - 84) + "," + (h - 236), drawn.get(0));
		assertEquals((w / 2) + "," + (h - 200), drawn.get(10));
		assertEquals(List.of("10," + (h - 50), "110," + (h - 50), (w - 60) + "," + (h - 50)),
				drawn.subList(11, 14));
		assertTrue(bitmaps.get(11).sameAs(
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.button_left)));
		assertTrue(bitmaps.get(12).sameAs(
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.button_right)));

		// This point hits the button drawn at w - 60; index 10 then rises 10 pixels, then 9 more.
		touch(w - 30, h - 20);
		assertEquals((w / 2) + "," + (h - 210), step().get(10));
		assertEquals((w / 2) + "," + (h - 219), step().get(10));

		// (130, h - 20) hits the button at 110; the first block shifts 5 left and stays there
		// after the release.
		touch(130, h - 20);
		assertEquals((w / 2 - 89) + "," + (h - 236), step().get(0));
		touch(MotionEvent.ACTION_UP, 130, h - 20);
		assertEquals((w / 2 - 89) + "," + (h - 236), step().get(0));
	}

	@Test
	public void thePlayerMovesWhereNoBlockIsNearAndStopsAtOneBesideItOnly() {
		panel.clearLevel();
		// The player at (100, 100) puts the block at (500, 500) at w / 2 + 400; the left press
		// shifts it to +405, the right back to +400.
		panel.setPlayer(100, 100, 0, 20, 40);
		panel.addBlock(500, 500, R.drawable.block, 32);
		touch(30, h - 20);
		assertEquals((w / 2 + 405) + "," + (h - 600), step().get(0));
		touch(130, h - 20);
		assertEquals((w / 2 + 400) + "," + (h - 600), step().get(0));

		// A block at y 140 starts where the 40-tall player ends and does not collide; one at y 100
		// does, so the held right press moves nothing.
		panel.addBlock(128, 140, R.drawable.block, 32);
		assertFalse(panel.checkCollisionX());
		panel.addBlock(128, 100, R.drawable.block, 32);
		assertTrue(panel.checkCollisionX());
		assertEquals((w / 2 + 400) + "," + (h - 600), step().get(0));
	}

	@Test
	public void theGameLoopStartsAgainWhenItsSurfaceIsMadeAgain() {
		puzzleActivity.Panel quiet = activity.new Panel(activity) {
			public void onDraw(Canvas canvas) {
			}
		};
		// Two rounds show the thread is started again after surfaceDestroyed, not only once.
		for (int i = 0; i < 2; i++) {
			quiet.surfaceCreated(quiet.getHolder());
			assertTrue(activity._thread.isAlive());
			quiet.surfaceDestroyed(quiet.getHolder());
		}
	}

	@Test
	public void theLevelFileGivesThePlayerAndEachBlockFromItsColumns() throws Exception {
		List<String> read = new ArrayList<String>();
		new LevelFileReader(activity, activity.new Panel(activity) {
			public void setPlayer(int x, int y, int imageid, int width, int height) {
				read.add("player " + x + " " + y + " " + imageid + " " + width + " " + height);
			}

			public void addBlock(int x, int y, int imageid, int width) {
				read.add("block " + x + " " + y + " " + imageid + " " + width);
			}
		}).readFileLevel("level_1");
		// The player comes first, then one call per block; the first blocks sit 32 apart along y
		// 136.
		assertEquals(11, read.size());
		assertEquals("player 100 100 " + R.drawable.player + " 20 40", read.get(0));
		assertEquals("block 16 136 " + R.drawable.block_stone + " 32", read.get(1));
		assertEquals("block 48 136 " + R.drawable.block + " 32", read.get(2));
	}
}
