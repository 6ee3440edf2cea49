/*
 * Carries only a message and extends Throwable directly, so catch (Exception) misses it.
 */
package com.drabetro.share.weibo.api;

/**
 * 授权对话框中的页面加载失败
 */
public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
