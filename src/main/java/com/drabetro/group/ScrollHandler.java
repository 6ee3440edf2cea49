package com.drabetro.group;

import android.os.Handler;

class ScrollHandler extends Handler {

	ScrollHandler(LazyScrollView view) {
		// TODO placeholder
	}
}
