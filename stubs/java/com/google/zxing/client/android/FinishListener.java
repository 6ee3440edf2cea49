// Stands in for zxing's Android client FinishListener: finishes the activity when its
// dialog is clicked or cancelled, or when run (InactivityTimer).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

	private final Activity activityToFinish;

	public FinishListener(Activity activity) {
		activityToFinish = activity;
	}

	public void onCancel(DialogInterface dialog) {
		run();
	}

	public void onClick(DialogInterface dialog, int which) {
		run();
	}

	public void run() {
		activityToFinish.finish();
	}
}
