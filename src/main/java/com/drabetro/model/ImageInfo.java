package com.drabetro.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.util.BitmapUtils;
import com.drabetro.util.CommonUtils;

/**
 * URLs for an original image and a thumbnail, each with a ".jpg" form and, when already cached,
 * the local cached path.
 */
public class ImageInfo extends BitmapModel implements Serializable {

	/**
	 * 原始图片
	 */
	private String original;
	/**
	 * 缩略图
	 */
	private String thumb;

	/**
	 * 原图
	 */
	private String originalJpg;

	/**
	 * 缩略图
	 */
	private String thumbJpg;

    /**
     * 原图缓存
     */
    private String originalCache;

    /**
     * 缩略图缓存
    */
    private String thumbCache;

	public ImageInfo() {
		super();
	}
	
	public ImageInfo(JSONObject obj) throws DataParseException {
		super(obj);
		try {
			String original = obj.getString("original");
			setOriginal(original);
			// The suffix is appended to the raw value, e.g. "p/1" gives "p/1.jpg". The cache
			// lookup below uses this suffixed form.
			String originalJpg = original + ".jpg";
			setOriginalJpg(originalJpg);

            if (!CommonUtils.isEmpty(originalJpg)){
                String originalCache = BitmapUtils.getCachedPath(originalJpg);
                // An empty cached path means not cached, and originalCache then stays null.
                if (!CommonUtils.isEmpty(originalCache)){
                    setOriginalCache(originalCache);
                }
            }

			// "thumb" is required too. The original's cache lookup has already run by the time a
			// missing thumb aborts parsing.
			String thumb = obj.getString("thumb");
			setThumb(thumb);
			String thumbJpg = thumb + ".jpg";
			setThumbJpg (thumbJpg);

            if (!CommonUtils.isEmpty(thumbJpg)){
                String thumbCache = BitmapUtils.getCachedPath(thumbJpg);
                if (!CommonUtils.isEmpty(thumbCache)){
                    setThumbCache(thumbCache);
                }
            }

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}
	
	/**
	 * @param thumb the thumb to set
	 */
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * Keyed by the suffixed thumbnail, so this bitmap cache holds thumbnails, not originals.
	 */
	@Override
	public String getCacheKey() {
		return getThumbJpg();
	}

	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return thumb;
	}

	@Override
	public void setLocalPath(String localPath) {
	}

	/**
	 * @return the original
	 */
	public String getOriginal() {
		return original;
	}

	/**
	 * @param original the original to set
	 */
	public void setOriginal(String original) {
		this.original = original;
	}

	/**
	 * @return the thumbJpg
	 */
	public String getThumbJpg() {
		return thumbJpg;
	}

	/**
	 * @param thumbJpg the thumbJpg to set
	 */
	public void setThumbJpg(String thumbJpg) {
		this.thumbJpg = thumbJpg;
	}

    /**
     * @return the originalJpg
     */
    public String getOriginalJpg() {
        return originalJpg;
    }

    /**
     * @param originalJpg the originalJpg to set
     */
    public void setOriginalJpg(String originalJpg) {
        this.originalJpg = originalJpg;
    }

    /**
     * @param originalCache the originalCache to set
     */
    public void setOriginalCache(String originalCache) {
        this.originalCache = originalCache;
    }

    /**
     * @param thumbCache the thumbCache to set
     */
    public void setThumbCache(String thumbCache) {
        this.thumbCache = thumbCache;
    }
}
