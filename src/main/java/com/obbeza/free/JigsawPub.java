/*
 * Static helpers shared by the activities. They launch screens through Intents and read and write
 * settings in the SharedPreferences held in Var.setingdata, which must be set before use. They
 * also show toasts and two-button dialogs, and decode and free bitmaps. Puzzle launches read the
 * stored "hardship" setting (default "Easy") and pass it as an extra under the same key.
 */
package com.obbeza.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pl.pelbenix.uni.ii.puzzle.activity.MenuAcitvity;
import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;
import pl.pelbenix.uni.ii.puzzle.game.Cell;
import pl.pelbenix.uni.ii.puzzle.view.GameView;

public class JigsawPub {
	public static void ViewMore(Context nowContext) {

		// Opens a market search for Var.marketdeveloper; startActivity throws if no installed app
		// handles the URI.
		Uri uri = Uri.parse("market://search?q=" + Var.marketdeveloper);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		nowContext.startActivity(intent);
	}

	/**
	 * commit writes synchronously, so each call is one complete edit.
	 */
	public static void WriteUserinfo(String Key, String value) {
		SharedPreferences.Editor userdata = Var.setingdata.edit();
		userdata.putString(Key, value);
		userdata.commit();
	}

	public static void WriteUserinfo(String Key, int value) {
		SharedPreferences.Editor userdata = Var.setingdata.edit();
		userdata.putInt(Key, value);
		userdata.commit();
	}

	/**
	 * If the read throws, for example because the key holds a non-string, the caller gets "0"
	 * rather than defaultvalue.
	 */
	public static String getUserInfo(String key, String defaultvalue) {
		String result = "0";
		try {
			result = Var.setingdata.getString(key, defaultvalue);
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * On any exception the caller gets 0, not defaultvalue.
	 */
	public static int getUserInfo(String key, int defaultvalue) {
		int result = 0;
		try {
			result = Var.setingdata.getInt(key, defaultvalue);
		} catch (Exception e) {

		}

		return result;
	}

	public static void Show(String string, Context context) {
		Toast.makeText(context, string, Toast.LENGTH_LONG).show();
	}

	public static String getRs(int iStrName, Context context) {
		return context.getResources().getString(iStrName);
	}

	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel, half of ARGB_8888. The purgeable flags let the system
		// drop pixel memory and decode it again later.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bmp = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	public static void recycle(Bitmap bmp) {
		// The guard makes repeated calls on the same bitmap harmless; System.gc only requests a
		// collection.
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
			System.gc();
		}
	}

	public static void showDialog(String tips, String title, String sOk,
			String sCancle, Context context,
			final DialogDealInterface dialogDealInterface) {
		// tips becomes the dialog title and title becomes its message. Each button forwards to the
		// matching callback.
		AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(
				tips).setMessage(title).setPositiveButton(sOk,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialogDealInterface.clickOK();
					}

				}).setNegativeButton(sCancle,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialogDealInterface.clickCancle();
					}
				}).create();

		alertDialog.show();
	}

	public static void StartViewJigsawPic(Context nowContext) {
		Intent it = new Intent(nowContext, ViewJigsawPic.class);
		nowContext.startActivity(it);
	}

	public static void StartPuzzle(Context nowContext) {

		Intent it = new Intent(nowContext, PuzzleActivity.class);
		String hardship = getUserInfo("hardship", "Easy");
		it.putExtra("hardship", hardship);
		nowContext.startActivity(it);
		nowContext.fileList();
	}

	public static void StartViewPic(Context nowContext) {

		Intent it = new Intent(nowContext, Main.class);
		nowContext.startActivity(it);
		nowContext.fileList();
	}

	public static void StartSeting(Context nowContext) {

		Intent it = new Intent(nowContext, MenuAcitvity.class);
		nowContext.startActivity(it);

		nowContext.fileList();
	}

	public static void StartLevelPhotoGrid(Context nowContext) {

		Intent it = new Intent(nowContext, LevelPhotoGrid.class);
		nowContext.startActivity(it);

		nowContext.fileList();
	}

	/**
	 * Finishes the calling activity and starts a new instance, so the screen is rebuilt from Var.
	 * context must be an Activity, or the cast throws.
	 */
	public static void refreshMain(Context context, Class<Main> RefreshClass) {
		((Activity) context).finish();
		Intent intent = new Intent(context, RefreshClass);
		context.startActivity(intent);
	}

	/**
	 * Same restart for the puzzle, carrying the stored "hardship" just as StartPuzzle does.
	 */
	public static void refreshPuzzleActivity(Context context,
			Class<PuzzleActivity> RefreshClass) {
		((Activity) context).finish();
		Intent intent = new Intent(context, RefreshClass);
		String hardship = getUserInfo("hardship", "Easy");
		intent.putExtra("hardship", hardship);
		context.startActivity(intent);
	}

	/**
	 * Frees the board bitmaps and each cell image, then empties the cell list. Any exception, such
	 * as a null game or board, is swallowed and skips the remaining steps.
	 */
	public static void recycleGameBimap(GameView gameView) {
		try {
			JigsawPub.recycle(gameView.getGame().getBoard().getBitmap());
			JigsawPub.recycle(gameView.getGame().getBoard().getImage());
			ArrayList<Cell> cells = gameView.getGame().getBoard().getCells();
			for (Cell cell : cells) {
				JigsawPub.recycle(cell.getCellImage());
			}
			// Calling removeAll with the list itself empties it.
			cells.removeAll(cells);
			System.gc();
			Runtime.getRuntime().gc();
		} catch (Exception e) {
		}
	}

	/**
	 * Starts the app's own launch intent, going back to its entry screen; context must be a
	 * ContextWrapper.
	 */
	public static void restartApp(Context context) {
		Intent i = ((ContextWrapper) context).getBaseContext()
				.getPackageManager()
				.getLaunchIntentForPackage(
						((ContextWrapper) context).getBaseContext()
								.getPackageName());
		context.startActivity(i);
	}
}
