package com.drabetro.android;

/**
 * 调查详情, 与文章详情相同
 */
public class DrabeTroSurveyDetail extends DrabeTroArticaleDetail {
}
