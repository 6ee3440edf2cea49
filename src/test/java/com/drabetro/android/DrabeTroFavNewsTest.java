/*
 * Tests the favourites screen. Its footer text shows the list state: empty, more to load, or all
 * loaded. Twelve articles are saved through the detail screen's favourite button. After pause and
 * resume, the list reads a first page of 9 and loads the other 3 on scroll, with 12 distinct ids.
 * A vote item opens DrabeTroVoteDetail, and tapping favourite again there removes it. Deleting
 * every remaining id through FavDao brings back the empty footer.
 */
package com.drabetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.data.FavDao;
import com.drabetro.model.SharePlatform;
import com.drabetro.server.NjdailyServer;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrabeTroFavNewsTest {

	/**
	 * A set, so repeated ids across pages would show as a smaller size.
	 */
	private static Set contentIds(DrabeTroFavNews screen) {
		Set ids = new HashSet();
		for (int i = 0; i < screen.favoriteAdapter.getCount(); i++) {
			ids.add(((SharePlatform) screen.favoriteAdapter.getItem(i)).getId());
		}
		return ids;
	}

	private static String footer(DrabeTroFavNews screen) {
		// The footer hint is the only visible sign of whether more pages remain.
		return screen.pullListView.getFooterLoadingLayout().getHintView().getText().toString();
	}

	@After
	public void stopServer() {
		NjdailyServer.stop();
	}

	@Test
	public void favoritesListPagesOpensDetailAndRereadsOnResume() throws Exception {
		DrabeTroArticaleDetailTest.startServer();
		// The controller is kept so the test can pause and resume the same screen.
		ActivityController controller = Robolectric.buildActivity(DrabeTroFavNews.class).setup();
		DrabeTroFavNews screen = (DrabeTroFavNews) controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.favorite_empty), footer(screen));

		// Ids 101 to 112 give 12 saved articles.
		for (int id = 101; id <= 112; id++) {
			DrabeTroArticaleDetailTest.open(DrabeTroArticaleDetailTest.detailIntent(id))
					.findViewById(R.id.button_favorite).performClick();
		}

		// 回到列表: 读满一页, 还有下一页
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = screen.pullListView.getRefreshableView();
		// The first read stops at 9 rows, and the footer still offers more.
		assertEquals(9, screen.favoriteAdapter.getCount());
		assertEquals("上拉加载更多", footer(screen));
		View row = list.getChildAt(0);
		assertEquals("南京地铁五号线全线开通", ((TextView) row.findViewById(R.id.textview_fav_title)).getText().toString());
		assertEquals("2013-05-01 09:30", ((TextView) row.findViewById(R.id.textview_fav_time)).getText().toString());
		// Selecting the last loaded row, 8, loads the next page, taking the count from 9 to 12.
		list.setSelection(8);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, screen.favoriteAdapter.getCount());
		assertEquals(12, contentIds(screen).size());

		// 106 is a vote (modelid 8), the sixth saved
		shadowOf(list).performItemClick(5);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DrabeTroVoteDetail.class.getName(), next.getComponent().getClassName());
		assertEquals(106, next.getIntExtra("contentid", 0));
		DrabeTroArticaleDetail vote = DrabeTroArticaleDetailTest.open(next);
		assertEquals("投票: 你最喜爱的城市公园", DrabeTroArticaleDetailTest.text(vote, R.id.textview_article_title));
		assertTrue(DrabeTroArticaleDetailTest.text(vote, R.id.textview_article_content).contains("请为你最喜爱的城市公园投票"));

		// Favourite on an already saved item removes it, as the drop to 11 after resume shows.
		vote.findViewById(R.id.button_favorite).performClick();
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(11, screen.favoriteAdapter.getCount());
		assertFalse(contentIds(screen).contains(106));

		// 全部取消后回到列表: 提示没有收藏
		FavDao favDao = new FavDao(screen);
		// The adapter ids are Integers, so each one can be passed straight to delete.
		for (Object id : contentIds(screen)) {
			favDao.delete(((Integer) id).intValue());
		}
		favDao.close();
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, screen.favoriteAdapter.getCount());
		assertEquals(screen.getString(R.string.favorite_empty), footer(screen));
	}
}
