/*
 * Shows the address from the address extra as text and centres a Baidu map on it. The map is
 * zoomed to level 16 first, then a GeoCoder resolves the address asynchronously and its listener
 * moves the map centre to the found location.
 */
package cn.prisatro.yopper.activity.usercenter.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;

/**
 * 活动地点: 在地图上显示地址
 */
public class MapViewActivity extends MainFrameActivity {
	private MapView map_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.map_view_activity);
		getTvTitle().setText(R.string.map_view_title);
		String address = getIntent().getStringExtra("address");
		((TextView) findViewById(R.id.map_view_address_tv)).setText(address);
		map_view = (MapView) findViewById(R.id.map_view);
		map_view.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				// When no location is found, the map keeps its default centre with only the zoom
				// applied.
				if (result.getLocation() != null) {
					map_view.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
				}
			}

			// Reverse lookups are never requested here, so nothing is handled.
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			}
		});
		geoCoder.geocode(new GeoCodeOption().city("").address(address));
	}

	@Override
	protected void onDestroy() {
		// MapView needs the activity's destroy forwarded so it can release its map resources.
		map_view.onDestroy();
		super.onDestroy();
	}
}
