/*
 * Base item with an id, title, thumb and description parsed from JSON, plus summary and image
 * values that come from the caller rather than from the JSON. getCacheKey uses the thumb.
 * setLocalPath stores the path that subclasses such as GalleryItem pass in when they rewrite a
 * thumb.
 */
package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class SimpleItem extends BitmapModel {

	private int contentId;
	private String title;
	private String thumb;
	private String description;
	private String summary;
	/**
	 * Set only through setLocalPath, for example by GalleryItem's meta constructor.
	 */
	private String localPath;
	private String image;

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @return the contentId
	 */
	public int getContentId() {
		return contentId;
	}

	/**
	 * @param contentId
	 *            the contentId to set
	 */
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return thumb;
	}

	/**
	 * @param thumb
	 *            the thumb to set
	 */
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getCacheKey() {
		// Virtual call, so a subclass's thumb handling decides this key.
		return getThumb();
	}

	@Override
	public void setLocalPath(String localPath) {
		this.localPath = localPath;

	}

	public SimpleItem() {
	}

	/**
	 * The summary argument is stored both as the image and as the summary.
	 */
	public SimpleItem(JSONObject item, String summary) throws DataParseException {
		super(item);
		try {
			setImage(summary);
			setContentId(item.getInt("contentid"));
			setTitle(item.getString("title"));
			setThumb(item.getString("thumb"));
			setDescription(item.getString("description"));
			setSummary(summary);
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public SimpleItem(JSONObject item) throws DataParseException {
		super(item);
		try {

			setContentId(item.getInt("contentid"));
			setTitle(item.getString("title"));
			setThumb(item.getString("thumb"));
			setDescription(item.getString("description"));
			// Writes the field's current value back to itself, so summary is not taken from the
			// JSON in this constructor.
			setSummary(this.summary);
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
