/*
 * Extends MediaItem with video, topic id, share URL, source, comment permission and publish time,
 * all required. It keeps its own thumb field and overrides getThumb and setThumb. As a result,
 * MediaItem's constructor already writes the JSON thumb into this class's field, and this class's
 * constructor then overwrites it. The localDir constructor relies on this to replace the remote
 * thumb with a path under localDir.
 */
package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class VideoItem2 extends MediaItem {

	/**
	 * "groupid": "0", "groupname": "", "shareurl": "", "source": "",
	 * "allowcomment": "1", "published": "", "content": ""
	 */

	private String shareUrl;
	private String source;
	private int allowComment;
	/**
	 * Hides MediaItem's thumb; getThumb, setThumb and getCacheKey all use this field.
	 */
	private String thumb;
	private String published;
	private String video;
	private int topicId;
	/**
	 * @return the topicId
	 */
	public int getTopicId() {
		return topicId;
	}

	@Override
	public String getCacheKey() {
		// Same result as MediaItem's key, since getThumb reads this class's field either way.
		return getThumb();
	}

	/**
	 * @param shareUrl
	 *            the shareUrl to set
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @param allowComment
	 *            the allowComment to set
	 */
	public void setAllowComment(int allowComment) {
		this.allowComment = allowComment;
	}

	@Override
	public String getThumb() {
		return thumb;
	}

	/**
	 * @param thumb
	 *            the thumb to set
	 */
	@Override
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * @param published
	 *            the published to set
	 */
	public void setPublished(String published) {
		this.published = published;
	}

	public VideoItem2(JSONObject item) throws DataParseException {
		super(item);
		try {
			setVideo(item.getString("video"));
			// topicid is required; a missing or non-numeric value fails the parse.
			setTopicId(item.getInt("topicid"));
			setThumb(item.getString("thumb"));
			setPublished(item.getString("published"));
			setShareUrl(item.getString("shareurl"));
			setSource(item.getString("source"));
			setAllowComment(item.getInt("allowcomment"));
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}
	
	public VideoItem2(JSONObject item, String localDir) throws DataParseException {
		super(item);
		try {
			setVideo(item.getString("video"));
			setTopicId(item.getInt("topicid"));

			try {
				String temp[] = item.getString("thumb").split("\\/\\/");
				setThumb(localDir + "/" + temp[1]);
			} catch (Exception e) {
				// This fallback reads thumb again, so a JSONException here still reaches the outer
				// catch and becomes DataParseException.
				setThumb(item.getString("thumb"));
			}
			
			setPublished(item.getString("published"));
			setShareUrl(item.getString("shareurl"));
			setSource(item.getString("source"));
			// Read after the thumb step, so a missing allowcomment fails the parse even when the
			// thumb resolved.
			setAllowComment(item.getInt("allowcomment"));
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public String getSource() {
		return source;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public VideoItem2() {
		super();
	}

	public String getPublished() {
		return published;
	}

	/**
	 * @param video
	 *            the video to set
	 */
	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideo() {
		return video;
	}

	/**
	 * Holds allowcomment from the JSON as an integer flag; it stays 0 for objects built with the
	 * no-argument constructor.
	 */
	public int getAllowComment() {
		return allowComment;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

}
