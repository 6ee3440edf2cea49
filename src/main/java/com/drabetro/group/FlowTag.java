package com.drabetro.group;

/**
 * 瀑布流中一个格子要加载的内容: 图片地址和它的位置
 */
public class FlowTag {

	private int flowId;
	private String url;

	public int getFlowId() {
		return flowId;
	}

	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
