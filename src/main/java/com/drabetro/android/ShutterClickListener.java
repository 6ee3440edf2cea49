package com.drabetro.android;

import android.view.View;

class ShutterClickListener implements View.OnClickListener {

	ShutterClickListener(DrabeTroCaptureActivityPortrait activity) {
		// TODO placeholder
	}

	public void onClick(View view) {
		// TODO placeholder
	}
}
