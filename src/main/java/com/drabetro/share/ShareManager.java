/*
 * Posts statuses through a lazily initialized WeiboApi and reports each outcome as an integer code
 * sent to the shared ShareHandler. Every share method stores the activity, content and image path
 * in static fields and calls init when weiboApi is null. It then checks the static weiboAuth: a
 * null token sends code 4 and an expired one code 5, and the handler answers either by calling
 * shareInternal to authorize again from the stored fields. With a valid token the text is
 * length-checked where applicable and posted synchronously. Then a success, duplicate (11) or
 * fallback code is sent, and the boolean result is true only on success. All state is static, so
 * the latest call's values are the ones a later re-authorization uses.
 */
package com.drabetro.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.drabetro.model.AppConfig;
import com.drabetro.model.ShareChannel;
import com.drabetro.share.weibo.api.AccessToken;
import com.drabetro.share.weibo.api.WeiboApi;
import com.drabetro.share.weibo.api.WeiboException;
import com.drabetro.util.CommonUtils;

public class ShareManager {

    /**
     * Null until init runs, and isNotInitialized tests this field, so every share path initializes
     * it on first use.
     */
    private static WeiboApi weiboApi = null;

    /**
     * Every share method checks this token. setToken or TokenFetchTask sets it, and its expiry
     * time is compared with System.currentTimeMillis, so that time must be in epoch milliseconds
     * for the check to hold.
     */
    static AccessToken weiboAuth = null;

    /**
     * content and imagePath are what ShareHandler passes to shareInternal on codes 4 and 5, so
     * each share method overwrites them before it can send those codes.
     */
    static String imagePath = null;

    static String content = null;

    /**
     * ShareHandler uses this for toasts and resource lookups; it holds the last activity passed to
     * any share method.
     */
    static Activity currentActivity = null;

    public static ProgressDialog progressDialog = null;

    public static String shareText = null;

    /**
     * shareInternal resets this flag, and TokenFetchTask sets it to the result of the post that
     * follows authorization.
     */
    static boolean shareSucceeded = false;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first loads
     * ShareManager, so that thread must have a looper.
     */
    public static Handler handler = new ShareHandler();

    /**
     * Returns 7 for text that StringUtils.isEmpty accepts, 8 for text longer than 140 chars, and 6
     * otherwise. For example, a 141-char string gives 8 and a 140-char string gives 6. Callers
     * send 7 or 8 to the handler and post only on 6.
     */
    public static int validateText(String text) {
        if (StringUtils.isEmpty(text)) {
            return 7;
        }
        if (text.length() > 140) {
            return 8;
        }
        return 6;
    }

    public static void share(Activity activity, String content,int shareType, String image, Handler handler) {
        shareInternal(activity, content, image,shareType, "", handler);
    }

    /**
     * Resets the success flag, records the activity and hands shareType, content, imagePath and
     * handler to the AuthCallback given to weiboApi.authorize. Nothing is posted here.
     */
    public static void shareInternal(Activity activity, String content, String imagePath,int shareType, String text, Handler handler) {
        shareSucceeded = false;
        setShareSucceeded(shareSucceeded);
        currentActivity = activity;


        if (isNotInitialized()) {
            init(activity);
        }

        // 发起授权，授权完成后继续分享
        weiboApi.authorize(activity, new AuthCallback(activity, shareType, content, imagePath, handler));
    }

    /**
     * 初始化新浪微博的App Key、App Secret及回调地址
     * 
     * @param context
     */
    public static void init(Context context) {
        weiboApi = WeiboApi.getInstance();

        // 获取配置文件中key和密钥
        ShareChannel sina = AppConfig.findShareChannel(CommonUtils.getAppConfig(context), "SinaWeibo");
        // init expects the app config to contain a "SinaWeibo" channel; if findShareChannel
        // returned null, these getter calls would throw NullPointerException.
        String appKey = sina.getAppKey();
        String appSecret = sina.getAppSecret();
        String redirectUrl = sina.getRedirectUri();
        /* 初始化微博的分享SDK */
        weiboApi.setupConsumerConfig(appKey, appSecret);
        weiboApi.setRedirectUrl(redirectUrl);
    }

    /**
     * The share methods compare expTime with System.currentTimeMillis, so it must be an absolute
     * epoch-millisecond time, not a duration.
     */
    public static void setToken(String token, String secret, long expTime) {
        weiboAuth = new AccessToken(token, secret);
        weiboAuth.setExpiresTime(expTime);
    }

    public static void setShareSucceeded(boolean succeeded) {
        shareSucceeded = succeeded;
    }

    public static boolean isShareSucceeded() {
        return shareSucceeded;
    }

    /**
     * Posts text with no validateText check, using the uid saved in TokenStore. It sends 16 on
     * success, 11 for a duplicate, or 17 otherwise.
     */
    public static boolean shareTextOnly(Activity activity, String text) {
        boolean result = false;
        currentActivity = activity;
        shareText = text;
        // 授权后分享的是content, 不带之前的图片
        content = text;
        imagePath = null;

        if (isNotInitialized()) {
            init(activity);
        }

        // what starts as the fallback code and is overwritten for each known outcome, so any
        // failure not matched below still sends 17.
        Message msg = new Message();
        msg.what = 17;

        if (weiboAuth == null) {
            msg.what = 4;
            handler.sendMessage(msg);
        } else if (weiboAuth.getExpiresTime() < System.currentTimeMillis()) {
            msg.what = 5;
            handler.sendMessage(msg);
        } else {
            try {
                TokenStore tokenStore = TokenStore.getInstance(activity);
                // If TokenStore holds no token, getToken returns null and this line throws; the
                // generic catch below then leaves code 17 in place.
                String uid = tokenStore.getToken().getUid();
                weiboApi.postStatusForUser(activity, weiboAuth.getToken(), weiboAuth.getSecret(), uid,
                        text);
                msg.what = 16;
                result = true;
            } catch (WeiboException e) {
                // Status code 20019 or a message containing "repeat" marks a duplicate post and
                // switches the code to 11; other WeiboExceptions keep 17.
                if (e.getStatusCode() == 20019
                        || e.getMessage().contains("repeat")) {
                    msg.what = 11;
                }
                e.printStackTrace();
                result = false;

            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            // Sending after the try means exactly one code goes out on this branch, whichever way
            // the post ends.
            handler.sendMessage(msg);
        }
        return result;
    }

    /**
     * Posts text with an optional image after validateText. It sends 9 on success, 7 or 8 for a
     * bad length, 11 for a duplicate, or 10 otherwise.
     */
    public static boolean shareWithImage(Activity activity, String text, String imageUrl) {
        boolean result = false;
        currentActivity = activity;
        content = text;
        imagePath = imageUrl;

        if (isNotInitialized()) {
            init(activity);
        }

        Message msg = new Message();
        msg.what = 10;

        if (weiboAuth == null) {
            msg.what = 4;
            handler.sendMessage(msg);
        } else if (weiboAuth.getExpiresTime() < System.currentTimeMillis()) {
            msg.what = 5;
            handler.sendMessage(msg);
        } else {

            // 验证字数
            int validateTextResult = validateText(text);
            // A failed length check sends its code and returns false without posting; for example,
            // 200 characters sends code 8.
            if (validateTextResult != 6) {
                msg.what = validateTextResult;
                handler.sendMessage(msg);
            } else {
                try {
                    weiboApi.postStatus(activity, weiboAuth.getToken(),
                            weiboAuth.getSecret(), content, imagePath);
                    msg.what = 9;
                    result = true;
                } catch (WeiboException e) {
                    if (e.getStatusCode() == 20019 || e.getMessage().contains("repeat")) {
                        msg.what = 11;
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        }
        return result;
    }

    public static boolean shareTextDefault(Activity activity, String text) {
        return shareWithImage(activity, text, null);
    }

    /**
     * Validates only the title, which is posted as content together with text and the image. It
     * sends 12 on success, 13 as fallback, 11 for a duplicate, or 7 or 8 for the title's length.
     */
    public static boolean shareWithTitleAndText(Activity activity, String title, String text, String imageUrl) {
        boolean result = false;
        currentActivity = activity;
        content = title;
        imagePath = imageUrl;
        shareText = text;

        if (isNotInitialized()) {
            init(activity);
        }

        Message msg = new Message();
        msg.what = 13;

        if (weiboAuth == null) {
            msg.what = 4;
            handler.sendMessage(msg);
        } else if (weiboAuth.getExpiresTime() < System.currentTimeMillis()) {
            msg.what = 5;
            handler.sendMessage(msg);
        } else {
            // 验证字数
            int validateTextResult = validateText(title);
            if (validateTextResult != 6) {
                msg.what = validateTextResult;
                handler.sendMessage(msg);
            } else {
                try {
                    weiboApi.postStatusWithText(activity, weiboAuth.getToken(),
                            weiboAuth.getSecret(), content, text, imagePath);
                    msg.what = 12;
                    result = true;
                } catch (WeiboException e) {
                    if (e.getStatusCode() == 20019 || e.getMessage().contains("repeat")) {
                        msg.what = 11;
                    }
                    e.printStackTrace();
                    result = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                handler.sendMessage(msg);
            }
        }
        return result;
    }

    public static boolean shareTextAlt(Activity activity, String text) {
        return shareTextOnly(activity, text);
    }

    /**
     * Passes null for text, so only the title and image go to postStatusWithText.
     */
    public static boolean shareWithTitleAndImage(Activity activity, String title, String imageUrl) {
        return shareWithTitleAndText(activity, title, null, imageUrl);
    }

    public static boolean isNotInitialized() {
        return weiboApi == null;
    }

    /**
     * Validates text and posts it as content, with title alongside, while shareText keeps the
     * title. It sends 14 on success, 15 as fallback, 11 for a duplicate, or 7 or 8 for a bad
     * length.
     */
    public static boolean shareTextWithTitle(Activity activity, String text, String title) {
        boolean result = false;
        currentActivity = activity;
        content = text;
        shareText = title;

        if (isNotInitialized()) {
            init(activity);
        }

        Message msg = new Message();
        msg.what = 15;

        if (weiboAuth == null) {
            msg.what = 4;
            handler.sendMessage(msg);
        } else if (weiboAuth.getExpiresTime() < System.currentTimeMillis()) {
            msg.what = 5;
            handler.sendMessage(msg);
        } else {
            // 验证字数
            int validateTextResult = validateText(text);
            if (validateTextResult != 6) {
                msg.what = validateTextResult;
                handler.sendMessage(msg);
            } else {
                try {
                    weiboApi.postStatusWithTitle(activity, weiboAuth.getToken(),
                            weiboAuth.getSecret(), content, title);
                    msg.what = 14;
                    result = true;
                } catch (WeiboException e) {
                    if (e.getStatusCode() == 20019 || e.getMessage().contains("repeat")) {
                        msg.what = 11;
                    }
                    e.printStackTrace();
                    result = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                handler.sendMessage(msg);
            }
        }
        return result;
    }

    public static boolean shareTextFull(Activity activity, String text, String title) {
        return shareTextWithTitle(activity, text, title);
    }

}
