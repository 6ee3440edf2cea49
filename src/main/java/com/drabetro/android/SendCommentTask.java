/*
 * Posts a new comment for the current topic on a worker thread. It reports to the comment handler
 * with code 5 on success, or with code 6 and a message otherwise. replyId is sent as followid. The
 * user id and token are added only when the stored user has an id; otherwise neither is sent.
 */
package com.drabetro.android;

import android.net.Uri;
import android.os.Message;

import com.drabetro.model.OperationResult;
import com.drabetro.model.UserInfo;
import com.drabetro.network.FormPostRequest;
import com.drabetro.util.CommonUtils;

import org.json.JSONObject;

/**
 * 发表评论(replyId不为0时为回复该评论)
 */
class SendCommentTask implements Runnable {

	private DrabeTroComment activity;

	private String content;

	SendCommentTask(DrabeTroComment activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	public void run() {
		// Starts as failure code 6 with the network error text, so an exception anywhere below
		// still reports failure.
		Message msg = activity.messageHandler.obtainMessage(6,
				activity.getString(R.string.network_error));
		try {
			FormPostRequest request = new FormPostRequest();
			request.setUriBuilder(Uri.parse(activity.getString(R.string.server_url)
					+ "comment/add").buildUpon());
			request.addParameter("topicid", activity.topicId);
			request.addParameter("content", content);
			request.addParameter("followid", activity.replyId);
			UserInfo user = CommonUtils.getUser(activity);
			if (!CommonUtils.isEmpty(user.getUserId())) {
				request.addParameter("userid", user.getUserId());
				request.addParameter("token", user.getToken());
			}
			OperationResult result = new OperationResult(new JSONObject(
					(String) request.execute()));
			msg.what = result.isState() ? 5 : 6;
			// The server's message is passed in both cases, but CommentHandler shows it only for
			// code 6.
			msg.obj = result.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.messageHandler.sendMessage(msg);
	}
}
