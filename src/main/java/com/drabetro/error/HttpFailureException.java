/*
 * Apache HttpException subtype that adds no constructors or members.
 */
package com.drabetro.error;

import org.apache.http.HttpException;

public class HttpFailureException extends HttpException {

}
