/*
 * Checks the waterfall image views against the local stub server: FlowView.loadBitmap downloads a
 * picture once, keeps a file in the SD card cache named by the URL's hash, and still returns a
 * bitmap after the server is stopped, so that bitmap comes from the cache. startLoad then puts the
 * loaded bitmap into the view. A second test lays out a LazyScrollView with a tall child and
 * checks that lifting a finger at the bottom and then at the top reports onBottom, then onTop.
 */
package com.drabetro.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drabetro.android.R;
import com.drabetro.server.NjdailyServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

	/**
	 * Built for each test, since JUnit creates a new instance of the class for every test method.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void tearDown() {
		// Stops the server even when an assertion fails midway, so the next test can start it
		// again on the port from server_url.
		NjdailyServer.stop();
	}

	@Test
	public void loadBitmapDownloadsOnceThenReadsTheCacheAndStartLoadShowsIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String server = activity.getString(R.string.server_url);
		NjdailyServer.start(Uri.parse(server).getPort());
		String url = server + "files/photo.png";
		// There is no cache file yet, so this call must reach the server; the full width of 6 is
		// expected here.
		assertEquals(6, FlowView.loadBitmap(url).getWidth());
		assertTrue(new File(FlowView.getSdCardCachePath(), HashUtils.hash(url) + ".png").isFile());

		// With the server gone, the next successful load can only come from the cache file checked
		// above.
		NjdailyServer.stop();
		assertEquals(3, FlowView.loadBitmap(url).getWidth()); // from the cache, at inSampleSize 2
		assertNull(FlowView.loadBitmap(null)); // 没有图片地址的格子

		FlowTag tag = new FlowTag();
		tag.setUrl(url);
		FlowView view = new FlowView(activity);
		view.setFlowTag(tag);
		view.startLoad();
		// Polls up to 200 times at 50 ms, about 10 seconds, and idles the main looper each time so
		// that work posted to the main thread runs.
		for (int i = 0; i < 200 && view.bitmap == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The drawable must wrap the same bitmap object that the view keeps in its field.
		assertSame(view.bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	@Test
	public void lazyScrollViewTellsBottomThenTop() {
		final List calls = new ArrayList();
		LazyScrollView scroll = new LazyScrollView(activity);
		View child = new View(activity);
		// 2000 px of content in a 500 px viewport leaves 1500 px of scroll, so scrollTo(0, 1500)
		// reaches the bottom edge.
		child.setMinimumHeight(2000);
		scroll.addView(child);
		scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 100, 500);
		assertEquals(2000, scroll.computeVerticalScrollRange());
		scroll.getView();
		scroll.setOnScrollListener(new ScrollListener() {
			public void onScroll(int l, int t, int oldl, int oldt) {
			}

			public void onBottom() {
				calls.add("bottom");
			}

			public void onTop() {
				calls.add("top");
			}
		});
		scroll.scrollTo(0, 1500);
		// Each edge is followed by lift, and the list must hold exactly one call for each edge, in
		// this order.
		lift(scroll);
		scroll.scrollTo(0, 0);
		lift(scroll);
		assertEquals("[bottom, top]", calls.toString());
	}

	static void lift(View view) {
		// Sends a single ACTION_UP at (10, 10) with no DOWN before it, then advances the main
		// looper by one second so delayed posts from the touch run before the caller checks.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
