package com.drabetro.group;

class ThumbnailLoader extends Thread {

	ThumbnailLoader(FlowView view) {
		// TODO placeholder
	}
}
