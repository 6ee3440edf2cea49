package com.drabetro.android;

/**
 * 专题详情, 与文章详情相同
 */
public class DrabeTroSpTopicDetail extends DrabeTroArticaleDetail {
}
