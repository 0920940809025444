/*
 * Checks the score wall that the ad settings switch on. An "on#" part in the third adcode field
 * loads a wall, shows the menu's ShowOffers button and makes each next step in Main cost points.
 * The number after "on#" picks one of four wall classes, while "off", an unknown number or no
 * number loads none.
 */
package com.selratec;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import com.jalrotec.main.Load;
import com.landerex.puzzle.R;
import com.obbeza.free.AppFlow;
import com.obbeza.free.Loading;
import com.obbeza.free.Var;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ScoreWallTest {
	@Before
	public void setUp() {
		AppFlow.reset();
	}

	@Test
	public void aWallTurnedOnByTheAdSettingsShowsOffersAndGatesTheNextPicture() throws Exception {
		// With Url_AD empty, the test expects the settings to come from Default_AD_Code alone.
		Var.Url_AD = "";
		Var.Default_AD_Code = Base64.encodeToString("adcode-5:key:on#1#a#b]]recommend-pkg".getBytes(),
				Base64.NO_WRAP);
		new Loading().initAdParams(RuntimeEnvironment.getApplication());
		Activity menu = AppFlow.next(AppFlow.start(Load.class));
		assertTrue(Var.scoreWallPub.getScoreWallInterface() instanceof Waps);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.ShowOffers).getVisibility());

		menu.findViewById(R.id.startView).performClick();
		Activity main = AppFlow.next(menu);
		View next = main.findViewById(R.id.next);
		next.performClick();
		assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Var.ps);

		// Three points pay for one step, from 0 to 1, but not for a second one.
		Var.scoreWallPub.getScoreWallInterface().NotifierPoints(3);
		next.performClick();
		assertEquals(1, Var.ps);
		ShadowToast.reset();
		next.performClick();
		assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Var.ps);
	}

	@Test
	public void theWallsNumberPicksItsClassAndOffOrAnUnknownOneLoadsNone() {
		List<Class<?>> walls = List.of(Waps.class, Tapjoy.class, Juzhi.class, Youmi.class);
		for (int n = 1; n <= 4; n++) {
			// Each n from 1 to 4 matches walls.get(n - 1).
			Var.adinfo = new String[] { "1", "key", "on#" + n };
			assertEquals(walls.get(n - 1), new ScoreWallPub().getScoreWallInterface().getClass());
		}
		Var.isScoreWall = false;
		Var.adinfo = new String[] { "1", "key", "off#1" };
		assertNull(new ScoreWallPub().getScoreWallInterface());
		assertFalse(Var.isScoreWall);
		// Neither an unknown number nor a missing one sets isScoreWall.
		for (String unknown : List.of("on#9", "on")) {
			Var.adinfo = new String[] { "1", "key", unknown };
			new ScoreWallPub();
			assertFalse(unknown, Var.isScoreWall);
		}
	}
}
