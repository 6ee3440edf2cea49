/*
 * Tests DbFacade against the app's SQLite database. News lists are kept per category id: later
 * saves for a category add to its list, replace swaps that list, and delete removes one category
 * only. Toggles in groupSingle are keyed by sort and an optional name and are updated in place,
 * and hidden columns drop out of the visible list. A version 1 database file, written by hand,
 * must upgrade to version 2, keep its rows, and get refreshTime filled on new saves.
 */
package com.drabetro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabetro.model.Category;
import com.drabetro.model.ListItem;
import com.drabetro.model.Toggle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbFacadeTest {

	/**
	 * modelid is fixed at 1, and title and content id are what the checks read.
	 */
	private static ListItem item(int contentId, String title) {
		ListItem item = new ListItem();
		item.setContentId(contentId);
		item.setModelId(1);
		item.setTitle(title);
		return item;
	}

	private static List items(ListItem a, ListItem b) {
		List list = new ArrayList();
		list.add(a);
		list.add(b);
		return list;
	}

	@Test
	public void newsListsAreKeptPerCategory() {
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Writes use the Application and reads use an Activity. Both must reach the same database.
		DbFacade.saveNewsList(app, items(item(2, "two"), item(1, "one")), 5, "要闻");
		DbFacade.saveNewsList(app, items(item(3, "three"), item(4, "four")), 6, "体育");

		List got = DbFacade.getNewsList(activity, 5);
		assertEquals(2, got.size());
		// Rows come back in saved order, 2 then 1, not sorted by content id.
		assertEquals("two", ((ListItem) got.get(0)).getTitle());
		assertEquals(1, ((ListItem) got.get(1)).getContentId());

		// Replace drops category 5's earlier rows: only 7 and 8 remain.
		DbFacade.replaceNewsList(app, items(item(7, "seven"), item(8, "eight")), 5, "要闻");
		got = DbFacade.fetchNewsList(activity, 5);
		assertEquals(2, got.size());
		assertEquals(7, ((ListItem) got.get(0)).getContentId());
		assertEquals(8, ((ListItem) got.get(1)).getContentId());

		DbFacade.deleteNewsList(app, 5);
		// Deleting category 5 leaves category 6's two rows.
		assertEquals(0, DbFacade.getNewsList(activity, 5).size());
		assertEquals(2, DbFacade.getNewsList(activity, 6).size());
	}

	@Test
	public void togglesUpdateInPlaceAndColumnsHide() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Toggle toggle = new Toggle();
		toggle.setEnabled(true);
		DbFacade.saveGroupSingleByName(activity, 3, toggle, "本地");
		Toggle other = new Toggle();
		DbFacade.saveGroupSingleByName(activity, 3, other, "财经");

		Toggle got = DbFacade.getGroupSingleByName(activity, 3, "本地");
		// An enabled toggle is stored with flag "1".
		assertEquals("1", got.getFlag());
		assertEquals("本地", got.getLabel());
		// A fresh Toggle is saved as not enabled.
		assertFalse(DbFacade.getGroupSingleByName(activity, 3, "财经").isEnabled());

		toggle.setEnabled(false);
		DbFacade.saveGroupSingleByName(activity, 3, toggle, "本地");
		assertEquals("0", DbFacade.getGroupSingleByName(activity, 3, "本地").getFlag());
		// No row exists for sort 4, so the lookup returns null.
		assertEquals(null, DbFacade.getGroupSingleByName(activity, 4, "本地"));
		// 不带名字的保存只读写该sort没有名字的那一行
		Toggle plain = new Toggle();
		// The second unnamed save must update the same row, not add one.
		DbFacade.saveGroupSingle(activity, 3, plain);
		plain.setEnabled(true);
		DbFacade.saveGroupSingle(activity, 3, plain);
		assertEquals("1", DbFacade.getGroupSingle(activity, 3).getFlag());
		assertEquals("0", DbFacade.getGroupSingleByName(activity, 3, "本地").getFlag());
		DbHelper helper = new DbHelper(activity);
		Cursor cur = helper.getReadableDatabase().rawQuery("select count(*) from groupSingle", null);
		cur.moveToFirst();
		// Only three rows exist: 本地, 财经 and the unnamed one. This shows every repeated save
		// updated its row in place.
		assertEquals(3, cur.getInt(0));
		cur.close();
		helper.close();

		ColumnDao columnDao = new ColumnDao(activity);
		List categories = new ArrayList();
		for (int catId = 1; catId <= 2; catId++) {
			Category category = new Category();
			category.setCatId(catId);
			category.setCatName("c" + catId);
			category.setType(1);
			categories.add(category);
		}
		columnDao.saveAll(categories);
		columnDao.close();
		// After this call, only category 2 should come back from getVisibleColumns(activity, 1).
		DbFacade.updateColumnVisible(activity, 1, 0);
		List visible = DbFacade.getVisibleColumns(activity, 1);
		assertEquals(1, visible.size());
		assertEquals(2, ((Category) visible.get(0)).getCatId());
	}

	@Test
	public void versionOneDatabaseUpgrades() {
		Application app = RuntimeEnvironment.getApplication();
		// DbHelper must open the database file at this name for the upgrade to apply.
		File file = app.getDatabasePath("drabetro_db");
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		// The version 1 table has no refreshTime column.
		old.execSQL("create table newsList(id integer primary key autoincrement, contentid integer,"
				+ " modelid integer, title varchar(200), thumb varchar(300), description varchar(30),"
				+ " localImagePath varchar(300), sorttime varchar(300), comments integer, isReaded integer,"
				+ " isFull integer, catid integer, cateName varchar(300))");
		old.execSQL("insert into newsList(contentid, title, catid) values (11, 'old', 5)");
		// Marked as version 1 so the first DbHelper open runs the upgrade.
		old.setVersion(1);
		old.close();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List got = DbFacade.getNewsList(activity, 5);
		assertEquals(1, got.size());
		assertEquals("old", ((ListItem) got.get(0)).getTitle());
		DbFacade.saveNewsList(app, items(item(1, "new"), item(2, "newer")), 5, "要闻");
		// 1 old row + 2 new rows = 3: saving adds to the category's list.
		assertEquals(3, DbFacade.getNewsList(activity, 5).size());

		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// After the upgrade, the file's user version is 2.
		assertEquals(2, db.getVersion());
		Cursor cur = db.rawQuery("select refreshTime from newsList where title='newer'", null);
		// Rows saved after the upgrade get a non-null refreshTime.
		assertTrue(cur.moveToFirst() && cur.getString(0) != null);
		cur.close();
		db.close();
	}
}
