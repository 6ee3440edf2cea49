/*
 * Shows the favorite news saved in the local database. onCreate loads the first page through
 * DbFacade.getFavPage, 9 rows in "id asc" order, into adapterItems, which backs the
 * FavoriteAdapter. If that page is empty, it posts message 2. Each onResume rebuilds adapterItems
 * from favoriteAdapter.getFavorites() and posts message 0. favorites holds the latest page, and
 * adapterItems holds what the list shows.
 */
package com.drabetro.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.adapter.FavoriteAdapter;
import com.drabetro.data.DbFacade;
import com.drabetro.util.ActivityUtils;
import com.drabetro.util.AppHelper;
import com.drabetro.util.CommonUtils;
import com.drabetro.util.DateUtil;
import com.drabetro.util.ThemeHelper;
import com.drabetro.view.MyRelativeLayout;
import com.drabetro.view.refresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DrabeTroFavNews extends DrabeTroAbscractActivity implements
		View.OnClickListener {

	Activity activity;

	PullToRefreshListView pullListView;

	private ListView listView;

	FavoriteAdapter favoriteAdapter;

	List favorites;

	List adapterItems;

	/**
	 * Starts false and hasMore starts true; this class does not change either.
	 */
	boolean loading = false;

	boolean hasMore = true;

	Handler messageHandler = new FavoriteHandler(this);

	/**
	 * Public and static, so it is shared by every instance and readable by other classes.
	 */
	public static int pageSize = 9;

	/**
	 * Starts at the first page; this class does not advance it.
	 */
	private int pageNumber = 1;

	private String sortOrder = "id asc";

	private TextView titleView;

	final void updateLastRefreshTime() {
		String text = DateUtil.formatDate(System.currentTimeMillis());
		pullListView.setLastUpdatedLabel(text);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fav_news;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.iconbutton_back:
			activity.finish();
			AppHelper.applyActivityTransition(activity, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityUtils.registerActivity(this);

		activity = this;

		ThemeHelper.applyThemeBackground(activity);
		MyRelativeLayout container = (MyRelativeLayout) findViewById(R.id.drabetro_container);
		container.setActivity(activity);
		// The layout header is hidden, while the title and back icon are still set up below.
		findViewById(R.id.layout_header).setVisibility(View.GONE);
		TextView showListMode = (TextView) findViewById(R.id.iconbutton_show_list_mode);
		TextView backButton = (TextView) findViewById(R.id.iconbutton_back);
		showListMode.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.textview_title);
		showListMode.setBackgroundResource(R.drawable.title_btn_back);
		showListMode.setText(getString(R.string.favorite_news));
		titleView.setText(getString(R.string.favorite_news));
		ThemeHelper.setIconText(activity, backButton, R.string.drabetro_icon_back);
		backButton.setOnClickListener(this);
		showListMode.setOnClickListener(this);

		// 收藏新闻列表
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_list);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(
				R.drawable.drabetro_divider_line));
		pullListView.setOnRefreshListener(new FavoriteRefreshListener(this));
		this.updateLastRefreshTime();
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));

		adapterItems = new ArrayList();

		// Replaced almost at once by the list that getFavPage returns.
		favorites = new ArrayList();
		favoriteAdapter = new FavoriteAdapter(activity, activity, adapterItems);
		listView.setAdapter(favoriteAdapter);
		// 首次加载收藏新闻
		favorites = DbFacade.getFavPage(activity, pageNumber, pageSize,
				sortOrder);
		// Only a non-empty first page is copied into the adapter's list; an empty one posts
		// message 2.
		if (favorites.size() > 0) {
			adapterItems.addAll(favorites);
			favoriteAdapter.notifyDataSetChanged();
		} else {
			CommonUtils.sendMessage(messageHandler, 2);
		}

	}

	@Override
	protected void onDestroy() {
		ActivityUtils.unregisterActivity(this);
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			AppHelper.applyActivityTransition(activity, 1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// adapterItems is cleared only when favorites has items. Both lists are then refilled from
		// what the adapter reports, so returning from another screen shows its current set.
		if (favorites.size() > 0) {
			favorites.clear();
			adapterItems.clear();
		}
		favorites = favoriteAdapter.getFavorites();
		if (favorites.size() > 0) {
			adapterItems.addAll(favorites);
		}
		// Posted after the lists are rebuilt, so the handler sees the refreshed data.
		CommonUtils.sendMessage(messageHandler, 0);
	}
}
