package com.drabetro.android;

import android.os.Handler;

class FavoriteHandler extends Handler {

	FavoriteHandler(DrabeTroFavNews activity) {
		// TODO placeholder
	}
}
