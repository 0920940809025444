/*
 * Builds the options menu shown over a puzzle and carries out each choice against the shared
 * picture index Var.ps. Previous and next change Var.ps, then restart the game held by gameView so
 * it rebuilds its board for that picture, and invalidate the view so it redraws. Subclasses must
 * assign gameView before a stepping item is chosen.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.PubActivity;
import com.obbeza.free.Var;
import com.landerex.puzzle.R;

import pl.pelbenix.uni.ii.puzzle.view.GameView;

public class MainMenu extends PubActivity {
	protected GameView gameView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The third argument sets the display order, so items run: view this picture, previous,
		// next, gallery, more games, the three difficulty levels, then exit.
		menu.add(0, 2, 4, getRs(R.string.viewpic)).setIcon(
				R.drawable.picgallery);
		menu.add(0, 3, 2, getRs(R.string.previous)).setIcon(R.drawable.left);
		menu.add(0, 4, 3, getRs(R.string.next)).setIcon(R.drawable.right);
		menu.add(0, 5, 1, getRs(R.string.viewthispic)).setIcon(R.drawable.view);
		menu.add(0, 6, 5, getRs(R.string.MoreGame))
				.setIcon(R.drawable.moregame);
		menu.add(0, 7, 10, getRs(R.string.exit)).setIcon(R.drawable.exit);

		menu.add(0, 8, 7, getRs(R.string.Easy)).setIcon(R.drawable.level);
		menu.add(0, 9, 8, getRs(R.string.Medium)).setIcon(R.drawable.level);
		menu.add(0, 10, 9, getRs(R.string.Hard)).setIcon(R.drawable.level);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			JigsawPub.StartViewPic(this);
			break;

		case 3:
			// At index 0 there is no earlier picture, so only a message is shown and nothing
			// restarts.
			if (Var.ps <= 0)
				JigsawPub.Show(JigsawPub.getRs(R.string.fistpic, this), this);
			else{
				Var.ps--;
				gameView.getGame().start();
				gameView.invalidate();
			}
			break;

		case 4:
			// Var.max is the last allowed index; moving past it is refused.
			if (Var.ps >= Var.max) {
				Show(getString(R.string.end));
				break;
			}
			// The saved "level" gates progress: with level 3, moving on works from index 0 or 1
			// but not from 2, since 2 > 3 - 1.
			if (Var.ps > JigsawPub.getUserInfo("level", 0) - 1) {
				Show(getString(R.string.completethisfirst));
				break;
			}

			// With the score wall on, advancing also needs CheckIfEnoughGolds to pass.
			if (!Var.isScoreWall)
				nextChangePic();
			else if (Var.scoreWallPub.CheckIfEnoughGolds(this))
				nextChangePic();

			break;

		case 5:
			JigsawPub.StartViewJigsawPic(this);
			break;

		case 6:
			JigsawPub.ViewMore(this);
			break;

		case 7:
			showDialog(this);
			break;
		case 8:
			// The difficulty is saved first so that the refreshed activity picks up the new value.
			JigsawPub.WriteUserinfo("hardship", "Easy");
			JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
			break;
		case 9:
			JigsawPub.WriteUserinfo("hardship", "Medium");
			JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
			break;
		case 10:
			JigsawPub.WriteUserinfo("hardship", "Hard");
			JigsawPub.refreshPuzzleActivity(this, PuzzleActivity.class);
			break;
		}
		return false;
	}

	public void nextChangePic() {
		Var.ps++;
		JigsawPub.recycleGameBimap(gameView);
		// Checked at indices 2, 52, 102 and so on, and only if adinfo has at least five entries;
		// the stored "notifacation" value keeps it to once per adinfo[3].
		if (Var.ps % 50 == 2 && Var.adinfo.length >= 5) {
			// show the promotion notification once per advertised entry
			if (!JigsawPub.getUserInfo("notifacation", "ff").equals(
					Var.adinfo[3])) {
				String title = "Beauty Girl App", content = "Beauty Girl App Download";
				if (Var.adinfo.length >= 7) {
					title = Var.adinfo[5];
					content = Var.adinfo[6];
				}
				showNotification(this,
						Var.adinfo[3] + ":" +Var.adinfo[4], title, content);
				JigsawPub.WriteUserinfo("notifacation", Var.adinfo[3]);
			}
		}

		gameView.getGame().start();
		gameView.invalidate();
	}
}
