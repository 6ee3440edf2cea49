/*
 * Shows a small list menu in a focusable PopupWindow over a tapped view, such as a comment row.
 * Callers set the labels with setItems and a click listener, then call show with the anchor view
 * and the tapped object. Inside the listener, getItem returns that object. The object stays stored
 * until the next show, because dismiss does not clear it.
 */
package com.drabetro.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 点击评论时弹出的菜单(顶, 回复, 举报)
 */
public class CommentPopupMenu {

	private Activity activity;

	private PopupWindow popupWindow;

	private ListView listView;

	/** 菜单当前对应的条目(点击的评论) */
	private Object item;

	public CommentPopupMenu(Activity activity, int width) {
		this.activity = activity;
		listView = new ListView(activity);
		// Opaque light grey, so rows below the menu do not show through.
		listView.setBackgroundColor(0xfff5f5f5);
		// The true argument makes the popup focusable, so it takes touches and the back key. The
		// height wraps to the rows the list holds.
		popupWindow = new PopupWindow(listView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 有背景时点击菜单外面才能关闭菜单
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
	}

	public void setItems(String[] items) {
		listView.setAdapter(new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, items));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * 在点击的条目处显示菜单
	 */
	public void show(View anchor, Object item) {
		this.item = item;
		// For an anchor 720 px wide and a 300 px menu, x is (720 - 300) / 2 = 210, which centres
		// the menu horizontally. The y of -height/2 (-50 for a 100 px anchor) lifts the drop-down
		// from the anchor's bottom edge to its middle.
		popupWindow.showAsDropDown(anchor,
				(anchor.getWidth() - popupWindow.getWidth()) / 2,
				-anchor.getHeight() / 2);
	}

	public Object getItem() {
		return item;
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
