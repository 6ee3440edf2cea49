/*
 * This DAO stores Toggle rows in the groupSingle table using the column mapping from the class
 * comment. A row is identified by sort plus note. A null note is a key of its own, matched with
 * "note is null" because "note=?" never matches NULL in SQL. Reads come back newest id first, and
 * the finders keep only the first match. Writes go through write, which serializes on the static
 * lock and wraps a single insert or update in a transaction. Each instance opens a writable
 * database that close releases.
 */
package com.drabetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.model.Toggle;

import java.util.ArrayList;
import java.util.List;

/**
 * groupSingle表: sort存Toggle的order, note存label(栏目名),
 * image存flag, fatherId存rank, localImagePath存checked("1"/"0")
 */
public class GroupSingleDao {

	private SQLiteDatabase db;
	private DbHelper helper;
	/**
	 * The lock is static, so transactions from separate DAO instances on different threads take
	 * turns.
	 */
	public static final byte[] lock = new byte[0];
	public GroupSingleDao(Context context){
		this.helper = new DbHelper(context);
		this.db = helper.getWritableDatabase();
	}
	
	public List queryToggles(String limit, String where, String[] whereArgs){
		List list = new ArrayList();
		// With "id desc" and limit "1", the finders return the most recently inserted matching
		// row.
		Cursor cursor = db.query("groupSingle", null, where, whereArgs, null, null, "id desc", limit);
		while(cursor != null && cursor.moveToNext()){
			Toggle toggle = new Toggle();
			toggle.setOrder(cursor.getInt(cursor.getColumnIndex("sort")));
			toggle.setLabel(cursor.getString(cursor.getColumnIndex("note")));
			toggle.setFlag(cursor.getString(cursor.getColumnIndex("image")));
			toggle.setRank(cursor.getInt(cursor.getColumnIndex("fatherId")));
			// checked is true only for the stored string "1"; null or any other value reads as
			// false.
			toggle.setChecked("1".equals(cursor.getString(cursor.getColumnIndex("localImagePath"))));
			
			list.add(toggle);
		}
		
		cursor.close();
		
		return list;
	}
	
	public Toggle findBySort(int sort){
		List list = queryToggles("1", "sort=? and note is null", new String[]{String.valueOf(sort)});
		if (list.size() > 0) {
			return (Toggle) list.get(0);
		}
		return null;
	}
	
	public Toggle findBySortAndName(int sort, String name){
		List list = queryToggles("1", "sort=? and note=?", new String[]{String.valueOf(sort), name});
		if (list.size() > 0) {
			return (Toggle) list.get(0);
		}
		return null;
	}
	
	public void close() {
		helper.close();
	}
	
	public boolean exists(int sort){
		return findBySort(sort) != null;
	}
	
	public boolean exists(int sort, String name){
		return findBySortAndName(sort, name) != null;
	}
	
	private ContentValues toValues(Toggle toggle){
		ContentValues values = new ContentValues();
		values.put("sort", toggle.getOrder());
		values.put("note", toggle.getLabel());
		values.put("image", toggle.getFlag());
		values.put("fatherId", toggle.getRank());
		// The flag is stored as text, so it is read back by comparing with "1".
		values.put("localImagePath", toggle.isChecked() ? "1" : "0");
		return values;
	}
	
	/**
	 * This always inserts without checking exists. A second save for the same sort and label adds
	 * another row, and the finders then return the newer one.
	 */
	public boolean save(Toggle toggle){
		return write(toggle, null, null);
	}
	
	/**
	 * 有label时按sort和label更新, 否则只更新该sort没有label的那一行
	 * @param toggle
	 * @return
	 */
	public boolean update(Toggle toggle){
		if (toggle.getLabel() != null) {
			return write(toggle, "sort=? and note=?", new String[]{String.valueOf(toggle.getOrder()), toggle.getLabel()});
		}
		return write(toggle, "sort=? and note is null", new String[]{String.valueOf(toggle.getOrder())});
	}
	
	/**
	 * where为null时插入, 否则更新
	 */
	private boolean write(Toggle toggle, String where, String[] whereArgs){
		boolean flag = false;
		ContentValues values = toValues(toggle);
		/*联合起来使用的加上synchronized代码快 */
		synchronized (GroupSingleDao.lock) {
			db.beginTransaction();
			try {
				// A null where means insert; otherwise the same values update every matching row.
				if (where == null) {
					db.insert("groupSingle", null, values);
				} else {
					db.update("groupSingle", values, where, whereArgs);
				}
				// The commit happens only when no exception is thrown. If an exception occurs,
				// setTransactionSuccessful is skipped, endTransaction rolls back, and flag stays
				// false.
				db.setTransactionSuccessful();
				flag = true;
			} catch (Exception e) {
			} finally {
				db.endTransaction();
			}
		}
		return flag;
	}
}
