/*
 * Runs a puzzle session: it loads the sound and vibration settings, measures the screen, and
 * switches between a PlayBoard for the picture at Var.ps and a FlashBoard once that picture is
 * solved. GameView gestures arrive through the SwipeInterface methods; each one passes to the
 * current board, invalidates the view, then calls refreshState. start must run before any draw or
 * input, since it sets the screen size and builds the first board, which stays null until then. A
 * change to any shared preference reloads all settings.
 */
package pl.pelbenix.uni.ii.puzzle.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.Var;
import com.landerex.puzzle.R;

import java.util.HashMap;

import pl.pelbenix.uni.ii.puzzle.activity.PuzzleActivity;
import pl.pelbenix.uni.ii.puzzle.view.SwipeInterface;

//控制board,调用画面
public class Game implements SharedPreferences.OnSharedPreferenceChangeListener, SwipeInterface {
	
    /**
     * Static and replaced in the constructor, so every Game shares the last-constructed value.
     */
    public static int MAX_LEVEL = 9;
    public static final int START_LEVEL = -1;

    public static final int COLUMNS_COUNT_EASY = 3;
    public static final int COLUMNS_COUNT_MEDIUM = 6;
    public static final int COLUMNS_COUNT_HARD = 10;
    public static final int ROWS_COUNT_EASY = 3;
    public static final int ROWS_COUNT_MEDIUM = 6;
    public static final int ROWS_COUNT_HARD = 10;

    public final static int CLICK_SOUND_ID = 1;
    public final static int LEVEL_COMPLETE_SOUND_ID = 2;
    public final static long DURATION_OF_VIBRATE_NOTIFICATION = 20;

    protected Context context;
    private AudioManager audioManager;
    private int screenWidth;
    private int screenHeight;
    private Vibrator vibrator;
    private boolean soundNotificationEnabled;
    private boolean vibrationNotificationEnabled;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private long startTimeMillis;
    private long finishTimeMillis;
    
    private Board board;
    private String hardship;
    
    public final static String PUZZLE_WS_ADDRESS = "http://puzzle-scores.example/scores/123";

    public Game(Context context, String hardship) {
        this.context = context;
        this.hardship=hardship;
        // For example, 20 thumbnails give MAX_LEVEL 19, the last valid index.
        MAX_LEVEL=Var.mThumbIds.length-1;
        registerPreferenceChangeListener();
        setPreferences();
    }
    
    public void setPreferences() {
        SharedPreferences preferences = PreferenceManager.
        getDefaultSharedPreferences(context);
        vibrationNotificationEnabled = preferences.getBoolean("VIBRATION_CHECK_BOX", false);
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundNotificationEnabled = preferences.getBoolean("SOUND_CHECK_BOX", false);
        // A preference change comes here again: the earlier pool is released before the new one.
        if (soundPool != null)
            soundPool.release();
        // Up to four sounds can play at once; the map keys are the sound IDs that playSound
        // accepts.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(CLICK_SOUND_ID, soundPool.load(context, R.raw.click, 1));
        soundPoolMap.put(LEVEL_COMPLETE_SOUND_ID, soundPool.load(context, R.raw.level_complete, 1));
    }
	
	/**
	 * Ends the session once the last index is reached; otherwise it advances Var.ps and builds a
	 * board for the new picture.
	 */
	public void startNewLevel() {
        if (Var.ps >= MAX_LEVEL ) {
            finish();
        } else {
            Var.ps++;
            setBoard(new PlayBoard(this,Var.ps, screenWidth, screenHeight,hardship));
        }
    }
	
	public void startLevel(){
		// Unlike startNewLevel, this ends only past the last index, so the last picture can still
		// be played.
		if (Var.ps > MAX_LEVEL ) {
			JigsawPub.Show(JigsawPub.getRs(R.string.finished, context), context);
            finish();
        } else {
            setBoard(new PlayBoard(this,Var.ps, screenWidth, screenHeight,hardship));
        }
	}
	
	/**
	 * Swaps in the completion board and opens the options menu straight away.
	 */
	public void ShowNext(){
		setBoard(new FlashBoard(this,Var.ps));
		((Activity) context).openOptionsMenu();
	}
	
	private void finish() {
        finishTimeMillis = System.currentTimeMillis();
        // The context must be a PuzzleActivity, otherwise the cast fails.
        ((PuzzleActivity) context).endGameWithScore();
    }
	
	public void start() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // The board is made 78 pixels shorter than the display.
        screenHeight = displayMetrics.heightPixels-78;
        startLevel();
        // Timing begins after the first board is built.
        startTimeMillis = System.currentTimeMillis();
    }
	
	private boolean isSoundNotificationEnabled() {
        return soundNotificationEnabled;
    }

    private boolean isVibrationNotificationEnabled() {
        return vibrationNotificationEnabled;
    }

    public void playSound(int soundID) {
        if (isSoundNotificationEnabled()) {
            float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Volume is scaled into 0..1: level 7 of 15 gives about 0.47 on both channels, with
            // priority 1, no loop and normal rate.
            streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            soundPool.play(soundPoolMap.get(soundID),
					streamVolume, streamVolume, 1, 0, 1f);
        }
    }

    public void vibrate(long duration) {
        if (isVibrationNotificationEnabled()) {
            vibrator.vibrate(duration);
        }
    }

    public void draw(Canvas canvas) {
        getBoard().draw(canvas);
    }

    public Resources getResources() {
        return context.getResources();
    }

    private void registerPreferenceChangeListener() {
        SharedPreferences preferences = PreferenceManager.
													getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any changed key reloads every setting and builds a new sound pool.
        setPreferences();
    }
    
    public void onRightToLeftSwipe(View v, float x, float y) {
        getBoard().swipeRightToLeftCellFromCoordinates(x, y);
        v.invalidate();
        getBoard().refreshState();
    }

    public void onLeftToRightSwipe(View v, float x, float y) {
        getBoard().swipeLeftToRightCellFromCoordinates(x, y);
        v.invalidate();
        getBoard().refreshState();
    }

    public void onTopToBottomSwipe(View v, float x, float y) {
        getBoard().swipeTopToBottomCellFromCoordinates(x, y);
        v.invalidate();
        getBoard().refreshState();
    }

    public void onBottomToTopSwipe(View v, float x, float y) {
        getBoard().swipeBottomToTopCellFromCoordinates(x, y);
        v.invalidate();
        getBoard().refreshState();
    }

    public void onClick(View v, float x, float y) {
    	// Any exception during a tap is swallowed, so a tap before start (null board) does
    	// nothing.
    	try{
    		getBoard().clickCellFromCoordinates(x, y);
    	    v.invalidate();
    	    getBoard().refreshState();
    	}catch(Exception e){
    	}
    }
	
	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
	
	public Board getBoard() {
		return board;
	}

	public void setBoard(Board board) {
		this.board = board;
	}
}
