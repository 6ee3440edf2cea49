package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * Define a Microblog Comment page
 */
public class MicroblogCommentPage extends BitmapModel {

	// microblog comment attr
	ArrayList comments;
	private int total, more;
	private String lastId, lastTime;

	public MicroblogCommentPage() {
	}

	/**
	 * Any exception, including a single bad comment entry, fails the whole page. An empty "data"
	 * array returns early: total, lastId, lastTime and more are set, but comments stays null
	 * rather than empty.
	 */
	public MicroblogCommentPage(JSONObject json) throws DataParseException {
		super(json);

		try {

			setTotal(json.getInt("total"));
			// lastid and lasttime are kept as the strings received and passed back as they are.
			setLastId(json.getString("lastid"));
			setLastTime(json.getString("lasttime"));
			setMore(json.getInt("more"));
			JSONArray arrayComment = json.getJSONArray("data");
			int cnt = arrayComment.length();
			if (cnt == 0)
				return;
			if (cnt != 0) {
				ArrayList commentArray = new ArrayList();
				for (int i = 0; i < cnt; i++) {
					JSONObject object = arrayComment.getJSONObject(i);
					commentArray.add(new MicroblogComment(object));
				}
				setComments(commentArray);
			}
		} catch (Exception e) {
			throw new DataParseException();
		}
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @param lastId
	 *            the lastId to set
	 */
	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

	/**
	 * @param commentsArray
	 *            the comments to set
	 */
	public void setComments(ArrayList commentsArray) {
		this.comments = commentsArray;
	}

	@Override
	public String getCacheKey() {
		return null;
	}

	/**
	 * @return the lastId
	 */
	public String getLastId() {
		return lastId;
	}

	/**
	 * @param more
	 *            the more to set
	 */
	public void setMore(int more) {
		this.more = more;
	}

	@Override
	public void setLocalPath(String imagePath) {

	}

	/**
	 * @return the lastTime
	 */
	public String getLastTime() {
		return lastTime;
	}

	/**
	 * @param lastTime
	 *            the lastTime to set
	 */
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * @return the comments
	 */
	public ArrayList getComments() {
		return comments;
	}
}
