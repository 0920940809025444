/*
 * Shared state of the jigsaw screens: the loaders fill it, the other screens read it.
 */
package com.obbeza.free;

import android.content.SharedPreferences;

import com.selratec.AdPub;
import com.selratec.ScoreWallPub;

import java.util.HashMap;

/**
 * All fields are static, and Robolectric keeps statics from one test to the next; AppFlow.reset
 * therefore sets AD_Code, parammap, isScoreWall, isAutoShow and ps back.
 */
public class Var {
	// 图片资源与当前位置
	public static Integer[] mThumbIds;
	public static Integer[] smallMthumbIds;
	/**
	 * Index of the current picture in mThumbIds and smallMthumbIds. The level grid sets it before
	 * a puzzle starts, and ViewJigsawPic reads it.
	 */
	public static int ps = 0;
	public static int max;

	public static String Title;
	public static String tag;
	public static String marketdeveloper;
	public static String replacePkg;
	public static String filenamea;
	public static String feepkg;
	public static String sdcardDir;
	public static String sid;

	// 广告参数
	public static String Url_AD;
	public static String bak_url_ad;
	public static String AD_Code;
	public static String Default_AD_Code;
	public static HashMap<String, String> parammap = new HashMap<String, String>();
	public static String AdArraySplit = ",";
	public static String[] AdArray;
	public static String[] adinfo;
	public static AdPub adpub = new AdPub();

	// 积分墙
	public static ScoreWallPub scoreWallPub;
	public static String[] ScoreWallParam;
	public static boolean isScoreWall = false;
	public static int ScoreWallRequestGold;

	/**
	 * Assigned in every PubActivity.onCreate, so it stays null until the first such screen is
	 * created.
	 */
	public static SharedPreferences setingdata;
	public static boolean isAutoShow = false;
	public static int ibtnVisitable = 150;
}
