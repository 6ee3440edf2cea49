package com.drabetro.util;

import android.graphics.Bitmap;
import com.drabetro.model.ShareContent;
import java.io.InputStream;

public class BitmapUtils {

	public static ShareContent readShareContent(String url, InputStream in) {
		// TODO placeholder
		return null;
	}

	public static String getCachedPath(String url) {
		// TODO placeholder
		return null;
	}

	public static Bitmap transform(Bitmap bitmap, int type) {
		// TODO placeholder
		return bitmap;
	}
}
