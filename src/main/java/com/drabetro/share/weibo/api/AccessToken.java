/*
 * Holds a token and secret pair with an absolute expiry in epoch milliseconds, which setExpiresIn
 * derives from a lifetime in seconds.
 */
package com.drabetro.share.weibo.api;

/**
 * 新浪微博授权得到的Access Token及其过期时间
 */
public class AccessToken {

	private String token;

	private String secret;

	/** 过期时间, 毫秒 */
	private long expiresTime = 0;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	/**
	 * @param expiresIn 有效期, 单位秒
	 */
	public void setExpiresIn(String expiresIn) {
		// A null or "0" lifetime keeps the previous expiry, 0 by default; "3600" gives now plus
		// 3,600,000 ms, and non-numeric text throws NumberFormatException.
		if (expiresIn != null && !expiresIn.equals("0")) {
			setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}
}
