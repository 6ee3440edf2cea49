/*
 * Static helpers for app screens. One fills a caller's list with four fixed channel entries. One
 * reads share-channel credentials from the app config, registers each recognised platform with
 * ShareSDK, then reads back the SDK's platforms, drops those with id 0, sorts the rest and hands
 * them to DrabeTro. One picks a slide animation pair by direction code. One maps a content model
 * id to a detail activity, which startDetailActivity then launches.
 */
package com.drabetro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.drabetro.android.DrabeTro;
import com.drabetro.android.DrabeTroActionDetail;
import com.drabetro.android.DrabeTroArticaleDetail;
import com.drabetro.android.DrabeTroGroupPicsDetail;
import com.drabetro.android.DrabeTroLinktoDetail;
import com.drabetro.android.DrabeTroSpTopicDetail;
import com.drabetro.android.DrabeTroSurveyDetail;
import com.drabetro.android.DrabeTroVideosDetail;
import com.drabetro.android.DrabeTroVoteDetail;
import com.drabetro.android.R;
import com.drabetro.model.AppConfig;
import com.drabetro.model.LinkItem;
import com.drabetro.model.PlatformComparator;
import com.drabetro.model.ShareChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppHelper {

	/**
	 * 将序数与模块名称, 程序内部链接对应
	 */
	public static ArrayList buildChannelList(ArrayList channelList) {
		// The list is cleared first, so calling this twice never duplicates entries: a list
		// holding 2 items comes back holding exactly these 4. The same list object is returned.
		channelList.clear();
		channelList.add(new LinkItem("资讯", "app:news"));
		channelList.add(new LinkItem("图片", "app:picture"));
		channelList.add(new LinkItem("视频", "app:video"));
		channelList.add(new LinkItem("专题", "app:special"));

		return channelList;
	}

	public static void initShareSdk(Activity activity) {
		// Each ShareChannel in the config supplies a platform name plus whichever credentials that
		// platform's setter needs.
		AppConfig appConfig = CommonUtils.getAppConfig(activity);
		ArrayList<ShareChannel> shareChannelList = appConfig.getShareChannels();
		
		for (int i = 0, size = shareChannelList.size(); i < size; i++) {
			ShareChannel shareChannel = shareChannelList.get(i);
			String platformName = shareChannel.getPlatform();

			// Names are compared case-sensitively with equals on the literal, so a null or
			// unrecognised name skips every branch without error. Branches differ in what they
			// pass: some take key, secret and redirect URI, some only the key, and the sms and
			// email branches take no credentials.
			if ("SinaWeibo".equals(platformName)) {
				ShareSDK.setSinaWeiboDevInfo(activity, shareChannel.getAppKey(),
						shareChannel.getAppSecret(), shareChannel.getRedirectUri(), 3, 3, true, true);
			} else if ("TencentWeibo".equals(platformName)) {
				ShareSDK.setTencentWeiboDevInfo(activity, shareChannel.getAppKey(),
						shareChannel.getAppSecret(), shareChannel.getRedirectUri(), 4, 4, true, true);
			} else if ("QZone".equals(platformName)) {
				ShareSDK.setQZoneDevInfo(activity, shareChannel.getAppKey(), 5, 5, true, true);
			} else if ("QQ".equals(platformName)) {
				ShareSDK.setQQDevInfo(activity, shareChannel.getAppKey(), 6, 6, true, true);
			} else if ("sms".equals(platformName)) {
				ShareSDK.setShortMessageDevInfo(activity, 7, 7, true, true);
			} else if ("Weixitimeline".equals(platformName)) {
				ShareSDK.setWechatMomentsDevInfo(activity, shareChannel.getAppKey(), 1, 1, true, true);
			} else if ("Weixisession".equals(platformName)) {
				ShareSDK.setWechatDevInfo(activity, shareChannel.getAppKey(), 2, 2, true, true);
			} else if ("Renren".equals(platformName)) {
				ShareSDK.setRenrenDevInfo(activity, shareChannel.getAppKey(),
						shareChannel.getAppSecret(), 8, 8, true, true);
			} else if ("NetEaseMicroBlog".equals(platformName)) {
				ShareSDK.setNetEaseMicroBlogDevInfo(activity, shareChannel.getAppKey(), shareChannel.getRedirectUri(), 9, 9, true, true);
			} else if ("Douban".equals(platformName)) {
				ShareSDK.setDoubanDevInfo(activity, shareChannel.getAppKey(), shareChannel.getAppSecret(), shareChannel.getRedirectUri(), 10, 10, true, true);
			} else if ("Kaixin".equals(platformName)) {
				ShareSDK.setKaixinDevInfo(activity, shareChannel.getAppKey(), shareChannel.getRedirectUri(), 11, 11, true, true);
			} else if ("email".equals(platformName)) {
				ShareSDK.setEmailDevInfo(activity, 12, 12, true, true);
			}
		}

		// This read happens after all registrations in the loop above, so the list reflects them.
		Platform [] platforms = ShareSDK.getPlatformList(activity);

		List<Platform> ps = new ArrayList<Platform>();
		for (Platform p : platforms) {
			// Platforms whose id is 0 are left out of the published array.
			if (p.getId() != 0) {
				ps.add(p);
			}
		}

		// The final order is whatever PlatformComparator defines.
		Collections.sort(ps, new PlatformComparator());

		platforms = ps.toArray(new Platform[ps.size()]);

		// The filtered, sorted array is published through DrabeTro.setSharePlatforms for other
		// code to read.
		DrabeTro.setSharePlatforms(platforms);
	}

	/**
	 * This has to run right after startActivity or finish for the override to apply.
	 */
	public static void applyActivityTransition(Activity activity, int direction) {
		// Direction codes: 0 enters from the left and exits right, 1 enters from the right and
		// exits left, 2 uses right for both, 3 uses left for both. Any other value leaves the
		// default transition.
		switch (direction) {
			case 0:
				activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
				break;

			case 1:
				activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case 2:
				activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
				break;

			case 3:
				activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_left);
				break;
		}
	}

	/**
	 * The class is set before launch. If modelId has no mapping, the intent starts with whatever
	 * component it already carried.
	 */
	public static void startDetailActivity(Context context, Intent intent, int modelId) {
		setDetailClass(context, intent, modelId);
		context.startActivity(intent);
	}

	/**
	 * 按模型id设置打开内容详情的界面
	 */
	public static void setDetailClass(Context context, Intent intent, int modelId) {
		// Ids 1, 2, 3, 4, 7, 8, 9 and 10 are mapped; for example, 3 opens DrabeTroLinktoDetail.
		// Any other id, such as 5 or 6, leaves the intent untouched.
		switch (modelId) {
			case 1:
				intent.setClass(context, DrabeTroArticaleDetail.class);
				break;

			case 2:
				intent.setClass(context, DrabeTroGroupPicsDetail.class);
				break;

			case 4:
				intent.setClass(context, DrabeTroVideosDetail.class);
				break;

			case 7:
				intent.setClass(context, DrabeTroActionDetail.class);
				break;

			case 8:
				intent.setClass(context, DrabeTroVoteDetail.class);
				break;

			case 9:
				intent.setClass(context, DrabeTroSurveyDetail.class);
				break;

			case 10:
				intent.setClass(context, DrabeTroSpTopicDetail.class);
				break;
				
			case 3:
				intent.setClass(context, DrabeTroLinktoDetail.class);
				break;
		}
	}
}
