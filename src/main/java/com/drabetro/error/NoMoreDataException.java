/*
 * Checked exception whose default message says there is no more data for now.
 */
package com.drabetro.error;

public class NoMoreDataException extends Exception{

	public NoMoreDataException() {
		super("暂时没有更多数据");
	}
	
	public NoMoreDataException(String message){
		super(message);
	}
}
