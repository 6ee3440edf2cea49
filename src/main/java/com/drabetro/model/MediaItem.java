/*
 * Holds one media entry read from a JSON object: id, title, thumb, comment count, description,
 * sort time and play time, all required. The two parsing constructors read the same keys, and one
 * also records a channel. getCacheKey returns getThumb(), which subclasses such as VideoItem2
 * override, so the cache key follows whatever thumb the subclass stores.
 */
package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class MediaItem extends BitmapModel {

	/**
	 * "title": "", "contentid": "", "thumb": "", "playtime": "", "subtitle":
	 * "", "comments": "", "description": "", "video": "", "speed": "",
	 * "picport": "", "sorttime": "", "recommend": ""
	 */

	private String localPath;
	/**
	 * A count read with getInt, so a non-numeric value fails the whole parse.
	 */
	private int comments;
	private String description;
	/**
	 * Read with getInt, so it holds a whole number.
	 */
	private int playtime;

	private String title;
	private int contentId;
	private String thumb;
	private String sortTime;
	/**
	 * Null unless the channel constructor or setChannel supplies it.
	 */
	private String channel;

	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * @param channel
	 *            the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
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
		// Virtual call, so a subclass that overrides getThumb controls this key.
		return getThumb();
	}

	@Override
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	/**
	 * A missing or non-numeric contentid, comments or playtime, or any missing string key, throws
	 * DataParseException. The setters are virtual, so an overriding subclass receives these values
	 * during this constructor.
	 */
	public MediaItem(JSONObject item) throws DataParseException {
		super(item);
		try {

			setContentId(item.getInt("contentid"));
			setTitle(item.getString("title"));
			setThumb(item.getString("thumb"));
			setComments(item.getInt("comments"));
			setDescription(item.getString("description"));
			setSortTime(item.getString("sorttime"));

			setPlaytime(item.getInt("playtime"));
		} catch (JSONException e) {
			throw new DataParseException();
		}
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

	public void setSortTime(String sortTime) {
		this.sortTime = sortTime;
	}

	public void setPlaytime(int playtime) {
		this.playtime = playtime;
	}

	public int getPlaytime() {
		return playtime;
	}

	public String getLocalPath() {
		return localPath;
	}

	/**
	 * Same reads as the one-argument constructor. The channel is set first so it is in place even
	 * before the JSON reads.
	 */
	public MediaItem(JSONObject item, String channel) throws DataParseException {
		super(item);
		try {
			setChannel(channel);
			setContentId(item.getInt("contentid"));
			setTitle(item.getString("title"));
			setThumb(item.getString("thumb"));
			setComments(item.getInt("comments"));
			setDescription(item.getString("description"));
			setSortTime(item.getString("sorttime"));

			setPlaytime(item.getInt("playtime"));
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public MediaItem() {
		super();
	}

}
