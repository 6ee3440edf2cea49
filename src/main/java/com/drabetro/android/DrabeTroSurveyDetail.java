package com.drabetro.android;

public class DrabeTroSurveyDetail extends DrabeTroArticaleDetail {
	// TODO placeholder
}
