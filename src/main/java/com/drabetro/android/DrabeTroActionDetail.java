package com.drabetro.android;

public class DrabeTroActionDetail extends DrabeTroArticaleDetail {
	// TODO placeholder
}
