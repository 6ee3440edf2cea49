/*
 * Adds publish time, end time, participation flag and ended flag to a list entry parsed by the
 * parent constructor. Each key is read in its own try block, so a missing or mistyped key only
 * prints a stack trace and leaves that field at its default (null, 0 or false) while the remaining
 * keys are still read; only super(obj, type) can fail construction.
 */
package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class SignStatus extends ListItem {

    private String published; // 发布时间
    private long   endTime; // 结束时间
    private int    signed; // 是否参加
    private boolean  ended; // 是否结束
    
    public SignStatus() {
        super();
    }
    public SignStatus(JSONObject obj, String type) throws DataParseException {
        super(obj, type);

        try {
            setPublished(obj.getString("published"));
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        
        try {
            setEndTime(obj.getLong("endtime"));
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        
        try {
            // The ended flag comes from the JSON key "isend"; when that key is absent, isEnded
            // returns false.
            setEnded(obj.getBoolean("isend"));	
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        
        try {
            setSigned(obj.getInt("signed"));
        } catch (JSONException e) {
        	e.printStackTrace();
        }
    }
    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    /**
     * @param published the published to set
     */
    public void setPublished(String published) {
        this.published = published;
    }
    
    /**
     * @param ended the ended to set
     */
    public void setEnded(boolean ended) {
        this.ended = ended;
    }
    /**
     * @param signed the signed to set
     */
    public void setSigned(int signed) {
        this.signed = signed;
    }
    
    /**
     * @return the ended
     */
    public boolean isEnded () {
    	return this.ended;
    }

}
