/*
 * CommonUtils holds static helpers shared across the screens. Most state lives in the private
 * "drabetro" SharedPreferences. That includes the city cache (city_data, city_time) written by
 * CityLoadThread and the login keys (user_id, user_name, user_token) written by the login screen.
 * It also holds app_config, push_enabled and restart_app. The rest are emptiness checks and
 * shortcuts for toasts, logging and handler messages.
 */
package com.drabetro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.drabetro.model.AppConfig;
import com.drabetro.model.UserInfo;
import com.drabetro.share.TokenData;
import com.drabetro.share.TokenStore;

import java.io.InputStream;

import org.json.JSONObject;

public class CommonUtils {

	/** 程序设置, 用户信息及缓存数据都保存在这个SharedPreferences里 */
	public static final String PREFS_NAME = "drabetro";

	/** 城市数据有效期: 7天 */
	private static final long CITY_DATA_EXPIRES = 7L * 24 * 3600 * 1000;

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 读取程序配置, 没有下发的配置时使用assets里的默认配置
	 */
	public static AppConfig getAppConfig(Context context) {
		String config = getPreferences(context).getString("app_config", null);
		try {
			// With no stored config, the bundled assets/config.json is parsed instead.
			if (isEmpty(config)) {
				InputStream in = context.getAssets().open("config.json");
				byte[] data = new byte[in.available()];
				in.read(data);
				in.close();
				config = new String(data, "UTF-8");
			}
			return new AppConfig(new JSONObject(config));
		} catch (Exception e) {
			e.printStackTrace();
			// Any read or parse failure yields a default AppConfig rather than null.
			return new AppConfig();
		}
	}

	public static boolean isEmpty(String text) {
		// The literal "null" counts as empty, as does whitespace-only text. " null " with spaces
		// does not, because equals compares the untrimmed text.
		return text == null || text.trim().length() == 0 || "null".equals(text);
	}

	public static boolean isEmpty(int id) {
		// 0 means unset, matching the user_id default that getUser uses.
		return id == 0;
	}

	public static boolean hasText(String text) {
		return !isEmpty(text);
	}

	public static boolean isEmptyObject(JSONObject json) {
		return json == null || json.length() == 0;
	}

	public static boolean isBitmapEmpty(Bitmap bitmap) {
		return bitmap == null || bitmap.isRecycled();
	}

	public static boolean isUrl(String text) {
		// The check is case-insensitive and allows only http, https or ftp followed by
		// non-whitespace to the end. Text without a scheme fails, and so does text with a space
		// anywhere after the scheme.
		return text != null && text.matches("(?i)^(https?|ftp)://\\S+$");
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which gives false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void sendMessage(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void log(String text) {
		Log.d("drabetro", text);
	}

	/**
	 * 本地保存的城市列表(json)
	 */
	public static String getCityData(Context context) {
		return getPreferences(context).getString("city_data", null);
	}

	public static boolean isCityDataOutdated(Context context) {
		long time = getPreferences(context).getLong("city_time", 0);
		// A missing city_time defaults to 0, so data never downloaded always counts as outdated.
		// Data downloaded 8 days ago is past the 7-day limit.
		return System.currentTimeMillis() - time > CITY_DATA_EXPIRES;
	}

	/**
	 * 当前登录的用户, 未登录时userId为0
	 */
	public static UserInfo getUser(Context context) {
		SharedPreferences prefs = getPreferences(context);
		UserInfo user = new UserInfo();
		// Logged out, this gives userId 0 and null name and token.
		user.setUserId(prefs.getInt("user_id", 0));
		user.setUsername(prefs.getString("user_name", null));
		user.setToken(prefs.getString("user_token", null));
		return user;
	}

	/**
	 * 配置的微博账号: [账号, 密码]
	 */
	public static String[] getWeiboAccount(Context context) {
		AppConfig config = getAppConfig(context);
		String name = config.getUserName() == null ? "" : config.getUserName();
		// The second element is always an empty string, and a missing configured name becomes "".
		return new String[] { name, "" };
	}

	public static boolean isAuthorized(Context context, String platform) {
		// Only "sinaWeibo" can be authorized; it requires a stored token whose expiry time is
		// still in the future.
		if ("sinaWeibo".equals(platform)) {
			TokenData token = TokenStore.getInstance(context).getToken();
			return token != null && token.getExpiresTime() > System.currentTimeMillis();
		}
		return false;
	}

	public static boolean isPushEnabled(Context context) {
		// Push defaults to enabled until a value is stored.
		return getPreferences(context).getBoolean("push_enabled", true);
	}

	public static boolean shouldRestartApp(Context context) {
		return getPreferences(context).getBoolean("restart_app", false);
	}
}
