/*
 * Prepares the shared game state in Var before the game starts. It fills the image resource
 * arrays, seeds the level on first run, and sets app and ad configuration values. It then loads ad
 * parameters on a worker thread, and a Handler creates the score wall and opens the settings
 * screen. initphoto must run before Var.max is computed, because max is derived from the length of
 * mThumbIds.
 */
package com.jalrotec.main;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.Loading;
import com.obbeza.free.Var;
import com.obbeza.free1.R;
import com.selratec.ScoreWallPub;

public class Load extends Loading {
	/**
	 * Static, so the Handler can reach the worker through Load.thread after initvar returns.
	 */
	static Thread thread;
	protected ImageView Loading;
	LinearLayout layout1;
	String get_url = "http://ads.example/nad/geturl.php";

 	@Override
 	public void initvar() {
        initphoto();
        if (JigsawPub.getUserInfo("level", 0) == 0) {		//判断游戏是否第一次开始，如果是，则level->8；否则，不进行改变
			JigsawPub.WriteUserinfo("level", 8);
		}
		// With the 26 entries a0 to a25, the length is 26 and max becomes 25, which is the last
		// valid index.
		Var.max = (Var.mThumbIds.length)-1;		//获取图片的长度，并自减1
		Var.tag = "com.obbeza.free1";

		Var.Title = getRs(R.string.app_name);
		Var.Url_AD = "http://ads.example/nad/jjfituejigsaw.php";
		Var.bak_url_ad="http://ads.example/nad/jjfituejigsaw.php";
		Var.Default_AD_Code = "YWRjb2RlLTE4OjU2T0p5WnlvdU00dkJiWVNYejpvZmYjNCNkI2RdXXJlY29tbWVuZC0iLiRzYWxlX3VybC4iXV1wYWdlYWRjbGFzc25hbWUtY29tLmFuaS5hZC5Pbmx5QWlycHVzaEluc3RhbmNl";
		Var.marketdeveloper = "puzzledeveloper";
		Var.replacePkg = "dfd";
		Var.filenamea = "com.obbeza.free1";
		Var.feepkg = "com.obbeza.jigsaw.bmwc";			//付费的包名
		Var.ScoreWallRequestGold = 2;//默认分数转换汇率
		Var.sid = "YOUR_SCOREWALL_SID";
		// The SD card directory reuses the filenamea value, so changing filenamea changes both.
		Var.sdcardDir=Var.filenamea;
		// The no-argument Handler binds to the looper of the thread calling initvar. This makes
		// handleMessage, and with it StartSeting, run there and not on the worker thread.
		Handler adhandler = new Handler() {		    //广告参数加载完成后启动设置界面
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The worker always sends what = 1, so this branch runs after both a successful
				// load and the fallback.
				if (msg.what == 1){
					Var.scoreWallPub=new ScoreWallPub();
					JigsawPub.StartSeting(Load.this);
				 }
				// Sending the message is the worker's last step, so by this point it has nothing
				// left to do.
				Load.thread.interrupt();
			}
		};

		thread = new Thread(new Runnable() {
			@Override
			public void run() {

				Message msg = new Message();
				try {
					initAdParams(Load.this);
				} catch (Exception e) {
					Var.AD_Code = Var.Default_AD_Code;
					Var.AdArray = Var.AD_Code.split(Var.AdArraySplit);
					Var.adinfo = Var.AdArray[0].split(":");
				}
				// This is set outside the try, so the settings screen starts even when the
				// fallback was used.
				msg.what = 1;
				adhandler.sendMessage(msg);
			}

		});

		thread.start();
	}
 	/**
 	 * Fills two arrays of 26 drawables each, a0 to a25 and s0 to s25, in matching order.
 	 */
 	public void initphoto(){
        Var.mThumbIds = new Integer[]{
				R.drawable.a0,	R.drawable.a1,	R.drawable.a2,	R.drawable.a3,	R.drawable.a4,
				R.drawable.a5,		R.drawable.a6,	R.drawable.a7,	R.drawable.a8,	R.drawable.a9,
				  com.landerex.puzzle.R.drawable.a10, 
				  com.landerex.puzzle.R.drawable.a11, 
				  com.landerex.puzzle.R.drawable.a12, 
				  com.landerex.puzzle.R.drawable.a13, 
				  com.landerex.puzzle.R.drawable.a14, 
				  com.landerex.puzzle.R.drawable.a15, 
				  com.landerex.puzzle.R.drawable.a16, 
				  com.landerex.puzzle.R.drawable.a17, 
				  com.landerex.puzzle.R.drawable.a18, 
				  com.landerex.puzzle.R.drawable.a19, 
				  com.landerex.puzzle.R.drawable.a20, 
				  com.landerex.puzzle.R.drawable.a21, 
				  com.landerex.puzzle.R.drawable.a22, 
				  com.landerex.puzzle.R.drawable.a23, 
				  com.landerex.puzzle.R.drawable.a24, 
				  com.landerex.puzzle.R.drawable.a25
				  
				};
        Var.smallMthumbIds= new Integer[]{ 
        		com.landerex.puzzle.R.drawable.s0,
        		com.landerex.puzzle.R.drawable.s1,
        		com.landerex.puzzle.R.drawable.s2,
        		com.landerex.puzzle.R.drawable.s3,
        		com.landerex.puzzle.R.drawable.s4,
        		com.landerex.puzzle.R.drawable.s5,
        		com.landerex.puzzle.R.drawable.s6,
        		com.landerex.puzzle.R.drawable.s7,
        		com.landerex.puzzle.R.drawable.s8,
        		com.landerex.puzzle.R.drawable.s9,
        		com.landerex.puzzle.R.drawable.s10,
        		com.landerex.puzzle.R.drawable.s11,
        		com.landerex.puzzle.R.drawable.s12,
        		com.landerex.puzzle.R.drawable.s13,
        		com.landerex.puzzle.R.drawable.s14,
        		com.landerex.puzzle.R.drawable.s15,
        		com.landerex.puzzle.R.drawable.s16,
        		com.landerex.puzzle.R.drawable.s17,
        		com.landerex.puzzle.R.drawable.s18,
        		com.landerex.puzzle.R.drawable.s19,
        		com.landerex.puzzle.R.drawable.s20,
        		com.landerex.puzzle.R.drawable.s21,
        		com.landerex.puzzle.R.drawable.s22,
        		com.landerex.puzzle.R.drawable.s23,
        		com.landerex.puzzle.R.drawable.s24,
        		com.landerex.puzzle.R.drawable.s25};
 	}

}
