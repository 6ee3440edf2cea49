package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * Define a Comment
 * 
 * 
 */
public class TopicComment extends BitmapModel {

	// comment id, topic id, follow up id
	private int commentId, topicId, followId;

	// creator id, status, top flag
	private int createdBy, status, isTop;

	// report number, sensitive words
	private int reports, sensitive;

	// support count, anonymous number
	private int supports, anonymous;

	// create time, content, ip, location, date, sort time and nickname
	private String created, content, ip, location, date, sortTime, nickname;

	// follow-up comment
	private TopicComment follow;

	// follow-up comments
	private ArrayList followData;

	public TopicComment() {
	}

	/**
	 * Top-level comment constructor. Every scalar key from content to anonymous is required, and a
	 * missing one raises DataParseException. follow and followdata are optional: their errors are
	 * only logged.
	 */
	public TopicComment(JSONObject json) throws DataParseException {
		super(json);

		try {

			setContent(json.getString("content"));
			setCommentId(json.getInt("commentid"));
			setTopicId(json.getInt("topicid"));
			setFollowId(json.getInt("followid"));
			setCreatedBy(json.getInt("createdby"));
			setStatus(json.getInt("status"));
			setIsTop(json.getInt("istop"));
			setReports(json.getInt("reports"));
			setSensitive(json.getInt("sensitive"));
			setSupports(json.getInt("supports"));
			setIp(json.getString("ip"));
			
			setCreated(json.getString("created"));
			setDate(json.getString("date"));
			setLocation(json.getString("location"));			
			setNickname(json.getString("nickname"));
			setSortTime(json.getString("sorttime"));
			setAnonymous(json.getInt("anonymous"));

			try {
				if (json.has("follow")) {
					// The follow comment uses this same constructor, so it can carry its own
					// follow and followdata in turn.
					setFollow(new TopicComment(json.getJSONObject("follow")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (json.has("followdata")) {
					JSONArray followDataArray = json.getJSONArray("followdata");
					int cnt = followDataArray.length();
					// Returning here is harmless only because this is the last step. followData
					// stays null, not empty.
					if (cnt == 0)
						return;

					ArrayList followDataArrayList = new ArrayList();
					if (cnt != 0) {
						for (int j = 0; j < cnt; j++) {

							JSONObject object = followDataArray
									.getJSONObject(j);
							// Entries use the two-argument constructor, which reads no follow or
							// followdata, so nesting stops at this level.
							followDataArrayList.add(new TopicComment(
									object, true));
						}
						// Not reached if any entry fails, so one bad entry drops the whole list.
						setFollowData(followDataArrayList);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * Reads the same scalar keys as the top-level constructor, all required, but never parses
	 * follow or followdata.
	 */
	public TopicComment(JSONObject json, boolean isFirst)
			throws DataParseException {
		super(json);

		try {

			setContent(json.getString("content"));
			setCommentId(json.getInt("commentid"));
			setTopicId(json.getInt("topicid"));
			setFollowId(json.getInt("followid"));
			setCreatedBy(json.getInt("createdby"));
			setStatus(json.getInt("status"));
			setIsTop(json.getInt("istop"));
			setReports(json.getInt("reports"));
			setSensitive(json.getInt("sensitive"));
			setSupports(json.getInt("supports"));

			setIp(json.getString("ip"));
			setCreated(json.getString("created"));
			setNickname(json.getString("nickname"));
			setAnonymous(json.getInt("anonymous"));

			setSortTime(json.getString("sorttime"));
			setDate(json.getString("date"));
			setLocation(json.getString("location"));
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
	 * @param commentId
	 *            the commentId to set
	 */
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	/**
	 * @param follow
	 *            the follow to set
	 */
	public void setFollow(TopicComment follow) {
		this.follow = follow;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param followData
	 *            the followData to set
	 */
	public void setFollowData(ArrayList followData) {
		this.followData = followData;
	}

	/**
	 * A comment has no image, so there is no cache key and no local path to keep.
	 */
	@Override
	public String getCacheKey() {
		return null;
	}

	@Override
	public void setLocalPath(String imagePath) {

	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the commentId
	 */
	public int getCommentId() {
		return commentId;
	}

	/**
	 * @param followId
	 *            the followId to set
	 */
	public void setFollowId(int followId) {
		this.followId = followId;
	}

	/**
	 * @param created
	 *            the created to set
	 */
	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * @return the supports
	 */
	public int getSupports() {
		return supports;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return the anonymous
	 */
	public int getAnonymous() {
		return anonymous;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param ip
	 *            the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param supports
	 *            the supports to set
	 */
	public void setSupports(int supports) {
		this.supports = supports;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param reports
	 *            the reports to set
	 */
	public void setReports(int reports) {
		this.reports = reports;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param sensitive
	 *            the sensitive to set
	 */
	public void setSensitive(int sensitive) {
		this.sensitive = sensitive;
	}

	/**
	 * @param sortTime
	 *            the sortTime to set
	 */
	public void setSortTime(String sortTime) {
		this.sortTime = sortTime;
	}

	/**
	 * @return the followData
	 */
	public ArrayList getFollowData() {
		return followData;
	}

	/**
	 * @param isTop
	 *            the isTop to set
	 */
	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	/**
	 * @param anonymous
	 *            the anonymous to set
	 */
	public void setAnonymous(int anonymous) {
		this.anonymous = anonymous;
	}

	/**
	 * @return the topicId
	 */
	public int getTopicId() {
		return topicId;
	}

	/**
	 * @return the followId
	 */
	public int getFollowId() {
		return followId;
	}

	/**
	 * @return the createdBy
	 */
	public int getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the created
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the reports
	 */
	public int getReports() {
		return reports;
	}

	/**
	 * @return the follow
	 */
	public TopicComment getFollow() {
		return follow;
	}
}
