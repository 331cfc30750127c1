package com.li.mall.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.li.mall.dao.DBManager;

/**
 * The phone's position from Android's LocationManager, kept in DBManager so it outlives the app.
 */
public class LocalUtils {

    private static LocationManager locationManager;

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            DBManager.getInstance().saveUserLongitudeAndLatitude(location.getLongitude(), location.getLatitude(), location.getTime());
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
    };

    public static void initLocation(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks the network provider for updates; without the location permission nothing is asked.
     */
    public static void startLocation() {
        if (locationManager == null || !locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 1000, 100, listener);
        } catch (SecurityException e) {
            L.e("LocalUtils", "no location permission");
        }
    }

    public static void destroyLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    public static double getLatitude() {
        return Double.parseDouble(DBManager.getInstance().getLatitude());
    }

    public static double getLongitude() {
        return Double.parseDouble(DBManager.getInstance().getLongitude());
    }
}
