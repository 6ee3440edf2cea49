/*
 * Shows a flat city list grouped by province. A province header is drawn above a row only when
 * that row's province differs from the row before it. cityIndex gives each row's province, and
 * cityList gives the City whose name is shown.
 */
package com.drabetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabetro.android.R;
import com.drabetro.model.City;

import java.util.List;
import java.util.Map;

/**
 * 城市列表, 每个省份的第一个城市上面显示省份名
 */
public class CityAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List cityList;

	// 行号 -> 省份名
	private Map cityIndex;

	/**
	 * Both collections are kept by reference, so a caller that changes them must call
	 * notifyDataSetChanged.
	 */
	public CityAdapter(Context context, List cityList, Map cityIndex) {
		this.inflater = LayoutInflater.from(context);
		this.cityList = cityList;
		this.cityIndex = cityIndex;
	}

	public int getCount() {
		return cityList.size();
	}

	public Object getItem(int position) {
		return cityList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.drabetro_city_item, parent, false);
		}
		TextView sectionView = (TextView) convertView.findViewById(R.id.textview_city_section);
		TextView nameView = (TextView) convertView.findViewById(R.id.textview_city_name);
		Object title = cityIndex.get(Integer.valueOf(position));
		// Row 0 always gets a header, and later rows compare their province with the previous
		// row's. With rows 0 and 1 in one province and row 2 in another, headers appear on rows 0
		// and 2 only.
		if (position == 0 || !title.equals(cityIndex.get(Integer.valueOf(position - 1)))) {
			sectionView.setText((String) title);
			sectionView.setVisibility(View.VISIBLE);
		} else {
			// A recycled row may still show a header from its last use, so the section view has to
			// be hidden explicitly here.
			sectionView.setVisibility(View.GONE);
		}
		nameView.setText(((City) cityList.get(position)).getName());
		return convertView;
	}
}
