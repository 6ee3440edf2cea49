// TODO placeholder
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		// TODO placeholder
	}

	public void drawResultBitmap(Bitmap bitmap) {
		// TODO placeholder
	}
}
