package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * A user profile. nickname, id, token and signature are not read from the JSON; token and
 * signature are set separately.
 */
public class UserInfo extends BitmapModel {
	private String nickname;
	private int userId;
	private int id;
	private String token;
	private String email;
	private String userauth;
	private String avatar;
	private String username;
	private String signature;

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @return the userId
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	    /**
	     * Two UserInfo objects are equal when their userid matches, whatever their other fields
	     * hold. Any other object falls back to super.equals.
	     */
	    @Override
	    public boolean equals(Object o) {
	        return o instanceof UserInfo ? String.valueOf(((UserInfo) o).getUserId()).equals(String.valueOf(getUserId())) : super.equals(o);
	    }
	    
	
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the userauth
	 */
	public String getUserauth() {
		return userauth;
	}

	/**
	 * @param userauth
	 *            the userauth to set
	 */
	public void setUserauth(String userauth) {
		this.userauth = userauth;
	}

	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * @param avatar
	 *            the avatar to set
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username
	 *            the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public UserInfo() {
		super();
	}

	/**
	 * avatar, email, userauth, userid and username are required. userid goes through getInt, so a
	 * numeric string also parses.
	 */
	public UserInfo(JSONObject item) throws DataParseException {
		super(item);
		try {
			setAvatar(item.getString("avatar"));
			setEmail(item.getString("email"));
			setUserauth(item.getString("userauth"));

			setUserId(item.getInt("userid"));
			setUsername(item.getString("username"));

		} catch (JSONException e) {
			throw new DataParseException();
		}
	}

	@Override
	public String getCacheKey() {
		return null;
	}

	@Override
	public void setLocalPath(String url) {
		nickname = url;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignature() {
		return signature;
	}
}
