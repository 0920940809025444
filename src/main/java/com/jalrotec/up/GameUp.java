/*
 * Fills the shared static Var settings for a puzzle loading screen, then does the ad setup on a
 * worker thread. initvar fills the image tables, seeds the stored level and sets the ad endpoints
 * and package names. It then starts a worker that loads the ad parameters, or falls back to the
 * built-in code. The worker messages a handler, which creates the score wall, calls
 * JigsawPub.StartSeting and interrupts the worker.
 */
package com.jalrotec.up;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.Loading;
import com.obbeza.free.TestGet;
import com.obbeza.free.Var;
import com.obbeza.free1.R;
import com.selratec.ScoreWallPub;

public class GameUp extends Loading
{
	/**
	 * Static, so each initvar call replaces the one worker shared by every instance of this class;
	 * the handler reads this field to interrupt it.
	 */
	static Thread thread;
	 protected ImageView Loading;
		LinearLayout layout1;

		/**
		 * Passed to TestGet.Run as the worker's last step.
		 */
		String get_url = "http://puzzle-server.example/nad/geturl.php";

	@Override
	public void initvar() {
		
		initphoto();
		// A stored level of 0 becomes 16; any nonzero value is kept.
		if(JigsawPub.getUserInfo("level", 0)==0)
		{
			JigsawPub.WriteUserinfo("level", 16);
		}
		// Must follow initphoto, which fills mThumbIds; with its 26 entries, a0 to a25, max is 26
		// - 1 = 25, the highest valid index.
		Var.max=(Var.mThumbIds.length)-1;
		/***需要设置的东西***/
			Var.tag="com.obbeza.jigsaw.freeb";
			Var.Title = this.getRs(R.string.app_name);
			
			Var.Url_AD = "http://puzzle-server.example/nad/jjfituejigsaw.php"; //服务器端广告id的url
			Var.bak_url_ad = "http://puzzle-server.example/nad/jjfituejigsaw.php";
			Var.Default_AD_Code = "YWRjb2RlLTc6YTE1MDQwNzIyZGNmMGY5Om9mZiM0I2UyNzEyNzRhNWUzNzU1OTUjODRkNzM1YzE0ZDg4YTkzZV1dcmVjb21tZW5kLWNvbS5qZml0dWUyMDEyLmEx";
			
			// 开发者ID
			Var.marketdeveloper = "puzzledev";//最好是小写

			Var.replacePkg = "dfd";// 厂商ID
			Var.filenamea = "com.obbeza.jigsaw.freeb";
			Var.feepkg = "com.obbeza.jigsaw.bmwc";
			Var.ScoreWallRequestGold = 2;
			Var. sid = "20120924";
        Var.sdcardDir =Var.filenamea;			
       

        // Handler() binds to the Looper of the thread running initvar, so handleMessage runs on
        // that thread, not on the worker.
        final Handler adhandler = new Handler(){
		    @Override
		    public void handleMessage(Message msg) {
		       super.handleMessage(msg);
		       if(msg.what == 1)
		       {
		    	   Var.scoreWallPub = new ScoreWallPub();
		    	   JigsawPub.StartSeting(GameUp.this);
		       }
		       
		       // Runs for every message, not only what == 1; the message is sent before
		       // TestGet.Run, so the worker may still be inside that call when it is interrupted.
		       thread.interrupt();
		    }
		 };
		 
         thread= new Thread(new Runnable() { 
		        public void run() 
		        { 
		        	final Message msg =new Message();
		        	try
		        	{
		        	 initAdParams(GameUp.this);
		        	}
		        	catch(Exception e)
		        	{
		        		// Any exception from initAdParams lands here: the default code is split on
		        		// Var.AdArraySplit, and the first piece is split on colons into adinfo.
		        		Var.AD_Code = Var.Default_AD_Code;
		        		Var.AdArray = Var.AD_Code.split(Var.AdArraySplit);
			         	Var.adinfo = Var.AdArray[0].split(":");
		        	}
		        	
		            // what is always 1, so the handler takes its setup branch whether or not
		            // initAdParams threw.
		            msg.what=1;
		            adhandler.sendMessage(msg);
		            TestGet.Run(get_url,GameUp.this);
		         } 
		     }); 
		 
		 	thread.start();

	}
	 public void initphoto()
	   {
		   
		   // 26 full-size images: a0 to a9 come from this app's R class, and a10 to a25 come from
		   // com.landerex.puzzle.R.
		   Var.mThumbIds = new Integer[] {
					R.drawable.a0,R.drawable.a1,
					R.drawable.a2,R.drawable.a3,
					R.drawable.a4,R.drawable.a5,
					R.drawable.a6,R.drawable.a7,
					R.drawable.a8,R.drawable.a9,
					
					com.landerex.puzzle.R.drawable.a10,com.landerex.puzzle.R.drawable.a11,
					com.landerex.puzzle.R.drawable.a12,com.landerex.puzzle.R.drawable.a13,
					com.landerex.puzzle.R.drawable.a14,com.landerex.puzzle.R.drawable.a15,
								
					com.landerex.puzzle.R.drawable.a16,com.landerex.puzzle.R.drawable.a17,
					com.landerex.puzzle.R.drawable.a18,com.landerex.puzzle.R.drawable.a19,
					
					com.landerex.puzzle.R.drawable.a20,com.landerex.puzzle.R.drawable.a21,
					com.landerex.puzzle.R.drawable.a22,com.landerex.puzzle.R.drawable.a23,
					com.landerex.puzzle.R.drawable.a24,com.landerex.puzzle.R.drawable.a25
			};
			// Also 26 entries, s0 to s25, the same count as mThumbIds.
			Var.smallMthumbIds = new Integer[] {
					com.landerex.puzzle.R.drawable.s0,com.landerex.puzzle.R.drawable.s1,com.landerex.puzzle.R.drawable.s2,
					com.landerex.puzzle.R.drawable.s3,com.landerex.puzzle.R.drawable.s4,com.landerex.puzzle.R.drawable.s5,
					com.landerex.puzzle.R.drawable.s6,com.landerex.puzzle.R.drawable.s7,com.landerex.puzzle.R.drawable.s8,
					com.landerex.puzzle.R.drawable.s9,com.landerex.puzzle.R.drawable.s10,com.landerex.puzzle.R.drawable.s11,
					com.landerex.puzzle.R.drawable.s12,com.landerex.puzzle.R.drawable.s13,com.landerex.puzzle.R.drawable.s14,
					com.landerex.puzzle.R.drawable.s15,com.landerex.puzzle.R.drawable.s16,com.landerex.puzzle.R.drawable.s17,
					
					com.landerex.puzzle.R.drawable.s18,com.landerex.puzzle.R.drawable.s19,com.landerex.puzzle.R.drawable.s20,
					com.landerex.puzzle.R.drawable.s21,com.landerex.puzzle.R.drawable.s22,com.landerex.puzzle.R.drawable.s23,
					com.landerex.puzzle.R.drawable.s24,com.landerex.puzzle.R.drawable.s25
			};
			
	   }
}
