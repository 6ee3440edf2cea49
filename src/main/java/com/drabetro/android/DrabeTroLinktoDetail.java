package com.drabetro.android;

public class DrabeTroLinktoDetail extends DrabeTroArticaleDetail {
	// TODO placeholder
}
