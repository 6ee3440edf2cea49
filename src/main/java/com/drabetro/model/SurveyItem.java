package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * A ListItem carrying survey settings and its question list.
 */
public class SurveyItem extends ListItem {
	private String published;
	private String shareUrl;
	private long startTime;
	private long endTime;
	private int checkLogin;
	
	/**
	 * @return the checkLogin
	 */
	public int getCheckLogin() {
		return checkLogin;
	}

	/**
	 * @param checkLogin the checkLogin to set
	 */
	public void setCheckLogin(int checkLogin) {
		this.checkLogin = checkLogin;
	}

	private int total;
	private int maxAnswers;
	private ArrayList questions;

	/**
	 * @return the startTime
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the questions
	 */
	public ArrayList getQuestions() {
		return questions;
	}

	/**
	 * @param questions
	 *            the questions to set
	 */
	public void setQuestions(ArrayList questions) {
		this.questions = questions;
	}

	/**
	 * @return the maxAnswers
	 */
	public int getMaxAnswers() {
		return maxAnswers;
	}
	/**
	 * @param maxAnswers
	 *            the maxAnswers to set
	 */
	public void setMaxAnswers(int maxAnswers) {
		this.maxAnswers = maxAnswers;
	}


	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @param shareUrl
	 *            the shareUrl to set
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * @param published
	 *            the published to set
	 */
	public void setPublished(String published) {
		this.published = published;
	}
	/**
	 * allowComment is kept in this class's own field. Because the getter and setter below are
	 * overridden, ListItem code that calls them reads and writes this field.
	 */
	private int allowComment;
	private int topicId;
	
	/**
	 * @return the allowComment
	 */
	@Override
	public int getAllowComment() {
		return allowComment;
	}

	/**
	 * @param allowComment the allowComment to set
	 */
	@Override
	public void setAllowComment(int allowComment) {
		this.allowComment = allowComment;
	}

	/**
	 * All scalar fields are required, and a missing one throws DataParseException. "questions" is
	 * optional.
	 */
	public SurveyItem(JSONObject item) throws DataParseException {
		super(item);
		try {

			setPublished(item.getString("published"));
			setShareUrl(item.getString("shareurl"));

			setStartTime(item.getLong("starttime"));
			setEndTime(item.getLong("endtime"));
			setAllowComment(item.getInt("allowcomment"));
			setCheckLogin(item.getInt("checklogined"));

			setTotal(item.getInt("total"));
			setMaxAnswers(item.getInt("maxanswers"));
			setTopicId(item.getInt("topicid"));
			// A missing or empty "questions" array leaves questions null. A JSONException partway
			// through discards every question parsed so far and also leaves questions null.
			try {
				JSONArray questionArray = item.getJSONArray("questions");

				int questionCount = questionArray.length();

				if (questionCount != 0) {
					ArrayList listItems = new ArrayList();
					for (int i = 0; i < questionCount; i++) {
						listItems.add(new FormField(questionArray.getJSONObject(i)));
					}
					setQuestions(listItems);
				}
			} catch (JSONException e) {
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public SurveyItem() {
		super();
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
}
