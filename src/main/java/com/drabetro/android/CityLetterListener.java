/*
 * Handles taps on the side index: it looks up the tapped province's first row in sectionIndex and
 * moves the pinned list to that row.
 */
package com.drabetro.android;

import com.drabetro.special.BladeView;

/**
 * 点击右边的省份, 列表跳到该省的第一个城市
 */
class CityLetterListener implements BladeView.OnItemClickListener {

	private DrabeTroChooseCity activity;

	CityLetterListener(DrabeTroChooseCity activity) {
		this.activity = activity;
	}

	public void onItemClick(String title) {
		Integer position = (Integer) activity.sectionIndex.get(title);
		activity.pinnedListView.setSelection(position.intValue());
	}
}
