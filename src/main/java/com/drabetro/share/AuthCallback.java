/*
 * Handles the outcome of a Weibo authorization dialog. On success it passes the returned bundle to
 * a TokenFetchTask on a new thread, along with the pending share's activity, type, text, image
 * path and handler. Errors are shown as toasts, and a cancel does nothing.
 */
package com.drabetro.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.drabetro.share.weibo.api.AuthListener;
import com.drabetro.share.weibo.api.DialogError;
import com.drabetro.share.weibo.api.WeiboException;

class AuthCallback implements AuthListener {
    private final Activity activity;
    private final int shareType;
    private final String text;
    private final String imagePath;
    private final Handler handler;

    AuthCallback(Activity activity, int shareType, String text, String imagePath, Handler handler) {
        this.activity = activity;
        this.shareType = shareType;
        this.text = text;
        this.imagePath = imagePath;
        this.handler = handler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        // The task also receives this callback itself, and its work runs on a separate thread from
        // the caller.
        new Thread(new TokenFetchTask(this, values, activity, shareType, text, imagePath, handler)).start();
    }

    @Override
    public void onError(DialogError e) {
        // Both error toasts use ShareManager.currentActivity instead of the stored activity.
        Toast.makeText(ShareManager.currentActivity, "授权失败 : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(ShareManager.currentActivity, "授权异常 : " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
