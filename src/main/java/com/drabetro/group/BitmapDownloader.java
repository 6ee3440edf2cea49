package com.drabetro.group;

class BitmapDownloader extends Thread {

	BitmapDownloader(FlowView view) {
		// TODO placeholder
	}
}
