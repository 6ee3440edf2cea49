/*
 * A vertical layout stacks a hidden header over a ListView: pulling down at the list top shows the
 * header and, past a threshold, starts a refresh, while pulling up at the bottom or scrolling to
 * the end loads more into a footer. Each start sets a busy flag and calls the listener once; the
 * flag blocks repeats until onPullDownRefreshComplete or onPullUpRefreshComplete. Loading is also
 * blocked while refreshing or after setHasMoreData(false).
 */
package com.drabetro.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新, 滚动到底部加载更多的列表
 */
public class PullToRefreshListView extends LinearLayout implements
		AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onPullDownToRefresh(PullToRefreshListView refreshView);

		/** 上拉加载更多 */
		void onPullUpToRefresh(PullToRefreshListView refreshView);
	}

	private LinearLayout headerLayout;
	private TextView headerHintView;
	private TextView lastUpdatedView;
	private ListView listView;
	private FooterLoadingLayout footerLayout;
	private OnRefreshListener refreshListener;

	/**
	 * pullLoadEnabled gates only the pull-up gesture; scrollLoadEnabled gates scroll loading and
	 * whether the footer is attached.
	 */
	private boolean pullLoadEnabled = true;
	private boolean scrollLoadEnabled = false;
	private boolean pullRefreshing = false;
	private boolean pullLoading = false;
	private boolean hasMoreData = true;
	/**
	 * -1 means no press is tracked; it is reset after each release or cancel.
	 */
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setGravity(Gravity.CENTER);
		headerHintView = new TextView(context);
		lastUpdatedView = new TextView(context);
		headerLayout.addView(headerHintView);
		headerLayout.addView(lastUpdatedView);
		headerLayout.setVisibility(View.GONE);
		addView(headerLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new ListView(context);
		listView.setOnScrollListener(this);
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// Created here but attached to the list only by setScrollLoadEnabled(true).
		footerLayout = new FooterLoadingLayout(context);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public FooterLoadingLayout getFooterLoadingLayout() {
		return footerLayout;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		// Adding or removing only on a change keeps the footer from being added twice; the false
		// flag keeps it from being selectable as a row.
		if (enabled && !scrollLoadEnabled) {
			listView.addFooterView(footerLayout, null, false);
		} else if (!enabled && scrollLoadEnabled) {
			listView.removeFooterView(footerLayout);
		}
		scrollLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedView.setText(label);
	}

	public void setHasMoreData(boolean hasMore) {
		hasMoreData = hasMore;
		if (hasMore) {
			footerLayout.reset();
		} else {
			footerLayout.setNoMoreData();
		}
	}

	/**
	 * 延时delay毫秒后开始下拉刷新
	 */
	public void doPullRefreshing(boolean smoothScroll, long delay) {
		// Runs on the UI thread after delay ms and does nothing if a refresh is already running.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delay);
	}

	public void onPullDownRefreshComplete() {
		pullRefreshing = false;
		headerLayout.setVisibility(View.GONE);
	}

	public void onPullUpRefreshComplete() {
		pullLoading = false;
		// The footer is reset only while more data remains, so setHasMoreData(false) called during
		// loading keeps its state.
		if (hasMoreData) {
			footerLayout.reset();
		}
	}

	private void startRefreshing() {
		if (pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		headerHintView.setText("正在刷新...");
		headerLayout.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		// The flag is set even with no listener, so loading stays blocked until
		// onPullUpRefreshComplete.
		if (pullLoading || pullRefreshing || !hasMoreData) {
			return;
		}
		pullLoading = true;
		footerLayout.setLoading();
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private boolean isReadyForPullDown() {
		// At top means position 0 is first and its top edge is not scrolled above the list; an
		// empty list counts as at top.
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	private boolean isReadyForPullUp() {
		// getCount includes an attached footer, so with the footer on, the footer row must be in
		// view.
		return listView.getCount() > 0
				&& listView.getLastVisiblePosition() >= listView.getCount() - 1;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A downward move at the top only shows the release hint; the refresh waits for the
			// release.
			if (downY >= 0 && event.getY() - downY > 0 && isReadyForPullDown()) {
				headerHintView.setText("松开刷新");
				headerLayout.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float distance = event.getY() - downY;
			// 60 dp is 120 px at density 2; distance is signed, so an upward drag over 120 px
			// gives -distance above the threshold.
			float threshold = 60 * getResources().getDisplayMetrics().density;
			if (downY >= 0 && distance > threshold && isReadyForPullDown()) {
				startRefreshing();
			} else if (downY >= 0 && -distance > threshold && pullLoadEnabled && isReadyForPullUp()) {
				startLoading();
			} else if (!pullRefreshing) {
				headerLayout.setVisibility(View.GONE);
			}
			// Clearing downY makes later moves ignored until the next down.
			downY = -1;
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads when scrolling comes to rest with the end in view.
		if (scrollLoadEnabled && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Also loads during scrolling once the last item is visible; requiring firstVisibleItem >
		// 0 keeps a list that fits one screen from loading on its own, and repeated calls are
		// absorbed by the busy flag. With first 10, visible 8, total 18, it triggers.
		if (scrollLoadEnabled && firstVisibleItem > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoading();
		}
	}
}
