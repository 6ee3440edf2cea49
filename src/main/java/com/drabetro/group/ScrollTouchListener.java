/*
 * Starts ScrollHandler's polling 200 ms after each finger lift, so that momentum scrolling is
 * tracked until it stops.
 */
package com.drabetro.group;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指抬起后交给ScrollHandler跟踪惯性滚动
 */
class ScrollTouchListener implements View.OnTouchListener {

	LazyScrollView scrollView;

	ScrollTouchListener(LazyScrollView view) {
		scrollView = view;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollView.handler.sendEmptyMessageDelayed(ScrollHandler.MSG_CHECK, ScrollHandler.DELAY);
		}
		// Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
		return false;
	}
}
