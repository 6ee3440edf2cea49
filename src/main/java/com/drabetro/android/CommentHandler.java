package com.drabetro.android;

import android.os.Handler;

class CommentHandler extends Handler {

	CommentHandler(DrabeTroComment activity) {
		// TODO placeholder
	}
}
