package com.drabetro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.drabetro.android.DrabeTro;
import com.drabetro.model.BitmapModel;

public class ImageDisplay {

	public static void displayImage(Activity activity, BitmapModel bm, ImageView iv, Context context) {
		iv.setTag(bm);

		if (((DrabeTro)activity.getApplicationContext()).isImageLoadingEnabled()) {
			if (CommonUtils.isBitmapEmpty(bm.getBitmap())) {
				loadImage(bm.getCacheKey(), iv, ImageType.FACE, context);
			} else {
				Bitmap bmp = bm.getBitmap();

				if (bmp == null) {
					loadImage(bm.getCacheKey(), iv, ImageType.FACE, context);
				} else {
					iv.setImageBitmap(bmp);
				}
			}
		}
	}

	public static void loadImage(String path, ImageView iv, ImageType imageType, Context context) {
		ImageLoadTask task = new ImageLoadTask(iv, imageType, context);
		task.execute(new String[] { path });
	}
}
