package com.drabetro.android;

public class DrabeTroArticaleDetail extends DrabeTroAbscractActivity {

	protected int getLayoutId() {
		// TODO placeholder
		return 0;
	}
}
