package com.drabetro.android;

/**
 * 视频详情, 与文章详情相同
 */
public class DrabeTroVideosDetail extends DrabeTroArticaleDetail {
}
