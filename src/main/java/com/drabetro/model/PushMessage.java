/*
 * Turns a push payload into four fields read from its nested "aps" object: title, alert, contentid
 * and modelid, in that order.
 */
package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息类，用于解析消息数据
 */
public class PushMessage {
    private int contentId;
	private int modelId;
	private String alert;
    private String title;
	
    public PushMessage(JSONObject jsonObject) {
        // A missing key or wrong type throws JSONException, which is swallowed, so fields read
        // before the failure keep their values and the rest stay null or 0. For example, if
        // "contentid" is absent, title and alert are set while contentId and modelId remain 0.
        try {
            JSONObject jsonExtra = jsonObject.getJSONObject("aps");
            setTitle(jsonExtra.getString("title"));
            setAlert(jsonExtra.getString("alert"));
            setContentId(jsonExtra.getInt("contentid"));
            setModelId(jsonExtra.getInt("modelid"));
        } catch (JSONException e) {
            // ignore
        }
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setAlert(String alert) {
		this.alert = alert;
	}
    
    public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public void setTitle(String title) {
        this.title = title;
    }
    
    public String getAlert() {
  		return alert;
  	}

    public String getTitle() {
        return title;
    }

}
