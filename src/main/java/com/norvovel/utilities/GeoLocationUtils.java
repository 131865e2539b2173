/*
 * Fetches the device's last known location once through the fused location API of Google Play
 * services. The constructor stores the context and listener and immediately builds and connects a
 * GoogleApiClient, so the result arrives later through the client callbacks. On connection, the
 * last location goes to success and the client is disconnected. On suspension or connection
 * failure, failed is called instead. Each callback nulls the listener after reporting.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.EventListener;

@SuppressWarnings("deprecation")
public class GeoLocationUtils {
	
	private Context mContext;
	private GoogleApiClient mGoogleApiClient;
	private GeoLocationListener mListener;

	public GeoLocationUtils(Context context, GeoLocationListener listener) {
		mContext = context;
		mListener = listener;
		// The lookup starts inside the constructor, so creating the object is the only call a
		// caller needs.
		startGetGeoLocation();
	}

	//------------------------------------------
	//
	// GeoLocation取得制御
	// 
	//------------------------------------------
	private void startGetGeoLocation() {
		// The client is built once per instance, while connect below runs on each call.
		if ( mGoogleApiClient == null ) {
			mGoogleApiClient = new GoogleApiClient.Builder(mContext)
			.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
				@Override
				public void onConnected(Bundle bundle) {
					// getLastLocation returns null when no location is cached, and that null is
					// passed to success unchanged.
					Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
					mListener.success(location);
					mGoogleApiClient.disconnect();
					mListener = null;
				}
				@Override
				public void onConnectionSuspended(int i) {
					mListener.failed();
					mListener = null;
				}
			})
			.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
				@Override
				public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
					mListener.failed();
					mListener = null;
				}
			})
			.addApi(LocationServices.API)
			.build();
		}
		mGoogleApiClient.connect();
	}

	//------------------------------------------
	//
	// GeoLocationListener
	//
	//------------------------------------------
	public interface GeoLocationListener extends EventListener {
		public void success(Location location);//緯領・経線が取得できた時
		public void failed();//取得できなかった時
	}
}
