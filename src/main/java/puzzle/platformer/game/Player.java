/*
 * Tracks the player as a rectangle described by its centre and its edges. One call sets all of
 * them, and moves then shift them by offsets.
 */
package puzzle.platformer.game;

public class Player {
	//Private vars
	private int x;
	private int y;
	private int left_x;
	private int right_x;
	private int top_y;
	private int bottom_y;
	private int imageid;
	private int width;
	private int height;
	
	
	public Player(){
	}
	//Player
	public void setValues(int x, int y, int imageid, int width, int height){
		this.x = x;
		this.y = y;
		this.width = width;
		// Edges come from the centre by integer halving: width 31 at x 100 gives left 85 and right
		// 115.
		left_x = x - (width/2);
		right_x = x + (width/2);
		this.height = height;
		top_y = y - (height/2);
		bottom_y = y + (height/2);
		this.imageid = imageid;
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
	/**
	 * The centre and both edges move by the same amount, so their spacing stays as setValues made
	 * it.
	 */
	public void moveX(int amount){
		left_x += amount;
		right_x += amount;
		x += amount;
	}
	public void moveY(int amount){
		top_y += amount;
		bottom_y += amount;
		y += amount;
	}
}
