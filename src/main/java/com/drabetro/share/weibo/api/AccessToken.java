package com.drabetro.share.weibo.api;

public class AccessToken {

	public AccessToken(String token, String secret) {
		// TODO placeholder
	}

	public void setExpiresIn(String expiresIn) {
		// TODO placeholder
	}

	public void setExpiresTime(long expiresTime) {
		// TODO placeholder
	}

	public long getExpiresTime() {
		// TODO placeholder
		return 0;
	}

	public String getToken() {
		// TODO placeholder
		return null;
	}

	public String getSecret() {
		// TODO placeholder
		return null;
	}
}
