/*
 * This thread runs off the UI thread and posts to server_url + "city". When "state" is true, it
 * parses each element of "data" into a Province and caches the raw response and download time in
 * preferences. It then publishes the list and sends 1 to dataHandler. A false state or any
 * exception, whether from the request or the JSON, falls through and sends 0 instead.
 */
package com.drabetro.android;

import android.net.Uri;

import com.drabetro.model.Province;
import com.drabetro.network.FormPostRequest;
import com.drabetro.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从服务器下载城市列表, 保存到本地后通知界面(1), 失败时发0
 */
class CityLoadThread extends Thread {

	private DrabeTroChooseCity activity;

	CityLoadThread(DrabeTroChooseCity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FormPostRequest request = new FormPostRequest();
		request.setUriBuilder(Uri.parse(
				activity.getString(R.string.server_url) + "city").buildUpon());
		try {
			String result = (String) request.execute();
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("state")) {
				ArrayList provinces = new ArrayList();
				JSONArray data = json.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					provinces.add(new Province(data.getJSONObject(i)));
				}
				// 保存城市数据和下载时间
				CommonUtils.getPreferences(activity).edit()
						.putString("city_data", result)
						.putLong("city_time", System.currentTimeMillis()).commit();
				// The list is assigned before the message is sent, so ChooseCityHandler sees it
				// when it handles 1.
				activity.provinces = provinces;
				CommonUtils.sendMessage(activity.dataHandler, 1);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		CommonUtils.sendMessage(activity.dataHandler, 0);
	}
}
