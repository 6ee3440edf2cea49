package com.drabetro.android;

public class DrabeTroLoginActivity extends DrabeTroAbscractActivity {

	protected int getLayoutId() {
		// TODO placeholder
		return 0;
	}
}
