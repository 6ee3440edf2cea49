/*
 * WeiboApi is a singleton client for Sina Weibo. setupConsumerConfig and setRedirectUrl must be
 * called before authorize. authorize opens the mobile OAuth2 page with response_type=token in a
 * WebView dialog. When navigation reaches redirectUrl, it parses the redirect's parameters into a
 * Bundle for the AuthListener. All the posting methods funnel into update. update sends a UTF-8
 * form post and turns an error_code reply, an IOException or a JSONException into a
 * WeiboException.
 */
package com.drabetro.share.weibo.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.android.R;
import com.drabetro.network.HttpClientProvider;
import com.drabetro.share.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪微博的OAuth2授权和发微博, 接口地址取自R.string.weibo_api_url
 */
public class WeiboApi {

	/**
	 * The instance is created lazily on the first getInstance call.
	 */
	private static WeiboApi instance = null;

	private String appKey;

	private String appSecret;

	private String redirectUrl;

	/**
	 * Synchronized, so two threads calling this at the same time still get one instance.
	 */
	public static synchronized WeiboApi getInstance() {
		if (instance == null) {
			instance = new WeiboApi();
		}
		return instance;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	/**
	 * 在对话框的WebView中打开授权页面, 页面跳转到回调地址时取出其中的access_token, expires_in和uid
	 */
	public void authorize(Activity activity, final AuthListener listener) {
		String url = Uri.parse(activity.getString(R.string.weibo_api_url) + "oauth2/authorize").buildUpon()
				.appendQueryParameter("client_id", appKey)
				.appendQueryParameter("redirect_uri", redirectUrl)
				.appendQueryParameter("response_type", "token")
				.appendQueryParameter("display", "mobile").build().toString();

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Pages other than the callback load normally. The callback is intercepted so the
				// WebView never loads it. A null redirectUrl makes startsWith throw here.
				if (!url.startsWith(redirectUrl)) {
					return false;
				}
				dialog.dismiss();
				handleRedirectUrl(url, listener);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A load failure closes the dialog and reports the WebView's error description
				// through onError.
				dialog.dismiss();
				listener.onError(new DialogError(description));
			}
		});
		// 按返回键取消授权
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				listener.onCancel();
			}
		});
		dialog.setContentView(webView);
		webView.loadUrl(url);
		dialog.show();
	}

	private void handleRedirectUrl(String url, AuthListener listener) {
		// response_type=token时access_token, expires_in和uid在#后面, 和?后面的参数一起取出
		Uri uri = Uri.parse(url.replaceFirst("#", url.contains("?") ? "&" : "?"));
		Bundle values = new Bundle();
		for (String name : uri.getQueryParameterNames()) {
			values.putString(name, uri.getQueryParameter(name));
		}
		// An "error" parameter takes the exception path; error_code is converted with
		// StringUtils.toLong and narrowed to int.
		String error = values.getString("error");
		if (error == null) {
			listener.onComplete(values);
		} else {
			listener.onWeiboException(new WeiboException(error, (int) StringUtils.toLong(values.getString("error_code"))));
		}
	}

	public String postStatus(Context context, String token, String secret, String status, String imageUrl) throws WeiboException {
		return update(context, token, status, null, imageUrl);
	}

	/**
	 * 微博内容后面接上text
	 */
	public String postStatusWithText(Context context, String token, String secret, String status, String text, String imageUrl) throws WeiboException {
		// For example, status "Hi" with text "t" is sent as "Hi t"; an empty text leaves the
		// status unchanged.
		return update(context, token, StringUtils.isEmpty(text) ? status : status + " " + text, null, imageUrl);
	}

	/**
	 * 微博内容前面加上【标题】
	 */
	public String postStatusWithTitle(Context context, String token, String secret, String status, String title) throws WeiboException {
		// For example, title "News" with status "Hi" becomes "【News】Hi"; no image is attached.
		return update(context, token, StringUtils.isEmpty(title) ? status : "【" + title + "】" + status, null, null);
	}

	public String postStatusForUser(Context context, String token, String secret, String uid, String status) throws WeiboException {
		return update(context, token, status, uid, null);
	}

	/**
	 * 发一条微博, 有图片地址时用statuses/upload_url_text.json带上图片, 接口返回error_code时抛出WeiboException
	 */
	private String update(Context context, String token, String status, String uid, String imageUrl) throws WeiboException {
		// An empty image url selects statuses/update.json; any other value selects
		// statuses/upload_url_text.json and is sent as "url".
		HttpPost post = new HttpPost(context.getString(R.string.weibo_api_url)
				+ (StringUtils.isEmpty(imageUrl) ? "statuses/update.json" : "statuses/upload_url_text.json"));
		List params = new ArrayList();
		params.add(new BasicNameValuePair("access_token", token));
		params.add(new BasicNameValuePair("status", status));
		// uid is sent only when the caller gives one, which happens only through
		// postStatusForUser.
		if (uid != null) {
			params.add(new BasicNameValuePair("uid", uid));
		}
		if (!StringUtils.isEmpty(imageUrl)) {
			params.add(new BasicNameValuePair("url", imageUrl));
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = HttpClientProvider.getClient().execute(post);
			String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			JSONObject json = new JSONObject(result);
			// An error reply carries error_code; a success reply is returned as the raw JSON
			// string.
			if (json.has("error_code")) {
				throw new WeiboException(json.getString("error"), json.getInt("error_code"));
			}
			return result;
		} catch (IOException e) {
			throw new WeiboException(e);
		} catch (JSONException e) {
			throw new WeiboException(e);
		}
	}
}
