/*
 * An AsyncTask that downloads an image by URL in the background. If the download yields no bitmap,
 * it substitutes a bundled default chosen by ImageType. On the main thread it stores the result in
 * the view's tag model and posts a Runnable that sets the image. The view is held only weakly, and
 * context must be an Activity because applyResult casts it.
 */
package com.drabetro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.drabetro.android.R;
import com.drabetro.model.BitmapModel;
import com.drabetro.model.PhotoItem;
import com.drabetro.model.ShareContent;
import com.drabetro.network.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask {
	/**
	 * A weak reference lets the view be collected while the download runs; applyResult checks for
	 * that.
	 */
	private final WeakReference viewRef;
	private ImageType imageType;
	Context context;

	public static ShareContent fetchImage(String imageUrl) throws IOException {
		ImageRequest request = new ImageRequest(imageUrl);
		return request.fetchBitmap();
	}

	public ImageLoadTask(ImageView view, ImageType type, Context context) {
		viewRef = new WeakReference(view);
		imageType = type;
		this.context = context;
	}

	/**
	 * params[0] is the URL. Any exception, including an IO failure while closing a raw resource,
	 * makes the result null, which applyResult ignores.
	 */
	protected ShareContent decodeImage(String... params) {

		ShareContent shareContent = null;

		try {
			shareContent = fetchImage(params[0]);
			if (shareContent == null) shareContent = new ShareContent(); // 404等: 没有图片, 下面换成默认图

			Bitmap bmp = shareContent.getImage();

			// COLUMN, FACE and LOGO fall back to the face icon, with LOGO also passed through
			// BitmapUtils.transform. GROUPSINGLE and SLIDE use the image background. Other types
			// keep the empty bitmap, and raw stays null.
			if (CommonUtils.isBitmapEmpty(bmp)) {
				InputStream raw = null;
				switch (imageType) {
				case COLUMN:
					bmp = BitmapFactory.decodeStream(raw = context.getResources().openRawResource(R.drawable.app_defaultface_icon));
					break;

				case FACE:
					bmp = BitmapFactory.decodeStream(raw = context.getResources().openRawResource(R.drawable.app_defaultface_icon));
					break;

				case LOGO:
					bmp = BitmapFactory.decodeStream(raw = context.getResources().openRawResource(R.drawable.app_defaultface_icon));
					bmp = BitmapUtils.transform(bmp, 0);
					break;

				case GROUPSINGLE:
					bmp = BitmapFactory.decodeStream(raw = context.getResources().openRawResource(R.drawable.app_default_image_bg));
					break;

				case SLIDE:
					bmp = BitmapFactory.decodeStream(raw = context.getResources().openRawResource(R.drawable.app_default_image_bg));
					break;
				}
				if (raw != null) {
					raw.close();
				}
			}

			shareContent.setImage(bmp);

		} catch (Exception e) {
			shareContent = null;
		}

		return shareContent;
	}

	/**
	 * A cancelled task discards its result, so nothing is written to the view.
	 */
	protected void applyResult(ShareContent shareContent) {
		if (isCancelled()) {
			shareContent = null;
		}

		if (viewRef != null && shareContent != null && shareContent.getImage() != null) {
			ImageView view = (ImageView) viewRef.get();

			if (view != null) {
				boolean hasProgressBar = false;
				BitmapModel bitmapModel = null;
				PhotoItem photoItem = null;

				// FACE requires the view tag to be a BitmapModel and GROUPSINGLE a PhotoItem; both
				// record the bitmap and the content string as the local path. Other types skip tag
				// updates.
				switch (imageType) {
				case FACE:
					bitmapModel = (BitmapModel) view.getTag();
					bitmapModel.cacheBitmap(shareContent.getImage());
					bitmapModel.setLocalPath(shareContent.getContent());
					break;

				case GROUPSINGLE:
					hasProgressBar = true;
					photoItem = (PhotoItem) view.getTag();
					photoItem.setLocalPath(shareContent.getContent());
					photoItem.setBitmap(shareContent.getImage());
					break;
				}

				Bitmap bmp = shareContent.getImage();

				// Only GROUPSINGLE goes through ImageViewUpdater, which toggles a progress bar;
				// all other types use ImageViewUpdaterFallback.
				if (hasProgressBar) {
					((Activity) context).runOnUiThread(new ImageViewUpdater(this, view, bmp));
				} else {
					((Activity) context).runOnUiThread(new ImageViewUpdaterFallback(this, bmp, view));
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// The first execute argument is the image URL.
		return decodeImage((String[]) objects);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((ShareContent) result);
	}
}
