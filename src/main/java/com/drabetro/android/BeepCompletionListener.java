/*
 * Rewinds the scan beep after each playback so the same MediaPlayer can play it again; the
 * activity argument is not kept.
 */
package com.drabetro.android;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

	BeepCompletionListener(DrabeTroCaptureActivityPortrait activity) {
	}

	public void onCompletion(MediaPlayer player) {
		// 倒回开头, 下次扫描再响
		player.seekTo(0);
	}
}
