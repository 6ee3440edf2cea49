package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.util.CommonUtils;

/**
 * Define a category
 */
public class Category extends BitmapModel {

	// category ids, index, style, type and sort order
	private int catId, categoryId, index, style, type, sortOrder;

	// category name, icon url and local image path
	private String catName, iconUrl, imagePath;

	public Category() {
	}

	/**
	 * catId fills both catId and categoryId, and the icon is not checked for emptiness here.
	 */
	public Category(int style, int catId, String catName, String iconUrl,
			String imagePath, int index, int sort, int type, int sortOrder) {
		setCatId(catId);
		setCatName(catName);
		setIconUrl(iconUrl);
		setCategoryId(catId);
		setStyle(style);
		setType(type);
		setImagePath(imagePath);
		setIndex(index);
		setSortOrder(sortOrder);
	}

	/**
	 * catid fills both ids. The JSON "sort" key becomes sortOrder, while the sort argument becomes
	 * index. type and style are always 1 for parsed categories.
	 */
	public Category(JSONObject json, int sort) throws DataParseException {
		super(json);

		try {

			setCategoryId(json.getInt("catid"));
			setCatId(json.getInt("catid"));
			setSortOrder(json.getInt("sort"));
			// optString gives an empty string for a missing key, so iconUrl stays null unless the
			// feed sends a value.
			String iconUrl = json.optString("iconurl");
			if (!CommonUtils.isEmpty(iconUrl))
				setIconUrl(iconUrl);
			setCatName(json.getString("catname"));
			setType(1);
			setStyle(1);
			setIndex(sort);

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	/**
	 * @param catId
	 *            the catId to set
	 */
	public void setCatId(int catId) {
		this.catId = catId;
	}

	/**
	 * @param catName
	 *            the catName to set
	 */
	public void setCatName(String catName) {
		this.catName = catName;
	}

	/**
	 * The icon url is the cache key, so it is null when the feed had no iconurl.
	 */
	@Override
	public String getCacheKey() {
		return getIconUrl();
	}

	/**
	 * @return the catId
	 */
	public int getCatId() {
		return catId;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public void setLocalPath(String imagePath) {

	}

	/**
	 * @return the catName
	 */
	public String getCatName() {
		return catName;
	}

	/**
	 * @param sortOrder
	 *            the sortOrder to set
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * @param iconUrl
	 *            the iconUrl to set
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @param imagePath
	 *            the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * @return the sort
	 */
	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the style
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
}
