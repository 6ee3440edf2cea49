/*
 * Binds news comments to list rows using the view-holder pattern. When a row is first inflated,
 * its five text views are looked up once and stored in the row's tag; later reuses of that row
 * read them back instead of searching again. Each row shows the nickname, a formatted support
 * count, the content, the date and, when the comment replies to another one, a line quoting that
 * other comment.
 */
package com.drabetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabetro.android.R;
import com.drabetro.model.TopicComment;

import java.util.List;

/**
 * 新闻评论列表
 */
public class CommentAdapter extends BaseAdapter {

	/**
	 * Needed for getString with a format argument when the support label is built.
	 */
	private Activity activity;

	private LayoutInflater inflater;

	private List comments;

	public CommentAdapter(Context context, Activity activity, List items, int topicId) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.comments = items;
	}

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// holder is attached.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.drabetro_comment_item, null);
			holder = new ViewHolder();
			holder.nickname = (TextView) convertView.findViewById(R.id.textview_nickname);
			holder.supports = (TextView) convertView.findViewById(R.id.textview_supports);
			holder.follow = (TextView) convertView.findViewById(R.id.textview_follow);
			holder.content = (TextView) convertView.findViewById(R.id.textview_content);
			holder.date = (TextView) convertView.findViewById(R.id.textview_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TopicComment comment = (TopicComment) comments.get(position);
		holder.nickname.setText(comment.getNickname());
		holder.supports.setText(activity.getString(R.string.comment_supports, comment.getSupports()));
		holder.content.setText(comment.getContent());
		holder.date.setText(comment.getDate());
		// 回复的评论
		TopicComment follow = comment.getFollow();
		if (follow != null) {
			holder.follow.setText(follow.getNickname() + ": " + follow.getContent());
			holder.follow.setVisibility(View.VISIBLE);
		} else {
			// Rows are recycled, so a row that showed a quoted reply must hide that line again for
			// a comment without one.
			holder.follow.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the child views of one row so getView can bind data without calling findViewById on
	 * every call.
	 */
	static class ViewHolder {
		TextView nickname, supports, follow, content, date;
	}
}
