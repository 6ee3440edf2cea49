// TODO placeholder
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void setSinaWeiboDevInfo(Context context, String appKey, String appSecret, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setTencentWeiboDevInfo(Context context, String appKey, String appSecret, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setQZoneDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setQQDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setShortMessageDevInfo(Context context, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setWechatMomentsDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setWechatDevInfo(Context context, String appKey, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setRenrenDevInfo(Context context, String appKey, String appSecret, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setNetEaseMicroBlogDevInfo(Context context, String appKey, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setDoubanDevInfo(Context context, String appKey, String appSecret, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setKaixinDevInfo(Context context, String appKey, String redirectUri, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static void setEmailDevInfo(Context context, int id, int sortId, boolean enable, boolean bypass) {
		// TODO placeholder
	}

	public static Platform[] getPlatformList(Context context) {
		// TODO placeholder
		return new Platform[0];
	}
}
