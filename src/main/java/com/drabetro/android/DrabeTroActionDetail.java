package com.drabetro.android;

/**
 * 活动详情, 与文章详情相同
 */
public class DrabeTroActionDetail extends DrabeTroArticaleDetail {
}
