/*
 * Extends SimpleItem with a gallery image, a comments string and a list of CategoryGroup entries
 * built from the "data" array. The one-argument constructor keeps URLs as given. The ArticleMeta
 * constructor rewrites image and thumb to paths under meta.getSummary() and passes the meta to
 * every group. Both constructors raise NoNewDataException for an empty data array and
 * DataParseException for missing keys, including the SimpleItem keys read by super(item).
 */
package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.error.NoNewDataException;
import com.drabetro.util.CommonUtils;

public class GalleryItem extends SimpleItem {

	/*
	 * 
	 * "data": [], "image": "", "description": ""
	 */

	private ArrayList items;
	private String galleryImage;
	private String comments;

	/**
	 * @return the items
	 */
	public ArrayList getItems() {
		return items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 * @param galleryImage
	 *            the image to set
	 */
	public void setGalleryImage(String galleryImage) {
		this.galleryImage = galleryImage;
	}
	
	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public String getCacheKey() {
		// The cache key is the gallery image, not the inherited thumb. It is null when the image
		// was empty and the one-argument constructor was used.
		return getGalleryImage();
	}

	public GalleryItem(JSONObject item) throws DataParseException, NoNewDataException {
		super(item);
		try {
			// An empty image leaves galleryImage null here, whereas the meta constructor stores
			// the "offline" marker.
			if (!CommonUtils.isEmpty(item.getString("image"))) {
				setGalleryImage(item.getString("image"));
			}
			setComments(item.getString("comments"));

		} catch (Exception e1) {
			throw new DataParseException();
		}
		try {
			// data must be an actual JSON array here, read with getJSONArray. An empty group
			// inside it throws NoNewDataException from CategoryGroup and aborts the whole gallery.
			JSONArray data = item.getJSONArray("data");

			int itemCount = data.length();

			if (itemCount == 0) { // no new data
				throw new NoNewDataException();
			}

			if (itemCount != 0) {
				ArrayList groups = new ArrayList();
				for (int i = 0; i < itemCount; i++) {
					groups.add(new CategoryGroup(data.getJSONObject(i)));
				}

				setItems(groups);
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public GalleryItem(JSONObject item, ArticleMeta meta)
			throws DataParseException, NoNewDataException {
		super(item);

		try {
			String str =item.getString("image");
			try {
				if (CommonUtils.isEmpty(str)) {
					setGalleryImage("offline");
				} else {
					String temp[] = str.split("\\/\\/");
					setGalleryImage(meta.getSummary() + "/" + temp[1]);
				}
			} catch (Exception e) {
				if (!CommonUtils.isEmpty(str)) {
					setGalleryImage(str);
				}
			}
			
			// set thumb to local thumb
			str = item.getString("thumb");
			try {
				if (CommonUtils.isEmpty(str)) {
					setThumb("offline");
				} else {
					String temp[] = str.split("\\/\\/");
					setThumb(meta.getSummary() + "/" + temp[1]);
					// Thumb and local path receive the same rewritten value. The fallback in the
					// catch sets only the thumb.
					setLocalPath(meta.getSummary() + "/" + temp[1]);
				}
			} catch (Exception e) {
				if (!CommonUtils.isEmpty(str)) {
					setThumb(str);
				}
			}
			
			
			// comments is read after both rewrites, so a missing value still fails the parse at
			// this point.
			setComments(item.getString("comments"));

			JSONArray data = item.getJSONArray("data");

			int itemCount = data.length();

			if (itemCount == 0) { // no new data
				throw new NoNewDataException();
			}

			if (itemCount != 0) {
				ArrayList groups = new ArrayList();
				for (int i = 0; i < itemCount; i++) {
					groups.add(new CategoryGroup(data.getJSONObject(i), meta));
				}

				setItems(groups);
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public GalleryItem() {
		super();

	}

	/**
	 * @return the image
	 */
	public String getGalleryImage() {
		return galleryImage;
	}

}
