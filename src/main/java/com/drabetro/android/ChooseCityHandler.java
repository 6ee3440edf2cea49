package com.drabetro.android;

import android.os.Handler;

class ChooseCityHandler extends Handler {

	ChooseCityHandler(DrabeTroChooseCity activity) {
		// TODO placeholder
	}
}
