package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * Model for one app module. The cache key is the icon URL, so items that share an icon share one
 * cached bitmap.
 */
public class AppItem extends BitmapModel {

    private int appId; // APP模块ID
    private String name; // 显示名称
    private String iconUrl; // 模块图标

    private String url; // 模块URL
    private String localPath; // 本地数据
    private int sortIndex; // 本地排序索引

    public AppItem() {
        super();
    }

    /**
     * Builds an item without JSON. appId stays 0 and iconUrl stays null, so getCacheKey returns
     * null.
     */
    public AppItem(String name, String url, int sortIndex) {
        setUrl(url);
        setName(name);
        setSortIndex(sortIndex);
    }
    
    /**
     * appid, iconurl, name and url are all required, and a missing or mistyped one becomes
     * DataParseException. sortIndex and localPath are never read from JSON.
     */
    public AppItem(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setAppId(obj.getInt("appid"));
            setIconUrl(obj.getString("iconurl"));
            setName(obj.getString("name"));
            setUrl(obj.getString("url"));

        } catch (JSONException e) {
            throw new DataParseException();
        }
    }

    /**
     * @param sortIndex the sortIndex to set
     */
    public void setSortIndex(int sortIndex) {
    	this.sortIndex = sortIndex;
    }
    
    /**
     * @param iconUrl the iconUrl to set
     */
    public void setIconUrl(String iconUrl) {
    	this.iconUrl = iconUrl;
    }
    
    @Override
    public String getCacheKey() {
        return getIconUrl();
    }
    
    /**
     * @return the iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }
    
    /**
     * @param appId the appId to set
     */
    public void setAppId(int appId) {
    	this.appId = appId;
    }
    
    @Override
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    
    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }
    
    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @return the sortIndex
     */
    public int getSortIndex() {
        return sortIndex;
    }
}
