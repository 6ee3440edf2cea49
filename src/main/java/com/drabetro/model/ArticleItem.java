/*
 * Article model filled from one JSON object. The first constructor keeps the thumbnail URL as
 * given; the second maps the thumbnail and each image onto a local publish folder. Both throw
 * DataParseException when a required field or the images array cannot be read, and both treat
 * allowcomment and shareurl as optional. Each builds one PhotoItem per image, tagged with the
 * article's content id and its position. The thumbnail string also serves as the cache key for
 * BitmapModel.
 */
package com.drabetro.model;

import com.drabetro.error.DataParseException;
import com.drabetro.error.NoNewDataException;
import com.drabetro.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleItem extends BitmapModel {
    private String title;
    private int contentId;
    private int topicId;
    private int comments;
    private String published;
    private String tag;
    private String thumb;
    private String localThumb;
    private String description;
    private String source;
    private ArrayList images;
    private int allowComment;
    private String shareUrl;



    public ArticleItem() {
    }

    /**
     * Required fields are read with getInt and getString, which throw JSONException on a missing
     * key or a wrong type; the outer catch turns that into DataParseException.
     */
    public ArticleItem(JSONObject jsonObject) throws DataParseException {
        super(jsonObject);
        try {
            this.setContentId(jsonObject.getInt("contentid"));
            this.setTopicId(jsonObject.getInt("topicid"));
            this.setComments(jsonObject.getInt("comments"));
            this.setPublished(jsonObject.getString("published"));
            this.setTag(jsonObject.getString("tag"));
            this.setTitle(jsonObject.getString("title"));
            this.setThumb(jsonObject.getString("thumb"));
            this.setDescription(jsonObject.getString("description"));
            this.setSource(jsonObject.getString("source"));
            // allowcomment and shareurl share one try block, so if allowcomment is missing,
            // shareurl is never read and both keep their defaults.
            try{
                this.setAllowComment(jsonObject.getInt("allowcomment"));
                this.setShareUrl(jsonObject.getString("shareurl"));
            } catch (Exception e) {

            }
            try {
                // The images value is read as text and then parsed as a JSON array; a missing key
                // or any PhotoItem failure ends in DataParseException through the catch below.
                JSONArray jsonImages = new JSONArray(jsonObject.getString("images"));
                int imageCount = jsonImages.length();
                // An empty array jumps straight to the NoNewDataException handler, leaving images
                // null rather than an empty list.
                if (imageCount == 0) {
                    throw new NoNewDataException();
                }
                if (imageCount != 0) {
                    ArrayList<PhotoItem> imageList = new ArrayList<PhotoItem>();
                    for (int i = 0; i < imageCount; i++) {
                        imageList.add(new PhotoItem(jsonImages.getJSONObject(i), this.contentId, i));
                    }
                    this.setImages(imageList);
                }
            } catch (NoNewDataException e) {
            } catch (Exception e) {
                throw new DataParseException();
            }
        } catch (JSONException e) {
            throw new DataParseException();
        }
    }

    public ArticleItem(JSONObject jsonObject, String localPublishPath) throws DataParseException {
        super(jsonObject);
        try {
            this.setContentId(jsonObject.getInt("contentid"));
            this.setTopicId(jsonObject.getInt("topicid"));
            this.setComments(jsonObject.getInt("comments"));
            this.setPublished(jsonObject.getString("published"));
            this.setTag(jsonObject.getString("tag"));
            this.setTitle(jsonObject.getString("title"));
            this.setDescription(jsonObject.getString("description"));
            this.setSource(jsonObject.getString("source"));
            try {
                this.setAllowComment(jsonObject.getInt("allowcomment"));
                this.setShareUrl(jsonObject.getString("shareurl"));
            } catch (Exception e) {

            }
            //记录显示在jsonObject中缩略图的信息
            try{
                // A missing thumb key is swallowed by the outer catch, leaving thumb null; an
                // empty value is marked "offline" instead.
                String orgThumbString = jsonObject.getString("thumb");
                String[] splitedString = null;
                try{
                    if(CommonUtils.isEmpty(orgThumbString)){
                        setThumb("offline");
                    }else{
                        splitedString = orgThumbString.split("\\/\\/");
                        this.setThumb(localPublishPath+"/"+splitedString[1]);
                        this.setLocalPath(localPublishPath+"/"+splitedString[1]);
                    }
                }catch(Exception e){
                    if(!CommonUtils.isEmpty(orgThumbString)){
                        this.setThumb(orgThumbString);
                    }
                }
            }catch(Exception e){

            }
            try {
                JSONArray jsonImages = new JSONArray(jsonObject.getString("images"));
                int imageCount = jsonImages.length();
                if (imageCount == 0) {
                    throw new NoNewDataException();
                }
                if (imageCount != 0) {
                    ArrayList<PhotoItem> imageList = new ArrayList<PhotoItem>();
                    for (int i = 0; i < imageCount; i++) {
                        // Same as the online constructor, except that each PhotoItem also receives
                        // localPublishPath.
                        imageList.add(new PhotoItem(jsonImages.getJSONObject(i), this.contentId, i, localPublishPath));
                    }
                    this.setImages(imageList);
                }
            } catch (NoNewDataException e) {
            } catch (Exception e) {
                throw new DataParseException();
            }
        } catch (JSONException e) {
            throw new DataParseException();
        }
    }

    public void setComments(int comments){
        this.comments = comments;
    }
    public void setTag(String tag){
        this.tag = tag;
    }

    public void setImages(ArrayList images){
        this.images = images;
    }

    @Override
    public String getCacheKey() {
        return getThumb();
    }

    public String getTitle(){
        return title;
    }
    public void setContentId(int id){
        this.contentId = id;
    }
    @Override
    public void setLocalPath(String localPath){
        this.localThumb = localPath;
    }

    /**
     * 如果已经本地发布，表现为一个本地文件路径，如果是网络文件，这表现为一个以htttp://或者www开头的网络路径
     */
    public String getThumb(){
        return thumb;
    }
    public void setTopicId(int id){
        this.topicId = id;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getDescription(){
        return description;
    }
    public void setAllowComment(int allowComment){
        this.allowComment = allowComment;
    }
    public void setThumb(String thumb){
        this.thumb = thumb;
    }
    public int getComments(){
        return this.comments;
    }
    public void setDescription(String description){
        this.description=description;
    }
    public int getTopicId(){
        return this.topicId;
    }
    public void setPublished(String published){
        this.published = published;
    }
    public ArrayList getImages(){
        return this.images;
    }
    public void setSource(String source){
        this.source=source;
    }
    public String getShareUrl(){
        return shareUrl;
    }
    public void setShareUrl(String shareUrl){
        this.shareUrl = shareUrl;
    }
    public int getAllowComment(){
        return allowComment;
    }
    public String getLocalThumb() {
        return localThumb;
    }
}
