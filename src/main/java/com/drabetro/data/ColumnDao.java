/*
 * Stores category columns in the columnList table and maps its rows to Category objects. Each
 * instance opens the database in its constructor, and its caller must close it. queryAll and
 * queryVisible are filters over queryColumns. The update methods change one field of the rows
 * matched by catid, and they return false when no such row exists or the SQL fails. saveAll
 * inserts new catids in one transaction, under a lock shared by all instances.
 */
package com.drabetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.model.Category;

import java.util.ArrayList;
import java.util.List;

public class ColumnDao {
	
	private SQLiteDatabase db;
	private DbHelper helper;
	public static final byte[] lock = new byte[0];
	public ColumnDao(Context context){
		this.helper = new DbHelper(context);
		this.db = helper.getWritableDatabase();
	}
	
	/**
	 * 查询所有东西
	 * @param order
	 * @return
	 */
	public List queryAll(String order){
		return queryColumns(null, null, null, order);
	}
	
	/**
	 * 查询可见的栏目
	 * @param order
	 * @param visible
	 * @return
	 */
	public List queryVisible(String order, int visible){
		return queryColumns(null, "isvisiable=?", new String[]{String.valueOf(visible)}, order);
	}
	
	public List queryColumns(String limit, String where, String[] whereArgs, String order){
		List list = new ArrayList();
		// A null or empty order falls back to newest id first. "".equals is null-safe, so the
		// order of the two tests does not matter.
		order = ("".equals(order) || order == null) ? "id desc" : order;
		Cursor cursor = db.query("columnList", null, where, whereArgs, null, null, order, limit);
	
		while(cursor != null && cursor.moveToNext()){
			Category category = new Category();
			category.setCatId(cursor.getInt(cursor.getColumnIndex("catid")));
			category.setCatName(cursor.getString(cursor.getColumnIndex("catname")));
			// The row's own id becomes categoryId, ismovable becomes style and isvisiable becomes
			// type; saveAll writes style and type back to the same columns.
			category.setCategoryId(cursor.getInt(cursor.getColumnIndex("id")));
			category.setStyle(cursor.getInt(cursor.getColumnIndex("ismovable")));
			category.setType(cursor.getInt(cursor.getColumnIndex("isvisiable")));
			category.setImagePath(cursor.getString(cursor.getColumnIndex("localico")));
			category.setIconUrl(cursor.getString(cursor.getColumnIndex("ico")));
			category.setIndex(cursor.getInt(cursor.getColumnIndex("localsort")));
			category.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort")));
			
			list.add(category);
		}
		
		cursor.close();
		
		return list;
	}
	
	public void close() {
		helper.close();
	}
	
	public boolean exists(int catId){
		String[] whereArgs = {String.valueOf(catId)};
		Cursor cur = db.query("columnList", null, "catid=?", whereArgs, null, null, null);
		boolean flag = cur != null && cur.moveToNext();
		cur.close();
		return flag;
	}
	
	public boolean updateSort(int catId, int index){
		boolean flag = false;
		// Without a matching catid, no SQL runs and false is returned. If several rows match, they
		// all get the new localsort.
		if(exists(catId)){
			String update = "update columnList set localsort=? where catid=?";
			try{
				db.execSQL(update, new String[]{String.valueOf(index), String.valueOf(catId)});
				flag = true;
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	public boolean updateVisible(int catId, int visible){
		boolean flag = false;
		if(exists(catId)){
			String update = "update columnList set isvisiable=? where catid=?";
			try{
				db.execSQL(update, new String[]{String.valueOf(visible),String.valueOf(catId)});
				flag = true;
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	public boolean saveAll(List<Category> categories){
		boolean success = false;
		
		// Values are built before the lock is taken, so only the database work is serialized.
		// lists.get(i) lines up with categories.get(i) because one entry is added for each
		// category.
		List<ContentValues> lists = new ArrayList<ContentValues>();
		for(int i = 0; i < categories.size(); i++){
			ContentValues values = new ContentValues();
			//contentid表
			values.put("catid", categories.get(i).getCatId());
			values.put("catname", categories.get(i).getCatName());
			values.put("ico", categories.get(i).getIconUrl());
			values.put("localico", categories.get(i).getImagePath());
			values.put("ismovable", categories.get(i).getStyle());
			values.put("isvisiable", categories.get(i).getType());
			values.put("localsort", categories.get(i).getIndex());
			values.put("sort", categories.get(i).getSortOrder());
			lists.add(values);
		}
		/*联合起来使用的加上synchronized代码快 */
		synchronized (ColumnDao.lock) {
			db.beginTransaction();
			try {
				for (int i = 0, j = lists.size(); i < j; i++) {
					// Catids already stored are skipped, not updated. The check runs on this
					// transaction's connection and so sees rows inserted earlier in it; a catid
					// repeated in the list is therefore inserted once. An empty list still commits
					// and returns true.
					if (!exists(categories.get(i).getCatId())) {
						db.insert("columnList", null, lists.get(i));
					}
				}
				db.setTransactionSuccessful();
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		return success;
	}
	
	public boolean deleteAll(){
		boolean success = false;
		try{
			// Any failure is swallowed and reported only as false.
			db.execSQL("DELETE FROM columnList");
			success = true;
		}catch (Exception e) {
		}
		return success;
	}
}
