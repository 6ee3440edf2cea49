package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.util.CommonUtils;

/**
 * Define a choice
 * 
 */
public class Choice {

	// The following text,value
	private String text, value;

	// The following ChoiceOption
	private ChoiceOption option;

	public Choice() {
	}

	public Choice(JSONObject json) {

		try {

			setText(json.getString("text"));
			setValue(json.getString("value"));
			if (!CommonUtils.isEmptyObject(json.getJSONObject("option"))) {
				setOption(new ChoiceOption(json.getJSONObject("option")));
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * @param option
	 *            the option to set
	 */
	public void setOption(ChoiceOption option) {
		this.option = option;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the option
	 */
	public ChoiceOption getOption() {
		return option;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
