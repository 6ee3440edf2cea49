package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.util.CommonUtils;

/**
 * Define a article
 */
public class Article extends BitmapModel {

	// article attr
	private int modelId, contentId, topicId, comments, status, viewCount,
			allowComment;
	private String title, thumb, description, published, source, shareUrl,
			content, localPath;

	public Article() {
	}

	/**
	 * Builds an article from feed JSON. contentid, topicid, comments, description, title and
	 * shareurl are required. modelid, published, source, thumb and content are also required: any
	 * exception while reading them becomes a DataParseException. allowcomment is optional.
	 */
	public Article(JSONObject json) throws DataParseException {
		super(json);
		try {

			setContentId(json.getInt("contentid"));
			setTopicId(json.getInt("topicid"));
			setComments(json.getInt("comments"));
			setDescription(json.getString("description"));
			setTitle(json.getString("title"));
			setShareUrl(json.getString("shareurl"));

			try {
				setModelId(json.getInt("modelid"));
				setPublished(json.getString("published"));
				setSource(json.getString("source"));

				String thumbUrl = json.getString("thumb");
				// thumb is set only for a non-empty url, so otherwise thumb and the cache key stay
				// null.
				if (!CommonUtils.isEmpty(thumbUrl))
					setThumb(thumbUrl);

				setContent(json.getString("content"));
			} catch (Exception e) {
				throw new DataParseException();
			}

			try {
				// A missing or non-int allowcomment is ignored, and allowComment keeps its default
				// of 0.
				setAllowComment(json.getInt("allowcomment"));
			} catch (Exception e) {
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * Same required keys as the one-argument constructor, but thumb and localPath point into the
	 * offline folder given by path.
	 */
	public Article(JSONObject json, String path) throws DataParseException {
		super(json);
		try {

			setContentId(json.getInt("contentid"));
			setTopicId(json.getInt("topicid"));
			setComments(json.getInt("comments"));
			setDescription(json.getString("description"));
			setTitle(json.getString("title"));
			setShareUrl(json.getString("shareurl"));

			try {
				setModelId(json.getInt("modelid"));
				setPublished(json.getString("published"));
				setSource(json.getString("source"));

				String thumbUrl = json.getString("thumb");
				try {
					// Every article without a thumb url gets the literal thumb "offline", so all
					// of them share that cache key.
					if (CommonUtils.isEmpty(thumbUrl)) {
						setThumb("offline");
					} else {
						// local copy keeps the part of the url after "//"
						String[] parts = thumbUrl.split("\\/\\/");
						setThumb(path + "/" + parts[1]);
						setLocalPath(path + "/" + parts[1]);
					}
				} catch (Exception e) {
					// Reached when the url has no "//" and parts[1] does not exist. The remote url
					// is kept as thumb and localPath stays unset.
					if (!CommonUtils.isEmpty(thumbUrl))
						setThumb(thumbUrl);
				}
				setContent(json.getString("content"));
			} catch (Exception e) {
				throw new DataParseException();
			}

			try {
				setAllowComment(json.getInt("allowcomment"));
			} catch (Exception e) {
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * @param modelId
	 *            the modelId to set
	 */
	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The thumb (remote url, offline file or "offline") doubles as the image cache key. It is null
	 * when there is none.
	 */
	@Override
	public String getCacheKey() {
		return getThumb();
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param comments
	 *            the comments to set
	 */
	public void setComments(int comments) {
		this.comments = comments;
	}

	@Override
	public void setLocalPath(String imagePath) {
		localPath = imagePath;
	}

	/**
	 * @return the thumb
	 */
	public String getThumb() {
		return thumb;
	}

	/**
	 * @param topicId
	 *            the topicId to set
	 */
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	/**
	 * @param thumb
	 *            the thumb to set
	 */
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param viewCount
	 *            the viewCount to set
	 */
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the modelId
	 */
	public int getModelId() {
		return modelId;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param published
	 *            the published to set
	 */
	public void setPublished(String published) {
		this.published = published;
	}

	/**
	 * @return the comments
	 */
	public int getComments() {
		return comments;
	}

	/**
	 * @param contentId
	 *            the contentId to set
	 */
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	/**
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the topicId
	 */
	public int getTopicId() {
		return topicId;
	}

	/**
	 * @param allowComment
	 *            the allowComment to set
	 */
	public void setAllowComment(int allowComment) {
		this.allowComment = allowComment;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the published
	 */
	public String getPublished() {
		return published;
	}

	/**
	 * @param shareUrl
	 *            the shareUrl to set
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the viewCount
	 */
	public int getViewCount() {
		return viewCount;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the contentId
	 */
	public int getContentId() {
		return contentId;
	}

	/**
	 * @return the shareUrl
	 */
	public String getShareUrl() {
		return shareUrl;
	}

	public String getLocalPath() {
		return localPath;
	}

	/**
	 * @return the allowComment
	 */
	public int getAllowComment() {
		return allowComment;
	}
}
