/*
 * On message 1, this handler turns the province list into the sectioned city picker. Each
 * province's cities are flattened into activity.cityList, and two maps are kept alongside: where
 * each section starts, and which section each flattened position belongs to. The same lists then
 * feed the blade index, the pinned header, the adapter and the click listener. Any other message
 * shows only a network-error toast. It reads activity.provinces, so CityLoadThread must set that
 * field before sending 1. It appends to the activity's lists without clearing them.
 */
package com.drabetro.android;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.drabetro.adapter.CityAdapter;
import com.drabetro.model.Province;
import com.drabetro.special.BladeView;
import com.drabetro.special.PinnedHeaderListView;
import com.drabetro.util.CommonUtils;

import java.util.List;

/**
 * 城市数据就绪(1)后按省份分组显示; 下载失败时提示网络错误
 */
class ChooseCityHandler extends Handler {

	private DrabeTroChooseCity activity;

	ChooseCityHandler(DrabeTroChooseCity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			CommonUtils.showToast(activity, activity.getString(R.string.network_error));
			return;
		}
		for (int i = 0; i < activity.provinces.size(); i++) {
			Province province = (Province) activity.provinces.get(i);
			List cities = province.getCities();
			if (cities == null) {
				// 没有城市的省份不显示
				continue;
			}
			String title = province.getProvinceName();
			activity.sectionTitles.add(title);
			// The title maps to the flattened position of its first city. For example, if the
			// first province has 3 cities, the second province's title maps to 3.
			activity.sectionIndex.put(title, Integer.valueOf(activity.cityList.size()));
			for (int j = 0; j < cities.size(); j++) {
				// Each flattened row position maps back to its province title, so the pinned
				// header and adapter can find the section of any row.
				activity.cityIndex.put(Integer.valueOf(activity.cityList.size()), title);
				activity.cityList.add(cities.get(j));
			}
		}
		BladeView bladeView = (BladeView) activity.findViewById(R.id.blade_view);
		bladeView.setSections(activity.sectionTitles);
		PinnedHeaderListView listView = activity.pinnedListView;
		listView.setPinnedHeader((TextView) LayoutInflater.from(activity).inflate(
				R.layout.drabetro_city_section, listView, false), activity.cityIndex);
		listView.setAdapter(new CityAdapter(activity, activity.cityList, activity.cityIndex));
		listView.setOnItemClickListener(new CityItemClickListener(activity));
	}
}
