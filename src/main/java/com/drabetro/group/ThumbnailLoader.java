/*
 * Loads the bitmap on this thread, then posts to the view's handler so the bitmap field and the
 * displayed image are set together on the UI thread.
 */
package com.drabetro.group;

import android.graphics.Bitmap;

/**
 * 在线程中加载格子的图片(缓存或网络), 再回到主线程显示
 */
class ThumbnailLoader extends Thread {

	FlowView view;

	ThumbnailLoader(FlowView view) {
		this.view = view;
	}

	@Override
	public void run() {
		final Bitmap bmp = FlowView.loadBitmap(view.getFlowTag().getUrl());
		view.getViewHandler().post(new Runnable() {
			public void run() {
				view.bitmap = bmp;
				view.setImageBitmap(bmp);
			}
		});
	}
}
