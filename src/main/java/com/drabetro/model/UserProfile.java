package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * Profile of a user. The photo URL doubles as the bitmap cache key.
 */
public class UserProfile extends BitmapModel {

	/**
	 * id
	 */
    private String id;

    /**
     * name
     */
    private String name;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * photo
     */
    private String photo;

    /**
     * 关注
     */
    private int following;

    /**
     * 粉丝
     */
    private int followers;

    /**
     * VIP的状态
     */
    private int isVip;

    /**
     * 本地数据
     */
    private String localPath;

    public UserProfile() {
        super();
    }

    /**
     * Never throws for missing keys. nickname, isvip and photo are read in order, and the first
     * missing one leaves the rest unset, including the fields below.
     */
    public UserProfile(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setNickname(obj.getString("nickname"));

            setIsVip(obj.getInt("isvip"));

            String photo = obj.getString("photo");
            setPhoto(photo);

            // These four are read in order and stop at the first failure. For example, a missing
            // "following" keeps followers but leaves following 0 and id and name null.
            try{
                setFollowers(obj.getInt("followers"));

                setFollowing(obj.getInt("following"));

                setId(obj.getString("id"));

                setName(obj.getString("name"));
            }catch (Exception ex){

            }
        } catch (JSONException e) {
        }
    }

    /**
     * @param following the following to set
     */
    public void setFollowing(int following) {
        this.following = following;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when photo was missing, so no avatar is cached.
     */
    @Override
    public String getCacheKey() {
        return getPhoto();
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param followers the followers to set
     */
    public void setFollowers(int followers) {
        this.followers = followers;
    }

    /**
     * @param localPath the localPath to set
     */
    @Override
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param isVip the isVip to set
     */
    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @param photo the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @return the following
     */
    public int getFollowing() {
        return following;
    }

    /**
     * @return the followers
     */
    public int getFollowers() {
        return followers;
    }

    /**
     * @return the isVip
     */
    public int getIsVip() {
        return isVip;
    }
}
