package com.drabetro.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.util.CommonUtils;

/**
 * Define a new picture
 */
public class PhotoItem2 extends BitmapModel implements Serializable {

	// content id, width, height, comment count
	private int contentId, width, height, comments;
	// title, link, cover, summary, local and offline paths
	private String title, url, thumb, description, localPath, offlinePath;

	public PhotoItem2() {

	}

	/**
	 * The offline argument is stored as both url and offlinePath. contentid, title, thumb,
	 * description and comments are required.
	 */
	public PhotoItem2(JSONObject json, String offline) throws DataParseException {
		super(json);

		try {

			setUrl(offline);
			setContentId(json.getInt("contentid"));
			setTitle(json.getString("title"));
			String thumbUrl = json.getString("thumb");
			// thumb is set only when non-empty, so otherwise the cache key is null.
			if (!CommonUtils.isEmpty(thumbUrl))
				setThumb(thumbUrl);
			setDescription(json.getString("description"));
			setOfflinePath(offline);
			setComments(json.getInt("comments"));
			
			try {
				// If either size is missing, both become 80. For example, width 640 with no height
				// gives 80 by 80, overwriting the width already read.
				setWidth(json.getInt("width")); 				
				setHeight(json.getInt("height"));
			} catch (Exception e) {
				setWidth(80); 				
				setHeight(80);
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getCacheKey() {
		return getThumb();
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public void setLocalPath(String imagePath) {
		localPath = imagePath;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param comments
	 *            the comments to set
	 */
	public void setComments(int comments) {
		this.comments = comments;
	}

	/**
	 * @param offlinePath
	 *            the offlinePath to set
	 */
	public void setOfflinePath(String offlinePath) {
		this.offlinePath = offlinePath;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @param contentId
	 *            the contentId to set
	 */
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param thumb
	 *            the thumb to set
	 */
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return thumb;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the contentId
	 */
	public int getContentId() {
		return contentId;
	}
}
