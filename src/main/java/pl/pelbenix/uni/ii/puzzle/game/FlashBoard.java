/*
 * Board shown once a level is solved. It plays the completion sound on creation and draws the
 * scaled picture full screen with a "Level N Complete" caption over a shaded box. Drawing also
 * raises the saved unlocked level, and any tap or swipe opens the options menu so the player can
 * choose what to do next.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;

public class FlashBoard extends Board {

	public FlashBoard(Game game, int level) {
		super(game);
		game.playSound(Game.LEVEL_COMPLETE_SOUND_ID);
	}

	public void draw(Canvas canvas) {
		drawBackground(canvas);
		drawMessage(canvas);
	}

	private void drawBackground(Canvas canvas) {
		Paint paint = new Paint();
		canvas.drawBitmap(getBitmap(), 0, 0, paint);
	}

	private void drawMessage(Canvas canvas) {
		// Raises the stored level to Var.ps + 1 unless it is already higher; finishing index 4
		// with level 3 stores 5. This runs on every redraw.
		if (Var.ps + 1 >= JigsawPub.getUserInfo("level", 0)) {
			JigsawPub.WriteUserinfo("level", Var.ps + 1);
		}
		Paint paint = new Paint();

		// Shown one-based, so index 0 reads "Level 1".
		String message = "Level " + (Var.ps + 1) + " Complete";
		int left = 50, top = 220;
		paint.setTextSize(28f);
		int padding = 10;

		// Draw the shaded backdrop:
		final Rect bounds = new Rect();
		// The bounds are relative to the text origin; they are moved to (50, 220) and grown by 10
		// pixels on every side to make the backdrop.
		paint.getTextBounds(message, 0, message.length(), bounds);
		paint.setStyle(Paint.Style.FILL);
		// The paint is still the default black, so alpha 100 gives a translucent dark box.
		paint.setAlpha(100);
		bounds.offset(left, top);
		bounds.inset(-padding, -padding);
		canvas.drawRect(bounds, paint);

		// Draw the label text:
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		// With STROKE style the glyphs are drawn as white outlines.
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawText(message, left, top, paint);
	}

	/**
	 * Any tap opens the options menu, like every swipe below.
	 */
	public void clickCellFromCoordinates(float x, float y) {
		((Activity) game.context).openOptionsMenu();
	}

	public void swipeLeftToRightCellFromCoordinates(float x, float y) {
		((Activity) game.context).openOptionsMenu();
	}

	public void swipeRightToLeftCellFromCoordinates(float x, float y) {
		((Activity) game.context).openOptionsMenu();
	}

	public void swipeTopToBottomCellFromCoordinates(float x, float y) {
		((Activity) game.context).openOptionsMenu();
	}

	public void swipeBottomToTopCellFromCoordinates(float x, float y) {
		((Activity) game.context).openOptionsMenu();
	}
}
