/*
 * Drives the installed uncaught-exception handler by throwing from a worker thread, then checks
 * what it leaves behind: the exit code, a notice toast, one crash log under external storage, a
 * finishing activity, and a push service start or stop chosen by the push_enabled preference. The
 * crash helper installs a SecurityManager that turns the handler's System.exit call into a
 * recorded code and an exception, so the test JVM keeps running, and it restores the previous
 * manager afterwards.
 */
package com.drabetro.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.drabetro.android.DrabeTroFavNews;
import com.drabetro.android.R;
import com.drabetro.service.njdaily.PushService;
import com.drabetro.util.CommonUtils;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void crashLeavesLogSetsPushAndFinishesActivities() throws Exception {
		// Mounted state is set before the crash so that the log file checked below can be found
		// under external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(DrabeTroFavNews.class).setup().get();
		// Clearing here means the next started service read after the crash can only come from the
		// crash path.
		shadowOf(app).clearStartedServices(); // the app's own start at launch

		// The handler is expected to call System.exit(1); crash returns that code, or -1 if exit
		// was never called.
		assertEquals(1, crash(new IllegalStateException("boom in test")));
		// 退出前的提示
		assertEquals(app.getString(R.string.crash_notice), ShadowToast.getTextOfLatestToast());
		File[] logs = new File(Environment.getExternalStorageDirectory(), "njdaily/crash").listFiles();
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().matches("crash-[0-9-]+\\.log"));
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(log, log.contains("versionName=1.0\n"));
		assertTrue(log, log.contains("IllegalStateException: boom in test"));
		assertTrue(log, log.contains("at com.drabetro.error.CrashHandlerTest."));
		assertTrue(activity.isFinishing());
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// 关闭了推送: 停止推送服务
		CommonUtils.getPreferences(app).edit().putBoolean("push_enabled", false).commit();
		// With push disabled, the same crash path must stop PushService and start nothing, which
		// the two asserts below check in that order.
		crash(new RuntimeException("again"));
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	/** 在工作线程中抛出, 交给已安装的处理器, 用SecurityManager拦下System.exit, 返回退出码 */
	private int crash(final RuntimeException throwable) throws Exception {
		// A one-element array lets the anonymous SecurityManager write the code back; -1 marks
		// that no exit call happened.
		final int[] status = { -1 };
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is allowed, so restoring the old manager and the rest of the
			// run still work; only exit is intercepted.
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int code) {
				status[0] = code;
				// Throwing keeps System.exit from halting the JVM; the exception unwinds inside
				// the worker thread, which is already ending.
				throw new SecurityException("exit " + code);
			}
		});
		try {
			Thread worker = new Thread() {
				public void run() {
					throw throwable;
				}
			};
			worker.start();
			// The uncaught handler runs on the worker thread before it ends, so after join status
			// already holds its exit code.
			worker.join();
		} finally {
			// Restored in finally so that a failed start or join never leaves the exit-blocking
			// manager installed.
			System.setSecurityManager(old);
		}
		return status[0];
	}
}
