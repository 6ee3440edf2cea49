/*
 * Sign-up event that first fills the ListItem fields through its one-argument constructor. It then
 * reads its own required keys: publish time, share URL, address, start and end times, sign window,
 * allowcomment, signed status and topic id; any missing one raises DataParseException. Coordinates
 * are optional and decide hasLocation.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignEvent extends ListItem {
    private String published;
    private String shareUrl;
    /**
     * Shadows the ListItem field. Calls dispatch to the overrides below, so the value set during
     * ListItem's constructor also lands here.
     */
    private int allowComment;
    private String address;
    private long signStart;
    private long signEnd;
    private int signedStatus;
    private long startTime;
    private long endTime;
    private boolean hasLocation;
    private double latitude;
    private double longitude;
	private int topicId;
    
    public SignEvent() {
    }

    public SignEvent(JSONObject jsonObject) throws DataParseException {
        super(jsonObject);
        try {
            setPublished(jsonObject.getString("published"));
            setShareUrl(jsonObject.getString("shareurl"));
            setAddress(jsonObject.getString("address"));
            setStartTime(jsonObject.getLong("starttime"));
            setEndTime(jsonObject.getLong("endtime"));
            setSignStart(jsonObject.getLong("signstart"));
            setSignEnd(jsonObject.getLong("signend"));
            // hasLocation ends true only if both point_lat and point_lng parse. Latitude sets it
            // true; the longitude step keeps the current value or clears it, so a missing latitude
            // with a present longitude stays false.
            try {
            	setLatitude(jsonObject.getDouble("point_lat"));
            	setHasLocation(true);
            } catch (Exception e) {
            	setHasLocation(false);
            }
            try {
            	setLongitude(jsonObject.getDouble("point_lng"));
            	setHasLocation(hasLocation());
            } catch (Exception e) {
            	setHasLocation(false);
            }
            // allowcomment is required here, unlike in ListItem, where it is optional.
            setAllowComment(jsonObject.getInt("allowcomment"));
            setSignedStatus(jsonObject.getInt("signed"));
            setTopicId(jsonObject.getInt("topicid"));
        } catch (JSONException e) {
        	throw new DataParseException();
        }
    }

    @Override
    public int getAllowComment() {
        return this.allowComment;

    }

    public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	@Override
	public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

    public void setPublished(String published) {
        this.published = published;
    }


	public void setHasLocation(boolean hasLocation) {
		this.hasLocation = hasLocation;
	}


    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

	public int getSignedStatus() {
		return signedStatus;
	}


	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setSignedStatus(int signedStatus) {
		this.signedStatus = signedStatus;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setSignStart(long signStart) {
		this.signStart = signStart;
	}

	public int getTopicId() {
		return topicId;
	}
	
	public void setSignEnd(long signEnd) {
		this.signEnd = signEnd;
	}


	public long getSignStart() {
		return signStart;
	}
	
	public long getSignEnd() {
		return signEnd;
	}



	public double getLatitude() {
		return latitude;
	}


	public double getLongitude() {
		return longitude;
	}


	public boolean hasLocation() {
		return hasLocation;
	}

	
}
