package com.drabetro.android;

import android.content.DialogInterface;

class RetryScanListener implements DialogInterface.OnClickListener {

	RetryScanListener(DrabeTroCaptureActivityPortrait activity) {
		// TODO placeholder
	}

	public void onClick(DialogInterface dialog, int which) {
		// TODO placeholder
	}
}
