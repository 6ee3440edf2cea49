package com.drabetro.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewUpdaterFallback implements Runnable {
	final ImageLoadTask task;
	private final Bitmap bitmap;
	private final ImageView view;

	ImageViewUpdaterFallback(ImageLoadTask task, Bitmap bitmap, ImageView view) {
		this.task = task;
		this.bitmap = bitmap;
		this.view = view;
	}

	@Override
	public void run() {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			view.setScaleType(ImageView.ScaleType.FIT_XY);

		} else {
			view.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
}
