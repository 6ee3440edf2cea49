/*
 * Pull gestures start a page load on a new thread. canRefresh is cleared here and set again by
 * CommentHandler, which keeps a second load from starting while one runs. Parsed comments go to
 * CommentHandler. Page 1 also replaces this topic's database copy so it can be shown offline.
 */
package com.drabetro.android;

import android.net.Uri;
import android.os.Message;

import com.drabetro.data.DbFacade;
import com.drabetro.model.TopicComment;
import com.drabetro.network.FormPostRequest;
import com.drabetro.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下拉加载第一页评论, 上拉加载下一页; 第一页保存到数据库, 没有网络时从数据库读出
 */
class CommentRefreshListener implements PullToRefreshListView.OnRefreshListener {

	/**
	 * Number of comments requested per page.
	 */
	static final int PAGE_SIZE = 10;

	private DrabeTroComment activity;

	CommentRefreshListener(DrabeTroComment activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshListView refreshView) {
		if (activity.canRefresh) {
			loadPage(1);
		} else {
			refreshView.onPullDownRefreshComplete();
		}
	}

	public void onPullUpToRefresh(PullToRefreshListView refreshView) {
		// Pull-up loads the page after pageIndex only when the last response said more pages
		// exist.
		if (activity.hasMore && activity.canRefresh) {
			loadPage(activity.pageIndex + 1);
		} else {
			refreshView.onPullUpRefreshComplete();
		}
	}

	private void loadPage(final int page) {
		activity.canRefresh = false;
		new Thread(new Runnable() {
			public void run() {
				// The message starts as the failure code: 22 for page 1, which shows the stored
				// first page, and 3 for later pages. It is overwritten only after the whole
				// response has been parsed.
				Message msg = activity.messageHandler.obtainMessage(page == 1 ? 22 : 3);
				try {
					FormPostRequest request = new FormPostRequest();
					request.setUriBuilder(Uri.parse(activity.getString(R.string.server_url)
							+ "comment/list").buildUpon());
					request.addParameter("topicid", activity.topicId);
					request.addParameter("page", page);
					request.addParameter("pagesize", PAGE_SIZE);
					JSONObject json = new JSONObject((String) request.execute());
					JSONArray data = json.getJSONArray("data");
					List list = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						list.add(new TopicComment(data.getJSONObject(i)));
					}
					if (page == 1) {
						// The topic's old rows are deleted before the new page is saved, so the
						// table holds one copy of the latest first page.
						DbFacade.deleteCommentList(activity, activity.topicId);
						DbFacade.saveCommentList(activity, list);
					}
					// An empty later page becomes code 1, which ends paging. Page 1 always gives
					// 0, even when empty, so that the list is still cleared.
					msg.what = page > 1 && list.size() == 0 ? 1 : 0;
					msg.arg1 = page;
					msg.arg2 = json.getInt("more");
					msg.obj = list;
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.messageHandler.sendMessage(msg);
			}
		}).start();
	}
}
