package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class UploadResult extends BitmapModel {
    /**
     * 是否成功状态
     */
    private boolean state;

    /**
     * 附件id
     */
    private int    aid;

    /**
     * 附件名
     */
    private String filename;

    /**
     * 附件url
     */
    private String url;

    /**
     * 缩略图
     */
    private String thumb;

    public UploadResult() {
        super();
    }


    public UploadResult(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setState(obj.getBoolean("state"));
            setAid(obj.getJSONObject("data").getInt("aid"));
            setFilename(obj.getJSONObject("data").getString("filename"));
            setThumb(obj.getJSONObject("data").getString("thumb"));
            setUrl(obj.getJSONObject("data").getString("url"));
        } catch (JSONException e) {

        }
    }


    /**
     * @param aid the aid to set
     */
    public void setAid(int aid) {
        this.aid = aid;
    }

    /**
     * @param filename the filename to set
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * @param state the state to set
     */
    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    /**
     * @return the aid
     */
    public int getAid() {
        return aid;
    }

    /**
     * @param localPath the localPath to set
     */
    @Override
    public void setLocalPath(String localPath) {
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param thumb the thumb to set
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
