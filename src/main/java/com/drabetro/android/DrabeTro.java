/*
 * Application object that, when the process starts, registers itself with AppContext, installs the
 * crash handler, and starts the push service when push is enabled. It also holds process-wide
 * static state: a bitmap cache and the ordered share platforms.
 */
package com.drabetro.android;

import android.app.Application;

import cn.sharesdk.framework.Platform;

import com.drabetro.error.CrashHandler;
import com.drabetro.network.AppContext;
import com.drabetro.service.njdaily.PushService;
import com.drabetro.util.CommonUtils;

import java.util.HashMap;

public class DrabeTro extends Application {

	/** 图片缓存, key为BitmapModel.getCacheKey() */
	private static HashMap bitmapCache = new HashMap();

	/** 排好序的分享平台 */
	private static Platform[] sharePlatforms;

	public static HashMap getBitmapCache() {
		return bitmapCache;
	}

	public static void setSharePlatforms(Platform[] platforms) {
		sharePlatforms = platforms;
	}

	public static Platform[] getSharePlatforms() {
		return sharePlatforms;
	}

	/**
	 * 无图模式下不加载图片
	 */
	public boolean isImageLoadingEnabled() {
		// Defaults to true, so images load unless the load_image preference has been turned off.
		return CommonUtils.getPreferences(this).getBoolean("load_image", true);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.setContext(this);
		CrashHandler.getInstance().init(this);
		// 用户开启推送时启动推送服务
		if (CommonUtils.isPushEnabled(this)) {
			PushService.start(this);
		}
	}
}
