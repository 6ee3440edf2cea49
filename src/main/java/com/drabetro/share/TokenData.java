package com.drabetro.share;

public class TokenData {

    /**
     * Token
     */
    private String accessToken;

    /**
     * 过期时间
     */
    private long expiresIn;

    private String accessSecret;

    /**
     * 当前授权用户的UID
     */
    private String uid;

    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @param expiresIn the expiresIn to set
     */
    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @param uid the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @return the accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken the accessToken to set
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return the accessSecret
     */
    public String getAccessSecret() {
        return accessSecret;
    }

    /**
     * @param accessSecret the accessSecret to set
     */
    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    /**
     * @return the expiresIn
     */
    public long getExpiresIn() {
        return expiresIn;
    }
}
