/*
 * Parses a response object whose boolean "state" controls whether a "data" array of ContentItem
 * entries is read. Every item gets the same position and channel. The two constructors differ only
 * in whether each item's thumb is rewritten under a cache directory. When state is false or the
 * array is empty, items stays null and count stays 0. A JSONException, or a DataParseException
 * from any single item, fails the whole list.
 */
package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class ContentList extends BitmapModel {

	private ArrayList items;
	/**
	 * Holds the raw "state" flag; a missing or non-boolean value fails the parse.
	 */
	private boolean state;
	private int count;
	private int position;
	private String channel;
	


	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param channel
	 *            the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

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
	 * @param state
	 *            the state to set
	 */
	public void setState(boolean state) {
		this.state = state;
	}

	public ContentList(JSONObject dataList, int position, String channel)
			throws DataParseException {
		super(dataList);
		try {
			setState(dataList.getBoolean("state"));
			setPosition(position);
			setChannel(channel);

			// state is read a second time to gate parsing. A false state skips data entirely, so
			// such a response needs no "data" key.
			if (dataList.getBoolean("state")) {
				JSONArray data = new JSONArray(dataList.getString("data"));

				int itemCount = data.length();
				// An empty array is not an error here, unlike in CategoryGroup. It simply leaves
				// items null.
				if (itemCount != 0) {
					setCount(itemCount);

					ArrayList cItems = new ArrayList();
					for (int i = 0; i < itemCount; i++) {
						cItems.add(new ContentItem(data.getJSONObject(i),
								position, channel));
					}
					// count always equals the number of items stored when items is set by this
					// constructor.
					setItems(cItems);
				}
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public ContentList(JSONObject dataList, String cacheDir, int position,
			String channel) throws DataParseException {
		super(dataList);
		try {
			setState(dataList.getBoolean("state"));
			setPosition(position);
			setChannel(channel);

			if (dataList.getBoolean("state")) {
				JSONArray data = new JSONArray(dataList.getString("data"));

				int itemCount = data.length();
				if (itemCount != 0) {
					setCount(itemCount);

					ArrayList cItems = new ArrayList();
					for (int i = 0; i < itemCount; i++) {
						// Each item splits its own thumb against cacheDir. An item whose thumb
						// cannot be split still joins the list, with a null thumb.
						cItems.add(new ContentItem(data.getJSONObject(i),
								cacheDir, position, channel));
					}
					setItems(cItems);
				}
			}
		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	public ContentList() {
		super();
	}

	@Override
	public String getCacheKey() {
		// A list has no single image, so there is no cache key.
		return null;
	}

	@Override
	public void setLocalPath(String url) {

	}

	/**
	 * @param position
	 *            the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}

}
