/*
 * Drives the favourites list from local data only. Pull-down just ends the indicator; pull-up
 * reads the next database page and appends it.
 */
package com.drabetro.android;

import com.drabetro.data.DbFacade;
import com.drabetro.view.refresh.PullToRefreshListView;

import java.util.List;

class FavoriteRefreshListener implements PullToRefreshListView.OnRefreshListener {

	private DrabeTroFavNews activity;

	FavoriteRefreshListener(DrabeTroFavNews activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshListView refreshView) {
		// 收藏都在本地, 回到界面时已重新读取
		refreshView.onPullDownRefreshComplete();
		activity.updateLastRefreshTime();
	}

	/**
	 * 滚动到底部时加载下一页收藏
	 */
	public void onPullUpToRefresh(PullToRefreshListView refreshView) {
		// The loading flag stops a pull-up from starting while a page is still being appended.
		if (activity.loading || !activity.hasMore) {
			refreshView.onPullUpRefreshComplete();
			return;
		}
		activity.loading = true;
		int page = activity.favoriteAdapter.getPageCount() + 1;
		List list = DbFacade.getFavPage(activity, page,
				DrabeTroFavNews.pageSize, "id asc");
		if (list.size() > 0) {
			activity.favorites.addAll(list);
			// Added to both the activity's favourites and the adapter's items so the two lists
			// stay the same length.
			activity.adapterItems.addAll(list);
			activity.favoriteAdapter.setPageCount(page);
			activity.favoriteAdapter.notifyDataSetChanged();
		}
		// A short page ends paging. With a page size of 10, a page of 7 sets hasMore false, while
		// exactly 10 leaves it true, so one further read may come back empty.
		activity.hasMore = list.size() == DrabeTroFavNews.pageSize;
		refreshView.setHasMoreData(activity.hasMore);
		refreshView.onPullUpRefreshComplete();
		activity.updateLastRefreshTime();
		activity.loading = false;
	}
}
