/*
 * Builds a centred footer row for a list: a small spinner, hidden at first, and a hint text.
 * setLoading, setNoMoreData and reset switch between three states. Each one sets the spinner's
 * visibility and the hint text together, so the last call wins.
 */
package com.drabetro.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载提示
 */
public class FooterLoadingLayout extends LinearLayout {

	private ProgressBar mProgressBar;

	private TextView mHintView;

	public FooterLoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// 10 dp converted to pixels. At density 2.0 this gives 20 px, and the cast drops any
		// fraction.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		// The spinner takes no space until setLoading shows it.
		mProgressBar.setVisibility(View.GONE);
		addView(mProgressBar);
		mHintView = new TextView(context);
		mHintView.setText("上拉加载更多");
		addView(mHintView);
	}

	/**
	 * Exposed so callers can read the current state text. Any later state call overwrites text set
	 * through it.
	 */
	public TextView getHintView() {
		return mHintView;
	}

	/**
	 * 正在加载
	 */
	public void setLoading() {
		mProgressBar.setVisibility(View.VISIBLE);
		mHintView.setText("正在加载...");
	}

	public void setNoMoreData() {
		mProgressBar.setVisibility(View.GONE);
		mHintView.setText("没有更多了");
	}

	public void reset() {
		mProgressBar.setVisibility(View.GONE);
		mHintView.setText("上拉加载更多");
	}
}
