/*
 * Plain checked exception, created with or without a detail message.
 */
package com.drabetro.error;

public class ServiceException extends Exception {

	public ServiceException() {
	}

	public ServiceException(String message) {
		super(message);
	}

}
