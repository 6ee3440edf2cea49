package com.drabetro.android;

import com.drabetro.view.refresh.PullToRefreshListView;

class FavoriteRefreshListener implements PullToRefreshListView.OnRefreshListener {

	FavoriteRefreshListener(DrabeTroFavNews activity) {
		// TODO placeholder
	}

	public void onPullDownToRefresh(PullToRefreshListView refreshView) {
		// TODO placeholder
	}

	public void onPullUpToRefresh(PullToRefreshListView refreshView) {
		// TODO placeholder
	}
}
