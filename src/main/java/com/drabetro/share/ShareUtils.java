/*
 * Reads the share platform configured in AppConfig. isPlatformAuthorized maps it to an
 * authorization key and checks that key. getPlatformName maps it to a short name. isBound ignores
 * the platform and checks only the stored Weibo account pair.
 */
package com.drabetro.share;

import android.app.Activity;

import com.drabetro.model.AppConfig;
import com.drabetro.util.CommonUtils;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 根据配置的分享平台检查对应的状态
     * 
     * @param activity
     * @return
     */
    public static boolean isPlatformAuthorized(Activity activity) {
        boolean result = false;
        AppConfig config = CommonUtils.getAppConfig(activity);
        String shareConfig = config.getPlatform();
        // Any platform value other than "tencent_weibo" or "sina_weibo" leaves the result false.
        if ("tencent_weibo".equals(shareConfig)) {
            result = CommonUtils.isAuthorized(activity, "qqWeibo");
        } else if ("sina_weibo".equals(shareConfig)) {
            result = CommonUtils.isAuthorized(activity, "sinaWeibo");
        }
        return result;
    }

    /**
     * 检查是否配置了微博账号或密码
     * 
     * @param activity
     * @return
     */
    public static boolean isBound(Activity activity) {
        // 获取配置值
        String sinaWeiboAccount[] = CommonUtils.getWeiboAccount(activity);
        // This requires the returned array to have at least two elements: the name at index 0 and
        // the password at index 1.
        String accountName = sinaWeiboAccount[0];
        String accountPsw = sinaWeiboAccount[1];
        // Either field having text is enough, so a name with an empty password still counts as
        // bound.
        return CommonUtils.hasText(accountName) || CommonUtils.hasText(accountPsw);
    }

    /**
     * 获取配置文件中设置的分享平台名称
     * 
     * @param activity
     * @return
     */
    public static String getPlatformName(Activity activity) {
        AppConfig config = CommonUtils.getAppConfig(activity);
        String platform = config.getPlatform();
        if ("tencent_weibo".equals(platform)) {
            platform = "qq";
        } else if ("sina_weibo".equals(platform)) {
            platform = "sina";
        }
        // An unrecognized platform value is returned unchanged.
        return platform;
    }
}
