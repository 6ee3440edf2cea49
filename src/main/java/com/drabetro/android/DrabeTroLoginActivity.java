/*
 * This is the login screen. A click validates the fields on the UI thread, shows a progress
 * dialog, and runs login on a worker thread. login posts to server_url + "member/login". On
 * success it stores user_id, user_name and user_token in preferences, which CommonUtils.getUser
 * reads back. It always finishes by sending one message to loginHandler. The handler runs on the
 * main thread, dismisses the dialog, toasts msg.obj and closes the screen only when what is 1.
 */
package com.drabetro.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.drabetro.model.OperationResult;
import com.drabetro.model.UserInfo;
import com.drabetro.network.FormPostRequest;
import com.drabetro.util.ActivityUtils;
import com.drabetro.util.AppHelper;
import com.drabetro.util.CommonUtils;
import com.drabetro.util.ThemeHelper;
import com.drabetro.view.MyRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 用户登录, 成功后保存用户信息(CommonUtils.getUser)并关闭
 */
public class DrabeTroLoginActivity extends DrabeTroAbscractActivity implements
		View.OnClickListener {

	Activity activity;

	EditText nameEdit;

	EditText passwordEdit;

	/** 1 登录成功, 0 登录失败(obj 提示) */
	Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			// msg.obj is either the server's message or the network-error text placed in it by
			// login.
			CommonUtils.showToast(activity, (String) msg.obj);
			if (msg.what == 1) {
				activity.finish();
				AppHelper.applyActivityTransition(activity, 1);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.drabetro_login;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iconbutton_back:
			activity.finish();
			AppHelper.applyActivityTransition(activity, 1);
			break;
		case R.id.button_login:
			// The name is trimmed but the password is taken exactly as typed, so spaces count as
			// password characters.
			final String name = nameEdit.getText().toString().trim();
			final String password = passwordEdit.getText().toString();
			// isEmpty also rejects the literal text "null" and whitespace-only names.
			if (CommonUtils.isEmpty(name)) {
				nameEdit.setError(getString(R.string.login_name_empty));
				nameEdit.requestFocus();
			} else if (password.length() == 0) {
				passwordEdit.setError(getString(R.string.login_password_empty));
				passwordEdit.requestFocus();
			} else {
				// The dialog opens before the thread starts, and loginHandler is the one place
				// that dismisses it.
				showProgressDialog(getString(R.string.login_waiting), true, null);
				new Thread(new Runnable() {
					public void run() {
						login(name, password);
					}
				}).start();
			}
			break;
		}
	}

	private void login(String name, String password) {
		// The message is preset to failure with the network-error text, so any exception below
		// still reports a failure.
		Message msg = loginHandler.obtainMessage(0, getString(R.string.network_error));
		try {
			FormPostRequest request = new FormPostRequest();
			request.setUriBuilder(Uri.parse(getString(R.string.server_url)
					+ "member/login").buildUpon());
			request.addParameter("username", name);
			request.addParameter("password", password);
			JSONObject json = new JSONObject((String) request.execute());
			OperationResult result = new OperationResult(json);
			if (result.isState()) {
				UserInfo user = new UserInfo(json);
				// The token is read from the top-level "token" key rather than taken from the
				// UserInfo parse.
				user.setToken(json.getString("token"));
				// commit writes synchronously, so the stored user is in place before the success
				// message reaches the handler.
				CommonUtils.getPreferences(activity).edit()
						.putInt("user_id", user.getUserId())
						.putString("user_name", user.getUsername())
						.putString("user_token", user.getToken()).commit();
				msg.what = 1;
			}
			// Once the reply parses, the server message replaces the network-error text for both
			// success and failure.
			msg.obj = result.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent from the worker thread; the handler processes it on the main thread.
		loginHandler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityUtils.registerActivity(this);
		activity = this;

		ThemeHelper.applyThemeBackground(activity);
		MyRelativeLayout container = (MyRelativeLayout) findViewById(R.id.drabetro_container);
		container.setActivity(activity);

		TextView titleTextView = (TextView) findViewById(R.id.textview_title);
		titleTextView.setText(getString(R.string.login_title));
		TextView showListMode = (TextView) findViewById(R.id.iconbutton_show_list_mode);
		TextView backButton = (TextView) findViewById(R.id.iconbutton_back);
		showListMode.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		ThemeHelper.setIconText(activity, backButton, R.string.drabetro_icon_back);

		nameEdit = (EditText) findViewById(R.id.edittext_username);
		passwordEdit = (EditText) findViewById(R.id.edittext_password);
		findViewById(R.id.button_login).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		ActivityUtils.unregisterActivity(this);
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
