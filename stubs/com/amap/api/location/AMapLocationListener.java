/*
 * Plain stand-in for the AMap location SDK (not served by any registry), written for this
 * project's callers only: it is not the vendor's code.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation amapLocation);
}
