package com.drabetro.share;

/**
 * Plain holder that TokenStore caches in memory.
 */
public class TokenData {

    /**
     * Token
     */
    private String accessToken;

    /**
     * 过期时间
     */
    private long expiresTime;

    /**
     * TokenFetchTask fills this with the app secret from config, not a per-user value.
     */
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
     * @param expiresTime the expiresTime to set
     */
    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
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
     * @return the expiresTime
     */
    public long getExpiresTime() {
        return expiresTime;
    }
}
