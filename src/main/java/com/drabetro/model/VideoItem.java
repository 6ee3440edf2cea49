/*
 * Video entry parsed from JSON with a content id, title, thumbnail, description and a playable
 * flag from isPlay, all required; a missing one raises DataParseException. The thumbnail URL
 * serves as cache key. The second constructor also records the channel name and reads sorttime
 * without failing.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoItem extends BitmapModel {
	private int contentId;
	private String title;
	private String thumb;
	private String description;
	private String sortTime;
	private int position;
	private boolean playable;
	private String channel;

    public VideoItem(){};
    
    /**
     * sorttime is optional here: a failure is printed and the field stays null.
     */
    public VideoItem(JSONObject jsonObject) throws DataParseException{
		super(jsonObject);
		try{
	       setContentId(jsonObject.getInt("contentid"));
	       setTitle(jsonObject.getString("title"));
	       setThumb(jsonObject.getString("thumb"));
	       setDescription(jsonObject.getString("description"));
	       setPosition(position);
	       // getBoolean accepts a JSON boolean or the strings "true" and "false"; any other value
	       // raises DataParseException.
	       setPlayable(jsonObject.getBoolean("isPlay"));
	       try{
	          setSortTime(jsonObject.getString("sorttime"));
	       }catch(Exception e){
	    	   e.printStackTrace();
	       }
	       
		}catch(JSONException e){
			throw new DataParseException();
		}

    }
    
    public VideoItem(JSONObject jsonObject, String channel) throws DataParseException{

  		super(jsonObject);
  		try{
        	setChannel(channel);// 设置频道名
  	        setContentId(jsonObject.getInt("contentid"));
  	        setTitle(jsonObject.getString("title"));
  	        setThumb(jsonObject.getString("thumb"));
  	        setDescription(jsonObject.getString("description"));
  	        // The null fallback leaves sortTime null when the key is absent, without printing
  	        // anything.
  	        setSortTime(jsonObject.optString("sorttime", null));
  	        setPosition(position);
  	        setPlayable(jsonObject.getBoolean("isPlay"));
        
      }catch(JSONException e){
  	    throw new DataParseException();
  	  }

    }
    
    public void setContentId (int contentId){
    	this.contentId = contentId;
    }

    public void setChannel(String channel){
    	this.channel = channel;
    }
    
    public void setPlayable (boolean playable){
    	this.playable = playable;
    }
    
    @Override
    public String getCacheKey(){
    	return getThumb();
    }
    
    public String getChannel (){
    	return this.channel;
    }
    
    /**
     * Videos do not keep a local path; the argument is not stored.
     */
    @Override
    public void setLocalPath(String localPath){
    }
    
    public void setPosition (int position){
    	this.position = position;
    }
    
    public String getTitle(){
    	return title;
    }
    
    public void setTitle(String title){
    	this.title = title;
    }
    
    public String getThumb(){
    	return this.thumb;
    }
    
    public void setThumb(String thumb){
    	this.thumb = thumb;
    }
    
    public String getDescription(){
    	return this.description;
    }
    
    public void setDescription(String description){
    	this.description = description;
    }
    
    public int getContentId(){
    	return this.contentId;
    }
    
    public void setSortTime(String sortTime){
    	this.sortTime = sortTime;
    }
    
    public boolean isPlayable(){
    	return this.playable;
    }
}
