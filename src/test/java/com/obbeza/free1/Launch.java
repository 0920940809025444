/*
 * The start: Robolectric plays the host. It builds the activity named by -Dactivity, brings it to
 * the front, lets its worker threads finish and the main looper idle, starts each activity that
 * the current one asks for, prints every screen, and saves the last one as target/<name>.png
 * (a SurfaceView content, such as the platformer's panel, is drawn by its own draw).
 * Run: mvn -q test -Dtest=Launch -Dactivity=com.jalrotec.main.Load
 */
package com.obbeza.free1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import com.obbeza.free.AppFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Intent intent = new Intent().setClassName("com.obbeza.free1",
				System.getProperty("activity", "com.jalrotec.main.Load"));
		Activity activity = null;
		while (intent != null) {
			activity = AppFlow.start(intent);
			System.out.println("== " + activity.getClass().getName() + " | title: "
					+ activity.getTitle());
			printTexts(activity.getWindow().getDecorView());
			intent = shadowOf(activity).getNextStartedActivity();
		}
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		if (content instanceof SurfaceView) // window drawing skips it; its own draw runs onDraw
			content.draw(canvas);
		String file = "target/" + activity.getClass().getSimpleName() + ".png";
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved: " + file);
	}

	private void printTexts(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
