/*
 * Video item that also carries a live stream URL and a source. Both keys are required after the
 * VideoItem fields, and either missing raises DataParseException.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveItem extends VideoItem{
	private String liveUrl;
	private String source;

	public LiveItem() {

	}

	public LiveItem(JSONObject jsonObject) throws DataParseException {
		super(jsonObject);
		try {
			setLiveUrl(jsonObject.getString("liveUrl"));
			setSource(jsonObject.getString("source"));
		} catch (JSONException je) {
			throw new DataParseException();
		}
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getLiveUrl() {
		return liveUrl;
	}
}
