/*
 * Holds one content entry read from a JSON object, plus the list position and channel supplied by
 * the caller. One constructor keeps the thumb URL as given. The other rewrites it to a path under
 * a cache directory and stores that path as the local path as well. Because getCacheKey returns
 * the thumb, the cache key becomes that local path in the second case. A missing required key
 * raises DataParseException.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;
import com.drabetro.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentItem extends BitmapModel {

	private int contentId;
	private int position;
	private String title;
	private String thumb;
	private String description;
	private String channel;
	private int modelId;

	/**
	 * Set only by the cache-directory constructor or an explicit setLocalPath call; null
	 * otherwise.
	 */
	private String localPath;

	@Override
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public ContentItem() {
	}

	public ContentItem(JSONObject item, int position, String channel)
			throws DataParseException {
		super(item);
		try {
			setPosition(position);
			setChannel(channel);
			setDescription(item.getString("description"));
			setContentId(item.getInt("contentid"));
			setThumb(item.getString("thumb"));
			setTitle(item.getString("title"));
			setModelId(item.getInt("modelid"));

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}
	
	public ContentItem(JSONObject item, String cacheDir, int position,
			String channel) throws DataParseException {
		super(item);
		try {
			setPosition(position);
			setChannel(channel);

			setDescription(item.getString("description"));

			setContentId(item.getInt("contentid"));

			String str = item.getString("thumb");
			try {
				// An empty thumb is replaced by the "offline" marker, and localPath stays null.
				if (CommonUtils.isEmpty(str)) {
					setThumb("offline");
				} else {
					// A thumb without "//" splits into one element. temp[1] then throws, the inner
					// catch swallows it, and thumb and localPath stay null.
					String temp[] = str.split("\\/\\/");
					setThumb(cacheDir + "/" + temp[1]);
					setLocalPath(cacheDir + "/" + temp[1]);
				}
			} catch (Exception e) {
			}

			// title and modelid are still required after the thumb step, so they can fail the
			// parse even when the thumb was handled.
			setTitle(item.getString("title"));
			setModelId(item.getInt("modelid"));

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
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

	@Override
	public String getCacheKey() {
		// Returns the thumb, which is the rewritten local path when the cache-directory
		// constructor was used.
		return getThumb();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getLocalPath() {
		return localPath;
	}

}
