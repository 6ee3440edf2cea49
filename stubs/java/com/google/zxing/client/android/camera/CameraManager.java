// TODO placeholder
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import java.io.IOException;

public final class CameraManager {

	public static void init(Context context) {
		// TODO placeholder
	}

	public static CameraManager get() {
		// TODO placeholder
		return new CameraManager();
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		// TODO placeholder
	}

	public void closeDriver() {
		// TODO placeholder
	}
}
