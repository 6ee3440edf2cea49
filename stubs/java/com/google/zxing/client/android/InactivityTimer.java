// Stands in for zxing's Android client InactivityTimer: closes the screen after
// five minutes without a scan.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;

public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler();
	private final FinishListener finisher;

	public InactivityTimer(Activity activity) {
		finisher = new FinishListener(activity);
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
