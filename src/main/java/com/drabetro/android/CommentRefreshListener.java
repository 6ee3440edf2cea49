package com.drabetro.android;

import com.drabetro.view.refresh.PullToRefreshListView;

class CommentRefreshListener implements PullToRefreshListView.OnRefreshListener {

	CommentRefreshListener(DrabeTroComment activity) {
		// TODO placeholder
	}

	public void onPullDownToRefresh(PullToRefreshListView refreshView) {
		// TODO placeholder
	}

	public void onPullUpToRefresh(PullToRefreshListView refreshView) {
		// TODO placeholder
	}
}
