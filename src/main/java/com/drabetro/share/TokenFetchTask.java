/*
 * Finishes a share once authorization returns. It reads access_token, uid and expires_in from the
 * result bundle and pairs the token with the configured app secret. It stores the token both in
 * ShareManager.weiboAuth and in TokenStore, then runs the share path chosen by shareType and
 * signals code 20 on the given handler. The token must be saved before the switch, because every
 * share method checks ShareManager.weiboAuth first.
 */
package com.drabetro.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.drabetro.model.AppConfig;
import com.drabetro.model.ShareChannel;
import com.drabetro.share.weibo.api.AccessToken;
import com.drabetro.util.CommonUtils;

class TokenFetchTask implements Runnable {
    final AuthCallback outer;
    private final Bundle bundle;
    private final Activity activity;
    private final int shareType;
    private final String text;
    private final String imagePath;
    private final Handler handler;

    TokenFetchTask(AuthCallback outer, Bundle bundle, Activity activity, int shareType, String text, String imagePath, Handler handler) {
        this.outer = outer;
        this.bundle = bundle;
        this.activity = activity;
        this.shareType = shareType;
        this.text = text;
        this.imagePath = imagePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // 从 Bundle 中解析 Token
            String token = bundle.getString("access_token");
            String uid = bundle.getString("uid");
            String expiresIn = bundle.getString("expires_in");

            // 获取配置文件中的密钥
            ShareChannel sina = AppConfig.findShareChannel(CommonUtils.getAppConfig(activity), "SinaWeibo");
            // The token's secret comes from the configured app secret, not from the bundle.
            String secret = sina.getAppSecret();

            // 保存 Token 到内存
            ShareManager.weiboAuth = new AccessToken(token, secret);
            ShareManager.weiboAuth.setExpiresIn(expiresIn);

            // 保存 Token 和用户的 Uid 到配置文件
            TokenStore store = TokenStore.getInstance(activity);
            store.saveToken(ShareManager.weiboAuth.getToken(),
                    ShareManager.weiboAuth.getSecret(), ShareManager.weiboAuth.getExpiresTime(), uid);

            // Types 0, 1, 2 and 10 each call a ShareManager method, which sends its own result
            // code to ShareManager.handler. Any other type posts nothing and leaves shareSucceeded
            // unchanged, but still sends 20.
            switch (shareType) {
                case 0:
                    ShareManager.shareSucceeded = ShareManager.shareWithImage(activity, text, imagePath);
                    break;
                case 1:
                    ShareManager.shareSucceeded = ShareManager.shareWithTitleAndImage(activity, ShareManager.content, imagePath);
                    break;
                case 2:
                    ShareManager.shareSucceeded = ShareManager.shareTextFull(activity, ShareManager.content, imagePath);
                    break;
                case 10:
                    ShareManager.shareSucceeded = ShareManager.shareTextAlt(activity, imagePath);
                    break;
                default:
                    break;
            }
            ShareManager.setShareSucceeded(ShareManager.shareSucceeded);
            // Code 20 is sent only when every step above completes; an exception anywhere is
            // printed and skips it.
            CommonUtils.sendMessage(handler, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
