package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * A poll entry in a list, with its timing, totals and options.
 */
public class Vote extends ListItem {

    private int allowComment; // 是否允许发表评论
    /**
     * 表示发表的时间
     */
    private String published;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * 投票开始时间
     */
    private long startTime;
    /**
     * 投票结束时间
     */
    private long endTime;
    /**
     * 显示方式
     */
    private String display;
    /**
     * 单选还是多选
     */
    private String type;

    /**
     * 总票数
     */
    private int total;

    /**
     * 最多可选数
     */
    private int maxOptions;

    /**
     * 文章所属专题id
     */
    private int topicId;

    /**
     * 选项
     */
    private ArrayList options;

    /**
     * 投票是否结束？
     */
    private boolean ended;

    public Vote() {
        super();
    }

    /**
     * Every key except "isend" is required, and a missing one becomes DataParseException.
     * starttime and endtime are read as longs.
     */
    public Vote(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setPublished(obj.getString("published"));
            setShareUrl(obj.getString("shareurl"));
            setStartTime(obj.getLong("starttime"));
            setEndTime(obj.getLong("endtime"));
            setDisplay(obj.getString("display"));
            setType(obj.getString("type"));
            setAllowComment(obj.getInt("allowcomment"));
            setTotal(obj.getInt("total"));
            setTopicId(obj.getInt("topicid"));
            setMaxOptions(obj.getInt("maxoptions"));
            // isend 字段可能缺失
            try {
                setEnded(obj.getBoolean("isend"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The key is "option", singular. An empty array leaves options null rather than an
            // empty list.
            JSONArray jsonArray = obj.getJSONArray("option");
            int len = jsonArray.length();
            if (len != 0) {
                ArrayList options = new ArrayList();
                for (int i = 0; i < len; i++) {
                    // A DataParseException from a VoteOption is not caught here and fails the
                    // whole vote.
                    options.add(new VoteOption(jsonArray.getJSONObject(i)));
                }
                setOptions(options);
            }
        } catch (JSONException e) {
            throw new DataParseException();
        }
    }

    /**
     * The allowComment accessors override ListItem's and use this class's own field.
     */
    @Override
    public int getAllowComment() {
        return allowComment;
    }

    @Override
    public void setAllowComment(int allowcomment) {
        this.allowComment = allowcomment;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * @param published the published to set
     */
    public void setPublished(String published) {
        this.published = published;
    }

    /**
     * @param options the options to set
     */
    public void setOptions(ArrayList options) {
        this.options = options;
    }

    /**
     * @param ended the ended to set
     */
    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /**
     * @param topicid the topicId to set
     */
    public void setTopicId(int topicid) {
        this.topicId = topicid;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the ended
     */
    public boolean isEnded() {
        return ended;
    }

    /**
     * @return the startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * @return the endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * @param shareurl the shareUrl to set
     */
    public void setShareUrl(String shareurl) {
        this.shareUrl = shareurl;
    }

    /**
     * @param display the display to set
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * @return the total
     */
    public int getTotal() {
        return total;
    }

    /**
     * @return the maxOptions
     */
    public int getMaxOptions() {
        return maxOptions;
    }

    /**
     * @return the options
     */
    public ArrayList getOptions() {
        return options;
    }

    /**
     * @param maxoptions the maxOptions to set
     */
    public void setMaxOptions(int maxoptions) {
        this.maxOptions = maxoptions;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

}
