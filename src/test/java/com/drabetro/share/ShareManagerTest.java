/*
 * Exercises ShareManager's weibo share flow against the stub server. A share opens an
 * authorization dialog, and the authorize helper completes it by handing the authorize page's
 * redirect to the dialog's WebView client. The pending text or image is then posted, and a toast
 * reports the outcome. The tests check the stored token, repeated, empty and too-long texts, an
 * expired token that opens a new dialog, and image and titled shares, reading results back from
 * the user timeline. Before each test the static weibo token and the TokenStore singleton are
 * reset. The helpers use the shown-toast count and the latest dialog to tell when a step is done.
 */
package com.drabetro.share;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drabetro.android.R;
import com.drabetro.server.NjdailyServer;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

	private Activity activity;

	private Handler handler;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		NjdailyServer.start(Uri.parse(activity.getString(R.string.server_url)).getPort());
		// Bound to the main looper, which the helpers idle, and passed to each share call.
		handler = new Handler(getMainLooper());
		// 静态的token和TokenStore单例(持有第一个context)会从别的测试留下来
		ShareManager.weiboAuth = null;
		Field instance = TokenStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Setting the private static field to null makes the next getInstance build a new store on
		// this test's activity.
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		NjdailyServer.stop();
	}

	@Test
	public void shareAuthorizesThenPostsAndRefusesTheSameTextAgain() throws Exception {
		// nanoTime makes the text unique, so only the second share inside this test counts as a
		// repeat.
		String text = "南京日报分享 " + System.nanoTime();
		String token = shareAndAuthorize(text);
		assertEquals(token, TokenStore.getInstance(activity).loadProperties().getProperty("accessToken"));
		assertTrue(ShareUtils.isPlatformAuthorized(activity));
		assertToast(R.string.share_image_success);

		shareAndAuthorize(text);
		assertToast(R.string.share_repeat);
	}

	@Test
	public void emptyAndTooLongTextsPostNothingAndAnExpiredTokenAsksAgain() throws Exception {
		String token = shareAndAuthorize("");
		assertToast(R.string.share_text_empty);
		// Timeline snapshot after the empty share; it is compared below to show that the too-long
		// share posted nothing.
		String before = timeline(token);
		assertFalse(before.contains("\"text\":\"\""));

		// Pads one character to width 141 and replaces the spaces, giving a text of 141 copies of
		// that character.
		String longText = String.format("%141s", "长").replace(' ', '长');
		shareAndAuthorize(longText);
		assertToast(R.string.share_text_too_long);
		assertEquals(before, timeline(token));

		// The third argument lies one second in the past; the next share is expected to report
		// share_auth_expired.
		ShareManager.setToken(token, "secret", System.currentTimeMillis() - 1000);
		// Saved so the check below can see that a new authorization dialog was opened.
		Dialog last = ShadowDialog.getLatestDialog();
		String text = "过期后分享 " + System.nanoTime();
		ShareManager.shareTextOnly(activity, text);
		shadowOf(getMainLooper()).idle();
		assertToast(R.string.share_auth_expired);
		assertNotSame(last, ShadowDialog.getLatestDialog());
		// 重新授权后分享的是这次的文字, 不是上次太长的那段
		token = authorize();
		assertToast(R.string.share_image_success);
		assertTrue(timeline(token).contains(text));
	}

	@Test
	public void theImageIsPostedWithTheTextAlsoAfterAnAuthorizationAndWithATitle() throws Exception {
		String image = activity.getString(R.string.server_url) + "files/photo.png";
		String text = "带图分享 " + System.nanoTime();
		// The post made after authorization must carry this image URL as original_pic.
		ShareManager.share(activity, text, 0, image, handler);
		String token = authorize();
		assertToast(R.string.share_image_success);
		assertLastStatus(token, text, image);

		// 没有授权时先授权, 授权后发的还是这张图
		ShareManager.weiboAuth = null;
		text = "授权后带图 " + System.nanoTime();
		ShareManager.shareWithImage(activity, text, image);
		shadowOf(getMainLooper()).idle();
		token = authorize();
		assertLastStatus(token, text, image);

		String title = "标题 " + System.nanoTime();
		// Returns true and posts with no authorize step in between, using the token from the step
		// above.
		assertTrue(ShareManager.shareWithTitleAndImage(activity, title, image));
		assertLastStatus(token, title, image);
	}

	private void assertLastStatus(String token, String text, String image) throws Exception {
		// The last element of statuses is taken as the newest post, so the timeline is expected
		// oldest first.
		JSONArray statuses = new JSONObject(timeline(token)).getJSONArray("statuses");
		JSONObject last = statuses.getJSONObject(statuses.length() - 1);
		assertEquals(text, last.getString("text"));
		assertEquals(image, last.optString("original_pic"));
	}

	private String shareAndAuthorize(String text) throws Exception {
		ShareManager.share(activity, text, 0, "", handler);
		return authorize();
	}

	/** feed the latest dialog's WebView client the redirect the authorize page answers, wait for the share's toast */
	private String authorize() throws Exception {
		int toasts = ShadowToast.shownToastCount();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The WebView is expected to be the first child of the dialog's content view.
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		HttpURLConnection conn = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the Location header can be read and handed to the WebView
		// client by hand.
		conn.setInstanceFollowRedirects(false);
		String redirect = conn.getHeaderField("Location");
		// true means the client handled the redirect itself; the share then continues and ends
		// with a toast.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, redirect));
		// Waits up to about 10 seconds (200 × 50 ms) for one more toast than before, idling the
		// main looper so posted work runs.
		for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		// response_type=token: 参数在#后面
		return Uri.parse(redirect.replace('#', '?')).getQueryParameter("access_token");
	}

	private String timeline(String token) throws Exception {
		URL url = new URL(activity.getString(R.string.weibo_api_url) + "statuses/user_timeline.json?access_token=" + token);
		// The \A delimiter makes next() return the whole response body as a single token.
		return new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next();
	}

	private void assertToast(int id) {
		assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
	}
}
