/*
 * Wraps the system LocationManager's GPS provider. getLocation registers this object for updates
 * (at least 1000 ms and 1 unit of distance apart) when GPS is on, and returns the last known fix,
 * caching its coordinates. From then on onLocationChanged keeps the latitude, longitude and
 * current location up to date until closeGPSUpdate unregisters the listener.
 */
package com.htc.watch.companion.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.htc.logging.Logger;
import com.htc.lib1.cc.calypso.CalypsoUtils;

public class GPSCommon implements LocationListener {

    private static final String TAG = "GPSCommon";

    /**
     * Minimum distance and minimum time, in that order, between updates, passed to
     * requestLocationUpdates.
     */
    private static final long DISTANCE = 1;
    private static final long TIME = 1000;

    // flag for GPS status
    private boolean isGPSEnabled = false;

    /**
     * mLocation is set only by getLocation, while mCurrentLocation is also replaced by each update
     * callback.
     */
    private Location mLocation;
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    private double mAltitude = 0.0;
    private final Context mContext;
    protected LocationManager mLocationManager;
    private Location mCurrentLocation = null;

    public GPSCommon(Context context) {
        this.mContext = context;
        mLocationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static final boolean isGPSEnabled(Context context) {
        return CalypsoUtils.isGpsEnabled(context);
    }


    /**
     * Returns null when GPS is off, no last known fix exists, or a call throws, for example
     * without location permission. The update registration made here stays active even when null
     * is returned, so closeGPSUpdate is still needed.
     */
    public Location getLocation() {
        try {
            this.isGPSEnabled = CalypsoUtils.isGpsEnabled(mContext);

            if (isGPSEnabled) {
                mLocationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        TIME,
                        DISTANCE, this);
                if (mLocationManager != null) {
                    mLocation = mLocationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (mLocation != null) {
                        mCurrentLocation = mLocation;
                        mAltitude = mLocation.getAltitude();
                        mLatitude = mLocation.getLatitude();
                        mLongitude = mLocation.getLongitude();
                        return mLocation;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return null;
    }

    /**
     * Once getLocation has stored a fix, this re-reads that fix and overwrites any newer latitude
     * written by onLocationChanged; the latest fix is available through getCurrentLocation.
     */
    public double getLatitude() {
        if (mLocation != null) {
            mLatitude = mLocation.getLatitude();
        }

        return mLatitude;
    }

    public double getLongitude() {
        if (mLocation != null) {
            mLongitude = mLocation.getLongitude();
        }

        return mLongitude;
    }


    public double getAltitude() {
        if (mLocation != null) {
            mAltitude = mLocation.getAltitude();
        }
        return mAltitude;
    }

    public void closeGPSUpdate() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    /**
     * Altitude and mLocation are not touched here, so getAltitude keeps reporting the fix from
     * getLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mCurrentLocation = location;
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Null until either getLocation finds a last known fix or an update arrives.
     */
    public Location getCurrentLocation() {
        return mCurrentLocation;
    }

}
