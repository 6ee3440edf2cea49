/*
 * Opens the comment popup anchored at the tapped row and hands it that row's comment.
 * CommentPopupItemClickListener later reads the comment back with getItem.
 */
package com.drabetro.android;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击评论: 记住该评论并在它的位置弹出菜单
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

	private DrabeTroComment activity;

	CommentItemClickListener(DrabeTroComment activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.popupMenu.show(view, parent.getItemAtPosition(position));
	}
}
