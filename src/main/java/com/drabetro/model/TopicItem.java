/*
 * Topic entry that extends ListItem with a topic id, share URL, publish time and link target. All
 * four are required after the base fields from ListItem's one-argument constructor, so a missing
 * key raises DataParseException.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicItem extends ListItem{
	private int topicId;
	private String shareUrl;
	private String published;
	private String linkTo;
	
	public TopicItem(){
		
	}

	public TopicItem(JSONObject jsonObject) throws DataParseException {
		super(jsonObject);
		try{
			// Keys are read in order, so the first missing key stops parsing and the later fields
			// are never set.
			setTopicId(jsonObject.getInt("topicid"));
			setShareUrl(jsonObject.getString("shareurl"));
			setPublished(jsonObject.getString("published"));
			setLinkTo(jsonObject.getString("linkto"));
		}catch(JSONException e){
			throw new DataParseException();
		}
	}
	
	public void setShareUrl(String shareUrl){
		this.shareUrl = shareUrl;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getShareUrl(){
		return this.shareUrl;
	}

	public void setPublished(String published) {
		this.published = published;
	}

	public String getLinkTo() {
		return linkTo;
	}

	public void setLinkTo(String linkTo) {
		this.linkTo = linkTo;
	}

	
}
