/*
 * Declares the calls ScoreWallPub makes on whichever implementation it loads by class name, plus
 * point, video and notifier operations an implementation must also provide.
 */
package com.selratec;

import android.content.Context;

public interface ScoreWallInterface {
  public void destroy(Context context);
    public void Start(Context context);
 	public boolean CheckIfEnoughGolds(Context context);
 	public void ShowOffers(Context context);
 	public void NotifierPoints(int points);
 	
 	public void InitVideo();
    public void getTapPoints(Context context);
    public void awardTapPoints(Context context);
    public void spendTapPoints(final int cost, Context context);
}
