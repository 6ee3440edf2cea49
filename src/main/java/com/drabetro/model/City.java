package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

public class City {

	private String name, weatherId;

	final Province province;

	public City(Province province) {
		this.province = province;
	}

	/**
	 * Parse errors are swallowed. Keys read before the failing one keep their values, so weatherId
	 * can be set while name is still null.
	 */
	public City(Province province, JSONObject json) {
		this.province = province;

		try {

			setWeatherId(json.getString("weatherid"));
			setName(json.getString("name"));
		} catch (JSONException e) {
		}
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

	/**
	 * @return the weatherId
	 */
	public String getWeatherId() {
		return weatherId;
	}

	/**
	 * @param weatherId
	 *            the weatherId to set
	 */
	public void setWeatherId(String weatherId) {
		this.weatherId = weatherId;
	}
}
