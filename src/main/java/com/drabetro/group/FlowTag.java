/*
 * Holds the image URL that a flow cell loads through ThumbnailLoader.
 */
package com.drabetro.group;

/**
 * 瀑布流中一个格子要加载的内容: 图片地址
 */
public class FlowTag {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
