/*
 * Opens the detail screen for a tapped favourite. Its content id and model id are passed as
 * extras, and the model id is also passed to AppHelper.startDetailActivity.
 */
package com.drabetro.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drabetro.model.SharePlatform;
import com.drabetro.util.AppHelper;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	private DrabeTroFavNews activity;

	FavoriteItemClickListener(DrabeTroFavNews activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 收藏项: id为contentid, shareCount为modelid
		SharePlatform item = (SharePlatform) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("contentid", item.getId());
		intent.putExtra("modelid", item.getShareCount());
		AppHelper.startDetailActivity(activity, intent, item.getShareCount());
		// Transition 0 is used here when opening a screen, while the closing paths in the app use
		// 1.
		AppHelper.applyActivityTransition(activity, 0);
	}
}
