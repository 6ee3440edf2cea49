package com.drabetro.android;

/**
 * 链接详情, 与文章详情相同
 */
public class DrabeTroLinktoDetail extends DrabeTroArticaleDetail {
}
