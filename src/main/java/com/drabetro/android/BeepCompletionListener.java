package com.drabetro.android;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

	BeepCompletionListener(DrabeTroCaptureActivityPortrait activity) {
		// TODO placeholder
	}

	public void onCompletion(MediaPlayer player) {
		// TODO placeholder
	}
}
