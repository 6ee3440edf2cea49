package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class OperationResult extends BitmapModel {
    /**
     * 是否成功状态
     */
    private boolean state;
    /**
     * 错误提示消息
     */
    private String message;

public OperationResult() {
	super();
}


/**
 * Never throws for missing keys. A missing "state" leaves state false and message null; a missing
 * "message" keeps the state already read.
 */
public OperationResult(JSONObject obj) throws DataParseException {
	super(obj);
	
	try {
		setState(obj.getBoolean("state"));
		setMessage(obj.getString("message"));
	} catch (JSONException e) {

	}
}


/**
* @param message the message to set
*/
public void setMessage(String message) {
	this.message = message;
}
/**
* @param state the state to set
*/
public void setState(boolean state) {
	this.state = state;
}
@Override
public String getCacheKey() {
	return null;
}
/**
* @param localPath the localPath to set
*/
@Override
public void setLocalPath(String localPath) {
}
/**
* @return the state
*/
public boolean isState() {
	return state;
}
/**
* @return the message
*/
public String getMessage() {
	return message;
}
}
