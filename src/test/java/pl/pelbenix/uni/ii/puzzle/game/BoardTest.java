/*
 * Drives the 3×3 Easy board of a fresh game through taps, swipes and state refreshes. It checks
 * which image fragment each cell holds, whether the cell counts as in place, and when the game
 * swaps its board for a FlashBoard. A last test checks that drawing a FlashBoard stores a level
 * only when it beats the stored one.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.obbeza.free.AppFlow;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pl.pelbenix.uni.ii.puzzle.activity.PuzzleTest;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {
	private Game game;
	private PlayBoard board;
	private List<Cell> cells;
	private int w, h;

	@Before
	public void setUp() throws Exception {
		AppFlow.reset();
		game = PuzzleTest.gameView(PuzzleTest.puzzle("Easy")).getGame();
		board = (PlayBoard) game.getBoard();
		cells = board.getCells();
		// A third of the screen each way, since Easy cuts three rows of three; tap points add 5 so
		// they land inside a cell rather than on its edge.
		w = game.getScreenWidth() / 3;
		h = game.getScreenHeight() / 3;
	}

	/** Gives every cell the fragment that belongs there. */
	private void arrange() {
		List<ImageFragment> fragments = new ArrayList<ImageFragment>();
		for (Cell c : cells)
			fragments.add(c.getImageFragment());
		// Matches on each fragment's current rectangle, so it runs before any swipe; for i = 4 it
		// picks the fragment whose rectangle starts at (w, h).
		for (int i = 0; i < cells.size(); i++)
			for (ImageFragment f : fragments)
				if (f.getCurrentPositionRect().left == i % 3 * w && f.getCurrentPositionRect().top == i / 3 * h)
					cells.get(i).setImageFragment(f);
	}

	@Test
	public void aTapSelectsATapAgainDeselectsAndATapOnASecondCellSwapsThem() {
		ImageFragment first = cells.get(0).getImageFragment(), fifth = cells.get(4).getImageFragment();
		// (5, 5) lies in cell 0 and (w + 5, h + 5) in cell 4.
		board.clickCellFromCoordinates(5, 5);
		assertTrue(cells.get(0).isSelected());
		board.clickCellFromCoordinates(5, 5);
		assertFalse(cells.get(0).isSelected());

		board.clickCellFromCoordinates(5, 5);
		board.clickCellFromCoordinates(w + 5, h + 5);
		assertSame(fifth, cells.get(0).getImageFragment());
		assertSame(first, cells.get(4).getImageFragment());
		assertFalse(cells.get(0).isSelected() || cells.get(4).isSelected());
	}

	@Test
	public void swipesFlipTheCellUnderThemAndAFlippedCellIsOutOfPlace() {
		arrange();
		Rect home = new Rect(cells.get(4).getImageFragment().getCurrentPositionRect());
		board.swipeLeftToRightCellFromCoordinates(w + 5, h + 5);
		Rect flipped = cells.get(4).getImageFragment().getCurrentPositionRect();
		// A left-to-right flip mirrors the fragment across the cell's right edge, so its left
		// lands where its right was.
		assertEquals(home.right, flipped.left);
		assertFalse(cells.get(4).isInProperPosition());
		board.swipeRightToLeftCellFromCoordinates(w + 5, h + 5);
		assertTrue(cells.get(4).isInProperPosition());

		board.swipeTopToBottomCellFromCoordinates(w + 5, h + 5);
		assertEquals(home.bottom, flipped.top);
		assertFalse(cells.get(4).isInProperPosition());
		board.swipeBottomToTopCellFromCoordinates(w + 5, h + 5);
		assertTrue(cells.get(4).isInProperPosition());
	}

	@Test
	public void theLevelIsCompleteOnlyWhenEveryCellIsInPlaceAndUnflipped() {
		arrange();
		// The first swipe flips cell 0 and the board stays; the second undoes it, every cell is in
		// place, and the refresh hands the game a FlashBoard.
		board.swipeLeftToRightCellFromCoordinates(5, 5);
		board.refreshState();
		assertSame(board, game.getBoard());
		board.swipeLeftToRightCellFromCoordinates(5, 5);
		board.refreshState();
		assertTrue(game.getBoard() instanceof FlashBoard);
	}

	@Test
	public void eachDifficultyCutsItsNumberOfCells() {
		// A null difficulty falls back to Hard's 100 cells; both sides are boxed Integers, so
		// values are compared.
		for (Object[] c : Arrays.asList(new Object[][] { { "Easy", 9 }, { "Medium", 36 },
				{ "Hard", 100 }, { null, 100 } }))
			assertEquals(c[1], new PlayBoard(game, 0, game.getScreenWidth(), game.getScreenHeight(),
					(String) c[0]).getCells().size());
	}

	@Test
	public void aSolvedPictureRaisesTheStoredLevelOnlyWhenItIsHigher() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 392, Bitmap.Config.ARGB_8888));
		// With 10 stored, ps 3 leaves it, while ps 12 stores 13, one above ps.
		JigsawPub.WriteUserinfo("level", 10);
		Var.ps = 3;
		new FlashBoard(game, 3).draw(canvas);
		assertEquals(10, JigsawPub.getUserInfo("level", 0));
		Var.ps = 12;
		new FlashBoard(game, 12).draw(canvas);
		assertEquals(13, JigsawPub.getUserInfo("level", 0));
	}
}
