// TODO placeholder
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	public FinishListener(Activity activity) {
		// TODO placeholder
	}

	public void onCancel(DialogInterface dialog) {
		// TODO placeholder
	}

	public void onClick(DialogInterface dialog, int which) {
		// TODO placeholder
	}
}
