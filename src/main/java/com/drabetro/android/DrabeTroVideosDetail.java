package com.drabetro.android;

public class DrabeTroVideosDetail extends DrabeTroArticaleDetail {
	// TODO placeholder
}
