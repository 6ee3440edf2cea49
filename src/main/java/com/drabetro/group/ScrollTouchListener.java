package com.drabetro.group;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

	ScrollTouchListener(LazyScrollView view) {
		// TODO placeholder
	}

	public boolean onTouch(View view, MotionEvent event) {
		// TODO placeholder
		return false;
	}
}
