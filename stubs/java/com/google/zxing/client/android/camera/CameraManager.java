// Stands in for zxing's Android client CameraManager: this "camera" is a picture file,
// named by the system property njdaily.camera.picture, that gives the same frame every time.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import java.io.IOException;

public final class CameraManager {

	public static final String PICTURE_PROPERTY = "njdaily.camera.picture";

	private static CameraManager cameraManager;

	private Bitmap picture;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty(PICTURE_PROPERTY);
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			throw new IOException("no camera picture: " + path);
		}
		picture = bitmap;
	}

	public void closeDriver() {
		picture = null;
	}

	/** One frame of the preview, a copy the caller may draw on; null once the camera is closed. */
	public Bitmap takeFrame() {
		Bitmap frame = picture;
		return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, true);
	}
}
