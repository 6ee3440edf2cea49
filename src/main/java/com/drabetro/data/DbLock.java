/*
 * Provides one static object that every class can share as a lock.
 */
package com.drabetro.data;

/**
 * 数据库访问同步所
 *
 */
public class DbLock {
	/**
	 * A zero-length array works as a lock because every Java object has a monitor.
	 */
	public static final byte[] lock = new byte[0];
}
