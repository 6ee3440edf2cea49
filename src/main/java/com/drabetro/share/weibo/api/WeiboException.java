/*
 * Checked exception with an error code; when built from a cause, the code stays at the default -1.
 */
package com.drabetro.share.weibo.api;

/**
 * 微博接口返回的错误, statusCode为接口的error_code
 */
public class WeiboException extends Exception {

	private int statusCode = -1;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public WeiboException(Exception cause) {
		super(cause);
	}

	public int getStatusCode() {
		return statusCode;
	}
}
