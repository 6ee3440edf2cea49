/*
 * Formats times in the default time zone and locale, creating a new SimpleDateFormat per call so
 * calls share no formatter state.
 */
package com.drabetro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatDate(long time) {
		return formatDate(new Date(time));
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	/**
	 * time之后第days天的日期
	 */
	public static String getOffsetDate(int days, long time) {
		// The 24L makes the offset long arithmetic; days 1 adds 86,400,000 ms, and negative days
		// go back.
		return new SimpleDateFormat("MM月dd日").format(new Date(time + days * 24L * 3600 * 1000));
	}

	public static String getDateKey() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static String getTimeKey() {
		return new SimpleDateFormat("HH").format(new Date());
	}
}
