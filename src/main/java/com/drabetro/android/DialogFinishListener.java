package com.drabetro.android;

import android.app.Activity;
import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {

	DialogFinishListener(Activity activity) {
		// TODO placeholder
	}

	public void onClick(DialogInterface dialog, int which) {
		// TODO placeholder
	}
}
