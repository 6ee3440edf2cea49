/*
 * This screen shows one article, identified by the "contentid" extra. onCreate sets up the title
 * bar and the three toolbar buttons, then starts ArticleLoadTask on a new thread. The toolbar
 * stays hidden until showArticle makes it visible. showArticle and every toolbar action read the
 * article field, which onCreate never assigns, so they depend on it being filled in before they
 * run. Favorites go through FavDao, which is opened and closed on each call. The subclasses that
 * only extend this class reuse it unchanged.
 */
package com.drabetro.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabetro.data.FavDao;
import com.drabetro.model.Article;
import com.drabetro.model.SharePlatform;
import com.drabetro.share.ShareManager;
import com.drabetro.util.ActivityUtils;
import com.drabetro.util.AppHelper;
import com.drabetro.util.CommonUtils;
import com.drabetro.util.ThemeHelper;
import com.drabetro.view.MyRelativeLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 文章详情: 按contentid从服务器读取文章, 读过的文章保存在本地;
 * 可收藏/取消收藏, 查看评论, 分享
 */
public class DrabeTroArticaleDetail extends DrabeTroAbscractActivity implements
		View.OnClickListener {

	Activity activity;

	/**
	 * This is 0 when the launching intent carries no "contentid" extra.
	 */
	int contentId;

	Article article;

	ProgressBar progressBar;

	TextView favoriteButton;

	/**
	 * The handler is created along with the activity, so it is bound to the looper of the thread
	 * that constructs the activity.
	 */
	Handler messageHandler = new ArticleDetailHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.drabetro_article_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityUtils.registerActivity(this);
		activity = this;

		ThemeHelper.applyThemeBackground(activity);
		MyRelativeLayout container = (MyRelativeLayout) findViewById(R.id.drabetro_container);
		container.setActivity(activity);
		TextView showListMode = (TextView) findViewById(R.id.iconbutton_show_list_mode);
		showListMode.setVisibility(View.GONE);
		TextView titleView = (TextView) findViewById(R.id.textview_title);
		titleView.setText(getString(R.string.news_detail));
		TextView backButton = (TextView) findViewById(R.id.iconbutton_back);
		ThemeHelper.setIconText(activity, backButton, R.string.drabetro_icon_back);
		backButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		favoriteButton = (TextView) findViewById(R.id.button_favorite);
		favoriteButton.setOnClickListener(this);
		findViewById(R.id.button_comment).setOnClickListener(this);
		findViewById(R.id.button_share).setOnClickListener(this);

		Intent intent = getIntent();
		contentId = intent.getIntExtra("contentid", 0);
		new Thread(new ArticleLoadTask(this)).start();
	}

	/**
	 * 显示读取到的文章
	 */
	final void showArticle() {
		// The spinner is hidden only once there is an article to show.
		progressBar.setVisibility(View.GONE);
		((TextView) findViewById(R.id.textview_article_title)).setText(article
				.getTitle());
		((TextView) findViewById(R.id.textview_article_info)).setText(article
				.getSource() + "  " + article.getPublished());
		((TextView) findViewById(R.id.textview_article_content)).setText(Html
				.fromHtml(article.getContent()));
		FavDao favDao = new FavDao(activity);
		// The button label reflects whether this contentid is already stored as a favorite.
		setFavoriteText(favDao.exists(article.getContentId()));
		favDao.close();
		findViewById(R.id.layout_toolbar).setVisibility(View.VISIBLE);
	}

	final void setFavoriteText(boolean saved) {
		favoriteButton.setText(getString(saved ? R.string.favorite_remove
				: R.string.favorite_add));
	}

	/**
	 * 已收藏的取消收藏, 未收藏的加入收藏
	 */
	private void toggleFavorite() {
		FavDao favDao = new FavDao(activity);
		// saved holds the state after the click. It is true when the article was not stored yet,
		// so this click adds it, and setFavoriteText then flips the label to "remove".
		boolean saved = !favDao.exists(article.getContentId());
		if (saved) {
			// 收藏表的对应: id为contentid, shareCount为modelid, url为标题, linkUrl为摘要, name为时间, iconUrl为缩略图, style为评论数
			SharePlatform item = new SharePlatform();
			item.setId(article.getContentId());
			item.setShareCount(article.getModelId());
			item.setUrl(article.getTitle());
			item.setLinkUrl(article.getDescription());
			item.setName(article.getPublished());
			item.setIconUrl(article.getThumb());
			item.setStyle(article.getComments());
			item.setLocalPath(article.getLocalPath());
			favDao.save(item);
			CommonUtils.showToast(activity, getString(R.string.favorite_saved));
		} else {
			favDao.delete(article.getContentId());
			CommonUtils.showToast(activity, getString(R.string.favorite_removed));
		}
		favDao.close();
		setFavoriteText(saved);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iconbutton_back:
			// Closing uses transition 1, and opening the comment screen below uses 0; the back key
			// follows the same pair.
			activity.finish();
			AppHelper.applyActivityTransition(activity, 1);
			break;
		case R.id.button_favorite:
			toggleFavorite();
			break;
		case R.id.button_comment:
			Intent intent = new Intent(activity, DrabeTroComment.class);
			// Comments are looked up by the article's topic id, not by its content id.
			intent.putExtra("topicid", article.getTopicId());
			activity.startActivity(intent);
			AppHelper.applyActivityTransition(activity, 0);
			break;
		case R.id.button_share:
			// The shared text is the title, one space, and the share url, with the thumbnail
			// passed separately.
			ShareManager.share(activity, article.getTitle() + " "
					+ article.getShareUrl(), 0, article.getThumb(),
					ShareManager.handler);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The activity leaves the registry before the framework tears it down.
		ActivityUtils.unregisterActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			AppHelper.applyActivityTransition(activity, 1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// The MobclickAgent analytics calls are paired, onResume here and onPause above.
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
