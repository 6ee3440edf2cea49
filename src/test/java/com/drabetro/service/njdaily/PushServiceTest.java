/*
 * Runs PushService against the stub server. After start, the test builds the service from the
 * started intent, posts a message to the server's push/add endpoint, and waits for the service to
 * turn it into a notification. It checks the notification's title, text and channel, and checks
 * that its content intent opens the video detail screen with the posted contentid and modelid. It
 * also checks that stop stops the same service.
 */
package com.drabetro.service.njdaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drabetro.android.DrabeTroVideosDetail;
import com.drabetro.android.R;
import com.drabetro.server.NjdailyServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@After
	public void stopServer() {
		NjdailyServer.stop();
	}

	@Test
	public void pushedMessageOpensItsDetail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String serverUrl = app.getString(R.string.server_url);
		NjdailyServer.start(Uri.parse(serverUrl).getPort());
		// Set before the service is created; the 500 ms sleep after startCommand spans two and a
		// half of these intervals.
		PushService.interval = 200;

		PushService.start(app);
		Intent started = shadowOf(app).getNextStartedService();
		// Robolectric does not run services by itself, so the test creates the service from the
		// recorded intent and sends it one start command with start id 1.
		ServiceController<PushService> service = Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
		// Gives the started service time to begin before the message is posted.
		Thread.sleep(500);
		// The title is percent-encoded UTF-8 and the assertions below expect it decoded; in form
		// encoding + stands for a space, so the alert must arrive as "news alert".
		post(serverUrl + "push/add", "title=%E5%8D%97%E4%BA%AC&alert=news+alert&contentid=42&modelid=4");

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List notifications = shadowOf(manager).getAllNotifications();
		// Polls up to 50 times at 100 ms, about 5 seconds, because the notification shows up
		// asynchronously after the post.
		for (int i = 0; i < 50 && notifications.isEmpty(); i++) {
			Thread.sleep(100);
			notifications = shadowOf(manager).getAllNotifications();
		}
		assertEquals(1, notifications.size());
		Notification notification = (Notification) notifications.get(0);
		assertEquals("南京", shadowOf(notification).getContentTitle());
		assertEquals("news alert", shadowOf(notification).getContentText());
		assertEquals("push", notification.getChannelId());
		Intent detail = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DrabeTroVideosDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(42, detail.getIntExtra("contentid", 0));
		assertEquals(4, detail.getIntExtra("modelid", 0));

		PushService.stop(app);
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// stop only records the stop request; destroy ends the service instance built above.
		service.destroy();
	}

	/**
	 * Sends a form-encoded POST: setDoOutput makes HttpURLConnection use POST, and reading the
	 * response code completes the request, which must return HTTP 200.
	 */
	private static void post(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		assertEquals(200, connection.getResponseCode());
	}
}
