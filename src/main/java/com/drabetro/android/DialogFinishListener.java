/*
 * Dialog button listener that closes the given activity and then applies the app's transition 1,
 * as other closing paths in the app do.
 */
package com.drabetro.android;

import android.app.Activity;
import android.content.DialogInterface;

import com.drabetro.util.AppHelper;

class DialogFinishListener implements DialogInterface.OnClickListener {

	private Activity activity;

	DialogFinishListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		AppHelper.applyActivityTransition(activity, 1);
	}
}
