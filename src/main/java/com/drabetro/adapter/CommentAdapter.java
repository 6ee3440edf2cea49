package com.drabetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	public CommentAdapter(Context context, Activity activity, List items, int topicId) {
		// TODO placeholder
	}

	public int getCount() {
		// TODO placeholder
		return 0;
	}

	public Object getItem(int position) {
		// TODO placeholder
		return null;
	}

	public long getItemId(int position) {
		// TODO placeholder
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// TODO placeholder
		return convertView;
	}
}
