package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * Define a MicroblogComment
 * 
 */
public class MicroblogComment extends BitmapModel {

	// comment id, created time, text and source
	private String commentId, created, text, from;

	// information of the user
	private UserProfile user;

	public MicroblogComment() {
	}

	/**
	 * id, created, text, from and the user object are all required. A missing one turns into
	 * DataParseException, so no partial comment is returned.
	 */
	public MicroblogComment(JSONObject json) throws DataParseException {
		super(json);

		try {

			setCommentId(json.getString("id"));
			setCreated(json.getString("created"));
			setText(json.getString("text"));
			setFrom(json.getString("from"));

			setUser(new UserProfile(json.getJSONObject("user")));

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(UserProfile user) {
		this.user = user;
	}

	/**
	 * @param commentId
	 *            the commentId to set
	 */
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/**
	 * A comment has no image of its own, so there is no cache key.
	 */
	@Override
	public String getCacheKey() {
		return null;
	}

	/**
	 * @return the created
	 */
	public String getCreated() {
		return created;
	}

	@Override
	public void setLocalPath(String imagePath) {

	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param created
	 *            the created to set
	 */
	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * @return the user
	 */
	public UserProfile getUser() {
		return user;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

}
