/*
 * Icon entry parsed from JSON that holds an icon URL, which doubles as its cache key, a display
 * text and a local path.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class IconItem extends BitmapModel {
	private String iconUrl;
	private String localPath;
	private String text;

	public IconItem() {

	}

	/**
	 * A missing key is swallowed. If iconurl is absent, text is never read because getString
	 * throws first, so both fields stay null.
	 */
	public IconItem(JSONObject jsonObject) throws DataParseException {
		super(jsonObject);
		try {
			setIconUrl(jsonObject.getString("iconurl"));
			setText(jsonObject.getString("text"));
		} catch (JSONException je) {
		}
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@Override
	public String getCacheKey() {
		return getIconUrl();
	}

	public String getIconUrl() {
		return iconUrl;
	}

	@Override
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
