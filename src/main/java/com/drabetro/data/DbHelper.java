/*
 * Defines the SQLite schema for the app's cached content and opens the database for the DAOs.
 * SQLiteOpenHelper calls onCreate when the database file is new, and onUpgrade when its stored
 * version is below DATABASE_VERSION. Each DAO builds its own helper on the same database name, so
 * they all use one file. onCreate runs thirteen table builders. Each builder uses create if not
 * exists, so running it again on an existing table does nothing. Every table has an autoincrement
 * id key; the columns the DAOs look rows up by, such as contentid or catid, have no unique
 * constraint.
 */
package com.drabetro.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	/**
	 * Changing this name points every DAO at a new, empty database file.
	 */
	private static final String DATABASE_NAME = "drabetro_db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, passing the
	 * old and new numbers.
	 */
	private static final int DATABASE_VERSION = 2;
	
	public DbHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
	
	/**
	 * 创建新闻刷新信息表
	 * @param db
	 */
	private void createNewsRefreshInfoTable(SQLiteDatabase db) {
		String createNewsRefreshInfoTableSql = "create table if not exists newsRefreshInfoTable("
				+ "id integer primary key autoincrement,"
				+ "lastRequestTime varchar(300),"
				+ "moreNews  integer,"
				+ "currentPage  integer,"
				+ "catid  integer,"
				+ "lastRefreshTime varchar(300)"
				+ ");";
		db.execSQL(createNewsRefreshInfoTableSql);
	}
	
	/**
	 * 创建新闻处理信息表
	 * @param db
	 */
	private void createNewsDealInfoTable(SQLiteDatabase db) {
		String createNewsDealInfoTableSql = "create table if not exists newsDealInfoTable("
				+ "id integer primary key autoincrement,"
				+ "contentid integer,"
				+ "isRead integer,"
				+ "dealSuccess integer"
				+ ");";
		
		db.execSQL(createNewsDealInfoTableSql);
	}
	
	/**
	 * 创建pic信息表
	 * @param db
	 */
	private void createPicTable(SQLiteDatabase db) {
		String createPicTableSql = "create table if not exists picTable("
				+ "id integer primary key autoincrement,"
				+ "localPath varchar(300),"
				+ "imageUrl varchar(300),"
				+ "uri varchar(300)"
				+ ");";
		
		db.execSQL(createPicTableSql);
	}
	
	/**
	 * 创建slide信息表
	 * @param db
	 */
	private void createSlideListTable(SQLiteDatabase db) {
		String createSlideListTableSql = "create table if not exists slideList("
				+ "id integer primary key autoincrement,"
				+ "catid integer,"
				+ "modelid integer,"
				+ "catName varchar(300),"
				+ "localImagePath varchar(300),"
				+ "contentid integer,"
				+ "title varchar(300),"
				+ "thumb varchar(300),"
				+ "description varchar(300)"
				+ ");";
		
		db.execSQL(createSlideListTableSql);
	}
	
	/**
	 * 创建离线文章信息表
	 * @param db
	 */
	private void createOfflineListTable(SQLiteDatabase db) {
		// Only file names and paths are stored here, all as text.
		String createOfflineListTableSql = "create table if not exists offlineList("
				+ "id integer primary key autoincrement,"
				+ "catid integer,"
				+ "catName varchar(300),"
				+ "contentid integer,"
				+ "zipName varchar(300),"
				+ "zipPath varchar(300),"
				+ "imagePath varchar(300),"
				+ "jsonSlidePath varchar(300),"
				+ "jsonListPath varchar(300),"
				+ "contentFileId varchar(300),"
				+ "contentFilePath varchar(300)"
				+ ");";
		
		
		db.execSQL(createOfflineListTableSql);
	}
	
	/**
	 * 创建Group && Single表
	 * @param db
	 */
	private void createGroupSingleTable(SQLiteDatabase db) {
		String createGroupSingleTableSql = "create table if not exists groupSingle("
				+ "id integer primary key autoincrement,"
				+ "sort integer,"
				+ "fatherId integer,"
				+ "localImagePath varchar(300),"
				+ "image varchar(300),"
				+ "note varchar(300)"
				+ ");";
		
		
		db.execSQL(createGroupSingleTableSql);
	}
	
	/**
	 * 创建文章表
	 * @param db
	 */
	private void createArticleListTable(SQLiteDatabase db) {
		// SQLite does not enforce the length in varchar(n), so a description longer than 30
		// characters is still stored in full.
		String createArticleListTableSql = "create table if not exists articleList("
				+ "id integer primary key autoincrement,"
				+ "contentid integer,"
				+ "modelid integer,"
				+ "topicid integer,"
				+ "comments integer,"
				+ "published varchar(30),"
				+ "title varchar(200),"
				+ "description varchar(30),"
				+ "source varchar(300),"
				+ "shareUrl varchar(300),"
				+ "localImagePath varchar(300),"
				+ "content TEXT,"
				+ "isReaded integer,"
				+ "isFull integer,"
				+ "thumb varchar(300)"
				+ ");";
		
		db.execSQL(createArticleListTableSql);
	}
	
	/**
	 * 创建新闻列表表
	 * @param db
	 */
	private void createNewsListTable(SQLiteDatabase db) {
		// refreshTime is already part of this definition, so a fresh install at version 2 has it
		// without onUpgrade adding it.
		String createNewsListTableSql = "create table if not exists newsList("
				+ "id integer primary key autoincrement,"
				+ "contentid integer,"
				+ "modelid integer,"
				+ "title varchar(200),"
				+ "thumb varchar(300),"
				+ "description varchar(30),"
				+ "localImagePath varchar(300),"
				+ "sorttime varchar(300),"
				+ "comments integer,"
				+ "isReaded integer,"
				+ "refreshTime varchar(300),"
				+ "isFull integer,"
				+ "catid integer,"
				+ "cateName varchar(300)"
				+ ");";
		
		db.execSQL(createNewsListTableSql);
	}
	
	
	/**
	 * 创建读图表
	 * @param db
	 */
	private void createGroupPicsTable(SQLiteDatabase db) {
		String createGroupPicsSql = "create table if not exists groupPics("
				+ "id integer primary key autoincrement,"
				+ "contentid integer,"
				+ "topicid integer,"
				+ "comments integer,"
				+ "published varchar(300),"
				+ "sorttime varchar(300),"
				+ "title varchar(200),"
				+ "thumb varchar(200),"
				+ "localImagePath varchar(300),"
				+ "source varchar(200),"
				+ "shareurl varchar(200),"
				+ "allowcomment integer,"
				+ "isReaded integer,"
				+ "isFull integer,"
				+ "description varchar(300)"
				+ ");";
		
		db.execSQL(createGroupPicsSql);
	}
	
	/**
	 * 创建读图列表表
	 * @param db
	 */
	private void createGroupPicsListTable(SQLiteDatabase db) {
		// Unlike groupPics, this table keeps a width and height for each entry.
		String createGroupPicsListTableSql = "create table if not exists groupPicsList("
				+ "id integer primary key autoincrement,"
				+ "contentid integer,"
				+ "title varchar(200),"
				+ "thumb varchar(300),"
				+ "comments integer,"
				+ "sorttime varchar(300),"
				+ "isReaded integer,"
				+ "isFull integer,"
				+ "width integer,"
				+ "height integer,"
				+ "description varchar(300)"
				+ ");";
		
		db.execSQL(createGroupPicsListTableSql);
	}
	
	/**
	 * 创建评论表
	 * @param db
	 */
	private void createCommentListTable(SQLiteDatabase db) {
		String createCommentListTableSql = "create table if not exists commentList("
				+ "id integer primary key autoincrement,"
				+ "commentId integer,"
				+ "topicid integer,"
				+ "content varchar(300), "
				+ "followid integer,"
				+ "createdby integer,"
				+ "createdtime varchar(30),"
				+ "date varchar(30),"
				+ "nickname varchar(50), "
				+ "status integer, "
				+ "supports  integer, "
				+ "reports  integer, "
				+ "anonymous  integer"
				+ ");";
		db.execSQL(createCommentListTableSql);
	}
	
	/**
	 * 创建收藏表
	 * @param db
	 */
	private void createFavListTable(SQLiteDatabase db) {
		// FavDao reads and writes these columns through SharePlatform fields; for example, title
		// goes into url and time into name.
		String createFavListTableSql = "create table if not exists favList("
				+ "id integer primary key autoincrement,"
				+ "modelid integer,"
				+ "contentid integer,"
				+ "comments integer,"
				+ "title varchar(30),"
				+ "thumb varchar(30)," 
				+ "description varchar(300)," 
				+ "localImagePath varchar(300),"
				+ "time varchar(30)"
				+ ");";
		db.execSQL(createFavListTableSql);
	}
	
	/**
	 * 栏目表
	 * @param db
	 */
	private void createColumnListTable(SQLiteDatabase db) {
		// sort and localsort are kept apart. ColumnDao.updateSort changes only localsort, and
		// visible columns are read in localsort order.
		String createColumnListTableSql = "create table if not exists columnList("
				+ "id integer primary key autoincrement,"
				+ "catid integer,"
				+ "catname varchar(50), "
				+ "ico varchar(50), "
				+ "localico varchar(50), "
				+ "sort integer,"
				+ "localsort integer,"
				+ "ismovable integer,"
				+ "isvisiable integer"
				+ ");";
		db.execSQL(createColumnListTableSql);
	}
	
	/**
	 * Runs once, when the database file is first created. A file from an older version goes to
	 * onUpgrade instead, so a table added here reaches existing databases only if onUpgrade also
	 * creates it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建新闻处理信息表
		createNewsDealInfoTable(db);
		//创建新闻列表刷新信息表.
		createNewsRefreshInfoTable(db);
		//创建slide表
		createSlideListTable(db);
		//创建离线表
		createOfflineListTable(db);
		//新闻列表表
		createNewsListTable(db);
		//创建GroupSingle表
		createGroupSingleTable(db);
		//创建Group表
		createGroupPicsTable(db);
		//创建Group列表表
		createGroupPicsListTable(db);
		//创建文章页表(整个文章格式)
		createArticleListTable(db);
		//评论列表表
		createCommentListTable(db);
		
		//收藏列表
		createFavListTable(db);
		//栏目列表页
		createColumnListTable(db);
		//创建图片表
		createPicTable(db);
	}
	
	/**
	 * Adds nothing to the base behaviour; it is the place for work needed on every open.
	 */
	@Override
	public void onOpen(SQLiteDatabase db){
	   super.onOpen(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		// Steps through each version from oldVersion up to and including newVersion, applying that
		// version's change. Going from 1 to 2 visits 1, which has no case, then 2, which adds
		// refreshTime to newsList.
		int upgradeVersion = oldVersion;
		while ( upgradeVersion <= newVersion ) {
			switch (upgradeVersion) {
			case 2:
				String addColumnSql = " ALTER TABLE newsList ADD COLUMN refreshTime varchar(300)";
				db.execSQL(addColumnSql);
				break;
			// Versions with no schema change fall through to here.
			default:
				break;
			}
			upgradeVersion ++;
		}
	}
}
