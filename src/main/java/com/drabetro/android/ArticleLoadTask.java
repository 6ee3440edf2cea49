/*
 * Meant to run off the UI thread. It fills activity.article, then signals the activity's handler
 * with 1 when no article was found on the server or locally, and with 0 otherwise.
 */
package com.drabetro.android;

import android.net.Uri;

import com.drabetro.data.ArticleDao;
import com.drabetro.model.Article;
import com.drabetro.network.ImageRequest;
import com.drabetro.util.CommonUtils;

import org.json.JSONObject;

/**
 * 按contentid从服务器读取文章并保存到本地; 读取失败时使用本地保存的文章
 */
class ArticleLoadTask implements Runnable {

	private DrabeTroArticaleDetail activity;

	ArticleLoadTask(DrabeTroArticaleDetail activity) {
		this.activity = activity;
	}

	public void run() {
		Article article = null;
		ArticleDao articleDao = new ArticleDao(activity);
		try {
			ImageRequest request = new ImageRequest();
			request.setUriBuilder(Uri.parse(
					activity.getString(R.string.server_url) + "content")
					.buildUpon());
			request.addParameter("contentid", activity.contentId);
			String response = (String) request.execute();
			// A response equal to ERROR is skipped. A network or JSON exception also leaves
			// article null, and in both cases the locally saved copy is tried next.
			if (!"ERROR".equals(response)) {
				article = new Article(new JSONObject(response));
				articleDao.save(article);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (article == null) {
			article = articleDao.findByContentId(activity.contentId);
		}
		articleDao.close();
		// Assigned before the message is sent, so the handler finds the article when it calls
		// showArticle.
		activity.article = article;
		CommonUtils.sendMessage(activity.messageHandler, article == null ? 1 : 0);
	}
}
