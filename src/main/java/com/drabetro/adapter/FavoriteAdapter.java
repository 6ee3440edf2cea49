/*
 * Lists saved favourites with a title, a time and a thumbnail, and tracks how many pages of
 * favourites have been loaded. FavoriteRefreshListener raises pageCount as it appends each new
 * page. getFavorites uses that count to read every loaded page back from the database in one
 * query.
 */
package com.drabetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.android.DrabeTroFavNews;
import com.drabetro.android.R;
import com.drabetro.data.DbFacade;
import com.drabetro.model.SharePlatform;
import com.drabetro.util.CommonUtils;
import com.drabetro.util.ImageDisplay;

import java.util.List;

/**
 * 收藏列表, 每项是FavDao读出的SharePlatform: url为标题, name为时间, iconUrl为缩略图
 */
public class FavoriteAdapter extends BaseAdapter {

	private Context context;

	private Activity activity;

	private List items;

	private LayoutInflater inflater;

	/** 已加载的页数 */
	private int pageCount = 1;

	public FavoriteAdapter(Context context, Activity activity, List items) {
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Called after a page has been appended; getFavorites relies on this value matching the number
	 * of pages held in items.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * 从数据库重新读取已加载的各页收藏
	 */
	public List getFavorites() {
		// Reads pageCount times pageSize rows as one page. For example, with pageCount 3 and a
		// page size of 10 it fetches the first 30 favourites in id order.
		return DbFacade.getFavPage(activity, 1, pageCount
				* DrabeTroFavNews.pageSize, "id asc");
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.drabetro_fav_item, parent,
					false);
		}
		SharePlatform item = (SharePlatform) items.get(position);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.textview_fav_title);
		TextView timeView = (TextView) convertView
				.findViewById(R.id.textview_fav_time);
		ImageView thumbView = (ImageView) convertView
				.findViewById(R.id.imageview_fav_thumb);
		titleView.setText(item.getUrl());
		timeView.setText(item.getName());
		// The default image is set first so a recycled row never keeps the previous favourite's
		// thumbnail, whether the new one is still loading or the item has no icon URL.
		thumbView.setImageResource(R.drawable.app_default_image_bg);
		if (CommonUtils.hasText(item.getIconUrl())) {
			ImageDisplay.displayImage(activity, item, thumbView, context);
		}
		return convertView;
	}
}
