/*
 * This dialog button listener opens its stored url with an ACTION_VIEW intent, so the system picks
 * the app that handles it. The dialog and button arguments are ignored.
 */
package com.drabetro.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {

	private Activity activity;

	private String url;

	OpenUrlListener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
