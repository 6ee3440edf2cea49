/*
 * Turns the integer result codes that ShareManager sends into user feedback on the thread whose
 * looper this handler is bound to. Each message first dismisses ShareManager.progressDialog. Most
 * codes then show a short toast, using a string resource looked up through
 * ShareManager.currentActivity, so that field must be set before a message arrives. Codes 4 and 5
 * also restart the share through ShareManager.shareInternal, using the stored content and image
 * path.
 */
package com.drabetro.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed for every code, including 6 and unknown ones, so any result ends
        // the progress display.
        if (ShareManager.progressDialog != null) {
            ShareManager.progressDialog.dismiss();
        }

        // ShareManager sends 7 and 8 for validateText failures and 4 and 5 for a missing or
        // expired token. Its share methods send success and fallback pairs 9/10, 12/13, 14/15 and
        // 16/17.
        switch (msg.what) {
            case 0:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099750), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099751), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099752), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099753), Toast.LENGTH_SHORT).show();
                break;
            // Code 4 (no weiboAuth) starts authorization again through shareInternal with
            // shareType 0, an empty text and a null handler. It reuses the content and imagePath
            // that the failed call stored.
            case 4:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099754), Toast.LENGTH_SHORT).show();
                ShareManager.shareInternal(ShareManager.currentActivity, ShareManager.content, ShareManager.imagePath,0, "", null);
                break;
            // Code 5 (token past its expiry time) takes the same re-authorization path as code 4;
            // only the toast differs.
            case 5:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099755), Toast.LENGTH_SHORT).show();
                ShareManager.shareInternal(ShareManager.currentActivity, ShareManager.content, ShareManager.imagePath,0, "", null);
                break;
            // Code 6 is validateText's pass value, and it gets nothing beyond the dialog dismissal
            // above.
            case 6:
                break;
            case 7:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099756), Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099757), Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099758), Toast.LENGTH_SHORT).show();
                break;
            case 10:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099759), Toast.LENGTH_SHORT).show();
                break;
            // Code 11 is sent by any of the four post methods when the service rejects a status
            // with code 20019 or a message containing "repeat".
            case 11:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099767), Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099760), Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099761), Toast.LENGTH_SHORT).show();
                break;
            case 14:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099765), Toast.LENGTH_SHORT).show();
                break;
            case 15:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099766), Toast.LENGTH_SHORT).show();
                break;
            // Codes 16 and 17 come only from shareTextOnly: 16 for success and 17 for any failure
            // other than a duplicate.
            case 16:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099763), Toast.LENGTH_SHORT).show();
                break;
            case 17:
                Toast.makeText(ShareManager.currentActivity, ShareManager.currentActivity.getString(2131099764), Toast.LENGTH_SHORT).show();
                break;
            // Codes outside 0 to 17 only dismiss the dialog.
            default:
        }
    }
}
