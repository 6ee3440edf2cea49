/*
 * Applies, on the comment screen's UI thread, the results that the worker threads post. These come
 * from CommentRefreshListener, SendCommentTask and CommentPopupItemClickListener, and they update
 * the activity's shared state: comments, pageIndex, hasMore and canRefresh. Loaders clear
 * canRefresh before starting. Codes 0, 1, 22 and 3 all pass through finishLoading, which sets
 * canRefresh again so the next pull can begin.
 */
package com.drabetro.android;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drabetro.data.DbFacade;
import com.drabetro.model.TopicComment;

import java.util.List;

/**
 * 评论界面的消息处理
 * 0 一页评论加载完成(arg1 页码, arg2 是否还有更多, obj 评论列表), 1 没有更多评论,
 * 2 没有网络, 22 没有网络(显示保存的第一页), 3 加载失败, 4 评论内容为空,
 * 5 评论成功, 6 评论失败(obj 提示), 7 顶成功(arg1 顶的数量, obj 评论), 8 举报成功,
 * 9 顶或举报失败(obj 提示), 13 没有新闻id, 15 打开输入法
 */
class CommentHandler extends Handler {

	private DrabeTroComment activity;

	CommentHandler(DrabeTroComment activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Page 1 comes from a fresh pull-down, so the old rows are replaced rather than
			// appended to, and the last refresh time is updated.
			if (msg.arg1 == 1) {
				activity.comments.clear();
				activity.updateLastRefreshTime();
			}
			activity.comments.addAll((List) msg.obj);
			activity.pageIndex = msg.arg1;
			// arg2 carries the server's more flag; only the value 1 counts as having more pages.
			activity.hasMore = msg.arg2 == 1;
			showComments();
			activity.updateEmptyState();
			break;
		case 1:
			activity.hasMore = false;
			showComments();
			activity.updateFooterHint();
			break;
		case 22:
			// 没有网络时显示保存的第一页
			activity.comments.clear();
			activity.comments.addAll(DbFacade.getCommentList(activity, activity.topicId));
			activity.pageIndex = 1;
			// No further pages are offered offline, because only page 1 is stored in the database.
			activity.hasMore = false;
			showComments();
			activity.updateEmptyState();
			// 继续提示没有网络
		case 2:
			showToast(activity.getString(R.string.network_error));
			break;
		case 3:
			// A later page failed to load: the rows already shown stay, and only the pull
			// indicators are reset.
			finishLoading();
			activity.updateEmptyState();
			showToast(activity.getString(R.string.network_error));
			break;
		case 4:
			showToast(activity.getString(R.string.comment_empty));
			break;
		case 5:
			activity.commentEdit.setText("");
			// Clearing replyId makes the next comment a top-level one again rather than another
			// reply.
			activity.replyId = 0;
			showToast(activity.getString(R.string.comment_send_success));
			// 重新加载第一页, 新评论在最前面
			activity.pullListView.doPullRefreshing(true, 50L);
			break;
		case 6:
		// Both a failed send and a failed support or report carry their message text in obj.
		case 9:
			activity.progressBar.setVisibility(View.GONE);
			showToast((String) msg.obj);
			break;
		case 7:
			((TopicComment) msg.obj).setSupports(msg.arg1);
			activity.commentAdapter.notifyDataSetChanged();
			showToast(activity.getString(R.string.comment_support_success));
			break;
		case 8:
			showToast(activity.getString(R.string.comment_report_success));
			break;
		case 13:
			activity.progressBar.setVisibility(View.GONE);
			showToast(activity.getString(R.string.comment_no_topic));
			break;
		case 15:
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Sent by the reply action after the input has taken focus, so the keyboard opens on
			// that field.
			imm.showSoftInput(activity.getCommentInput(), 0);
			break;
		}
	}

	private void showComments() {
		activity.commentAdapter.notifyDataSetChanged();
		activity.pullListView.setHasMoreData(activity.hasMore);
		finishLoading();
	}

	/**
	 * Both the pull-down and pull-up indicators are ended, since these codes do not record which
	 * gesture started the load; refreshing is then allowed again.
	 */
	private void finishLoading() {
		activity.pullListView.onPullDownRefreshComplete();
		activity.pullListView.onPullUpRefreshComplete();
		activity.canRefresh = true;
	}

	private void showToast(String text) {
		activity.toast.setText(text);
		activity.toast.show();
	}
}
