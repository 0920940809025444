/*
 * Runs a side-view platformer. The activity builds a Panel, loads the "level_1" asset into it and
 * routes every touch to it. A GameThread, started once the surface exists, repeatedly locks the
 * canvas, moves the player and redraws. Touches set moveamount and jumpamount; the collision
 * checks read them, and movePlayer applies them, so these fields, along with the player and grid,
 * are shared between the UI thread and the game thread.
 */
package puzzle.platformer.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.landerex.puzzle.R;

import java.io.IOException;

public class puzzleActivity extends Activity {
	class Panel extends SurfaceView implements SurfaceHolder.Callback {
		private Player player;
		private Grid grid;
		private Paint paint;
		private String touchPosition = "";
		private int moveamount = 0;
		private int jumpamount = 0;

		public Panel(Context context) {
			super(context);
			getHolder().addCallback(this);
			// The thread is only created here; surfaceCreated starts it, because lockCanvas needs
			// a surface.
			_thread = new GameThread(getHolder(), this);
			player = new Player();
			grid = new Grid();
			paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setTextSize(20);
		}

		/**
		 * On touch down, only the bottom 50 pixels count: x 10–60 walks left by 5, x 110–160 walks
		 * right by 5, and the 50 pixels ending 10 from the right edge start a jump of 10. Lifting
		 * the finger stops walking but leaves jumpamount for movePlayer to run down.
		 */
		public void handleInput(MotionEvent e, int x, int y) {
			touchPosition = "" + x + " " + y;
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (x >= 10 && x <= 60) {
					if (y >= this.getHeight() - 50 && y <= this.getHeight()) {
						moveamount = -5;
					}
				} else if (x >= 110 && x <= 160) {
					if (y >= this.getHeight() - 50 && y <= this.getHeight()) {
						moveamount = 5;
					}
				} else if (x >= this.getWidth() - 60 && x <= this.getWidth() - 10) {
					if (y >= this.getHeight() - 50 && y < this.getHeight()) {
						jumpamount = 10;
					}
				}
			} else if (e.getAction() == MotionEvent.ACTION_UP) {
				moveamount = 0;
			}
			touchPosition = "" + x + " " + y;
		}

		public void movePlayer() {
			// A sideways step is skipped whenever either check reports contact.
			if (!checkCollisionX() && !checkCollisionY()) {
				player.moveX(moveamount);
			}
			if (!checkCollisionY()) {
				// Adding jumpamount and then lowering it by one makes a jump of 10 rise by 10, 9,
				// and so on, then turn negative and fall faster each frame until checkCollisionY
				// reports contact and resets it to 0.
				player.moveY(jumpamount);
				jumpamount--;
			} else {
				jumpamount = 0;
			}

		}

		public void clearLevel() {
			grid.clearCells();
		}

		public void addBlock(int x, int y, int imageid, int width) {
			grid.addCell(x, y, imageid, width);
		}

		public void setPlayer(int x, int y, int imageid, int width, int height) {
			player.setValues(x, y, imageid, width, height);
		}

		/**
		 * Moving right, this reports contact when a block right of the player's centre has its
		 * left edge 0 to 4 pixels beyond the player's right edge; moving left is the mirror case.
		 * With moveamount 0, it reports none.
		 */
		public boolean checkCollisionX() {
			boolean collision = false;
			for (int i = 0; i < grid.getCellAmount(); i++) {
				// Only a cell at the player's height can stop a sideways move
				if (grid.getCellTopY(i) >= player.getBottomY() || grid.getCellBottomY(i) <= player.getTopY()) {
					continue;
				}
				if (moveamount > 0) {
					if (grid.getCellX(i) > player.getX()) {
						// Collides
						if (grid.getCellLeftX(i) == player.getRightX()) {
							collision = true;
						}
						// Within limit
						else if (grid.getCellLeftX(i) > player.getRightX() && grid.getCellLeftX(i) - player.getRightX() < 5) {
							collision = true;
						}
					}
				} else if (moveamount < 0) {
					if (grid.getCellX(i) < player.getX()) {
						// Collides
						if (grid.getCellRightX(i) == player.getLeftX()) {
							collision = true;
						}
						// Within limit
						else if (player.getLeftX() > grid.getCellRightX(i) && player.getLeftX() - grid.getCellRightX(i) < 5) {
							collision = true;
						}
					}
				}
			}
			return collision;
		}

		public boolean checkCollisionY() {
			boolean collision = false;
			for (int i = 0; i < grid.getCellAmount(); i++) {
				// Blocks are tested only while jumpamount is negative, so a rise never reports
				// contact.
				if (jumpamount < 0) {
					if (grid.getCellY(i) > player.getY()) {
						// Collides
						if (grid.getCellTopY(i) == player.getBottomY()) {
							// Horizontal overlap needs a player edge strictly inside the block's
							// span, so edges that line up exactly do not count.
							if (player.getLeftX() > grid.getCellLeftX(i) && player.getLeftX() < grid.getCellRightX(i)) {
								collision = true;
							} else if (player.getRightX() < grid.getCellRightX(i)
									&& player.getRightX() > grid.getCellLeftX(i)) {
								collision = true;
							}
						}
						// Within limit
						else if (player.getBottomY() - grid.getCellTopY(i) > jumpamount - 1) {
							if (player.getLeftX() > grid.getCellLeftX(i) && player.getLeftX() < grid.getCellRightX(i)) {
								collision = true;
							} else if (player.getRightX() < grid.getCellRightX(i)
									&& player.getRightX() > grid.getCellLeftX(i)) {
								collision = true;
							}
						}
					}
				}
			}
			return collision;
		}

		// Draw
		@Override
		public void onDraw(Canvas canvas) {
			canvas.drawColor(Color.WHITE);

			int screenwidth = this.getWidth();
			int screenheight = this.getHeight();
			// The camera keeps the player at the horizontal centre: each block is drawn at half
			// the screen width plus its x offset from the player. Y is flipped, so a larger y
			// draws higher, 100 pixels above the bottom.
			for (int i = 0; i < grid.getCellAmount(); i++) {
				if (grid.getCellX(i) > player.getX() - (screenwidth / 2)
						|| grid.getCellX(i) < player.getX() + (screenwidth / 2)) {
					Bitmap b = BitmapFactory.decodeResource(this.getResources(), grid.getCellImageId(i));
					canvas.drawBitmap(b, (screenwidth / 2) + (grid.getCellX(i) - player.getX()), screenheight
							- grid.getCellY(i) - 100, null);
				}
			}
			Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.player);
			canvas.drawBitmap(b, (screenwidth / 2), (screenheight - player.getY()) - 100, null);

			// The buttons are drawn at the same rectangles that handleInput tests.
			b = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_left);
			canvas.drawBitmap(b, 10, screenheight - 50, null);

			b = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_right);
			canvas.drawBitmap(b, 110, screenheight - 50, null);

			b = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_jump);
			canvas.drawBitmap(b, screenwidth - 60, screenheight - 50, null);

			// Shows the last touch coordinates recorded by handleInput.
			canvas.drawText(touchPosition, 300, 300, paint);
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// A Thread cannot be started twice, so a thread that ended with an earlier surface is
			// replaced before starting.
			if (_thread.getState() == Thread.State.TERMINATED) {
				_thread = new GameThread(getHolder(), this);
			}
			_thread.setRunning(true);
			_thread.start();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Stops the loop, then keeps retrying join through interruptions, so the thread has
			// finished drawing before the surface goes away.
			boolean retry = true;
			_thread.setRunning(false);
			while (retry) {
				try {
					_thread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}

	class GameThread extends Thread {
		private SurfaceHolder _surfaceHolder;
		private Panel _panel;
		/**
		 * Volatile, so the loop sees setRunning(false) called from the UI thread.
		 */
		private volatile boolean _run = false;

		public GameThread(SurfaceHolder surfaceHolder, Panel panel) {
			_surfaceHolder = surfaceHolder;
			_panel = panel;
		}

		public void setRunning(boolean run) {
			_run = run;
		}

		@Override
		public void run() {
			Canvas c;
			while (_run) {
				c = null;
				try {
					c = _surfaceHolder.lockCanvas(null);
					// Movement and drawing for one frame happen together under the holder lock.
					synchronized (_surfaceHolder) {
						_panel.movePlayer();
						_panel.onDraw(c);
					}
				} finally {
					// The finally block posts the canvas even if movePlayer or onDraw throws, so
					// it is never left locked.
					if (c != null) {
						_surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}

	public GameThread _thread;
	private Panel panel;
	private LevelFileReader _reader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		panel = new Panel(this);
		_reader = new LevelFileReader(this, panel);
		setContentView(panel);
		try {
			// A read failure is only printed, leaving whatever had been loaded before it.
			_reader.readFileLevel("level_1");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		panel.setOnTouchListener(new View.OnTouchListener() {
			// Every touch is consumed and passed on with coordinates truncated to ints.
			public boolean onTouch(View v, MotionEvent e) {
				int x = (int) e.getX();
				int y = (int) e.getY();
				panel.handleInput(e, x, y);
				return true;
			}
		});
	}
}
