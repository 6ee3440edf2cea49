// TODO placeholder
package com.google.zxing.client.android;

import android.os.Handler;
import com.drabetro.android.DrabeTroCaptureActivityPortrait;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	public CaptureActivityHandler(DrabeTroCaptureActivityPortrait activity, Vector decodeFormats, String characterSet) {
		// TODO placeholder
	}

	public void quitSynchronously() {
		// TODO placeholder
	}
}
