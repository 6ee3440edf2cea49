package com.drabetro.android;

import android.app.Activity;
import android.content.DialogInterface;
import com.google.zxing.Result;

class RestartScanListener implements DialogInterface.OnClickListener {

	RestartScanListener(ResultAction resultAction, Result lastResult, Activity activity) {
		// TODO placeholder
	}

	public void onClick(DialogInterface dialog, int which) {
		// TODO placeholder
	}
}
