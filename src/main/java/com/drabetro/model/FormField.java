package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

/**
 * One input field of a form. name, text, type and need are required; every other attribute keeps
 * its default (0 or null) when absent.
 */
public class FormField extends BitmapModel {
    /**
     * 字段名
     */
    private String name;
    /**
     * 字段标题
     */
    private String text;
    /**
     * 字段类型
     */
    private String type;
    /**
     * 是否必填
     */
    private int    need;
     /**
     * 选项属性
     */
    private ArrayList options;
    /**
     * 选项id
     */
    private int    optionId;
    /**
     * 规则
     */
    private String rule;
     /**
     * 数量限制
     */
    private int    limit;
    /**
     * 文件扩展名
     */
    private String fileExt;
    /**
     * 文件大小限制
     */
    private int sizeLimit;

    public FormField() {
        super();
    }


    public FormField(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setName(obj.getString("name"));
            setText(obj.getString("text"));
            setType(obj.getString("type"));
            setNeed(obj.getInt("need"));

            // Each optional key has its own try, so a missing "optionid" does not stop "rule",
            // "limit" and the rest from being read.
            try{
                setOptionId(obj.getInt("optionid"));
            }catch (Exception ex){

            }

            try{
                setRule(obj.getString("rule"));
            }catch (Exception ex){

            }

            try{
                setLimit(obj.getInt("limit"));
            }catch (Exception ex){

            }

            try{
                setSizeLimit(obj.getInt("sizelimit"));
            }catch (Exception ex){

            }

            try{
                setFileExt(obj.getString("fileext"));
            }catch (Exception ex){

            }

            // The list is built in full before it is stored. If any Choice fails, the exception is
            // swallowed and options stays null, never partly filled. An empty array also leaves it
            // null.
            try{
                JSONArray jsonArray = obj.getJSONArray("options");

                int len = jsonArray.length();
                if (len != 0) {
                    ArrayList options = new ArrayList();
                    for (int i = 0; i < len; i++) {
                        options.add(new Choice(jsonArray.getJSONObject(i)));
                    }
                    setOptions(options);
                }
            }catch (Exception ex){

            }
        } catch (JSONException e) {
            // Only a failure among the four required keys reaches here.
            throw new DataParseException();
        }
    }

    /**
     * @param need the need to set
     */
    public void setNeed(int need) {
        this.need = need;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param options the options to set
     */
    public void setOptions(ArrayList options) {
        this.options = options;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param limit the limit to set
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * @param localPath the localPath to set
     */
    @Override
    public void setLocalPath(String localPath) {
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param sizeLimit the sizeLimit to set
     */
    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param optionId the optionId to set
     */
    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the need
     */
    public int getNeed() {
        return need;
    }

    /**
     * @param rule the rule to set
     */
    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * @return the limit
     */
    public int getLimit() {
        return limit;
    }

    /**
     * @param fileExt the fileExt to set
     */
    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    /**
     * @return the sizeLimit
     */
    public int getSizeLimit() {
        return sizeLimit;
    }

    /**
     * @return the options
     */
    public ArrayList getOptions() {
        return options;
    }
}
