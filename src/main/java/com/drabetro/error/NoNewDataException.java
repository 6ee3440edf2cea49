/*
 * Checked exception whose only constructor sets a fixed "no new data yet" message.
 */
package com.drabetro.error;

public class NoNewDataException extends Exception{

	public NoNewDataException() {
		super("暂无新数据");
	}
}
