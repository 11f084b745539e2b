/*
 * Plain stand-in for the AMap location SDK (not served by any registry), written for this
 * project's callers only: it is not the vendor's code. The callers read getErrorCode() and take 0
 * as a successful fix.
 */
package com.amap.api.location;

public class AMapException {

	/** The code of a successful fix. */
	static final int CODE_OK = 0;

	/** The code given when the run supplies no position (no amap.city property). */
	static final int CODE_NO_POSITION = 12;

	private final int errorCode;

	AMapException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
