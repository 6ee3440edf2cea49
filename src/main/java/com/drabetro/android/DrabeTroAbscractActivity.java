/*
 * Base screen that, in onCreate, sets its content view from the layout id each subclass returns
 * from getLayoutId.
 */
package com.drabetro.android;

import android.os.Bundle;

import com.drabetro.group.BtBaseActivity;

/**
 * 各界面的基类, 子类给出布局
 */
public abstract class DrabeTroAbscractActivity extends BtBaseActivity {

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}
}
