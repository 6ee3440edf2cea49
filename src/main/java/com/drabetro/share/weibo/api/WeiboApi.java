package com.drabetro.share.weibo.api;

import android.app.Activity;
import android.content.Context;

public class WeiboApi {

	public static WeiboApi getInstance() {
		// TODO placeholder
		return new WeiboApi();
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		// TODO placeholder
	}

	public void setRedirectUrl(String redirectUrl) {
		// TODO placeholder
	}

	public void authorize(Activity activity, AuthListener listener) {
		// TODO placeholder
	}

	public String postStatus(Context context, String token, String secret, String status) throws WeiboException {
		// TODO placeholder
		return null;
	}

	public String postStatusWithText(Context context, String token, String secret, String status, String text) throws WeiboException {
		// TODO placeholder
		return null;
	}

	public String postStatusWithTitle(Context context, String token, String secret, String status, String title) throws WeiboException {
		// TODO placeholder
		return null;
	}

	public String postStatusForUser(Context context, String token, String secret, String uid, String status) throws WeiboException {
		// TODO placeholder
		return null;
	}
}
