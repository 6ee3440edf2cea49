/*
 * Stand-in for ShareSDK (cn.sharesdk.framework, the ShareSDK share library, which
 * no registry serves). Only the members the app calls: each set...DevInfo registers
 * its platform with the id and sort id it is given (again for the same platform
 * replaces it), and getPlatformList returns the registered platforms.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.LinkedHashMap;

public class ShareSDK {

	/** 平台名 -> Platform */
	private static LinkedHashMap platforms = new LinkedHashMap();

	private static void register(String name, int id, int sortId) {
		platforms.put(name, new Platform(id, sortId));
	}

	public static void setSinaWeiboDevInfo(Context context, String appKey, String appSecret, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		register("SinaWeibo", id, sortId);
	}

	public static void setTencentWeiboDevInfo(Context context, String appKey, String appSecret, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		register("TencentWeibo", id, sortId);
	}

	public static void setQZoneDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		register("QZone", id, sortId);
	}

	public static void setQQDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		register("QQ", id, sortId);
	}

	public static void setShortMessageDevInfo(Context context, int id, int sortId, boolean enable, boolean bypass) {
		register("ShortMessage", id, sortId);
	}

	public static void setWechatMomentsDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		register("WechatMoments", id, sortId);
	}

	public static void setWechatDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		register("Wechat", id, sortId);
	}

	public static void setRenrenDevInfo(Context context, String appKey, String appSecret, int id, int sortId, boolean enable, boolean bypass) {
		register("Renren", id, sortId);
	}

	public static void setNetEaseMicroBlogDevInfo(Context context, String appKey, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		register("NetEaseMicroBlog", id, sortId);
	}

	public static void setDoubanDevInfo(Context context, String appKey, String appSecret, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		register("Douban", id, sortId);
	}

	public static void setKaixinDevInfo(Context context, String appKey, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		register("Kaixin", id, sortId);
	}

	public static void setEmailDevInfo(Context context, int id, int sortId, boolean enable, boolean bypass) {
		register("Email", id, sortId);
	}

	public static Platform[] getPlatformList(Context context) {
		return (Platform[]) platforms.values().toArray(new Platform[platforms.size()]);
	}
}
