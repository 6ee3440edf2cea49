/*
 * A Runnable for the UI thread that shows a loaded bitmap and hides a progress bar, or shows the
 * bar when the bitmap is null.
 */
package com.drabetro.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageViewUpdater implements Runnable {
	final ImageLoadTask task;
	private final Bitmap bitmap;
	private final ImageView view;

	ImageViewUpdater(ImageLoadTask task, ImageView view, Bitmap bitmap) {
		this.task = task;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// The view must carry a ProgressBar under this tag key; otherwise the cast or the calls
		// below fail.
		ProgressBar progressBar = (ProgressBar) view.getTag(2131099878);

		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			progressBar.setVisibility(View.GONE);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);

		} else {
			progressBar.setVisibility(View.VISIBLE);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}
}
