package com.drabetro.android;

class SendCommentTask implements Runnable {

	SendCommentTask(DrabeTroComment activity, String content) {
		// TODO placeholder
	}

	public void run() {
		// TODO placeholder
	}
}
