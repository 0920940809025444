package pl.pelbenix.uni.ii.puzzle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import pl.pelbenix.uni.ii.puzzle.game.Game;

/**
 * View which knows how to draw and how to react on user interaction.
 */
public class GameView extends View {

    /** Object representing game logic */
    private Game game;

    /**
     * <p> Constructs the view and creates the game for it.
     * This Constructor also set touch listener.</p>
     * 
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param hardness String representing difficulty 
     */
    public GameView(Context context, final String hardness) {
        super(context);
        setOnTouchListener(new SwipeDetector());
        setGame(new Game(context, hardness));
        
        post(new Runnable() {
            @Override
            public void run() {
                getGame().start();
            }
        });
    }

   

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getGame().draw(canvas);
    }

    /**
     * Private class responsible for detecting and dispatching swipe
     */
    private class SwipeDetector implements OnTouchListener {
        private static final int MIN_DISTANCE = 20;
        private float downX, downY, upX, upY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // swipe horizontal?
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    // left or right
                    if (deltaX < 0) {
                        getGame().onLeftToRightSwipe(v, downX, downY);
                        return true;
                    }
                    if (deltaX > 0) {
                        getGame().onRightToLeftSwipe(v, downX, downY);
                        return true;
                    }
                } else

                // swipe vertical?
                if (Math.abs(deltaY) > MIN_DISTANCE) {
                    // top or down
                    if (deltaY < 0) {
                        getGame().onTopToBottomSwipe(v, downX, downY);
                        return true;
                    }
                    if (deltaY > 0) {
                        getGame().onBottomToTopSwipe(v, downX, downY);
                        return true;
                    }
                } else {
                    getGame().onClick(v, downX, downY);
                    return true;
                }
                return false;

            }
            }
            return false;
        }
    }

    /**
     * Sets the game object
     * @param game given game object
     */
    public void setGame(Game game) {
        this.game = game;
    }

    /**
     * Returns the game object
     * @return game object
     */
    public Game getGame() {
        return game;
    }
}
