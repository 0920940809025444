/*
 * Start screen: lays out the menu buttons and a difficulty spinner, stores the chosen difficulty
 * under "hardship", and opens the picture grid or gallery. The spinner listener and the start
 * button both write "hardship", so the value stored at launch is whatever the spinner shows. Ad
 * and score-wall setup run before the widgets are wired, and their failures do not stop the screen
 * from building.
 */
package pl.pelbenix.uni.ii.puzzle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.obbeza.free.JigsawPub;
import com.obbeza.free.PubActivity;
import com.obbeza.free.Var;
import com.landerex.puzzle.R;

public class MenuAcitvity extends PubActivity {
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.menu);
		// The stored level defaults to 0 when nothing has been saved, so the first run begins at
		// level 2.
		if (JigsawPub.getUserInfo("level", 0) == 0) {
			JigsawPub.WriteUserinfo("level", 2);
		}
		// Any exception from ad or score-wall setup is printed and ignored, so the buttons below
		// are still wired.
		try {
			Var.adpub.CreatePageAd(this, Var.parammap);
			Var.scoreWallPub.Start(this);

		} catch (Exception e) {
			e.printStackTrace();
		}

		Button MoreGame = (Button) findViewById(R.id.MoreGame);
		// Alpha 180 of 255 leaves the button background partly see-through; the other buttons use
		// the same value.
		MoreGame.getBackground().setAlpha(180);
		MoreGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JigsawPub.ViewMore(MenuAcitvity.this);
			}
		});

		// 添加选择难度Spinner控制
		final Spinner hardshipSpinner = (Spinner) findViewById(R.id.hardshipSpinner);
		hardshipSpinner.getBackground().setAlpha(180);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.hardships, R.layout.spinner_textview);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hardshipSpinner.setAdapter(adapter);

		// Maps the stored text to a spinner position; any value other than Easy or Medium lands on
		// position 2, so the mapping expects the hardships array to hold the three levels in that
		// order.
		String hardship=JigsawPub.getUserInfo("hardship","Easy");
		if(hardship.equals("Easy")){
			hardshipSpinner.setSelection(0);
		}else if(hardship.equals("Medium")){
			hardshipSpinner.setSelection(1);
		}else{
			hardshipSpinner.setSelection(2);
		}
		hardshipSpinner
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The item text is stored exactly as shown, so spinner entries and the
						// strings MainMenu writes must match.
						String hardship =(String) hardshipSpinner
								.getItemAtPosition(position);
						JigsawPub.WriteUserinfo("hardship", hardship);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		Button startButton = (Button) findViewById(R.id.startButton);
		startButton.getBackground().setAlpha(180);
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads the current selection again at launch so the stored value matches what is
				// on screen.
				String hardship =(String) hardshipSpinner
						.getItemAtPosition(hardshipSpinner
								.getSelectedItemPosition());
				JigsawPub.WriteUserinfo("hardship", hardship);
				JigsawPub.StartLevelPhotoGrid(MenuAcitvity.this);
			}
		});

		Button startView = (Button) findViewById(R.id.startView);
		startView.getBackground().setAlpha(180);
		startView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JigsawPub.StartViewPic(MenuAcitvity.this);
				// The dialog ad is shown only when the ad interface exists.
				if (Var.adpub.getAirpushInterface() != null)
					Var.adpub.getAirpushInterface().startDialogAd();
			}
		});

		// 收费版
		Button GetFee = (Button) findViewById(R.id.GetFee);
		GetFee.getBackground().setAlpha(180);
		GetFee.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the store page for the package named by Var.feepkg.
				Uri urifee = Uri.parse("market://details?id=" + Var.feepkg);
				Intent intent = new Intent(Intent.ACTION_VIEW, urifee);
				startActivity(intent);
			}
		});

		// 积分墙
		Button Offers = (Button) findViewById(R.id.ShowOffers);
		Offers.getBackground().setAlpha(180);
		Offers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Var.scoreWallPub.ShowOffers(MenuAcitvity.this);
			}
		});
		// The offers button is hidden when the score wall is off.
		if (!Var.isScoreWall)
			Offers.setVisibility(View.GONE);

		Button OtherApp = (Button) findViewById(R.id.OtherApp);
		OtherApp.getBackground().setAlpha(180);
		OtherApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The recommended package comes from the "recommend" entry of Var.parammap.
				Uri urifee = Uri.parse("market://details?id="
						+ Var.parammap.get("recommend"));
				Intent intent = new Intent(Intent.ACTION_VIEW, urifee);
				startActivity(intent);
			}
		});

		Button shareBtn = (Button) findViewById(R.id.shareBtn);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Errors from starting the share chooser are printed and ignored.
				try {
					sharethis();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		shareBtn.setBackgroundResource(android.R.drawable.ic_menu_share);
	}

	/**
	 * Sends plain text: the subject is share_title followed by the app name in double quotes, the
	 * body is share_content followed by the package name, and the chooser carries the activity
	 * title.
	 */
	public void sharethis() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, getRs(R.string.share_title) + "\""
				+ getRs(R.string.app_name) + "\"");
		i.putExtra(Intent.EXTRA_TEXT, getRs(R.string.share_content)
				+ getPackageName());
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(i, getTitle()));
	}

	/**
	 * Back opens the exit dialog rather than closing the screen; false is returned for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(this);
		}
		return false;
	}

	// 刷新广告条
	protected void onResume() {
		// The banner is refreshed each time the screen returns to the front.
		startAd();
		super.onResume();
	}
}
