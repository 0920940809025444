/*
 * Holds one square block, given by its centre, image id and side length. Its four edges are
 * computed once in the constructor, and nothing changes any field afterwards.
 */
package puzzle.platformer.game;

public class Cell {
	//X and Y position of the centre of the block
	private int x;
	private int y;
	private int left_x;
	private int right_x;
	private int top_y;
	private int bottom_y;
	//Graphic
	private int imageid;
	//Dimensions
	private int width;
	//Additional vars
	private String attribute;
	
	public Cell(int x, int y, int imageid, int width, String attr){
		this.x = x;
		this.y = y;
		this.width = width;
		// Halving uses integer division, so an odd width makes the edges one pixel closer
		// together: width 25 at x 100 gives left 88 and right 112.
		left_x = x - (width/2);
		right_x = x + (width/2);
		top_y = y - (width/2);
		bottom_y = y + (width/2);
		this.imageid = imageid;
		this.attribute = attr;
	}
	
	public int getX(){
		return x;
	}
	public int getLeftX(){
		return left_x;
	}
	public int getRightX(){
		return right_x;
	}
	public int getY(){
		return y;
	}
	public int getTopY(){
		return top_y;
	}
	public int getBottomY(){
		return bottom_y;
	}
	public int getImageId(){
		return imageid;
	}
	public String getAttribute(){
		return attribute;
	}
}
