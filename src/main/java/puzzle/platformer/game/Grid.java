/*
 * Keeps an ordered list of blocks and exposes each block's centre, edges and image id by list
 * index. Callers loop from zero to getCellAmount() minus one.
 */
package puzzle.platformer.game;

import java.util.ArrayList;

public class Grid {

	private ArrayList<Cell> cells = new ArrayList<Cell>();
	
	public Grid(){
	}
	//Cell
	public void addCell(int x, int y, int imageid, int width){
		// Each block gets the same width for both axes, so it is square.
		cells.add(new Cell(x, y, imageid, width, ""));
	}
	public void clearCells(){
		cells.clear();
	}
	/**
	 * Every index getter goes through ArrayList.get, so an index outside 0 to size minus one
	 * throws IndexOutOfBoundsException.
	 */
	public int getCellX(int index){
		return cells.get(index).getX();
	}
	public int getCellY(int index){
		return cells.get(index).getY();
	}
	public int getCellLeftX(int index){
		return cells.get(index).getLeftX();
	}
	public int getCellRightX(int index){
		return cells.get(index).getRightX();
	}
	public int getCellTopY(int index){
		return cells.get(index).getTopY();
	}
	public int getCellBottomY(int index){
		return cells.get(index).getBottomY();
	}
	public int getCellImageId(int index){
		return cells.get(index).getImageId();
	}
	public int getCellAmount(){
		return cells.size();
	}
	
}
