/*
 * This is a plain enum of four constants with no fields or methods; RestartScanListener's
 * constructor accepts one.
 */
package com.drabetro.android;

public enum IntentSource {
	NONE, NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK
}
