package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * One page of microblogs with paging markers (lastId, lastTime, more) and an optional owner
 * profile.
 */
public class ContentPage extends BitmapModel {

    /**
     * 微博数
     */
    private int total;

    /**
     * 最后一个微博ID
     */
    private String lastId;
    /**
     * 最后一个微博时间
     */
    private String lastTime;

    /**
     * 是否更多微博
     */
    private int more;

    /**
     * 用户
     */
    private UserProfile user;

    /**
     * 微博数据
     */
    ArrayList items;

    public ContentPage() {
        super();
    }

    public ContentPage(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setTotal(obj.getInt("total"));
            setLastId(obj.getString("lastid"));
            setLastTime(obj.getString("lasttime"));
            setMore(obj.getInt("more"));

            // The user object is optional. Any failure here, including a missing "user" key,
            // leaves user null and parsing goes on.
            try{
                setUser(new UserProfile(obj.getJSONObject("user")));
            }catch (Exception ex){

            }

            // "data" is required. An empty array leaves items null rather than an empty list, so
            // callers must check for null.
            JSONArray jsonArray = obj.getJSONArray("data");
            int len = jsonArray.length();
            if (len != 0) {
                ArrayList items = new ArrayList();
                for (int i = 0; i < len; i++) {
                    // Exceptions from Microblog other than JSONException pass through here
                    // unchanged.
                    items.add(new Microblog(jsonArray.getJSONObject(i)));
                }
                setItems(items);
            }
        } catch (JSONException e) {
            throw new DataParseException();
        }
    }

    /**
     * @param total the total to set
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * @param user the user to set
     */
    public void setUser(UserProfile user) {
        this.user = user;
    }

    /**
     * @param lastId the lastId to set
     */
    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    /**
     * @param items the items to set
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * A page caches no bitmap of its own.
     */
    @Override
    public String getCacheKey() {
        return null;
    }

    /**
     * @return the lastId
     */
    public String getLastId() {
        return lastId;
    }

    /**
     * @param more the more to set
     */
    public void setMore(int more) {
        this.more = more;
    }

    /**
     * @param localPath the localPath to set
     */
    @Override
    public void setLocalPath(String localPath) {
    }

    /**
     * @return the lastTime
     */
    public String getLastTime() {
        return lastTime;
    }

    /**
     * @param lastTime the lastTime to set
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * @return the items
     */
    public ArrayList getItems() {
        return items;
    }

    /**
     * @return the user
     */
    public UserProfile getUser() {
        return this.user;
    }
}
