/*
 * One tile of the grid. The constructor cuts the tile's rectangle out of the full board bitmap and
 * wraps it in an ImageFragment. The cell keeps its board position while fragments move between
 * cells through swaps, and reflections act on the fragment. isInProperPosition compares the
 * fragment with this cell's rectangle, and draw paints the fragment's image there, outlined in red
 * when selected.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Cell {

	private Bitmap cellImage;
	private boolean isSelected = false;
	private ImageFragment imageFragment;
	private Rect positionOnBoard = new Rect();
	private Rect selectionCircuitPosition;

	public Cell(int indexOfRow, int indexOfColumn, int widthOfImage,
			int heightOfImage, Bitmap mainBitmap) {
		// Example: row 1, column 2 with 100x80 tiles gives the rectangle (200, 80, 300, 160).
		int left = indexOfColumn * widthOfImage;
		int top = indexOfRow * heightOfImage;
		int right = left + widthOfImage;
		int bottom = top + heightOfImage;
		positionOnBoard.set(left, top, right, bottom);
		// Inset by one pixel so the two-pixel red outline stays inside the tile.
		selectionCircuitPosition = new Rect(left + 1, top + 1, right - 1,
				bottom - 1);
		// The rectangle must lie within mainBitmap or createBitmap fails.
		setCellImage(Bitmap.createBitmap(mainBitmap, left, top, widthOfImage,
				heightOfImage));
		imageFragment = new ImageFragment(getCellImage(), positionOnBoard);

	}

	public void draw(Canvas canvas) {
		Paint paint = new Paint();
		// Draws the fragment's image, not cellImage, so after swaps the tile shows whichever piece
		// it now holds.
		canvas.drawBitmap(imageFragment.getCellImage(), positionOnBoard.left,
				positionOnBoard.top, paint);
		if (isSelected) {
			drawSelectionCircuit(canvas, paint);
		}
	}

	private void drawSelectionCircuit(Canvas canvas, Paint paint) {
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		canvas.drawRect(selectionCircuitPosition, paint);
	}

	public void switchSelection() {
		this.isSelected = !isSelected;
	}

	public boolean isInProperPosition() {
		return imageFragment.isInProperPosition(positionOnBoard);
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Only the fragments trade places; both cells keep their rectangles.
	 */
	public void swapPostionWithCell(Cell c) {
		ImageFragment imageFragmentFromC = c.getImageFragment();
		c.setImageFragment(imageFragment);
		this.imageFragment = imageFragmentFromC;
	}

	public void reflectHorizontal() {
		imageFragment.reflectHorizontal();
	}

	public void reflectVertical() {
		imageFragment.reflectVertical();
	}

	public ImageFragment getImageFragment() {
		return imageFragment;
	}

	public void setImageFragment(ImageFragment imageFragment) {
		this.imageFragment = imageFragment;
	}

	public Bitmap getCellImage() {
		return cellImage;
	}

	public void setCellImage(Bitmap cellImage) {
		this.cellImage = cellImage;
	}

}
