package pl.pelbenix.uni.ii.puzzle.game;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <p> Play board for piece puzzle. Organize playground and assistant
 * methods necessary to drawing and reaction on user interaction </p>
 * 
 */
public class PlayBoard extends Board {

    /**
     * Marks number of rows in the board
     */
    private int rows;
    
    /**
     * Marks number of columns in the board
     */
    private int columns;

    /**
     * Marks current selected cell from the board
     */
    private Cell selectedCell = null;
        
    
    private int cellWidth;
    private int cellHeight;

    /**
     * <p>Creates needed cells and mixes them.</p>
     * 
     * @param game The game associated with this board
     * @param level Level to be started
     * @param cameraWidth Width of the screen
     * @param cameraHeight Height of the screen
     * @param hardship Selected level of difficulty
     */
    public PlayBoard(Game game, int level, int cameraWidth, int cameraHeight, String hardship) {

        super(game);
        setHardship(hardship);
        cellWidth  = cameraWidth / columns;
        cellHeight = cameraHeight / rows;
        
        createAndInitCells();

    }

    /**
     * <p>Sets the number of cells in board.
     * 
     * @param hardship
     */
    private void setHardship(String hardship){
        if ("Easy".equals(hardship)) {
            rows = Game.ROWS_COUNT_EASY;
            columns = Game.COLUMNS_COUNT_EASY;
        } else if ("Medium".equals(hardship)) {
            rows = Game.ROWS_COUNT_MEDIUM;
            columns = Game.COLUMNS_COUNT_MEDIUM;
        } else {
            rows = Game.ROWS_COUNT_HARD;
            columns = Game.COLUMNS_COUNT_HARD;
        }    
    }
    
    /**
     * <p>Creates cells to fill board
     */
    private void createAndInitCells() {

        setCells(new ArrayList<Cell>(rows * columns));

        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                Cell cell = new Cell(r, c, cellWidth, cellHeight, getBitmap());
                getCells().add(cell);
            }
        }

        mixCells();

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        drawCells(canvas);
    }

    /**
     * <p>Draw all there cells in board in certain cells by iterating them</p>
     * @param canvas Area in which we can draw cells
     */
    private void drawCells(Canvas canvas) {
        for (Cell c : getCells()) {
            c.draw(canvas);
        }
    }

    /**
     * <p>Get cell below touch coordinates</p>
     * @param x
     * @param y
     * @return reference on cell or null if not exists
     */
    private Cell getCellFromCoordinates(float x, float y) {
        Cell cell = null;
        int i = (int) y / cellHeight;
        int j = (int) x / cellWidth;
        if (i < rows && j < columns) {
            int index = i * columns + j;
            cell = getCells().get(index);
        }
        return cell;
    }

    
    /**
     * <p>Mark selected cell if necessary, and if are marked two cell it
     * move them places.<p>
     * @param c cell selected by coordinates
     */
    private void selectCell(Cell c) {
        notifyUserWithSound();
        c.switchSelection();

        if (isFirstSelected(c)) {
            selectedCell = c;
        }
        if (isSecondSelected(c)) {
            swapCellsPositionsAndNotify(selectedCell, c);
            selectedCell = null;
        }
        if (isUnSelected(c)) {
            selectedCell = null;
        }
    }

    /** 
     * <p> Swap two cells</p>
     * @param cell1 cell to be moved
     * @param cell2 cell to be moved
     */
    public void swapCellsPositionsAndNotify(Cell cell1, Cell cell2) {
        swapCellsPositions(cell1, cell2);
        cell1.switchSelection();
        cell2.switchSelection();
        notifyUserWithVibration();
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshState() {
    if (isLevelCompleted())game.ShowNext();
    }

    /**
     * <p>Swap two cells</p>
     * @param cell1 cell to be moved
     * @param cell2 cell to be moved
     */
    private void swapCellsPositions(Cell cell1, Cell cell2) {
        cell1.swapPostionWithCell(cell2);
    }

    /**
     * <p>Notify user using vibration that something happened</p>
     */
    private void notifyUserWithVibration() {
        game.vibrate(Game.DURATION_OF_VIBRATE_NOTIFICATION);
    }

    /**
     * <p>Notify user using sound that something happened</p>
     */
    private void notifyUserWithSound() {
        game.playSound(Game.CLICK_SOUND_ID);
    }

    /**
     * <p>Mixed cells in board</p>
     */
    private void mixCells() {

        int n = rows * columns;
        Random rand = new Random();
        for (int i = 0; i < 100; i++) {
            Cell cell1 = getCells().get(rand.nextInt(n));
            Cell cell2 = getCells().get(rand.nextInt(n));
            swapCellsPositions(cell1, cell2);
        }
        // Always swap two fixed cells after the random mixing
        Cell cell1 = getCells().get(1);
        Cell cell2 = getCells().get(3);
        swapCellsPositions(cell1, cell2);

    }

    /**
     * <p>Checks whether every cell is in its proper position.
     * @return true when level is completed
     */
    private boolean isLevelCompleted() {
        for (Cell c : getCells()) {
            if (!c.isInProperPosition()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks whether the given cell is a second selected cell
     * @param c cell to check
     * @return true when second cell is marked, false otherwise
     */
    private boolean isSecondSelected(Cell c) {
        return c != selectedCell && c.isSelected();
    }

    /**
     * Check is mark is deselected in board, used to mark 
     * appropriate cell as deselected when user second time on cell
     * @param c cell to check
     * @return true when cell is deselected, false otherwise
     */
    private boolean isUnSelected(Cell c) {
        return c == selectedCell && !c.isSelected();
    }

    /**
     * <p>Checks whether it is first selected in the puzzle.</p> 
     * @param c cell to check
     * @return true when when first cell selected, false otherwise
     */
    private boolean isFirstSelected(Cell c) {
        return selectedCell == null && c.isSelected();
    }

    @Override
    public void clickCellFromCoordinates(float x, float y) {
        Cell c = getCellFromCoordinates(x, y);
        if (c != null)selectCell(c);
    }

    @Override
    public void swipeBottomToTopCellFromCoordinates(float x, float y) {
       Cell c = getCellFromCoordinates(x, y);
       if (c != null)c.reflectVertical();
    }

    @Override
    public void swipeTopToBottomCellFromCoordinates(float x, float y) {
        Cell c = getCellFromCoordinates(x, y);
        if (c != null)c.reflectVertical();
    }

    @Override
    public void swipeLeftToRightCellFromCoordinates(float x, float y) {
      Cell c = getCellFromCoordinates(x, y);
      if (c != null)c.reflectHorizontal();    
    }

    @Override
    public void swipeRightToLeftCellFromCoordinates(float x, float y) {
        Cell c = getCellFromCoordinates(x, y);
        if (c != null)c.reflectHorizontal();
    }

    
}
