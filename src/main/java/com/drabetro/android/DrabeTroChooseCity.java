/*
 * Shows a city picker, a PinnedHeaderListView with a BladeView letter strip beside it. onCreate
 * reads the cached city JSON. If the cache is empty or outdated, it starts a CityLoadThread when a
 * network is present and only shows a toast when it is not. Otherwise it parses the "data" array
 * into Province objects in provinces and posts message 1 to dataHandler. A JSON or
 * DataParseException failure during parsing also starts a CityLoadThread.
 */
package com.drabetro.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drabetro.error.DataParseException;
import com.drabetro.model.Province;
import com.drabetro.special.BladeView;
import com.drabetro.special.PinnedHeaderListView;
import com.drabetro.util.ActivityUtils;
import com.drabetro.util.AppHelper;
import com.drabetro.util.CommonUtils;
import com.drabetro.util.ThemeHelper;
import com.drabetro.view.MyRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrabeTroChooseCity extends DrabeTroAbscractActivity implements
		View.OnClickListener {

	Activity activity;

	PinnedHeaderListView pinnedListView;

	/**
	 * This list, cityIndex, sectionTitles and sectionIndex are created empty in onCreate; nothing
	 * in this class fills them.
	 */
	List cityList;

	Map cityIndex;

	List sectionTitles;

	Map sectionIndex;

	ArrayList provinces;

	private BladeView  bladeView;

	/**
	 * Receives message 1 once provinces has been filled from the cache.
	 */
	Handler dataHandler = new ChooseCityHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.drabetro_choose_city;
	}

	@Override
	public void onClick(View view) {
		// Only the back icon is handled; it finishes with transition 1, the same as the Back key.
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
		super.onCreate(savedInstanceState);
		ActivityUtils.registerActivity(this);
		// Kept as a field so that click and key handlers can finish this instance.
		activity = this;

		ThemeHelper.applyThemeBackground(activity);
		MyRelativeLayout container = (MyRelativeLayout) findViewById(R.id.drabetro_container);
		container.setActivity(activity);

		TextView titleTextView = (TextView) findViewById(R.id.textview_title);
		titleTextView.setText(getString(R.string.choose_city));

		TextView showListMode = (TextView) findViewById(R.id.iconbutton_show_list_mode);
		TextView backButton = (TextView) findViewById(R.id.iconbutton_back);
		showListMode.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		ThemeHelper.setIconText(activity, backButton, R.string.drabetro_icon_back);

		pinnedListView = (PinnedHeaderListView) findViewById(R.id.pinned_listview);
		pinnedListView.setDivider(getResources().getDrawable(
				R.drawable.drabetro_divider_line));
		cityList = new ArrayList();
		cityIndex = new HashMap();
		sectionTitles = new ArrayList();
		sectionIndex = new HashMap();
		// 右边导航字母
		bladeView = (BladeView) findViewById(R.id.blade_view);
		bladeView.setOnItemClickListener(new CityLetterListener(this));
		// 获取城市数据
		String cityData = CommonUtils.getCityData(activity);
		// An outdated cache is never shown offline; without a network only the toast appears and
		// the list stays empty.
		if (CommonUtils.isEmpty(cityData) ||CommonUtils.isCityDataOutdated(activity)) {
			if (CommonUtils.isNetworkConnected(activity)) {
				// 下载城市列表数据
				new CityLoadThread(this).start();
			} else {
				CommonUtils.showToast(activity,
						getString(R.string.network_error));
			}
		} else {
			try {
				JSONObject json = new JSONObject(cityData);
				provinces = new ArrayList();
				// When "state" is false, provinces stays empty, but message 1 is still sent.
				if (json.getBoolean("state")) {
					JSONArray provincesData = json.getJSONArray("data");
					int size = provincesData.length();
					for (int i = 0; i < size; ++i) {
						JSONObject provinceData = provincesData.getJSONObject(i);
						Province province = new Province(provinceData);
						provinces.add(province);
					}
				}
				CommonUtils.sendMessage(dataHandler, 1);
			} catch (JSONException e) {
				e.printStackTrace();
				// 保存的数据损坏, 重新下载
				new CityLoadThread(this).start();
			} catch (DataParseException e) {
				e.printStackTrace();
				new CityLoadThread(this).start();
			}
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
	}
}
