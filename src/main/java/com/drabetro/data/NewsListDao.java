/*
 * This DAO caches news lists in the newsList table, keyed by catid. saveList appends a batch of
 * rows, each tagged with catId, cateName and one shared refreshTime. queryByCatId reads a
 * channel's rows back in insertion order, and deleteByCatId removes them. saveList never removes
 * earlier rows, so saving a channel again without calling deleteByCatId first leaves both batches
 * in place. Each instance opens a writable database that close releases.
 */
package com.drabetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListDao {

	private SQLiteDatabase db;
	private DbHelper helper;
	public static final byte[] lock = new byte[0];
	public NewsListDao(Context context){
		this.helper = new DbHelper(context);
		this.db = helper.getWritableDatabase();
	}
	
	/**
	 * 按catId查询新闻列表(按保存的先后顺序)
	 * @param catId
	 * @return
	 */
	public List queryByCatId(int catId){
		List list = new ArrayList();
		String[] whereArgs = {String.valueOf(catId)};
		// Ordering by "id asc" returns the rows in the order saveList inserted them.
		Cursor cursor = db.query("newsList", null, "catid=?", whereArgs, null, null, "id asc");
		while(cursor != null && cursor.moveToNext()){
			ListItem item = new ListItem();
			item.setContentId(cursor.getInt(cursor.getColumnIndex("contentid")));
			item.setModelId(cursor.getInt(cursor.getColumnIndex("modelid")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
			item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			item.setLocalPath(cursor.getString(cursor.getColumnIndex("localImagePath")));
			item.setSortTime(cursor.getString(cursor.getColumnIndex("sorttime")));
			item.setComments(cursor.getInt(cursor.getColumnIndex("comments")));
			// The stored cateName comes back as the item's channel name.
			item.setChannelName(cursor.getString(cursor.getColumnIndex("cateName")));
			
			list.add(item);
		}
		
		cursor.close();
		
		return list;
	}
	
	public void close() {
		helper.close();
	}
	
	/**
	 * 保存新闻列表, refreshTime记下保存的时间
	 * @param items
	 * @param catId
	 * @param cateName
	 * @return
	 */
	public boolean saveList(List items, int catId, String cateName){
		boolean success = false;
		// The timestamp is taken once, so every row of one batch carries the same refreshTime.
		String refreshTime = String.valueOf(System.currentTimeMillis());
		
		// The values are built before taking the lock, so the locked section does only database
		// work.
		List lists = new ArrayList();
		for(int i = 0; i < items.size(); i++){
			ListItem item = (ListItem) items.get(i);
			ContentValues values = new ContentValues();
			values.put("contentid", item.getContentId());
			values.put("modelid", item.getModelId());
			values.put("title", item.getTitle());
			values.put("thumb", item.getThumb());
			values.put("description", item.getDescription());
			values.put("localImagePath", item.getLocalImagePath());
			values.put("sorttime", item.getSortTime());
			values.put("comments", item.getComments());
			values.put("catid", catId);
			values.put("cateName", cateName);
			values.put("refreshTime", refreshTime);
			lists.add(values);
		}
		/*联合起来使用的加上synchronized代码快 */
		synchronized (NewsListDao.lock) {
			db.beginTransaction();
			try {
				for (int i = 0, j = lists.size(); i < j; i++) {
					db.insert("newsList", null, (ContentValues) lists.get(i));
				}
				db.setTransactionSuccessful();
				success = true;
			} catch (Exception e) {
			} finally {
				db.endTransaction();
			}
		}
		return success;
	}
	
	public boolean deleteByCatId(int catId){
		boolean success = false;
		try{
			// Unlike saveList, the delete runs outside the lock and outside an explicit
			// transaction.
			db.delete("newsList", "catid=?", new String[]{String.valueOf(catId)});
			success = true;
		}catch (Exception e) {
		}
		return success;
	}
}
