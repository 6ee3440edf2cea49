/*
 * Saves the tapped city's name and weather id under the preference keys city_name and
 * city_weatherid. The screen then closes with RESULT_OK, so the calling screen can read the choice
 * back from preferences.
 */
package com.drabetro.android;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.drabetro.model.City;
import com.drabetro.util.AppHelper;
import com.drabetro.util.CommonUtils;

/**
 * 点击城市: 保存为选中的城市并关闭界面
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	private DrabeTroChooseCity activity;

	CityItemClickListener(DrabeTroChooseCity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		City city = (City) activity.cityList.get(position);
		CommonUtils.getPreferences(activity).edit()
				.putString("city_name", city.getName())
				.putString("city_weatherid", city.getWeatherId()).commit();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		AppHelper.applyActivityTransition(activity, 1);
	}
}
