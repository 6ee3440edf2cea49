package com.drabetro.model;

/**
 * Define a platform
 */
public class SharePlatform extends BitmapModel {

	// Platform id, sort id, style, share count
	private int id, style, shareCount, sortId;

	// Platform name, icon url, local path, link and url
	private String name, iconUrl, localPath, linkUrl, url;

	public SharePlatform() {
	}

	/**
	 * @param sortId
	 *            the sortId to set
	 */
	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The icon url is the cache key, and the loader stores the file location through setLocalPath.
	 */
	@Override
	public String getCacheKey() {
		return getIconUrl();
	}

	/**
	 * @return the sortId
	 */
	public int getSortId() {
		return sortId;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public void setLocalPath(String imagePath) {
		localPath = imagePath;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param shareCount
	 *            the shareCount to set
	 */
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * @param iconUrl
	 *            the iconUrl to set
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * @return the shareCount
	 */
	public int getShareCount() {
		return shareCount;
	}

	/**
	 * @param linkUrl
	 *            the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses sortId alone, so platforms that differ only in id, name or urls are equal.
		// Sets and lists treat them as duplicates.
		if (o instanceof SharePlatform) {
			SharePlatform item = (SharePlatform) o;
			return String.valueOf(item.getSortId()).equals(
					String.valueOf(this.getSortId()));
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Matches equals: equal sortIds give equal hash codes.
		return getSortId();
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}

	/**
	 * @return the style
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * @return the localPath
	 */
	public String getLocalPath() {
		return localPath;
	}
}
