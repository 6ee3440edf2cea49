/*
 * Persists the access token, secret, uid and expiry time as java.util.Properties in a file named
 * config inside the app-private config directory, and caches them in one TokenData. A single
 * process-wide instance holds the application context. Each setter reloads the whole file, changes
 * one key and writes the file back, so saveToken performs four full rewrites. getToken builds the
 * cached TokenData from the file only when nothing is cached yet.
 */
package com.drabetro.share;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class TokenStore {

    private TokenData token = null;

    private Context context;

    private static TokenStore instance;

    /**
     * The first caller's context is reduced to its application context, so the singleton keeps no
     * activity; later calls ignore their context argument.
     */
    public static TokenStore getInstance(Context context) {
        if (instance == null) {
            instance = new TokenStore();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public String getAccessToken() {
        return getProperty("accessToken");
    }

    public void setAccessToken(String accessToken) {
        putProperty("accessToken", accessToken);
    }

    public String getAccessSecret() {
        return getProperty("accessSecret");
    }

    public void setAccessSecret(String accessSecret) {
        putProperty("accessSecret", accessSecret);
    }

    public String getUid() {
        return getProperty("uid");
    }

    public void setUid(String uid) {
        putProperty("uid", uid);
    }

    /**
     * The expiry time is kept under the key "expiresIn", and both expiry accessors must use that
     * same key for stored values to read back.
     */
    public long getExpiresTime() {
        return StringUtils.toLong(getProperty("expiresIn"));
    }

    public void setExpiresTime(long expiresTime) {
        putProperty("expiresIn", String.valueOf(expiresTime));
    }

    /**
     * A read-modify-write of the whole file; a null value makes Properties.setProperty throw
     * NullPointerException before anything is written.
     */
    public void putProperty(String key, String value) {
        Properties props = loadProperties();
        props.setProperty(key, value);
        saveProperties(props);
    }

    public String getProperty(String key) {
        String res = null;
        Properties props = loadProperties();
        if (props != null) {
            res = props.getProperty(key);
        }
        return res;
    }

    /**
     * Updates the cached TokenData first, then writes each field to the file. Write errors inside
     * saveProperties are only printed, so the cache can hold values the file lacks.
     */
    public void saveToken(String accessToken, String accessSecret, long expiresTime, String uid) {
        if (token == null) {
            token = new TokenData();
        }
        token.setUid(uid);
        token.setAccessToken(accessToken);
        token.setAccessSecret(accessSecret);
        token.setExpiresTime(expiresTime);
        // save
        setUid(uid);
		setAccessToken(accessToken);
        setAccessSecret(accessSecret);
        setExpiresTime(expiresTime);
    }

    /**
     * Returns the cached TokenData. When none is cached, it is built from the file only if both
     * token and secret are non-empty; otherwise null is returned. Once cached, changes made
     * through the single-key setters are not reflected, while saveToken updates the cache
     * directly.
     */
    public TokenData getToken() {
        if (token == null && !StringUtils.isEmpty(getAccessToken())
                && !StringUtils.isEmpty(getAccessSecret())) {
            token = new TokenData();
            token.setAccessToken(getAccessToken());
            token.setAccessSecret(getAccessSecret());
            token.setExpiresTime(getExpiresTime());
            token.setUid(getUid());
        }
        return token;
    }

    /**
     * Any read failure, including a missing file on first use, is swallowed and yields an empty
     * Properties, so getProperty returns null for every key.
     */
    public Properties loadProperties() {
        Properties props = new Properties();
        FileInputStream in = null;
        try {
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            File fileConf = new File(dirConf.getPath() + File.separator + "config");
            in = new FileInputStream(fileConf);
            props.load(in);
        } catch (Exception e) {
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    private void saveProperties(Properties p) {
        FileOutputStream out = null;
        try {
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            // Resolves the same file as loadProperties, and store replaces the file's whole
            // contents with p.
            File fileConf = new File(dirConf, "config");
            out = new FileOutputStream(fileConf);
            p.store(out, null);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

}
