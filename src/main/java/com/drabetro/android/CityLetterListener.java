package com.drabetro.android;

import com.drabetro.special.BladeView;

class CityLetterListener implements BladeView.OnItemClickListener {

	CityLetterListener(DrabeTroChooseCity activity) {
		// TODO placeholder
	}

	public void onItemClick(String title) {
		// TODO placeholder
	}
}
