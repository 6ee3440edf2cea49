/*
 * Gives screens static, one-call access to the DAOs. Each method creates a DAO for the given
 * context, makes its calls on it and closes it. Methods that wrap the work in try/finally print
 * any exception, still close the DAO, and return the empty list they started with. The others let
 * exceptions reach the caller. The save helpers choose between update and insert themselves, by
 * asking the DAO whether a matching row exists.
 */
package com.drabetro.data;

import android.app.Activity;
import android.content.Context;

import com.drabetro.model.Toggle;

import java.util.ArrayList;
import java.util.List;

public class DbFacade {

	public static Toggle getGroupSingle(Context c, int sort) {

		GroupSingleDao groupSingleDao = new GroupSingleDao(c);
		Toggle toggle = groupSingleDao.findBySort(sort);
		groupSingleDao.close();
		return toggle;
	}
	
	public static Toggle getGroupSingleByName(Context c, int sort, String cateName) {

		GroupSingleDao groupSingleDao = new GroupSingleDao(c);
		Toggle toggle = groupSingleDao.findBySortAndName(sort, cateName);
		groupSingleDao.close();
		return toggle;
	}
	
	/**
	 * 按照catId从数据库中取得 列表
	 * @param activity
	 * @param catId
	 * @return
	 */
	public static List getNewsList(Activity activity, int catId) {

		NewsListDao newsListDao = new NewsListDao(activity);
		List newsList = newsListDao.queryByCatId(catId);
		newsListDao.close();
		return newsList;
	}
	
	/**
	 * 
	 * @param activity
	 * @param page
	 * @param perPage
	 * @param order
	 * @return
	 */
	public static List getFavPage(Activity activity, int page, int perPage, String order){
		// The list stays empty if queryPage throws. page is 1-based, and FavDao turns it into a
		// row offset.
		FavDao favDao = new FavDao(activity);
		List lists = new ArrayList();
		try{
			lists = favDao.queryPage(page, perPage, order);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			favDao.close();
		}
		return lists;
	}
	
	public static void updateColumnVisible(Activity activity, int catId, int visible) {
		ColumnDao columnDao = new ColumnDao(activity);
		try{
			columnDao.updateVisible(catId, visible);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			columnDao.close();
		}
	}
	
	public static void saveGroupSingle(Activity context, int sort,
			Toggle toggle) {
		// The order is set on the toggle first, so both update and save store it with the same
		// sort that the existence check used.
		toggle.setOrder(sort);
		GroupSingleDao groupSingleDao = new GroupSingleDao(context);
		if(groupSingleDao.exists(sort)){
			groupSingleDao.update(toggle);
		}else{
			groupSingleDao.save(toggle);
		}
		
		groupSingleDao.close();
	}
	
	public static void saveGroupSingleByName(Activity context, int sort,
			Toggle toggle, String cateName) {
		// Order and label are set before the check, so the stored row carries the same sort and
		// name that exists(sort, cateName) matched on.
		toggle.setOrder(sort);
		toggle.setLabel(cateName);
		GroupSingleDao groupSingleDao = new GroupSingleDao(context);
		if(groupSingleDao.exists(sort, cateName)){
			groupSingleDao.update(toggle);
		}else{
			groupSingleDao.save(toggle);
		}
		
		groupSingleDao.close();
	}
	
	/**
	 * 保存评论列表
	 * @param context
	 * @param rows
	 */
	public static void saveCommentList(Activity context, List rows) {
		CommentListDao commentListDao = new CommentListDao(context);
		try{
			commentListDao.saveAll(rows);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			commentListDao.close();
		}
	}
	
	/**
	 * 插入或更新新闻列表
	 * @param context
	 * @param list
	 * @param catId
	 * @param cateName
	 */
	public static void saveNewsList(Context context, List list, int catId, String cateName) {
		NewsListDao newsListDao = new NewsListDao(context);
		try{
			newsListDao.saveList(list, catId, cateName);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			newsListDao.close();
		}
	}

	/**
	 * Both overloads read visible columns in ascending localsort. A caller passing an Activity
	 * binds to this overload, because Activity is the more specific type.
	 */
	public static List getVisibleColumns(Activity activity, int visible) {
		List list = new ArrayList();
		ColumnDao columnDao = new ColumnDao(activity);
		try{
			list = columnDao.queryVisible("localsort asc", visible);
		}catch (Exception e) {
			e.printStackTrace();
		} finally{
			columnDao.close();
		}
		return list;
	}
	
	public static List getVisibleColumns(Context context, int visible) {
		List list = new ArrayList();
		ColumnDao columnDao = new ColumnDao(context);
		try{
			list = columnDao.queryVisible("localsort asc", visible);
		}catch (Exception e) {
			e.printStackTrace();
		} finally{
			columnDao.close();
		}
		return list;
	}
	
	public static void replaceNewsList(Context context, List list, int catId, String catName){
		NewsListDao dao = new NewsListDao(context);
		try{
			// Deleting first makes the saved list replace the category's rows rather than add to
			// them. If deleteByCatId throws, saveList is not reached and the exception is only
			// printed.
			dao.deleteByCatId(catId);
			dao.saveList(list, catId, catName);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			dao.close();
		}
	}
	
	/**
	 * 从数据库中抽取列表
	 * @param context
	 * @param catId
	 * @return
	 */
	public static List fetchNewsList(Activity context, int catId) {
		// Runs the same query as getNewsList, but a failure yields an empty list instead of an
		// exception.
		NewsListDao newsListDao = new NewsListDao(context);
		List list = new ArrayList();
		try{
			list = newsListDao.queryByCatId(catId);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			newsListDao.close();
		}
		return list;
	}
	
	/**
	 * 根据catId删除新闻列表
	 * @param context
	 * @param catId
	 */
	public static void deleteNewsList(Context context, int catId) {
		NewsListDao newsListDao = new NewsListDao(context);
		try{
			newsListDao.deleteByCatId(catId);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			newsListDao.close();
		}
	}
	
	/**
	 * 根据topicId删除评论列表
	 * @param context
	 * @param topicId
	 */
	public static void deleteCommentList(Activity context, int topicId) {
		CommentListDao commentListDao = new CommentListDao(context);
		try{
			commentListDao.deleteByTopicId(topicId);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			commentListDao.close();
		}
	}
	
	/**
	 * 根据topicId查询评论列表
	 * @param context
	 * @param topicId
	 */
	public static List getCommentList(Activity context, int topicId) {
		CommentListDao commentListDao = new CommentListDao(context);
		List list = new ArrayList();
		try{
			list = commentListDao.findByTopicId(topicId);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			commentListDao.close();
		}
		return list;
	}
}
