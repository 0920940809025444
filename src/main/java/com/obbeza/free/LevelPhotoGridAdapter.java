/*
 * One thumbnail a level for the level grid. Levels up to the stored "level" are open: a tap plays
 * that picture. Higher ones are locked: they show a question mark and ask to finish the earlier
 * ones first.
 */
package com.obbeza.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.landerex.puzzle.R;

public class LevelPhotoGridAdapter extends BaseAdapter {
	private Context context;

	public LevelPhotoGridAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return Var.smallMthumbIds.length;
	}

	public Object getItem(int position) {
		return Var.smallMthumbIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new GridView.LayoutParams(
					GridView.LayoutParams.MATCH_PARENT, 100));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		final boolean open = position <= JigsawPub.getUserInfo("level", 0);
		imageView.setImageResource(open ? Var.smallMthumbIds[position]
				: R.drawable.question);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (open) {
					Var.ps = position;
					JigsawPub.StartPuzzle(context);
				} else {
					JigsawPub.Show(JigsawPub.getRs(R.string.completethisfirst,
							context), context);
				}
			}
		});
		return imageView;
	}
}
