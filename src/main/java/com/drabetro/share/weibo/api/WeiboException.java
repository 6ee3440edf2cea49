package com.drabetro.share.weibo.api;

public class WeiboException extends Exception {

	public int getStatusCode() {
		// TODO placeholder
		return 0;
	}
}
