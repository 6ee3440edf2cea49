/*
 * Represents a named group of ListItem entries parsed from a JSON object that has a "catname" and
 * a "data" value read as array text. The two parsing constructors run the same steps. The second
 * also copies the ArticleMeta summary, total and title into every ListItem. A missing name or
 * malformed data raises DataParseException. An empty data array raises NoNewDataException, so a
 * parsed group always has at least one item.
 */
package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.error.NoNewDataException;

public class CategoryGroup extends BitmapModel {

	/**
	 * "catname": "推荐", "data": []
	 */

	private ArrayList items;
	private String name;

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

	@Override
	public String getCacheKey() {
		// Groups carry no image, so there is no cache key.
		return null;
	}

	@Override
	public void setLocalPath(String url) {

	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public CategoryGroup(JSONObject item) throws DataParseException,
			NoNewDataException {
		super(item);
		try {
			setName(item.getString("catname"));
		} catch (Exception e1) {
			throw new DataParseException();
		}

		try {
			// data is fetched with getString and then parsed again as a JSONArray.
			JSONArray data = new JSONArray(item.getString("data"));

			int itemCount = data.length();

			if (itemCount == 0) { // no new data
				throw new NoNewDataException();
			}
			if (itemCount != 0) {
				ArrayList listItems = new ArrayList();
				for (int i = 0; i < itemCount; i++) {
					listItems.add(new ListItem(data.getJSONObject(i)));
				}

				setItems(listItems);
			}

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public CategoryGroup(JSONObject item, ArticleMeta meta)
			throws DataParseException, NoNewDataException {
		super(item);
		try {
			setName(item.getString("catname"));
		} catch (Exception e1) {
			throw new DataParseException();
		}

		try {
			JSONArray data = new JSONArray(item.getString("data"));

			int itemCount = data.length();

			if (itemCount == 0) { // no new data
				throw new NoNewDataException();
			}
			if (itemCount != 0) {
				ArrayList listItems = new ArrayList();
				for (int i = 0; i < itemCount; i++) {
					// The same three meta values are passed to every item in the group.
					listItems.add(new ListItem(data.getJSONObject(i), meta
							.getSummary(), meta.getTotal(), meta.getTitle()));
				}

				setItems(listItems);
			}

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public CategoryGroup() {
		super();
	}
}
