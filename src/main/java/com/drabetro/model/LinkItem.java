package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkItem {
    /**
     * 文本
     */
    private String text;
    /**
     * url
     */
    private String url;

    public LinkItem() {
        super();
    }


    /**
     * @param text
     * @param url
     */
    public LinkItem(String text, String url) {

        setText(text);
        setUrl(url);
    }

    public LinkItem(JSONObject obj) {

        try {
            setText(obj.getString("text"));
            setUrl(obj.getString("url"));
        } catch (JSONException ex) {

        }
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

}
