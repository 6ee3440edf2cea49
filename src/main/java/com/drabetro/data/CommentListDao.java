/*
 * Keeps the cached first page of comments for each topic in the commentList table.
 * CommentRefreshListener deletes a topic's rows and saves the new page, and CommentHandler reads
 * them back when there is no network. Each instance opens a writable database in its constructor
 * and is meant to be closed with close.
 */
package com.drabetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.model.TopicComment;

import java.util.ArrayList;
import java.util.List;

public class CommentListDao {

	/**
	 * Shared lock object; saveAll holds it so two saves never interleave their transactions.
	 */
	public static final byte[] lock = new byte[0];

	private SQLiteDatabase db;
	private DbHelper helper;

	public CommentListDao(Context context){
		this.helper = new DbHelper(context);
		this.db = helper.getWritableDatabase();
	}
	
	/**
	 * 保存评论列表(按列表顺序)
	 * @param rows
	 */
	public void saveAll(List rows){
		// All inserts run inside one transaction, so the batch is committed once rather than once
		// per row; an empty list commits nothing.
		synchronized (CommentListDao.lock) {
			db.beginTransaction();
			try {
				for (int i = 0; i < rows.size(); i++) {
					TopicComment comment = (TopicComment) rows.get(i);
					ContentValues values = new ContentValues();
					values.put("commentId", comment.getCommentId());
					values.put("topicid", comment.getTopicId());
					values.put("content", comment.getContent());
					values.put("followid", comment.getFollowId());
					values.put("createdby", comment.getCreatedBy());
					values.put("createdtime", comment.getCreated());
					values.put("date", comment.getDate());
					values.put("nickname", comment.getNickname());
					values.put("status", comment.getStatus());
					values.put("supports", comment.getSupports());
					values.put("reports", comment.getReports());
					values.put("anonymous", comment.getAnonymous());
					db.insert("commentList", null, values);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * Removes every cached comment of the topic; the id is bound as a string parameter.
	 */
	public void deleteByTopicId(int topicId){
		db.delete("commentList", "topicid=?", new String[]{String.valueOf(topicId)});
	}
	
	/**
	 * 按topicId查询评论, 顺序与保存时相同
	 * @param topicId
	 * @return
	 */
	public List findByTopicId(int topicId){
		List list = new ArrayList();
		Cursor cursor = db.query("commentList", null, "topicid=?",
				new String[]{String.valueOf(topicId)}, null, null, "id asc");
		while(cursor != null && cursor.moveToNext()){
			TopicComment comment = new TopicComment();
			comment.setCommentId(cursor.getInt(cursor.getColumnIndex("commentId")));
			comment.setTopicId(cursor.getInt(cursor.getColumnIndex("topicid")));
			comment.setContent(cursor.getString(cursor.getColumnIndex("content")));
			comment.setFollowId(cursor.getInt(cursor.getColumnIndex("followid")));
			comment.setCreatedBy(cursor.getInt(cursor.getColumnIndex("createdby")));
			comment.setCreated(cursor.getString(cursor.getColumnIndex("createdtime")));
			comment.setDate(cursor.getString(cursor.getColumnIndex("date")));
			comment.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
			comment.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			comment.setSupports(cursor.getInt(cursor.getColumnIndex("supports")));
			comment.setReports(cursor.getInt(cursor.getColumnIndex("reports")));
			// Only followid is restored here; no quoted follow comment object is set on the
			// rebuilt comment.
			comment.setAnonymous(cursor.getInt(cursor.getColumnIndex("anonymous")));
			list.add(comment);
		}
		
		cursor.close();
		
		return list;
	}
	
	public void close(){
		// Closing the helper closes the database opened in the constructor, so the instance should
		// not be used afterwards.
		helper.close();
	}
}
