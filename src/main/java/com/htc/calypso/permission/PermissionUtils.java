package com.htc.calypso.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.htc.calypso.ui.RequestPermissionActivity;

/**
 * The runtime permissions that the companion needs (location, calendar, phone, contacts) and the
 * intents that start RequestPermissionActivity to ask for them (extras required_permissions and
 * permissions_type: 1 location, 2 calendar, 3 phone, 4 contacts, location and phone).
 */
public final class PermissionUtils {

    public static final int TYPE_LOCATION = 1;

    public static final int TYPE_CALENDAR = 2;

    public static final int TYPE_PHONE = 3;

    public static final int TYPE_CONTACTS_LOCATION_PHONE = 4;

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};

    private static final String[] CONTACTS_LOCATION_PHONE = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE};

    private PermissionUtils() {
    }

    /** Runtime permissions exist from Android 6.0 on. */
    public static boolean isPermissionCheckNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static boolean has(Context context, String[] permissions) {
        if (!isPermissionCheckNeeded()) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasLocationPermission(Context context) {
        return has(context, LOCATION);
    }

    public static boolean hasCalendarPermission(Context context) {
        return has(context, CALENDAR);
    }

    public static boolean hasPhonePermission(Context context) {
        return has(context, PHONE);
    }

    public static boolean hasContactsLocationPhonePermissions(Context context) {
        return has(context, CONTACTS_LOCATION_PHONE);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        if (!isPermissionCheckNeeded() || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static Intent request(Context context, String[] permissions, int type) {
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra("required_permissions", permissions);
        intent.putExtra("permissions_type", type);
        return intent;
    }

    /** Asks for the contacts, location and phone permissions together. */
    public static Intent getPermissionRequestIntent(Context context) {
        return request(context, CONTACTS_LOCATION_PHONE, TYPE_CONTACTS_LOCATION_PHONE);
    }

    public static Intent getCalendarPermissionIntent(Context context) {
        return request(context, CALENDAR, TYPE_CALENDAR);
    }

    public static Intent getPhonePermissionIntent(Context context) {
        return request(context, PHONE, TYPE_PHONE);
    }
}
