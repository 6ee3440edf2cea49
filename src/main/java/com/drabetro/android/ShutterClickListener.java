/*
 * Click listener for the capture screen's shutter button; each click restarts scanning through
 * RestartScanListener.restartScan.
 */
package com.drabetro.android;

import android.view.View;

class ShutterClickListener implements View.OnClickListener {

	private DrabeTroCaptureActivityPortrait activity;

	ShutterClickListener(DrabeTroCaptureActivityPortrait activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		RestartScanListener.restartScan(activity);
	}
}
