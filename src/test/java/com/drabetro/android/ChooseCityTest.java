/*
 * Tests the city picker. It downloads the province and city list from NjdailyServer and stores it
 * through CommonUtils. When the server is gone, the stored copy is shown again. Tapping a province
 * on the right-hand BladeView jumps the list, and tapping a city saves its name and weather id to
 * preferences. The screen then finishes with RESULT_OK. With nothing stored, an unreachable server
 * or a missing network gives the network_error toast.
 */
package com.drabetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drabetro.server.NjdailyServer;
import com.drabetro.special.BladeView;
import com.drabetro.util.CommonUtils;

import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

	/**
	 * The expected list in shown's format: 15 cities in 5 provinces. 江苏 fills rows 0-3, 浙江 4-6, 安徽
	 * 7-9, 山东 10-12 and 福建 13-14.
	 */
	static final String LIST = "|江苏:南京,无锡,镇江,苏州|浙江:杭州,宁波,温州|安徽:合肥,芜湖,黄山"
			+ "|山东:济南,青岛,烟台|福建:福州,厦门";

	Context app = RuntimeEnvironment.getApplication();

	@After
	public void stopServer() {
		NjdailyServer.stop();
	}

	/** Opens the screen and waits for the download thread's message. */
	DrabeTroChooseCity open() throws Exception {
		DrabeTroChooseCity activity = Robolectric.buildActivity(DrabeTroChooseCity.class).setup().get();
		// Stops once the list fills or any toast appears, after at most 100 rounds of 50 ms.
		for (int i = 0; i < 100 && activity.cityList.isEmpty() && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	/** The list as shown: "|province:city,city|..." from the rows' views. */
	static String shown(DrabeTroChooseCity activity) {
		ListAdapter adapter = activity.pinnedListView.getAdapter();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			View row = adapter.getView(i, null, activity.pinnedListView);
			TextView section = (TextView) row.findViewById(R.id.textview_city_section);
			// A visible section header marks the first city of a province, which starts a new
			// "|province:" group. Later rows only add ",city".
			boolean first = section.getVisibility() == View.VISIBLE;
			text.append(first ? "|" + section.getText() + ":" : ",");
			text.append(((TextView) row.findViewById(R.id.textview_city_name)).getText());
		}
		return text.toString();
	}

	@Test
	public void choosesCityFromDownloadedThenKeptList() throws Exception {
		NjdailyServer.start(new URL(app.getString(R.string.server_url)).getPort());
		assertEquals(LIST, shown(open()));
		// Shows the downloaded data was stored, not just displayed.
		assertTrue(CommonUtils.getCityData(app).contains("101190101"));

		// With the server stopped, the second open can only get the list from storage.
		NjdailyServer.stop();
		DrabeTroChooseCity activity = open();
		assertEquals(LIST, shown(activity));

		// 点右边的"山东": 列表跳到济南
		BladeView blade = (BladeView) activity.findViewById(R.id.blade_view);
		// 3.5 / 5 of the height is the middle of the fourth of five equal bands, which is 山东. For
		// a 500 px blade, y = 350, inside the 300-400 band.
		float y = blade.getHeight() * 3.5f / 5;
		long now = SystemClock.uptimeMillis();
		blade.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// 山东 starts at row 4 + 3 + 3 = 10.
		assertEquals(10, activity.pinnedListView.getFirstVisiblePosition());

		// Row 11 is the second 山东 city, 青岛.
		activity.pinnedListView.performItemClick(null, 11, 11);
		assertEquals("青岛", CommonUtils.getPreferences(app).getString("city_name", null));
		assertEquals("101120201", CommonUtils.getPreferences(app).getString("city_weatherid", null));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saysNetworkErrorWithNothingKept() throws Exception {
		// 服务器不可达
		open();
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		// 没有网络
		ShadowToast.reset();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen see no connection before it tries to download.
		shadowOf(manager).setActiveNetworkInfo(null);
		open();
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}
}
