package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Define an option attached to a choice
 * 
 */
public class ChoiceOption extends Choice {

	// option name and type
	private String name, type;

	public ChoiceOption() {
		super();
	}

	public ChoiceOption(JSONObject json) {
		super(json);

		try {

			setName(json.getString("name"));
			setType(json.getString("type"));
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
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
}
