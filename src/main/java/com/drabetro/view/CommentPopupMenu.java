package com.drabetro.view;

import android.app.Activity;
import android.widget.AdapterView;

public class CommentPopupMenu {

	public CommentPopupMenu(Activity activity, int width) {
		// TODO placeholder
	}

	public void setItems(String[] items) {
		// TODO placeholder
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// TODO placeholder
	}
}
