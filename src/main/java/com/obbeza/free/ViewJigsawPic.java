/*
 * Shows the whole picture of the puzzle at Var.ps.
 */
package com.obbeza.free;

import android.os.Bundle;
import android.widget.ImageView;

import com.landerex.puzzle.R;

public class ViewJigsawPic extends PubActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewjigsawpic);
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(Var.mThumbIds[Var.ps]);
	}
}
