/*
 * Test helper that does the host's part: it starts an activity as the system does, brings it to
 * the front, lets the app's worker threads finish and runs what they posted to the main looper.
 */
package com.obbeza.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.robolectric.Shadows.shadowOf;

public class AppFlow {
	public static Activity start(Intent intent) throws Exception {
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(cls, intent).setup();
		controller.windowFocusChanged(true);
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && t.getName().startsWith("Thread-"))
				t.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	public static Activity start(Class<? extends Activity> cls) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Starts the activity that the given one asked for. */
	public static Activity next(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** The windows shown, the options menu's panel among them once it is open. */
	public static List<View> windows(Activity activity) {
		return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
	}

	/** Statics outlive a test in Robolectric: each test starts from a fresh app. */
	public static void reset() {
		Var.AD_Code = null;
		Var.parammap.clear();
		Var.isScoreWall = false;
		Var.isAutoShow = false;
		Var.ps = 0;
	}
}
