/*
 * Plain stand-in for the AMap location SDK (not served by any registry), written for this
 * project's callers only: it is not the vendor's code. There is no positioning here: each
 * requestLocationData posts, on the main thread, one AMapLocation built from system properties
 * that the run sets:
 *   amap.province, amap.city, amap.district, amap.address  place names of the fix
 *   amap.lat, amap.lng                                      latitude and longitude (decimal degrees)
 * Without amap.city (or with it empty) the delivered AMapLocation carries an AMapException with a
 * non-zero error code (12) instead of a fix.
 */
package com.amap.api.location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Deliveries posted and not yet run or cancelled. */
	private final List<Delivery> pending = new ArrayList<Delivery>();

	private boolean gpsEnable = true;

	private LocationManagerProxy() {
	}

	/** Each call gives a new proxy; the context is not kept. */
	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void setGpsEnable(boolean enable) {
		// Only changes the provider name the fix reports ("gps" instead of the requested one) and
		// switches no positioning on or off, unlike the AMap SDK, where this setting decides
		// whether GPS is used to locate.
		gpsEnable = enable;
	}

	/**
	 * Posts one AMapLocation to the listener on the main thread. minTime and minDistance are
	 * accepted as the callers pass them; the stand-in delivers a single fix per request whatever
	 * they are.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		if (listener == null) {
			return;
		}
		Delivery delivery = new Delivery(provider == null ? "lbs" : provider, listener);
		synchronized (pending) {
			pending.add(delivery);
		}
		mainHandler.post(delivery);
	}

	/** Cancels the deliveries not yet made to this listener. */
	public void removeUpdates(AMapLocationListener listener) {
		synchronized (pending) {
			Iterator<Delivery> it = pending.iterator();
			while (it.hasNext()) {
				Delivery delivery = it.next();
				if (delivery.listener == listener) {
					mainHandler.removeCallbacks(delivery);
					it.remove();
				}
			}
		}
	}

	/** Cancels every delivery not yet made; later requests work again. */
	public void destroy() {
		synchronized (pending) {
			for (Delivery delivery : pending) {
				mainHandler.removeCallbacks(delivery);
			}
			pending.clear();
		}
	}

	/** Reads the position the run gives, as described at the top of this file. */
	private AMapLocation readLocation(String provider) {
		String city = System.getProperty("amap.city");
		if (city == null || city.length() == 0) {
			return new AMapLocation(gpsEnable ? "gps" : provider, null, null, null, null,
					new AMapException(AMapException.CODE_NO_POSITION));
		}
		AMapLocation location = new AMapLocation(gpsEnable ? "gps" : provider,
				System.getProperty("amap.province"), city,
				System.getProperty("amap.district", ""),
				System.getProperty("amap.address", ""),
				new AMapException(AMapException.CODE_OK));
		location.setLatitude(parseDegrees(System.getProperty("amap.lat")));
		location.setLongitude(parseDegrees(System.getProperty("amap.lng")));
		location.setTime(System.currentTimeMillis());
		return location;
	}

	private static double parseDegrees(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private class Delivery implements Runnable {

		final String provider;
		final AMapLocationListener listener;

		Delivery(String provider, AMapLocationListener listener) {
			this.provider = provider;
			this.listener = listener;
		}

		@Override
		public void run() {
			synchronized (pending) {
				if (!pending.remove(this)) {
					return;
				}
			}
			listener.onLocationChanged(readLocation(provider));
		}
	}
}
