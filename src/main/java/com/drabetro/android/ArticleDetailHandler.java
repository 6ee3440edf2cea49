/*
 * Turns the result codes sent by ArticleLoadTask into screen updates on the handler's thread. Code
 * 0 shows the loaded article; code 1 hides the progress bar and shows a load-failure toast.
 */
package com.drabetro.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drabetro.util.CommonUtils;

class ArticleDetailHandler extends Handler {

	private DrabeTroArticaleDetail activity;

	ArticleDetailHandler(DrabeTroArticaleDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showArticle();
			break;
		case 1:
			// 服务器和本地都没有这篇文章
			activity.progressBar.setVisibility(View.GONE);
			CommonUtils.showToast(activity,
					activity.getString(R.string.detail_load_failed));
			break;
		}
	}
}
