/*
 * Declares callbacks for a tap and for swipes in four directions; each one receives the view and
 * the point where the touch went down.
 */
package pl.pelbenix.uni.ii.puzzle.view;

import android.view.View;

/**
 *  Interface defining swipe callbacks   
 */
public interface SwipeInterface {

	abstract void onLeftToRightSwipe(View v, float downX, float downY);
	abstract void onRightToLeftSwipe(View v, float downX, float downY);
	abstract void onTopToBottomSwipe(View v, float downX, float downY);
	abstract void onBottomToTopSwipe(View v, float downX, float downY);
	abstract void onClick(View v, float downX, float downY);
}
