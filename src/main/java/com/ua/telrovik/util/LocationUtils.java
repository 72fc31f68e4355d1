/*
 * Reports whether the GPS location provider is enabled.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    public static boolean isGPSEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled;
        try {
           // Any exception from the provider check means GPS is reported as off instead of the
           // exception being passed up.
           isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch (Exception e) {
            //Ignore
            isGPSEnabled = false;
        }
        return isGPSEnabled;
    }
}
