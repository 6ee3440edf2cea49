/*
 * This handler updates the favorites list's paging state on the UI thread. Message 0 refreshes the
 * adapter and recomputes hasMore. Message 2, and message 0 when the list is empty, turn paging off
 * and show the empty hint in the footer.
 */
package com.drabetro.android;

import android.os.Handler;
import android.os.Message;

class FavoriteHandler extends Handler {

	private DrabeTroFavNews activity;

	FavoriteHandler(DrabeTroFavNews activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 收藏列表有变化, 最后一页读满时还有下一页
			activity.favoriteAdapter.notifyDataSetChanged();
			if (activity.adapterItems.size() > 0) {
				// More pages are assumed only when the loaded pages are exactly full. If pageSize
				// were 10, 2 pages with 20 items gives true, while 17 items gives false.
				activity.hasMore = activity.adapterItems.size() == activity.favoriteAdapter
						.getPageCount() * DrabeTroFavNews.pageSize;
				activity.pullListView.setHasMoreData(activity.hasMore);
				break;
			}
			// 没有收藏时同2
		case 2:
			// 没有收藏, 在列表底部提示
			activity.hasMore = false;
			activity.pullListView.setHasMoreData(false);
			activity.pullListView.getFooterLoadingLayout().getHintView()
					.setText(activity.getString(R.string.favorite_empty));
			break;
		}
	}
}
