package com.drabetro.android;

public class DrabeTroSpTopicDetail extends DrabeTroArticaleDetail {
	// TODO placeholder
}
