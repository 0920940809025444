/*
 * Abstract base for one screen of the game. On construction it loads the picture at Var.ps and
 * scales it to the game's screen size, keeping both the original and the scaled copy. Subclasses
 * draw and react to taps and swipes that Game forwards to them. Game.start must set the screen
 * size before any board is built, because scaling needs a nonzero width and height.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;

import java.util.ArrayList;

public abstract class Board {
	private Bitmap image;
	private Bitmap bitmap;
	private ArrayList<Cell> cells;
	protected Game game;

	public Board(Game game) {
		this.game = game;
		setCurrentBitmap();
	}

	private void setCurrentBitmap() {
		// Var.ps must be a valid index into Var.mThumbIds.
		int resourceId = Var.mThumbIds[Var.ps];
		setImage(JigsawPub.readBitMap(game.context, resourceId));
		setBitmap(Bitmap.createScaledBitmap(getImage(), game.getScreenWidth(),
				game.getScreenHeight(), true));
	}

	/**
	 * Game calls this after every tap or swipe; this version does nothing.
	 */
	public void refreshState() {
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public ArrayList<Cell> getCells() {
		return cells;
	}

	public void setCells(ArrayList<Cell> cells) {
		this.cells = cells;
	}

	public abstract void draw(Canvas canvas);

	public abstract void clickCellFromCoordinates(float x, float y);

	public abstract void swipeLeftToRightCellFromCoordinates(float x, float y);

	public abstract void swipeRightToLeftCellFromCoordinates(float x, float y);

	public abstract void swipeTopToBottomCellFromCoordinates(float x, float y);

	public abstract void swipeBottomToTopCellFromCoordinates(float x, float y);
}
