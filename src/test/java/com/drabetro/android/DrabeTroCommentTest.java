/*
 * Tests the comment screen against NjdailyServer, which is restarted around each test. The first
 * test covers posting, paging and menu actions. It rejects a blank comment, posts one and pages 25
 * comments in pages of 10, 10 and 5, newest first. It then supports and reports through the popup
 * menu, shows the first page from storage offline and without network, and toasts when no topic id
 * is given. The second test stores a config that requires login, so sending opens the login
 * screen. After logging in, it posts and replies. The third checks that server answers parse into
 * the model classes. post sends raw form requests straight to the server, and waitFor pumps both
 * threads until a condition holds.
 */
package com.drabetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabetro.error.DataParseException;
import com.drabetro.model.CommentAction;
import com.drabetro.model.OperationResult;
import com.drabetro.model.TopicComment;
import com.drabetro.model.UserInfo;
import com.drabetro.server.NjdailyServer;
import com.drabetro.util.CommonUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrabeTroCommentTest {

	private String serverUrl;

	@Before
	public void startServer() throws Exception {
		serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		NjdailyServer.start(Uri.parse(serverUrl).getPort());
	}

	@After
	public void stopServer() {
		NjdailyServer.stop();
	}

	@Test
	public void commentsLoadPostSupportReportAndStayOffline() throws Exception {
		DrabeTroComment activity = open(4001);
		// An empty topic shows the empty image once loading ends.
		waitFor(() -> activity.emptyImage.getVisibility() == View.VISIBLE);

		// A blank comment gets the empty-content toast and is not posted. The server count of 1
		// below shows this.
		send(activity, " ");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		send(activity, "好");
		waitFor(() -> activity.comments.size() == 1);
		assertEquals("好", comment(activity, 0).getContent());
		// The server holds exactly the one accepted comment for this topic.
		assertEquals(1, serverComments(4001, 10).length());

		// Comments go straight to the server with contents "1" to "25", so 25 is the newest.
		for (int i = 1; i <= 25; i++) {
			post("comment/add", "topicid=4002&content=" + i);
		}
		DrabeTroComment paged = open(4002);
		waitFor(() -> paged.comments.size() == 10);
		// Newest first: row 0 is "25", and row 24 after paging is "1".
		assertEquals("25", comment(paged, 0).getContent());
		// Each pull-up loads the next page. The 10 + 10 + 5 split ends with a short page, after
		// which hasMore is false.
		CommentRefreshListener listener = new CommentRefreshListener(paged);
		listener.onPullUpToRefresh(paged.pullListView);
		waitFor(() -> paged.comments.size() == 20);
		listener.onPullUpToRefresh(paged.pullListView);
		waitFor(() -> paged.comments.size() == 25);
		assertEquals("1", comment(paged, 24).getContent());
		assertFalse(paged.hasMore);

		// 点击第三条评论, 顶
		View row = paged.listView.getChildAt(2);
		paged.listView.performItemClick(row, 2, 2);
		TopicComment tapped = comment(paged, 2);
		paged.itemClickListener.onItemClick(null, null, 0, 0);
		// The same TopicComment object is updated in place, so its count can be polled directly.
		waitFor(() -> tapped.getSupports() == 1);
		assertEquals("顶(1)", ((TextView) paged.listView.getChildAt(2)
				.findViewById(R.id.textview_supports)).getText().toString());
		// Index 2 of the server's 25-item list must be the same comment the screen showed at row
		// 2.
		JSONObject onServer = serverComments(4002, 25).getJSONObject(2);
		assertEquals(tapped.getCommentId(), onServer.getInt("commentid"));
		assertEquals(1, onServer.getInt("supports"));
		// 举报
		paged.itemClickListener.onItemClick(null, null, 2, 2);
		waitFor(() -> "举报成功, 我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
		// The report is counted on that same comment on the server.
		assertEquals(1, serverComments(4002, 25).getJSONObject(2).getInt("reports"));

		// 服务器停止后第一页仍能显示
		NjdailyServer.stop();
		DrabeTroComment offline = open(4002);
		waitFor(() -> offline.comments.size() == 10);
		assertEquals("25", comment(offline, 0).getContent());
		// 没有网络时也一样
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a network, the kept page is there straight after open, with no waiting, along
		// with the network toast.
		shadowOf(manager).setActiveNetworkInfo(null);
		DrabeTroComment noNetwork = open(4002);
		assertEquals(10, noNetwork.comments.size());
		assertEquals("网络连接失败, 请检查网络", ShadowToast.getTextOfLatestToast());

		// open leaves out the topicid extra for 0, which gives the no-news toast.
		open(0);
		assertEquals("没有找到要评论的新闻", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendOpensLoginWhenRequiredThenPostsAndReplies() throws Exception {
		// Switches islogin from 0 to 1 in the asset text and saves it under app_config in
		// preferences. The replace only matches the asset's exact spacing.
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.json");
		String config = new Scanner(in, "UTF-8").useDelimiter("\\A").next()
				.replace("\"islogin\": 0, \"isopen\"", "\"islogin\": 1, \"isopen\"");
		CommonUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("app_config", config).commit();
		DrabeTroComment activity = open(4003);
		waitFor(() -> activity.emptyImage.getVisibility() == View.VISIBLE);
		send(activity, "登录后评论");
		// With login required, sending starts the login screen instead of posting.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DrabeTroLoginActivity.class.getName(), next.getComponent().getClassName());

		DrabeTroLoginActivity login = Robolectric.buildActivity(DrabeTroLoginActivity.class, next).setup().get();
		login.findViewById(R.id.button_login).performClick();
		// An empty user name puts the error on the name field, and no request is sent.
		assertEquals("请输入用户名", login.nameEdit.getError().toString());
		login.nameEdit.setText("小明");
		login.passwordEdit.setText("secret");
		login.findViewById(R.id.button_login).performClick();
		// A dialog is shown while the login request runs and is closed when the screen finishes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> login.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("小明", CommonUtils.getUser(login).getUsername());

		// The edit box still holds the first text, so this click posts "登录后评论" as the logged-in
		// user.
		activity.sendButton.performClick();
		waitFor(() -> activity.comments.size() == 1);
		TopicComment first = comment(activity, 0);
		assertEquals("小明", first.getNickname());

		activity.listView.performItemClick(activity.listView.getChildAt(0), 0, 0);
		// Position 1 is reply. It stores the tapped comment's id in replyId and moves focus to the
		// edit box.
		activity.itemClickListener.onItemClick(null, null, 1, 1);
		assertEquals(first.getCommentId(), activity.replyId);
		assertTrue(activity.commentEdit.hasFocus());
		send(activity, "回复");
		waitFor(() -> activity.comments.size() == 2);
		// The reply is newest, so it sits at row 0 and carries the replied comment as its follow.
		assertEquals(first.getCommentId(), comment(activity, 0).getFollowId());
		assertEquals("登录后评论", comment(activity, 0).getFollow().getContent());
	}

	@Test
	public void loginAndActionAnswersParseIntoTheirOwnValues() throws Exception {
		JSONObject ming = new JSONObject(post("member/login", "username=ming&password=a"));
		JSONObject hong = new JSONObject(post("member/login", "username=hong&password=a"));
		// Two logins with different names must give UserInfo values that are not equal.
		assertNotEquals(new UserInfo(ming), new UserInfo(hong));
		// With message removed, OperationResult still reads the state as true.
		ming.remove("message");
		assertTrue(new OperationResult(ming).isState());

		post("comment/add", "topicid=4004&content=x");
		int commentId = serverComments(4004, 10).getJSONObject(0).getInt("commentid");
		JSONObject support = new JSONObject(post("comment/support", "commentid=" + commentId));
		// Without topicid, CommentAction must refuse the answer.
		support.remove("topicid");
		assertThrows(DataParseException.class, () -> new CommentAction(support));
	}

	private DrabeTroComment open(int topicId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrabeTroComment.class);
		if (topicId != 0) {
			intent.putExtra("topicid", topicId);
		}
		DrabeTroComment activity = Robolectric.buildActivity(DrabeTroComment.class, intent).setup().get();
		// Runs the messages the screen posted during setup before the test looks at it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private void send(DrabeTroComment activity, String text) {
		activity.commentEdit.setText(text);
		activity.sendButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static TopicComment comment(DrabeTroComment activity, int position) {
		return (TopicComment) activity.comments.get(position);
	}

	private JSONArray serverComments(int topicId, int pageSize) throws Exception {
		String answer = post("comment/list", "topicid=" + topicId + "&pagesize=" + pageSize);
		return new JSONObject(answer).getJSONArray("data");
	}

	private String post(String path, String body) throws Exception {
		// serverUrl is joined directly with the path, so it must end where the path can follow.
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		// The "\\A" delimiter reads the whole response body as one string. A non-2xx answer throws
		// from getInputStream.
		return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	/** 让后台线程和主线程的消息运行, 直到条件成立 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Each of at most 200 rounds advances the main looper 100 ms, running due messages. It
		// then sleeps 25 ms of real time so background threads can finish, about 5 s in all before
		// fail.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}
}
