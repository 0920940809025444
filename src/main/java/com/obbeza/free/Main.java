/*
 * Picture viewer that pages through the image resources in Var.mThumbIds, with Var.ps as the
 * shared current index. Forward moves are gated. Past the last unlocked level (stored "level") it
 * offers to start the puzzle, and with the score wall on it needs enough coins. Auto-show sleeps
 * on a worker thread, then posts to a Handler on the UI thread that calls nextClick. The options
 * menu saves the picture, sets it as wallpaper, or opens settings, the puzzle or exit.
 */
package com.obbeza.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landerex.puzzle.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Main extends PubActivity {
	protected ImageView imgView;

	protected ImageButton pre;
	protected ImageButton next;

	/**
	 * Mirrors Var.ps after the last successful setImg; the save and wallpaper actions use it to
	 * pick the resource.
	 */
	protected Integer iNow = 0;
	protected Bundle savedInstanceState;
	protected Thread threadShow;
	protected ImageHelper imageHelper = new ImageHelper();
	protected int adnow = 0;
	Bitmap showBitmap = null;
	LinearLayout layout1;

	public void onCreate(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		initvar();

		imgView = (ImageView) findViewById(R.id.imgView);

		setImg();

		pre = (ImageButton) findViewById(R.id.igbPre);
		pre.getBackground().setAlpha(0);
		pre.setAlpha(150);
		pre.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					// Any manual navigation turns auto-show off.
					Var.isAutoShow = false;
					// At index 0 there is no earlier picture, so the click does nothing.
					if (Var.ps > 0) {
						Var.ps--;
						setImg();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Replaces the alpha of 150 set above.
		pre.setAlpha(Var.ibtnVisitable);

		next = (ImageButton) findViewById(R.id.next);

		next.getBackground().setAlpha(0);
		next.setAlpha(150);
		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					Var.isAutoShow = false;
					nextClick();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		next.setAlpha(Var.ibtnVisitable);

		ImageButton c = (ImageButton) findViewById(R.id.image_ImageView_Center);
		c.setImageResource(R.drawable.startsmall);
		c.getBackground().setAlpha(0);
		c.setAlpha(150);

		c.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The center button only opens the options menu.
				Main.this.openOptionsMenu();

			}
		});

		// Schedules an advance only if Var.isAutoShow is already true.
		autoShow();

	}

	protected void onResume() {
		startAdOthers();
		super.onResume();
	}

	/**
	 * Checks run in order: end of set, then the level lock, then the score wall. Example: with
	 * level 3, ps 2 meets 2 >= 3-1 and shows the dialog, while ps 1 advances to 2. With level 0
	 * the threshold is -1, so every click below max shows the dialog.
	 */
	public void nextClick() {
		if (Var.ps >= Var.max) {
			Show(getString(R.string.end));
		} else if (Var.ps >= JigsawPub.getUserInfo("level", 0) - 1) {
			JigsawPub.showDialog(getRs(R.string.diaGoPuzzletitle),
					getRs(R.string.diaGoPuzzlecontent),
					getRs(R.string.confirm), getRs(R.string.cancel), this,
					new DialogDealInterface() {

						@Override
						public void clickOK() {
							// Moves ps to the stored level before launching the puzzle.
							Var.ps = JigsawPub.getUserInfo("level", 0);

							JigsawPub.StartPuzzle(Main.this);
						}

						@Override
						public void clickCancle() {
						}
					});
		} else {
			if (!Var.isScoreWall) {
				nextChangePic();
			} else {
				if (Var.scoreWallPub.CheckIfEnoughGolds(this)) {
					nextChangePic();
				}
			}
		}
	}

	public void nextChangePic() {
		Var.ps++;

		// Fires when ps is 2, 52, 102 and so on, if the ad entry has at least five fields and its
		// key (fields 3 and 4 joined by ':') was not shown before. Storing the key prevents a
		// repeat.
		if (Var.ps % 50 == 2 && Var.adinfo.length >= 5
				&& !JigsawPub.getUserInfo("notifacation", "ff").equals(Var.adinfo[3]+":"+Var.adinfo[4])) {
			String title = "Beauty Girl App";
			String content = "Beauty Girl App Download";

			// Fields 5 and 6, when present, replace the default title and text.
			if (Var.adinfo.length >= 7) {
				title = Var.adinfo[5];
				content = Var.adinfo[6];
			}
			showNotification(this, Var.adinfo[3]+":"+Var.adinfo[4], title,
					content);

			JigsawPub.WriteUserinfo("notifacation", Var.adinfo[3]+":"+Var.adinfo[4]);
		}
		setImg();
	}

	public void setImg() {
		try {

			// The previous bitmap is freed before the next is decoded, so only one is held. An
			// out-of-range ps or a decode failure is swallowed, and iNow and the title then stay
			// unchanged.
			JigsawPub.recycle(showBitmap);
			showBitmap = JigsawPub.readBitMap(this, Var.mThumbIds[Var.ps]);

			imgView.setImageBitmap(showBitmap);
			iNow = Var.ps;
			// The title shows a 1-based position over max+1, so max is the last valid index; ps 0
			// with max 9 gives "(1/10)".
			Main.this.setTitle(Var.Title + " (" + (iNow + 1)
					+ "/" + (Var.max + 1) + ")");
		} catch (Exception ev) {

		}
	}

	public void ShuffleImgs() {
		// Arrays.asList is backed by the array, so shuffle reorders Var.mThumbIds in place, and
		// toArray copies the result back.
		List<Integer> list = Arrays.asList(Var.mThumbIds);
		Collections.shuffle(list);

		Var.mThumbIds = list.toArray(new Integer[Var.mThumbIds.length]);

	}

	public void initvar() {

	}

	public void initGoogle(LinearLayout layout) {

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		{
			// The second argument is the item id matched in onOptionsItemSelected; the third sets
			// display order: jigsaw, settings, save, auto-show, wallpaper, exit.
			menu.add(0, 7, 3, getRs(R.string.AutoShow))
					.setIcon(R.drawable.auto);
			menu.add(0, 6, 0, getRs(R.string.jigsaw))
					.setIcon(R.drawable.jigsaw);
			menu.add(0, 2, 5, getRs(R.string.setWallpaper)).setIcon(
					R.drawable.setwallpaper);
			menu.add(0, 3, 2, getRs(R.string.save)).setIcon(R.drawable.save);
			menu.add(0, 5, 1, getRs(R.string.seting)).setIcon(R.drawable.seting);
			menu.add(0, 4, 6, getRs(R.string.exit)).setIcon(R.drawable.exit);
		}

		// Opening the menu turns auto-show off.
		Var.isAutoShow = false;
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			try {
				// Decodes the current resource at full size and sets it as the wallpaper.
				InputStream in = getResources().openRawResource(
						Var.mThumbIds[iNow]);
				BitmapDrawable bmpDraw = new BitmapDrawable(in);
				Bitmap bmp = bmpDraw.getBitmap();
				in.close();

				this.setWallpaper(bmp);
				Show(getRs(R.string.confirm_cussess));
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 3:
			InputStream in = getResources().openRawResource(
					Var.mThumbIds[iNow]);
			BitmapDrawable bmpDraw = new BitmapDrawable(in);
			Bitmap bmp = bmpDraw.getBitmap();
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Saves as Var.filenamea + "a" + index + ".jpg" and shows the returned string, such as
			// "succeed:<path>" or "fail".
			Show(imageHelper.saveBmpToSd(bmp, Var.filenamea + "a" + iNow
					+ ".jpg"));

			break;
		case 4:
			showDialog(this);
			break;
		case 5:
			JigsawPub.StartSeting(this);
			break;
		case 6:
			JigsawPub.StartPuzzle(Main.this);
			if (Var.adpub.getAirpushInterface() != null) {
				Var.adpub.getAirpushInterface().startDialogAd();
			}
			break;
		case 7:
			// Turns auto-show on and schedules one advance 3 seconds later.
			Var.isAutoShow = true;
			autoShow();
			break;

		}
		return false;
	}

	/**
	 * Created on the UI thread, so nextClick and the dialog run there: what 3 advances the
	 * picture, what 4 shows a dialog.
	 */
	private Handler handlerShow = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 3) {
				nextClick();

			} else if (msg.what == 4) {
				showDialog(getRs(R.string.WappuTitle),
						getRs(R.string.WappuMsg),
						getRs(R.string.confirm),
						getRs(R.string.cancel), Main.this);
			}
		}
	};

	public void autoShow() {
		threadShow = new Thread(new Runnable() {
			public void run() {
				try {

					// The flag is read once before the sleep, so turning auto-show off during the
					// 3 seconds does not stop the message.
					if (Var.isAutoShow) {
						Thread.sleep(3000);
						Message msg = new Message();
						msg.what = 3;
						handlerShow.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		threadShow.start();
	}

	protected String getSdcardDirectory() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public boolean isFileExist(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	public void creatSDDir(String dirName) {
		File dir = new File(dirName);
		dir.mkdir();

	}

	/**
	 * The path is the storage root, Var.sdcardDir and name joined with no separator. Returns
	 * "success:<path>", or "fail:" plus the exception text.
	 */
	protected String storeImageToFile(String name, Bitmap bitmap) {

		if (!isFileExist(getSdcardDirectory() + Var.sdcardDir)) {
			creatSDDir(getSdcardDirectory() + Var.sdcardDir);
		}

		String path = getSdcardDirectory() + Var.sdcardDir + name;

		File file = new File(path);

		try (FileOutputStream out = new FileOutputStream(file)) {
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				out.flush();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "fail:" + e.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return "fail:" + e.toString();
		}

		return "success:" + path;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The bitmap takes the drawable's intrinsic size: ARGB_8888 when the drawable may be
		// transparent, RGB_565 otherwise. createBitmap throws if either dimension is not positive.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onDestroy() {

		super.onDestroy();
	}
}
