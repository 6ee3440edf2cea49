package com.drabetro.android;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	CommentItemClickListener(DrabeTroComment activity) {
		// TODO placeholder
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// TODO placeholder
	}
}
