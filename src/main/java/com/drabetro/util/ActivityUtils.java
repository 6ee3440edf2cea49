/*
 * Keeps a static list of registered activities so finishAll can finish each one not already
 * finishing and then empty the list.
 */
package com.drabetro.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面, 退出或崩溃时统一关闭
 */
public class ActivityUtils {

	private static List activities = new ArrayList();

	public static void registerActivity(Activity activity) {
		activities.add(activity);
	}

	public static void unregisterActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		// Iterates over a copy so removals from the live list during the loop do not disturb it.
		List open = new ArrayList(activities);
		for (int i = 0; i < open.size(); i++) {
			Activity activity = (Activity) open.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
