package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;
import com.drabetro.error.NoNewDataException;

/**
 * Define a province
 */
public class Province extends BitmapModel {

	// Province id and name
	private String provinceId, provinceName;

	// Array of cities
	private ArrayList cities;

	public Province() {
	}

	/**
	 * Parse errors never escape. A missing id or name leaves the fields unset, and a missing
	 * "name" also skips the city list.
	 */
	public Province(JSONObject json) throws DataParseException {
		super(json);

		try {

			setProvinceId(json.getString("id"));
			setProvinceName(json.getString("name"));

			try {
				// array of cities of the province
				JSONArray arrayCity = json.getJSONArray("citys");
				int cnt = arrayCity.length();
				// An empty city list throws NoNewDataException, which is caught below, so cities
				// stays null. A failing city entry also leaves cities null.
				if (cnt == 0)
					throw new NoNewDataException();
				if (cnt != 0) {

					ArrayList cityArray = new ArrayList();
					for (int i = 0; i < cnt; i++) {

						JSONObject object = arrayCity.getJSONObject(i);
						// Each city keeps a reference to this province.
						cityArray.add(new City(this, object));

					}
					setCities(cityArray);
				}
			} catch (Exception e) {
			}

		} catch (JSONException e) {
		}
	}

	/**
	 * @param provinceId
	 *            the provinceId to set
	 */
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	/**
	 * @param cities
	 *            the cities to set
	 */
	public void setCities(ArrayList cities) {
		this.cities = cities;
	}

	@Override
	public String getCacheKey() {
		return null;
	}

	public City createCity() {
		return new City(this);
	}

	@Override
	public void setLocalPath(String imagePath) {

	}

	/**
	 * @return the provinceId
	 */
	public String getProvinceId() {
		return provinceId;
	}

	/**
	 * @param provinceName
	 *            the provinceName to set
	 */
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * @return the provinceName
	 */
	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * @return the cities
	 */
	public ArrayList getCities() {
		return cities;
	}

	@Override
	public boolean equals(Object o) {
		// Provinces match on provinceId compared as text. String.valueOf turns null into "null",
		// so two provinces without an id count as equal.
		if (o instanceof Province) {
			Province c = (Province) o;
			return String.valueOf(c.getProvinceId()).equals(
					String.valueOf(this.getProvinceId()));
		}
		return super.equals(o);
	}
}
