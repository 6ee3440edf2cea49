/*
 * Shows the comments of one topic, identified by the "topicid" extra, and posts new ones. Loading
 * goes through the PullToRefreshListView: refreshComments starts a pull refresh, which
 * CommentRefreshListener handles, and various states are reported as numeric messages to
 * CommentHandler. Sending runs SendCommentTask on a new thread while progressBar is shown. A popup
 * menu with three actions is prepared for list items, and its clicks go to
 * CommentPopupItemClickListener.
 */
package com.drabetro.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.adapter.CommentAdapter;
import com.drabetro.util.ActivityUtils;
import com.drabetro.util.AppHelper;
import com.drabetro.util.CommonUtils;
import com.drabetro.util.DateUtil;
import com.drabetro.util.ThemeHelper;
import com.drabetro.view.CommentPopupMenu;
import com.drabetro.view.MyRelativeLayout;
import com.drabetro.view.refresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DrabeTroComment extends DrabeTroAbscractActivity implements
		View.OnClickListener {

	Activity activity;

	PullToRefreshListView pullListView;

	ListView listView;

	CommentAdapter commentAdapter;

	List comments;

	ProgressBar progressBar;

	ImageView emptyImage;

	ImageButton inputToggleButton;

	/**
	 * Starts at 0; this class does not change it.
	 */
	int pageIndex = 0;

	/**
	 * Reset to 0 before a send only when comment login is not required; otherwise it keeps
	 * whatever value it held.
	 */
	int replyId = 0;

	/**
	 * 0 means the extra was missing, and then no refresh is started.
	 */
	int topicId;

	ImageButton sendButton;

	EditText commentEdit;

	private EditText commentInput;

	Toast toast;

	CommentPopupMenu popupMenu;

	boolean hasMore = true;

	boolean canRefresh = true;

	/**
	 * Receives the numeric message codes sent from this class: 22, 15, 2, 4 and 13.
	 */
	Handler messageHandler = new CommentHandler(this);

	AdapterView.OnItemClickListener itemClickListener = new CommentPopupItemClickListener(
			this);

	@Override
	protected int getLayoutId() {
		return R.layout.drabetro_comment;
	}

	/**
	 * 刷新评论
	 */
	private void refreshComments() {
		// When offline, progress is not shown and message 22 is sent instead of refreshing.
		if (CommonUtils.isNetworkConnected(activity)) {
			progressBar.setVisibility(View.VISIBLE);
			pullListView.doPullRefreshing(true, 50L);
		} else {
			CommonUtils.sendMessage(messageHandler, 22);
		}
	}

	final void updateLastRefreshTime() {
		String text = DateUtil.formatDate(System.currentTimeMillis());
		pullListView.setLastUpdatedLabel(text);
	}

	/**
	 * Always hides the input toggle and the progress bar, and shows the empty image only when
	 * there are no comments.
	 */
	final void updateEmptyState() {
		inputToggleButton.setVisibility(View.GONE);
		if (comments.size() > 0) {
			emptyImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * With no comments, shows the input toggle instead of the empty image, and sets the footer
	 * hint to a single space.
	 */
	final void updateFooterHint() {
		if (comments.size() > 0) {
			inputToggleButton.setVisibility(View.GONE);
			emptyImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else {
			inputToggleButton.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			TextView hintTextView = pullListView.getFooterLoadingLayout().getHintView();
			hintTextView.setText(" ");
		}
	}

	public void setCommentInput(EditText editText) {
		commentInput = editText;
	}

	public EditText getCommentInput() {
		return commentInput;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.iconbutton_back:
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
			activity.finish();
			AppHelper.applyActivityTransition(activity, 1);
			break;
		case R.id.iconbutton_input_toggle:
			// Offline, message 2 is sent and the edit box does not get focus.
			if (CommonUtils.isNetworkConnected(activity)) {
				commentEdit.requestFocus();
				CommonUtils.sendMessage(messageHandler, 15);
			} else {
				CommonUtils.sendMessage(messageHandler, 2);
			}
			break;
		case R.id.iconbutton_send:
			// When the config value is 1 and no user id is stored, the user is sent to the login
			// screen. This reuses this activity's own intent, so its extras, such as topicid, go
			// along, and the send stops there.
			if (CommonUtils.getAppConfig(activity).getCommentLogin() == 1) {
				if (CommonUtils.isEmpty(CommonUtils.getUser(activity).getUserId())) {
					Intent intent = getIntent();
					intent.setClass(activity, DrabeTroLoginActivity.class);
					intent.putExtra("isRegistActivity", 0);
					activity.startActivity(intent);
					AppHelper.applyActivityTransition(activity, 0);
					break;
				}
			} else {
				replyId = 0;
			}
			String content = commentEdit.getText().toString();
			// Empty text sends message 4 and returns focus to the edit box; no task is started.
			if (CommonUtils.isEmpty(content)) {
				CommonUtils.sendMessage(messageHandler, 4);
				commentEdit.requestFocus();
				break;
			} else {
				progressBar.setVisibility(View.VISIBLE);
				// The send runs off the UI thread; the progress bar shown just before it is left
				// for other code to hide.
				new Thread(new SendCommentTask(this, content)).start();
			}
			break;
		case R.id.iconbutton_empty:
			emptyImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			this.refreshComments();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, because requestWindowFeature must come before any
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		activity = this;
		ThemeHelper.applyThemeBackground(activity);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = this.getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);
		ActivityUtils.registerActivity(this);
		toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
		// The popup is three quarters of the screen width, so a 1080-pixel-wide display gives 810.
		popupMenu = new CommentPopupMenu(activity, dm.widthPixels * 3 / 4);
		popupMenu.setItems(new String[] { "顶", "回复", "举报" });
		popupMenu.setOnItemClickListener(itemClickListener);

		commentEdit = (EditText) findViewById(R.id.edittext_comment);
		commentEdit.setOnClickListener(this);
		this.setCommentInput(commentEdit);
		sendButton = (ImageButton) findViewById(R.id.iconbutton_send);
		sendButton.setOnClickListener(this);
		MyRelativeLayout container = (MyRelativeLayout) findViewById(R.id.drabetro_container);
		container.setActivity(activity);
		container.setEditText(commentEdit);

		inputToggleButton = (ImageButton) findViewById(R.id.iconbutton_input_toggle);
		inputToggleButton.setVisibility(View.GONE);
		inputToggleButton.setOnClickListener(this);

		TextView titleTextView = (TextView) findViewById(R.id.textview_title);
		titleTextView.setText(getString(R.string.news_comment));
		TextView showListMode = (TextView) findViewById(R.id.iconbutton_show_list_mode);
		TextView backButton = (TextView) findViewById(R.id.iconbutton_back);
		showListMode.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		ThemeHelper.setIconText(activity, backButton, R.string.drabetro_icon_back);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		emptyImage = (ImageView) findViewById(R.id.iconbutton_empty);
		emptyImage.setOnClickListener(this);
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_list);
		// Pull-up loading is off; more items load by scrolling to the end instead.
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(
				R.drawable.drabetro_divider_line));
		pullListView.setOnRefreshListener(new CommentRefreshListener(this));
		this.updateLastRefreshTime();
		listView.setOnItemClickListener(new CommentItemClickListener(this));

		Intent intent = getIntent();
		topicId = intent.getIntExtra("topicid", 0);
		comments = new ArrayList();
		commentAdapter = new CommentAdapter(activity, activity, comments,
				topicId);
		listView.setAdapter(commentAdapter);

		// A missing topic sends message 13 instead of loading.
		if (topicId != 0) {
			refreshComments();
		} else {
			CommonUtils.sendMessage(messageHandler, 13);
		}
	}

	@Override
	protected void onDestroy() {
		ActivityUtils.unregisterActivity(this);
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			AppHelper.applyActivityTransition(activity, 1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
