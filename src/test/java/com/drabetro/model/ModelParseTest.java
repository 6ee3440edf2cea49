/*
 * Checks the JSON model constructors: each value passed to Category lands in its own getter, and
 * the list, item, group, page, form, survey and event types reject input that lacks a field. A
 * missing field is expected to raise DataParseException, and an empty data array in a category
 * group to raise NoNewDataException. A category without an icon URL and a video without a sort
 * time must still parse. The json helper uses org.json's lenient parser, which is why the test
 * strings use unquoted keys and single quotes.
 */
package com.drabetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.drabetro.error.DataParseException;
import com.drabetro.error.NoNewDataException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelParseTest {

	@Test
	public void categoryKeepsEachValueInItsOwnField() throws Exception {
		// Each argument gets a distinct number so a mixed-up field shows: style 2, index 3, type 4
		// and sort order 5 must each come back unchanged.
		Category category = new Category(2, 10, "要闻", "http://host/icon.png", "/sdcard/icon.png", 3, 9, 4, 5);
		assertEquals(2, category.getStyle());
		assertEquals(4, category.getType());
		assertEquals(3, category.getIndex());
		assertEquals(5, category.getSortOrder());
		assertEquals("http://host/icon.png", category.getIconUrl());
		// 没有图标的栏目照常解析, 缺少栏目名则解析失败
		assertEquals("要闻", new Category(json("{catid: 10, sort: 1, catname: '要闻'}"), 0).getCatName());
		assertThrows(DataParseException.class, () -> new Category(json("{catid: 10, sort: 1, iconurl: ''}"), 0));
	}

	@Test
	public void listsAndItemsMissingAFieldFailToParse() throws Exception {
		// Only description is missing, so both ContentItem constructors must fail on that single
		// field.
		JSONObject noDescription = json("{contentid: 1, title: 't', thumb: '', modelid: 1}");
		assertThrows(DataParseException.class, () -> new ContentItem(noDescription, 0, "news"));
		assertThrows(DataParseException.class, () -> new ContentItem(noDescription, "/sdcard", 0, "news"));
		// state alone, with no list payload, is too little for either ContentList constructor.
		assertThrows(DataParseException.class, () -> new ContentList(json("{state: true}"), 0, "news"));
		assertThrows(DataParseException.class, () -> new ContentList(json("{state: true}"), "/sdcard", 0, "news"));
		JSONObject noThumb = json("{contentid: 1, title: 't', description: 'd'}");
		assertThrows(DataParseException.class, () -> new SimpleItem(noThumb));
		assertThrows(DataParseException.class, () -> new SimpleItem(noThumb, "/sdcard"));
		// A catname with an empty data array counts as no new data, not as a parse error; without
		// catname, two lines down, it is a parse error.
		assertThrows(NoNewDataException.class, () -> new CategoryGroup(json("{catname: '推荐', data: []}")));
		assertThrows(NoNewDataException.class, () -> new CategoryGroup(json("{catname: '推荐', data: []}"), new ArticleMeta()));
		assertThrows(DataParseException.class, () -> new CategoryGroup(json("{data: []}")));
		assertThrows(DataParseException.class, () -> new ContentPage(json("{total: 0, lastid: '', lasttime: '', more: 0}")));
		// 没有排序时间的视频照常解析
		assertTrue(new VideoItem(json("{contentid: 1, title: 't', thumb: '', description: '', isPlay: true}"), "video")
				.isPlayable());
	}

	@Test
	public void formsSurveysAndEventsMissingAFieldFailToParse() throws Exception {
		// A question with no type. It is reused below inside a survey's questions array, so that
		// survey must fail because of its question.
		String noType = "{name: 'age', text: '年龄', need: 1}";
		assertThrows(DataParseException.class, () -> new FormField(json(noType)));
		assertThrows(DataParseException.class, () -> new FormInfo(json("{contentid: 1, modelid: 2, title: '报名'}")));
		assertThrows(DataParseException.class, () -> new SurveyItem(json("{published: '', shareurl: '', starttime: 0,"
				+ " endtime: 0, allowcomment: 1, checklogined: 0, total: 1, maxanswers: 1, topicid: 1, questions: ["
				+ noType + "]}")));
		assertThrows(DataParseException.class, () -> new SurveyItem(json("{published: '', shareurl: ''}")));
		assertThrows(DataParseException.class, () -> new SignEvent(json("{published: '', shareurl: '', starttime: 0}")));
	}

	/**
	 * Passes on org.json's JSONException for text it cannot read, which is why callers declare
	 * Exception.
	 */
	private static JSONObject json(String text) throws Exception {
		return new JSONObject(text);
	}
}
