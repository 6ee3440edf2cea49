/*
 * Builds a form description from one JSON object: the base model is filled first through
 * super(obj), then the content id, model id and title are read, and each element of the "fields"
 * array is turned into a FormField in order. Every key read here is required, so a missing key or
 * wrong type ends construction with DataParseException.
 */
package com.drabetro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drabetro.error.DataParseException;

public class FormInfo extends BitmapModel {
    /**
     * 表单ID
     */
    private int    contentId;
    /**
     * 模型ID
     */
    private int    modelId;
    /**
     * 表单标题
     */
    private String title;
    /**
     * 字段
     */
    private ArrayList fields;

 
    public FormInfo() {
        super();
    }


    public FormInfo(JSONObject obj) throws DataParseException {
        super(obj);

        try {
            setContentId(obj.getInt("contentid"));
            setModelId(obj.getInt("modelid"));
            setTitle(obj.getString("title"));

            // When the array is empty, setFields is never called and getFields returns null, not
            // an empty list, so callers must check for null. A field entry that fails its own
            // parse throws DataParseException out of the loop, so no partial list is kept.
            JSONArray jsonArray = obj.getJSONArray("fields");
            int len = jsonArray.length();
            if (len != 0) {
                ArrayList fields = new ArrayList();
                for (int i = 0; i < len; i++) {
                    fields.add(new FormField(jsonArray.getJSONObject(i)));
                }
                setFields(fields);
            }
        } catch (JSONException e) {
            throw new DataParseException();
        }
    }

   
    /**
     * @param contentId the contentId to set
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }   
   
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * @param fields the fields to set
     */
    public void setFields(ArrayList fields) {
        this.fields = fields;
    }
    
    @Override
    public String getCacheKey() {
        return null;
    }

    /**
     * @return the fields
     */
    public ArrayList getFields() {
        return fields;
    }

    /**
     * @param modelId the modelId to set
     */
    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    /**
     * @param localPath the localPath to set
     */
    @Override
    public void setLocalPath(String localPath) {
    }
}
