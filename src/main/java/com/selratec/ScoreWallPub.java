/*
 * Chooses a score wall implementation on construction from a '#'-separated setting in
 * Var.adinfo[2], then forwards start, offer display, destroy and gold checks to it. The class is
 * loaded by name, so it must implement ScoreWallInterface and have a public no-argument
 * constructor. Var.ScoreWallParam and Var.isScoreWall are shared static state written here.
 */
package com.selratec;

import android.content.Context;

import com.obbeza.free.Var;

public class ScoreWallPub {
	private ScoreWallInterface scoreWallInterface;

	public ScoreWallPub() {
		initParam();
	}

	public void initParam() {
		// Any failure, such as a setting without '#', an unknown class or a failed cast, is
		// printed and leaves Var.isScoreWall unchanged.
		try {

			// For example "on#2" splits into {"on", "2"} and loads the Tapjoy class.
			Var.ScoreWallParam = Var.adinfo[2].split("#");
			if (Var.ScoreWallParam[0].equals("on")) {
				// the second parameter selects which score wall implementation to load
				if (Var.ScoreWallParam[1].equals("1")) {
					setScoreWallInterface((ScoreWallInterface) Class
							.forName("com.selratec.Waps").newInstance());
				} else if (Var.ScoreWallParam[1].equals("2")) {
					setScoreWallInterface((ScoreWallInterface) Class
							.forName("com.selratec.Tapjoy").newInstance());

				} else if (Var.ScoreWallParam[1].equals("3")) {
					setScoreWallInterface((ScoreWallInterface) Class
							.forName("com.selratec.Juzhi").newInstance());
				} else if (Var.ScoreWallParam[1].equals("4")) {
					setScoreWallInterface((ScoreWallInterface) Class
							.forName("com.selratec.Youmi").newInstance());
				}
				// On only once an implementation is stored: a missing or unknown one leaves it off.
				Var.isScoreWall = getScoreWallInterface() != null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Has no null check, so it requires an implementation to have been loaded.
	 */
	public boolean CheckIfEnoughGolds(Context context) {
		return getScoreWallInterface().CheckIfEnoughGolds(context);
	}

	public void Start(Context context) {
		if (getScoreWallInterface() != null) {
			getScoreWallInterface().Start(context);
		}
	}

	public void ShowOffers(Context context) {
		if (getScoreWallInterface() != null) {
			getScoreWallInterface().ShowOffers(context);
		}
	}

	public void destroy(Context context) {
		if (getScoreWallInterface() != null) {
			getScoreWallInterface().destroy(context);
		}
	}

	public ScoreWallInterface getScoreWallInterface() {
		return scoreWallInterface;
	}

	public void setScoreWallInterface(ScoreWallInterface scoreWallInterface) {
		this.scoreWallInterface = scoreWallInterface;
	}

}
