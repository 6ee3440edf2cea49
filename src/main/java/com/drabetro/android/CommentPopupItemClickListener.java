/*
 * Handles the comment popup menu. Reply only stores the comment's id as replyId and asks the
 * handler to open the keyboard. Support and report post to the server on a new thread, then send
 * message 7, 8 or 9 to the comment handler.
 */
package com.drabetro.android;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.drabetro.model.CommentAction;
import com.drabetro.model.TopicComment;
import com.drabetro.network.FormPostRequest;
import com.drabetro.util.CommonUtils;

import org.json.JSONObject;

/**
 * 评论菜单: 0 顶, 1 回复, 2 举报
 */
class CommentPopupItemClickListener implements AdapterView.OnItemClickListener {

	private DrabeTroComment activity;

	CommentPopupItemClickListener(DrabeTroComment activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, final int position, long id) {
		activity.popupMenu.dismiss();
		// The comment was stored in the popup by CommentItemClickListener when the popup was
		// shown.
		final TopicComment comment = (TopicComment) activity.popupMenu.getItem();
		if (position == 1) {
			// 回复: 发表的评论跟在这条评论后面
			activity.replyId = comment.getCommentId();
			activity.getCommentInput().requestFocus();
			CommonUtils.sendMessage(activity.messageHandler, 15);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				// Any position other than 0 and 1 is sent as a report.
				sendAction(comment, position == 0 ? "support" : "report");
			}
		}).start();
	}

	private void sendAction(TopicComment comment, String action) {
		// Starts as failure code 9 with the network error text, so any exception below still
		// reports failure; only a response with a true state overwrites it.
		Message msg = activity.messageHandler.obtainMessage(9,
				activity.getString(R.string.network_error));
		try {
			FormPostRequest request = new FormPostRequest();
			request.setUriBuilder(Uri.parse(activity.getString(R.string.server_url)
					+ "comment/" + action).buildUpon());
			request.addParameter("topicid", activity.topicId);
			request.addParameter("commentid", comment.getCommentId());
			JSONObject json = new JSONObject((String) request.execute());
			if (json.getBoolean("state")) {
				CommentAction commentAction = new CommentAction(json);
				// For a support, arg1 carries the new support count from the response and obj
				// carries the comment, so the handler can update that comment in place.
				msg.what = "support".equals(action) ? 7 : 8;
				msg.arg1 = commentAction.getSupports();
				msg.obj = comment;
			} else {
				msg.obj = json.getString("message");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.messageHandler.sendMessage(msg);
	}
}
