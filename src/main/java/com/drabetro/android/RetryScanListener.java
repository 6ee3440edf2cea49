/*
 * This listener gives the same scan restart as RestartScanListener but holds the capture activity
 * typed directly, so no cast is needed.
 */
package com.drabetro.android;

import android.content.DialogInterface;

class RetryScanListener implements DialogInterface.OnClickListener {

	private DrabeTroCaptureActivityPortrait activity;

	RetryScanListener(DrabeTroCaptureActivityPortrait activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		RestartScanListener.restartScan(activity);
	}
}
