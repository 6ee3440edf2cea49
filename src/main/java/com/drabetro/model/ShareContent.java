/*
 * Holds the title, text and image of an item to share. The image can be set as a Uri, a Bitmap or
 * both; the two are stored independently, with no check that they match.
 */
package com.drabetro.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class ShareContent {

	private String title;
	private String content;
	private Uri imageUri;
	private Bitmap image;
	
	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setImageUri(Uri imageUri){
		this.imageUri = imageUri;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setContent(String content){
		this.content = content;
	}
	
	public String getContent(){
		return content;
	}
	
	public Uri getImageUri(){
		return this.imageUri;
	}
	
	
}
