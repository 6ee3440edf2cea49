/*
 * Checks that initShareSdk builds the share platforms from the api array of the app_config
 * preference. The test fills that preference from the bundled config.json with its own three
 * channels. The platforms must come back in id order 3, 5, 12, each with a sort id equal to its
 * id.
 */
package com.drabetro.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.sharesdk.framework.Platform;

import com.drabetro.android.DrabeTro;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

	@Test
	public void initShareSdkKeepsTheConfiguredPlatformsSortedByIdThenSortId() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JSONObject config = new JSONObject(new Scanner(activity.getAssets().open("config.json"), "UTF-8").useDelimiter("\\A").next());
		// Replaces the api list with email, qzone and sinaweibo entries that differ only in alias.
		config.getJSONObject("config").put("api", new JSONArray("[" + channel("email") + "," + channel("qzone") + ","
				+ channel("sinaweibo") + "]"));
		CommonUtils.getPreferences(activity).edit().putString("app_config", config.toString()).commit();

		AppHelper.initShareSdk(activity);

		Platform[] platforms = DrabeTro.getSharePlatforms();
		int[] ids = { 3, 5, 12 };
		assertEquals(ids.length, platforms.length);
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], platforms[i].getId());
			assertEquals(ids[i], platforms[i].getSortId());
		}
	}

	/**
	 * Every channel has index 0 and the same key and secret, so only the alias can decide which
	 * platform it becomes and where it sorts.
	 */
	private String channel(String alias) {
		return "{\"index\":0,\"alias\":\"" + alias + "\",\"text\":\"\",\"appid\":\"\",\"appkey\":\"k\",\"appsecret\":\"s\",\"redirect_uri\":\"\"}";
	}
}
