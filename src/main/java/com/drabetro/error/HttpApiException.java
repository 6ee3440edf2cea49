/*
 * Checked Apache HttpException subtype, created with or without a message.
 */
package com.drabetro.error;

import org.apache.http.HttpException;

public class HttpApiException extends HttpException {

	public HttpApiException() {}

	public HttpApiException(String message) {
		super(message);
	}
}
