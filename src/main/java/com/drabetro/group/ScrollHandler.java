/*
 * Polls the scroll position every 200 ms, starting after a finger lift, and reports to the
 * listener once the position stops changing. Resetting lastY to -1 makes the next round's first
 * check count as moving.
 */
package com.drabetro.group;

import android.os.Handler;
import android.os.Message;

/**
 * 每隔一段时间查看滚动位置, 停下后告诉监听者: 到底部, 到顶部, 或滚动到了中间
 */
class ScrollHandler extends Handler {

	static final int MSG_CHECK = 1;
	static final long DELAY = 200;

	LazyScrollView view;
	int lastY = -1;

	ScrollHandler(LazyScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		int y = view.getScrollY();
		if (y != lastY) {
			// 还在滚动
			lastY = y;
			sendEmptyMessageDelayed(MSG_CHECK, DELAY);
			return;
		}
		lastY = -1;
		if (view.scrollListener == null) {
			return;
		}
		// With content 2000 px tall, an 800 px view and y at 1200, 2000 <= 2000 holds, so onBottom
		// fires.
		if (view.childView.getMeasuredHeight() <= y + view.getHeight()) {
			view.scrollListener.onBottom();
		} else if (y == 0) {
			view.scrollListener.onTop();
		} else {
			view.scrollListener.onScroll(view.getScrollX(), y, view.getScrollX(), y);
		}
	}
}
