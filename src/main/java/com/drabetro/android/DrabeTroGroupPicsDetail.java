package com.drabetro.android;

/**
 * 图片详情, 与文章详情相同
 */
public class DrabeTroGroupPicsDetail extends DrabeTroArticaleDetail {
}
