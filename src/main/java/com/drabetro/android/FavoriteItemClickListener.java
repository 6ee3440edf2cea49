package com.drabetro.android;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	FavoriteItemClickListener(DrabeTroFavNews activity) {
		// TODO placeholder
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// TODO placeholder
	}
}
