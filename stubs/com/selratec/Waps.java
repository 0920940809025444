/*
 * Stand-in for a score wall (an ad service that pays points for offers). Score walls are not
 * rebuilt here: it shows no offers and earns nothing, so its balance stays 0 unless NotifierPoints
 * sets it. CheckIfEnoughGolds spends Var.ScoreWallRequestGold from that balance.
 */
package com.selratec;

import android.content.Context;

import com.landerex.puzzle.R;
import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;

public class Waps implements ScoreWallInterface {
	private int points = 0;

	public boolean CheckIfEnoughGolds(Context context) {
		if (points < Var.ScoreWallRequestGold) {
			JigsawPub.Show(JigsawPub.getRs(R.string.TopjoyNotEnough, context), context);
			return false;
		}
		points -= Var.ScoreWallRequestGold;
		return true;
	}

	public void NotifierPoints(int points) {
		this.points = points;
	}

	public void destroy(Context context) {
	}

	public void Start(Context context) {
	}

	public void ShowOffers(Context context) {
	}

	public void InitVideo() {
	}

	public void getTapPoints(Context context) {
	}

	public void awardTapPoints(Context context) {
	}

	public void spendTapPoints(final int cost, Context context) {
	}
}
