package com.drabetro.model;

import android.graphics.Bitmap;

import com.drabetro.android.DrabeTro;
import com.drabetro.error.DataParseException;

import org.json.JSONObject;

/**
 * A model object which can store bitmap. For example, {@link Article} has a
 * field, which indicates the thumbnail of the article. In this case, we can use
 * model's cacheBitmap method to save a {@link Bitmap} in the application's
 * bitmap cache.
 */
public abstract class BitmapModel {
	public BitmapModel() {
	}

	public BitmapModel(JSONObject json) throws DataParseException {

		if (json == null) {
			throw new DataParseException();
		}
	}

	/**
	 * Cache {@link Bitmap} in the bitmap cache, keyed by the cache key.
	 * 
	 * @param bitmap
	 *            the {@link Bitmap} to cache
	 */
	public void cacheBitmap(Bitmap bitmap) {
		DrabeTro.getBitmapCache().put(getCacheKey(), bitmap);
	}

	public abstract String getCacheKey();

	public abstract void setLocalPath(String imagePath);

	/**
	 * Get cached bitmap.
	 * 
	 * @return the cached bitmap, or null if there is none
	 */
	public Bitmap getBitmap() {
		return (Bitmap) DrabeTro.getBitmapCache().get(getCacheKey());
	}
}
