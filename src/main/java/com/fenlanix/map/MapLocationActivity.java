package com.fenlanix.map;

import java.util.Locale;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

/**
 * 我的位置: asks for one network fix each time the screen comes to the front and shows it as text
 * in the map area. Without a fix it shows the region chosen in SelectCityActivity.
 */
public class MapLocationActivity extends Activity implements AMapLocationListener {
	public static final String TAG = "MapLocationActivity";
	private View back_map;
	private TextView map;
	private LocationManagerProxy mLocationManagerProxy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maplocation_activity);
		map = (TextView) findViewById(R.id.map);
		back_map = findViewById(R.id.back_map);
		back_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		map.setText("定位中...");
		// Network location only, with GPS turned off; -1 asks for a single fix.
		mLocationManagerProxy.setGpsEnable(false);
		mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// An error code of 0 means the fix succeeded.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
			LocationDTO loc = new LocationDTO(amapLocation.getProvince(),
					amapLocation.getCity(), amapLocation.getDistrict());
			StringBuilder text = new StringBuilder(loc.getLocStr());
			String address = amapLocation.getAddress();
			if (address != null && address.length() > 0) {
				text.append("\n").append(address);
			}
			text.append("\n").append(String.format(Locale.US, "%.6f, %.6f",
					amapLocation.getLatitude(), amapLocation.getLongitude()));
			map.setText(text.toString());
		} else {
			Log.e("AmapErr", "Location ERR:"
					+ (amapLocation == null ? "null" : amapLocation.getAMapException().getErrorCode()));
			String selected = PreferredTools.getSelectLoc(this).getLocStr();
			if (selected.length() > 0) {
				map.setText("未能定位，已选地区: " + selected);
			} else {
				map.setText("未能定位");
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		mLocationManagerProxy.removeUpdates(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocationManagerProxy.destroy();
	}
}
