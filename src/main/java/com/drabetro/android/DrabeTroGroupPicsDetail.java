package com.drabetro.android;

public class DrabeTroGroupPicsDetail extends DrabeTroArticaleDetail {
	// TODO placeholder
}
