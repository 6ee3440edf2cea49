package com.drabetro.android;

import android.view.View;
import android.widget.AdapterView;

class CommentPopupItemClickListener implements AdapterView.OnItemClickListener {

	CommentPopupItemClickListener(DrabeTroComment activity) {
		// TODO placeholder
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// TODO placeholder
	}
}
