/*
 * Activity that shows the level photos in a grid. The adapter is built once in onCreate and
 * refreshed on every resume, so the grid reflects state changed in other screens.
 */
package com.obbeza.free;

import android.os.Bundle;
import android.widget.GridView;

import com.landerex.puzzle.R;

public class LevelPhotoGrid extends PubActivity {
	GridView gridView;
	LevelPhotoGridAdapter girdAdapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_photo_grid);

		gridView = (GridView) findViewById(R.id.myGrid);
		initPara();

	}

	public void initPara() {

		girdAdapter = new LevelPhotoGridAdapter(this);
		gridView.setAdapter(girdAdapter);

	}

	protected void onResume() {
		girdAdapter.notifyDataSetChanged();
		startAdOthers();
		super.onResume();
	}

}
