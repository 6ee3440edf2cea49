/*
 * Reads and writes rows of the articleList table as Article objects. Each instance opens its own
 * DbHelper and writable database in the constructor and keeps them until close(), so a caller
 * creates it, uses it and then closes it. findByContentId builds on queryArticles, which turns
 * cursor rows into Articles. save checks exists() inside a transaction, under a lock shared by all
 * instances, so it inserts an article only when no stored row has its contentid.
 */
package com.drabetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.model.Article;

import java.util.ArrayList;
import java.util.List;

public class ArticleDao {
	
	private SQLiteDatabase db;
	private DbHelper helper;
	/**
	 * Static, so it is one monitor for every ArticleDao instance; only save() takes it, and reads
	 * do not.
	 */
	public static final byte[] lock = new byte[0];
	public ArticleDao(Context context){
		this.helper = new DbHelper(context);
		this.db = helper.getWritableDatabase();
	} 
	
	/**
	 * Rows come newest id first. limit is passed through as the SQL LIMIT text, and a null where
	 * returns every row.
	 */
	public List queryArticles(String limit, String where, String[] whereArgs){
		List list = new ArrayList();
		Cursor cursor = db.query("articleList", null, where, whereArgs, null, null, "id desc", limit);
		while(cursor != null && cursor.moveToNext()){
			Article article = new Article();
			
			article.setContentId(cursor.getInt(cursor.getColumnIndex("contentid")));
			article.setModelId(cursor.getInt(cursor.getColumnIndex("modelid")));
			article.setTopicId(cursor.getInt(cursor.getColumnIndex("topicid")));
			article.setComments(cursor.getInt(cursor.getColumnIndex("comments")));
			article.setPublished(cursor.getString(cursor.getColumnIndex("published")));
			article.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
			article.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			article.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			article.setSource(cursor.getString(cursor.getColumnIndex("source")));
			article.setContent(cursor.getString(cursor.getColumnIndex("content")));
			// The isFull column goes into status and isReaded goes into viewCount; save() writes
			// the same pairs back.
			article.setStatus(cursor.getInt(cursor.getColumnIndex("isFull")));
			article.setViewCount(cursor.getInt(cursor.getColumnIndex("isReaded")));
			article.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
			article.setLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
			
			list.add(article);
		}
		
		cursor.close();
		
		return list;
		
	}
	
	public void close() {
		helper.close();
	}
	
	public boolean exists(int contentId){
		String[] whereArgs = {String.valueOf(contentId)};
		Cursor cur = db.query("articleList", null, "contentid=?", whereArgs, null, null, null);
		boolean flag = cur != null && cur.moveToNext();
		cur.close();
		return flag;
	}
	
	public boolean save(Article article){
		boolean flag = false;
		ContentValues values = new ContentValues();
		//article表
		values.put("contentid", article.getContentId());
		values.put("modelid", article.getModelId());
		values.put("topicid", article.getTopicId());
		values.put("comments", article.getComments());
		values.put("published", article.getPublished());
		values.put("thumb", article.getThumb());
		values.put("title", article.getTitle());
		values.put("description", article.getDescription());
		values.put("source", article.getSource());
		values.put("content", article.getContent());
		values.put("isReaded", article.getViewCount());
		values.put("isFull", article.getStatus());
		values.put("shareUrl", article.getShareUrl());
		values.put("localImagePath", article.getLocalPath());
		/*联合起来使用的加上synchronized代码快 */
		synchronized (ArticleDao.lock) {
			db.beginTransaction();
			try {
				// exists() runs inside the transaction and under the lock, so the check and the
				// insert see the same state. When the row already exists, the return still passes
				// through finally, which ends the transaction without marking it successful.
				if (!exists(article.getContentId())) {
					db.insert("articleList", null, values);
					db.setTransactionSuccessful();
					flag = true;
				}else{
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		
		return flag;
	}

	/**
	 * With limit "1" and id desc, if two rows share contentid 7, the row with the larger id is
	 * returned. No match gives null.
	 */
	public Article findByContentId(int id) {
		String where = "contentid=?";
		String[] whereArgs = {String.valueOf(id)};
		List list = queryArticles("1", where, whereArgs);
		if (list.size() > 0) {
			return (Article) list.get(0);
		}
		return null;
	}
}
