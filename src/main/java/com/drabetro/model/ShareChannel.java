/*
 * Builds one share channel from JSON: after the BitmapModel constructor handles the object, it
 * reads the index, app credentials, redirect URI and text, then maps the "alias" key to a platform
 * name. Parsing errors after the super call are swallowed, leaving a partly filled object.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareChannel extends BitmapModel {
	private String text;
	private String platform;
	private int index;
	private String appId;
	private String appKey;
	private String appSecret;
	private String redirectUri;

	public ShareChannel() {

	}

	public ShareChannel(JSONObject jsonObject) throws DataParseException {
		super(jsonObject);
		// Keys are read in this order and the first failing read ends the block, so later fields
		// stay null or 0.
		try {
			setIndex(jsonObject.getInt("index"));
			setAppId(jsonObject.getString("appid"));
			setAppKey(jsonObject.getString("appkey"));
			setAppSecret(jsonObject.getString("appsecret"));
			setRedirectUri(jsonObject.getString("redirect_uri"));
			setText(jsonObject.getString("text"));
			// Known lowercase aliases become the platform names set below; "email" and "sms" map
			// to themselves.
			String alias = jsonObject.getString("alias");
			if ("qqweibo".equals(alias)) {
				alias = "TencentWeibo";
			} else if ("sinaweibo".equals(alias)) {
				alias = "SinaWeibo";
			} else if ("qzone".equals(alias)) {
				alias = "QZone";
			} else if ("email".equals(alias)) {
				alias = "email";
			} else if ("sms".equals(alias)) {
				alias = "sms";
			} else if ("weixitimeline".equals(alias)) {
				alias = "Weixitimeline";
			} else if ("douban".equals(alias)) {
				alias = "Douban";
			} else if ("weixisession".equals(alias)) {
				alias = "Weixisession";
			} else if ("qq".equals(alias)) {
				alias = "QQ";
			} else if ("163weibo".equals(alias)) {
				alias = "NetEaseMicroBlog";
			} else if ("kaixin".equals(alias)) {
				alias = "Kaixin";
			} else if ("renren".equals(alias)) {
				// An alias matching no branch passes through unchanged, e.g. "facebook" stays
				// "facebook".
				alias = "Renren";
			}
			// Reached only if every key above was read; if "text" is missing, platform stays null.
			setPlatform(alias);
		} catch (JSONException je) {
		}
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Null is the only value returned.
	 */
	@Override
	public String getCacheKey() {
		return null;
	}

	public String getPlatform() {
		return this.platform;
	}

	/**
	 * The argument is not stored anywhere.
	 */
	@Override
	public void setLocalPath(String localPath) {

	}

	public String getAppKey() {
		return appKey;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
}
