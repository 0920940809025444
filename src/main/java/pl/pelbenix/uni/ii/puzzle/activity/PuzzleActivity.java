/*
 * Hosts a puzzle: reads the difficulty from the launching intent, builds a GameView for it, and
 * stacks an ad view above it in a vertical layout. The options menu comes from MainMenu, and the
 * game calls endGameWithScore to close the screen when play ends.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obbeza.free.Var;

import pl.pelbenix.uni.ii.puzzle.view.GameView;

public class PuzzleActivity extends MainMenu {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startNewGame();

	}

	private void startNewGame() {
		// The launching intent must carry extras; if "hardship" is missing the value passed on is
		// null.
		String hardship = getIntent().getExtras().getString("hardship");
		// Assigns the inherited gameView that MainMenu's stepping actions restart.
		gameView = new GameView(PuzzleActivity.this, hardship);
		LinearLayout Mainlayout = new LinearLayout(PuzzleActivity.this);
		Mainlayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout adview = Var.adpub
				.createAdView(PuzzleActivity.this, Var.adinfo);
		Mainlayout.addView(adview);
		Mainlayout.addView(gameView);
		setContentView(Mainlayout);
	}

	public void endGameWithScore() {
		Log.v("kafei", "gamefinish");
		finish();
	}

	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
}
