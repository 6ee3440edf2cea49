/*
 * One photo of a gallery, parsed from JSON with its note, its position and the total count. The
 * image path doubles as cache key, and setBitmap stores a downloaded bitmap through the inherited
 * cache.
 */
package com.drabetro.model;

import android.graphics.Bitmap;

import com.drabetro.error.DataParseException;
import com.drabetro.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoItem extends BitmapModel{

	private String note;
	private String localPath;
	private String imagePath;
	private int position;
	private int count;
	
	public PhotoItem(){
		
	}
	/**
	 * A missing image or note key is swallowed. Position and count are set after those reads, so
	 * in that case they stay 0.
	 */
	public PhotoItem(JSONObject jsonObject,int position,int count) throws DataParseException{
		super(jsonObject);
		try{
			String imageName = jsonObject.getString("image");
			if(!CommonUtils.isEmpty(imageName)) setImagePath(imageName);
			setNote(jsonObject.getString("note"));
			setPosition(position);
			setCount(count);
		}catch(JSONException je){
		}
	}
	
	public PhotoItem(JSONObject jsonObject,int position,int count,String localDir) throws DataParseException{
		super(jsonObject);
		try{
			String imageName = jsonObject.getString("image");
			try {
				if (CommonUtils.isEmpty(imageName))
					setImagePath("offline");
				else {
					String[] t = imageName.split("\\/\\/");
					setImagePath(localDir + "/"+t[1]);// 设置图片本地文件路径
					setLocalPath(localDir + "/"+t[1]);
				}

			} catch (Exception e) {
				if (!CommonUtils.isEmpty(imageName))
					setImagePath(imageName);
			}
			setNote(jsonObject.getString("note"));
			setPosition(position);
			setCount(count);
		}catch(JSONException je){
		}
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setImagePath(String imageName){
		imagePath = imageName;
	}
	
	@Override
	public String getCacheKey(){
		return getImagePath();
	}

	public String getImagePath(){
		return imagePath;
	}

	@Override
	public void setLocalPath(String localPath){
		this.localPath = localPath;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	

	/**
	 * 把下载的图片放进这张图片的缓存
	 */
	public void setBitmap(Bitmap bitmap) {
		cacheBitmap(bitmap);
	}
}
