package com.drabetro.android;

import android.app.Activity;
import android.content.DialogInterface;

class OpenUrlListener implements DialogInterface.OnClickListener {

	OpenUrlListener(Activity activity, String url) {
		// TODO placeholder
	}

	public void onClick(DialogInterface dialog, int which) {
		// TODO placeholder
	}
}
