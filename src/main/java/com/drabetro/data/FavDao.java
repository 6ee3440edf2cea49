/*
 * Keeps favourites in the favList table, carrying each row in a SharePlatform object whose fields
 * are reused for the row's columns. queryPage turns a page number into an offset and a count for
 * queryFavs, which maps each cursor row. save checks exists() first, inside a locked transaction,
 * so it never inserts a contentid that is already stored. The database is opened in the
 * constructor and released by close().
 */
package com.drabetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.model.SharePlatform;

import java.util.ArrayList;
import java.util.List;

public class FavDao {

	public static final byte[] lock = new byte[0];
	
	private SQLiteDatabase db;
	private DbHelper helper;
	
	public FavDao(Context context){
		this.helper = new DbHelper(context);
		this.db = helper.getWritableDatabase();
	}
	
	public List queryPage(int page, int perPage, String sort){
		// page is 1-based. Page 3 with perPage 10 gives offset 20, and SQLite reads the limit text
		// "20,10" as skip 20, take 10.
		page = (page - 1) * perPage;
		return queryFavs(String.valueOf(page) + "," + String.valueOf(perPage), null, null, sort);
	}
	
	public List queryFavs(String limit, String where, String[] whereArgs, String sort){
		sort = ("".equals(sort) || sort == null ) ? "id desc" : sort;
		List list = new ArrayList();
		Cursor cursor = db.query("favList", null, where, whereArgs, null, null, sort, limit);
		while(cursor != null && cursor.moveToNext()){
			SharePlatform favItem = new SharePlatform();
			// time goes into name, title into url, description into linkUrl, modelid into
			// shareCount and comments into style; save() writes them back the same way.
			String time = cursor.getString(cursor.getColumnIndex("time"));
			favItem.setName(time);
			favItem.setId(cursor.getInt(cursor.getColumnIndex("contentid")));
			favItem.setSortId(cursor.getInt(cursor.getColumnIndex("id")));
			favItem.setShareCount(cursor.getInt(cursor.getColumnIndex("modelid")));
			favItem.setIconUrl(cursor.getString(cursor.getColumnIndex("thumb")));
			favItem.setUrl(cursor.getString(cursor.getColumnIndex("title")));
			favItem.setLinkUrl(cursor.getString(cursor.getColumnIndex("description")));
			favItem.setStyle(cursor.getInt(cursor.getColumnIndex("comments")));
			favItem.setLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
			list.add(favItem);
		}
		
		cursor.close();
		
		return list;
		
	}
	
	public void close(){
		helper.close();
	}
	
	public boolean exists(int contentId){
		String[] whereArgs = {String.valueOf(contentId)};
		Cursor cur = db.query("favList", null, "contentid=?", whereArgs, null, null, null);
		boolean flag = cur != null && cur.moveToNext();
		cur.close();
		return flag;
	}
	
	public boolean save(SharePlatform item){
		boolean flag = false;
		ContentValues values = new ContentValues();
		values.put("contentid", item.getId());
		values.put("time", item.getName());
		values.put("modelid", item.getShareCount());
		values.put("title", item.getUrl());
		values.put("thumb", item.getIconUrl());
		values.put("description", item.getLinkUrl());
		values.put("comments", item.getStyle());
		values.put("localImagePath", item.getLocalPath());
		synchronized (FavDao.lock ) {
			db.beginTransaction();
			try{
				// Returning here ends the transaction in finally without marking it successful, so
				// nothing is written. An insert failure is swallowed and also gives false.
				if( exists(item.getId()) ){
					return false;
				}
				db.insert("favList", null, values);
				db.setTransactionSuccessful();
				flag = true;
			}catch (Exception e) {
				
			}finally{
				db.endTransaction();
			}
		}
		
		return flag;
	}

	public boolean delete(int contentId) {
		boolean flag = false;
		// Deletes only when a row exists, and then every row with this contentid goes. Returns
		// false when no row was found or the delete threw.
		if( exists(contentId) ){
			String[] whereArgs = {String.valueOf(contentId)};
			try{
				db.delete("favList", "contentid=?", whereArgs);
				flag = true;
			}catch (Exception e) {
				
			}
		}
		return flag;
	}

}
