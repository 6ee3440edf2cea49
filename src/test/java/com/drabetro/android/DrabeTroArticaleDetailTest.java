/*
 * Opens article detail screens against NjdailyServer, started on the port from the server_url
 * string. Its static helpers are also used by DrabeTroFavNewsTest. The test checks three cases. A
 * stored article shows its title, source line and body, and its comment button opens
 * DrabeTroComment with the article's topic id. An id unknown to the server leaves the title empty
 * and shows the detail_load_failed toast. An article read once is still shown, with its toolbar,
 * after the server stops.
 */
package com.drabetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabetro.server.NjdailyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrabeTroArticaleDetailTest {

	static void startServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The app builds its requests from the same string, so the server must listen on that
		// URL's port.
		NjdailyServer.start(Uri.parse(app.getString(R.string.server_url)).getPort());
	}

	static Intent detailIntent(int contentId) {
		// modelid is always 1 here. Other kinds come from the favourites list's own intents.
		return new Intent(RuntimeEnvironment.getApplication(), DrabeTroArticaleDetail.class)
				.putExtra("contentid", contentId).putExtra("modelid", 1);
	}

	/** Starts the detail class the intent names and waits for its load to end. */
	static DrabeTroArticaleDetail open(Intent intent) throws Exception {
		// Loaded by name so an intent naming a subclass, such as the vote detail, builds that
		// class. The cast then requires it to be a DrabeTroArticaleDetail.
		Class type = Class.forName(intent.getComponent().getClassName());
		DrabeTroArticaleDetail detail = (DrabeTroArticaleDetail) Robolectric.buildActivity(type, intent).setup().get();
		// Polls for at most 250 rounds of 20 ms, about 5 s, until the progress bar leaves the
		// screen.
		for (int i = 0; i < 250 && detail.progressBar.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return detail;
	}

	static String text(DrabeTroArticaleDetail detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@After
	public void stopServer() {
		NjdailyServer.stop();
	}

	@Test
	public void detailShowsTheItemKeepsItForOfflineAndOpensItsComments() throws Exception {
		startServer();
		DrabeTroArticaleDetail detail = open(detailIntent(109));
		assertEquals("玄武湖樱花进入盛花期", text(detail, R.id.textview_article_title));
		assertEquals("金陵晚报  2013-05-09 09:30", text(detail, R.id.textview_article_info));
		assertTrue(text(detail, R.id.textview_article_content).contains("预计持续十天"));

		detail.findViewById(R.id.button_comment).performClick();
		Intent comments = shadowOf(detail).getNextStartedActivity();
		assertEquals(DrabeTroComment.class.getName(), comments.getComponent().getClassName());
		// The topic id comes from the article's data, not from the content id 109 in the intent.
		assertEquals(1009, comments.getIntExtra("topicid", 0));

		// 服务器上没有的文章: 404, 提示加载失败
		DrabeTroArticaleDetail missing = open(detailIntent(999));
		// A failed load leaves the title view empty.
		assertEquals("", text(missing, R.id.textview_article_title));
		assertEquals(missing.getString(R.string.detail_load_failed), ShadowToast.getTextOfLatestToast());

		// 读过一次的文章在服务器停掉后仍能显示
		NjdailyServer.stop();
		DrabeTroArticaleDetail offline = open(detailIntent(109));
		assertEquals("玄武湖樱花进入盛花期", text(offline, R.id.textview_article_title));
		// The toolbar is shown for the kept copy as for a loaded one.
		assertEquals(View.VISIBLE, offline.findViewById(R.id.layout_toolbar).getVisibility());
	}
}
