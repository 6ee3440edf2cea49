package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * Define a CommentAction
 */
public class CommentAction extends BitmapModel {

	// comment id, topic id, supports, complaints
	private int topicId, commentId, supports, reports;

	// Is has support
	private boolean supported;

	public CommentAction() {
	}

	/**
	 * topicid and commentid are required. supports and report are optional: a missing one is only
	 * logged and its field stays 0.
	 */
	public CommentAction(JSONObject json) throws DataParseException {
		super(json);

		try {

			setTopicId(json.getInt("topicid"));
			setCommentId(json.getInt("commentid"));
			try {
				setSupports(json.getInt("supports"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// The key is "report", singular, even though the field is reports.
				setReports(json.getInt("report"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * @param topicId
	 *            the topicId to set
	 */
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	/**
	 * @param supported
	 *            the supported to set
	 */
	public void setSupported(boolean supported) {
		this.supported = supported;
	}

	/**
	 * A comment action has no image, so there is no cache key.
	 */
	@Override
	public String getCacheKey() {
		return null;
	}

	/**
	 * @param commentId
	 *            the commentId to set
	 */
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	@Override
	public void setLocalPath(String imagePath) {

	}

	/**
	 * @return the supported
	 */
	public boolean isSupported() {
		return supported;
	}

	/**
	 * @param supports
	 *            the supports to set
	 */
	public void setSupports(int supports) {
		this.supports = supports;
	}

	/**
	 * @param reports
	 *            the reports to set
	 */
	public void setReports(int reports) {
		this.reports = reports;
	}

	/**
	 * @return the supports
	 */
	public int getSupports() {
		return supports;
	}
}
