package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 *  Stores fragment of image and its position on the board.
 */
public class ImageFragment {
    
    /**
     * Object for horizontal image flip 
     */
    private final static Matrix horizontalTransformationMatrix = new Matrix();
    
    /**
     * Object for vertical image flip
     */
    private final static Matrix verticalTransformationMatrix = new Matrix();
    
    /**
     * Current pixel position on board in the Rect format
     */
    private Rect currentPositionRect;
    
    /**
     * Currently displayed cell fragment
     */
    private Bitmap cellImage;

    static {
        horizontalTransformationMatrix.preScale(-1, 1);
        verticalTransformationMatrix.preScale(1, -1);
    }
    
    /**
     * <p>Creates a new ImageFragment object which stores the position
     * of the image fragment in the level and the currently displayed image bitmap.</p>
     * 
     * @param cellImage image fragment bitmap
     * @param startPositionRect initial cell position on board
     */
    public ImageFragment(Bitmap cellImage, Rect startPositionRect){
        currentPositionRect = new Rect(startPositionRect);
        this.cellImage = cellImage;
    }
    
    /**
     * <p>Returns the current position of the cell.</p>
     * 
     * @return cell position
     */
    public Rect getCurrentPositionRect() {
        return currentPositionRect;
    }
    
    /**
     * <p>Returns the current displayed cell image.</p>
     * 
     * @return displayed image bitmap
     */
    public Bitmap getCellImage() {
        return cellImage;
    }
    
    public boolean isInProperPosition(Rect startPositionRect){
        return startPositionRect.left == currentPositionRect.left && startPositionRect.top == currentPositionRect.top;
    }
    /**
     * <p>Flips the image horizontally and swaps left and right sides of image 
     * in the position Rect.</p>
     */
    public void reflectHorizontal() {
        int tmp = currentPositionRect.left;
        currentPositionRect.left = currentPositionRect.right;
        currentPositionRect.right = tmp;
        
        reflectHorizontalCellImage();
    }
    
    /**
     * <p>Flips the image horizontally.</p>
     */
    private void reflectHorizontalCellImage() {
        cellImage = Bitmap.createBitmap(cellImage, 0, 0,
                cellImage.getWidth(), cellImage.getHeight(), horizontalTransformationMatrix,
                false);
    }
    
    /**
     * <p>Flips the image vertically and swaps top and bottom of image 
     * in the position Rect.</p>
     */
    public void reflectVertical() {
        int tmp = currentPositionRect.top;
        currentPositionRect.top = currentPositionRect.bottom;
        currentPositionRect.bottom = tmp;
        
        reflectVerticalCellImage();
    }
    
    /**
     * <p>Flips the image vertically.</p>
     */
    private void reflectVerticalCellImage() {

        cellImage = Bitmap.createBitmap(cellImage, 0, 0, cellImage.getWidth(),
                cellImage.getHeight(), verticalTransformationMatrix, false);
    }
}
