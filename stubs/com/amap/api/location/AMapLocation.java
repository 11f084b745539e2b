/*
 * Plain stand-in for the AMap location SDK (not served by any registry), written for this
 * project's callers only: it is not the vendor's code. A fix carries the place names the callers
 * read; getAMapException() is never null (error code 0 for a fix).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private final String province;
	private final String city;
	private final String district;
	private final String address;
	private final AMapException exception;

	AMapLocation(String provider, String province, String city, String district, String address,
			AMapException exception) {
		super(provider);
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.exception = exception;
	}

	/** The province, or null when the fix has none. */
	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public AMapException getAMapException() {
		return exception;
	}
}
