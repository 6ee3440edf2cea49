/*
 * Mutable holder of an article's descriptive text (title, subtitle, summary, tag, category,
 * source, author, publish time) plus two int fields, total and status, each read and written
 * through a plain getter and setter. Unset text reads back as null and unset ints as 0. Although
 * it extends BitmapModel, its overrides give a null cache key and store nothing for a local path.
 */
package com.drabetro.model;

public class ArticleMeta extends BitmapModel{

	private String title;
	private String subtitle;
	private String summary;
	private String tag;
	private String category;
	private String source;
	private String author;
	/**
	 * Kept as raw text; no date parsing or format check is done here.
	 */
	private String publishTime;
	/**
	 * Stays 0 until setTotal is called; no range is enforced on it or on status.
	 */
	private int total;
	private int status;
	
	public void setTotal(int total){
		this.total = total;
	}

	public void setTag(String tag){
		this.tag = tag;
	}
	
	/**
	 * Null is the only value returned.
	 */
	@Override
	public String getCacheKey() {
		return null;
	}

	public String getTag(){
		return this.tag;
	}
	
	public void setStatus(int status){
		this.status = status;
	}
	
	/**
	 * The argument is not stored anywhere.
	 */
	@Override
	public void setLocalPath(String localPath) {
		
	}
	
	public String getAuthor(){
		return author;
	}
	
	public void setAuthor(String author){
		this.author = author;
	}
	
	public int getTotal(){
		return this.total;
	}
	
	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return this.title;
	}

	public void setSubtitle(String subtitle){
		this.subtitle = subtitle;
	}

	public int getStatus(){
		return this.status;
	}
	
	public void setSummary(String summary){
		this.summary = summary;
	}
	
	public String getSubtitle(){
		return this.subtitle;
	}

	public void setSource(String source){
		this.source = source;
	}

	public String getSummary(){
		return this.summary;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getSource(){
		return this.source;
	}
	
	public void setPublishTime(String publishTime){
		this.publishTime = publishTime;
	}
	
	public String getCategory(){
		return this.category;
	}
	
	public String getPublishTime(){
		return this.publishTime;
	}
}
