/*
 * One list entry built from a JSON object, with four constructors for different callers: plain,
 * offline with a cache directory, with a channel name, and with a position and channel name. All
 * four require contentid, title, description, comments, thumb and sorttime, and a missing one
 * raises DataParseException. modelid and allowcomment are optional and default to 0. The thumb
 * doubles as cache key. setLocalPath writes localImagePath, which is a separate field from
 * localPath, set by setLocalPath2.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;
import com.drabetro.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ListItem extends BitmapModel{
	private int contentId;
	private int modelId;
	private String title;
	private String thumb;
	private String description;
	private String sortTime;
	private String localImagePath;
	private int position;
    private String channelName;
    private String localPath;
    private int style;
    private int displayType;
    private int comments;
    private int allowComment;
    
    public ListItem(){
    	
    }

    /**
     * Optional keys sit in their own try blocks, so a missing one leaves 0. A missing required key
     * is turned into DataParseException.
     */
    public ListItem(JSONObject jsonObject) throws DataParseException{
			super(jsonObject);
			try{
				setContentId(jsonObject.getInt("contentid"));
				setTitle(jsonObject.getString("title"));
				setDescription(jsonObject.getString("description"));
				setComments(jsonObject.getInt("comments"));
				try{
				  setModelId(jsonObject.getInt("modelid"));
				}catch(Exception e){
					
				}
				try{
				  setThumb(jsonObject.getString("thumb"));
				  setSortTime(jsonObject.getString("sorttime"));
				}catch(Exception e){
					throw new DataParseException();
				}
				try{
					setAllowComment(jsonObject.getInt("allowcomment"));
				}catch(Exception e){
				}
			}catch(JSONException je){
				throw new DataParseException();
			}
    }

    /**
     * Offline variant that maps the remote thumb URL onto a file path under cacheDir.
     */
    public ListItem(JSONObject jsonObject, String cacheDir, int position, String localPath) throws DataParseException{
		super(jsonObject);
		try{
			try{
				setAllowComment(jsonObject.getInt("allowcomment"));
			}catch(Exception e){
				
			}

			try {
				// These are plain setters taking arguments, not JSON reads.
				setPosition(position);
				setLocalPath2(localPath);
			} catch (Exception e) {
			}
			setContentId(jsonObject.getInt("contentid"));
			setTitle(jsonObject.getString("title"));
			setDescription(jsonObject.getString("description"));
			setComments(jsonObject.getInt("comments"));
			try{
				// optInt returns 0 when modelid is absent, so this step cannot fail, unlike getInt
				// in the other constructors.
				setModelId(jsonObject.optInt("modelid"));
				String url = jsonObject.getString("thumb");
				try {
					// An empty thumb URL is replaced by the marker "offline".
					if (CommonUtils.isEmpty(url)) {
						setThumb("offline");
					} else {
						String[] t = url.split("\\/\\/");
						setThumb(cacheDir + "/" + t[1]);// 设置图片本地文件路径
						setLocalPath(cacheDir + "/" + t[1]);

					}

				} catch (Exception e) {
					// Reached when the URL has no "//" part, so t[1] does not exist; the remote
					// URL is then kept as the thumb.
					if (!CommonUtils.isEmpty(url))
						setThumb(url);

				}
				// sorttime is required here too; if it is missing, the inner catch turns it into
				// DataParseException.
				setSortTime(jsonObject.getString("sorttime"));
			}catch(Exception e){
				throw new DataParseException();
			}
		}catch(JSONException e){
			throw new DataParseException();
		}
	}
    
    /**
     * Same parsing as the single-argument constructor, with the channel name stored first.
     */
    public ListItem(JSONObject jsonObject, String channelNameStr) throws DataParseException{
			super(jsonObject);
			try{
				setChannelName(channelNameStr);
				setContentId(jsonObject.getInt("contentid"));
				setTitle(jsonObject.getString("title"));
				setDescription(jsonObject.getString("description"));
				setComments(jsonObject.getInt("comments"));
				try{
				  setModelId(jsonObject.getInt("modelid"));
				}catch(Exception e){
					
				}
				try{
				  setThumb(jsonObject.getString("thumb"));
				  setSortTime(jsonObject.getString("sorttime"));
				}catch(Exception e){
					throw new DataParseException();
				}
				try{
					setAllowComment(jsonObject.getInt("allowcomment"));
				}catch(Exception e){
				}
			}catch(JSONException je){
				throw new DataParseException();
			}
    }

    /**
     * Same parsing as the single-argument constructor, with the channel name and list position
     * stored first.
     */
    public ListItem(JSONObject jsonObject,int position,String channelName) throws DataParseException{
		super(jsonObject);
		try{
			setChannelName(channelName);
			setPosition(position);
			setContentId(jsonObject.getInt("contentid"));
			setTitle(jsonObject.getString("title"));
			setDescription(jsonObject.getString("description"));
			setComments(jsonObject.getInt("comments"));
			try{
				setModelId(jsonObject.getInt("modelid"));
			}catch(Exception e){
				
			}
			try{
				setThumb(jsonObject.getString("thumb"));
				setSortTime(jsonObject.getString("sorttime"));
			}catch(Exception e){
				throw new DataParseException();
			}

			try{
				setAllowComment(jsonObject.getInt("allowcomment"));
			}catch(Exception e){
				
				
			}
		}catch(JSONException e){
			throw new DataParseException();
		}
	}
    
    public int getAllowComment(){
    	return this.allowComment;
    }
        
    public void setAllowComment(int allowComment){
    	this.allowComment = allowComment;
    }
    
    /**
     * Because the cache key is the thumb, offline items use their local file path or "offline" as
     * the key.
     */
    @Override
    public String getCacheKey(){
		return getThumb();
	}
    
    /**
     * Stores into localImagePath, which getLocalImagePath reads back; it does not touch the
     * localPath field.
     */
    @Override
    public void setLocalPath(String localImagePath) {
    	this.localImagePath = localImagePath;
    }
    
    public void setModelId(int modelId){
    	this.modelId = modelId;
    }
    
    public void setComments(int comments){
    	this.comments = comments;
    }
    
    public void setChannelName(String channelName){
    	this.channelName = channelName;
    }
    
    public void setPosition(int position){
    	this.position = position;
    }
    
    public void setTitle(String title){
    	this.title = title;
    }
    
    public void setDisplayType(int displayType){
    	this.displayType = displayType;
    }
    
    public void setThumb(String thumb){
    	this.thumb = thumb;
    }
    
    public void setStyle(int style){
    	this.style = style;
    }
    
    public void setDescription(String description){
    	this.description = description;
    }
    
    public void setContentId(int id){
    	this.contentId = id;
    }
    
    public void setSortTime(String sortTime){
    	this.sortTime = sortTime;
    }
    
    public String getChannelName(){
    	return channelName;
    }
    
    public void setLocalPath2(String localPath){
    	this.localPath = localPath;
    }
    
    public String getTitle(){
    	return this.title;
    }
    
    public String getThumb(){
    	return this.thumb;
    }
    
    public String getDescription(){
    	return this.description;
    }
    
    public String getSortTime(){
    	return this.sortTime;
    }
    
    public int getModelId(){
    	return this.modelId;
    }
    
    public int getComments(){
    	return this.comments;
    }

    public int getPosition(){
    	return this.position;
    }
    
    public int getDisplayType(){
    	return this.displayType;
    }
    
    public int getStyle(){
    	return this.style;
    }
    
    public int getContentId(){
    	return this.contentId;
    }
    
    public String getLocalImagePath(){
    	return this.localImagePath;
    }
}
