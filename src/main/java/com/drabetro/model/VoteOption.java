package com.drabetro.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * One choice of a poll with its vote count and share. The thumbnail URL is its cache key.
 */
public class VoteOption extends BitmapModel {
    /**
     * 名称
     */
    private String name;
    /**
     * 缩略图
     */
    private String thumb;
    /**
     * 链接
     */
    private String link;
    /**
     * 选项id
     */
    private int optionId;
    /**
     * 此选项下的投票数
     */
    private int votes;
    /**
     * 百分比
     */
    private Double percent;

    public VoteOption() {
        super();
    }

    /**
     * All six keys are required, and a missing or mistyped one becomes DataParseException.
     */
    public VoteOption(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setName(obj.getString("name"));
            setThumb(obj.getString("thumb"));
            setLink(obj.getString("link"));
            setOptionId(obj.getInt("optionid"));
            setVotes(obj.getInt("votes"));
            // The double is boxed into a Double, so percent is null only on an instance built with
            // the no-argument constructor.
            setPercent(obj.getDouble("percent"));

        } catch (JSONException e) {
            throw new DataParseException();
        }
    }

    /**
     * @param optionid the optionId to set
     */
    public void setOptionId(int optionid) {
        this.optionId = optionid;
    }

    /**
     * @param percent the percent to set
     */
    public void setPercent(Double percent) {
        this.percent = percent;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null when thumb was never set, so nothing is cached.
     */
    @Override
    public String getCacheKey() {
        return getThumb();
    }

    /**
     * @return the optionId
     */
    public int getOptionId() {
        return optionId;
    }

    /**
     * @param votes the votes to set
     */
    public void setVotes(int votes) {
        this.votes = votes;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param thumb the thumb to set
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * @return the thumb
     */
    public String getThumb() {
        return thumb;
    }

    /**
     * @param link the link to set
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @param localPath the localPath to set
     */
    @Override
    public void setLocalPath(String localPath) {
    }

    /**
     * @return the percent
     */
    public Double getPercent() {
        return percent;
    }

}
