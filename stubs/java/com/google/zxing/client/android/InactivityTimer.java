// TODO placeholder
package com.google.zxing.client.android;

import android.app.Activity;

public final class InactivityTimer {

	public InactivityTimer(Activity activity) {
		// TODO placeholder
	}

	public void onActivity() {
		// TODO placeholder
	}

	public void shutdown() {
		// TODO placeholder
	}
}
