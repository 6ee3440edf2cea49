/*
 * Receives an authorization outcome: result values, either error kind, or cancellation.
 */
package com.drabetro.share.weibo.api;

import android.os.Bundle;

public interface AuthListener {
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onError(DialogError e);

	void onCancel();
}
