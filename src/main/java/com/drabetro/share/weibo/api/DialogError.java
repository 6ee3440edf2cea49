package com.drabetro.share.weibo.api;

public class DialogError extends Throwable {

	public DialogError(String message) {
		// TODO placeholder
	}
}
