package com.drabetro.android;

/**
 * 投票详情, 与文章详情相同
 */
public class DrabeTroVoteDetail extends DrabeTroArticaleDetail {
}
