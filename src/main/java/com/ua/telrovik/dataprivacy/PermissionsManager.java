/*
 * Checks and requests Android runtime permissions for four fixed groups: location, camera,
 * storage, and camera with storage. Each check method passes its group's array to
 * areAllPermissionsGranted. Each request method passes that array and the group's request code to
 * ActivityCompat. A permission counts as granted when it is outside the dangerous list, or when
 * the application context's self-check returns PERMISSION_GRANTED, so the injected context must be
 * set before any check. The isAllGranted helpers read the result arrays handed back after a
 * request.
 */
package com.ua.telrovik.dataprivacy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ua.telrovik.config.qualifier.ForApplication;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PermissionsManager {

    /**
     * The four codes are distinct so the activity's onRequestPermissionsResult can tell which
     * group a result belongs to; a new group needs a code not used here.
     */
    public static final int LOCATION_REQUEST_CODE = 0;
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int STORAGE_REQUEST_CODE = 2;
    public static final int CAMERA_STORAGE_REQUEST_CODE = 3;

    private static final String TAG = "PermissionsManager";
    private static final String[] LOCATION_PERMISSIONS = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
            .permission.ACCESS_FINE_LOCATION};
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Inject @ForApplication Context context;

    /**
     * Returns true for an empty array, since the loop fails only on a non-granted entry; for
     * example, {GRANTED, DENIED} returns false at the second element.
     */
    public boolean isAllGranted(int ...grantResults)
    {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same rule as isAllGranted to a list; each Integer is unboxed for the comparison,
     * so a null element throws NullPointerException, and an empty list gives true.
     */
    public boolean isAllGrantedList(List<Integer> grantResults)
    {
        boolean isGranted = true;
        for (Integer result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }
        return isGranted;
    }

    public boolean hasLocationPermissions()
    {
        return areAllPermissionsGranted(LOCATION_PERMISSIONS);
    }

    public boolean hasCameraPermission()
    {
        return areAllPermissionsGranted(CAMERA_PERMISSIONS);
    }

    public boolean hasStoragePermission()
    {
        return areAllPermissionsGranted(STORAGE_PERMISSIONS);
    }

    public boolean hasCameraStoragePermissions()
    {
        return areAllPermissionsGranted(CAMERA_STORAGE_PERMISSIONS);
    }

    public void requestLocationPermissions(Activity activity)
    {
        requestPermissions(activity, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
    }

    public void requestCameraPermission(Activity activity)
    {
        requestPermissions(activity, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
    }

    public void requestStoragePermission(Activity activity)
    {
        requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
    }

    public void requestCameraStoragePermissions(Activity activity)
    {
        requestPermissions(activity, CAMERA_STORAGE_PERMISSIONS, CAMERA_STORAGE_REQUEST_CODE);
    }

    private void requestPermissions(Activity activity, String[] permissions, int requestCode)
    {
        // The request is asynchronous: this returns at once, and the user's answer arrives later
        // in the activity's onRequestPermissionsResult with the given code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Stops at the first missing permission; for the location group, a missing coarse permission
     * returns false without checking fine.
     */
    private boolean areAllPermissionsGranted(String[] permissions)
    {
        boolean isGranted = true;
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                isGranted = false;
                break;
            }
        }
        return isGranted;
    }

    private boolean isPermissionGranted(String permission)
    {
        // A permission not in the dangerous list short-circuits to true without asking the system,
        // so a group made only of such permissions would report granted.
        return !isDangerousPermission(permission) || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
    }

    private boolean isDangerousPermission(String permission)
    {
        // Only the names listed here are checked against the system; any other string falls to
        // default and is treated as granted by isPermissionGranted.
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
            case Manifest.permission.CAMERA:
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.RECORD_AUDIO:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.ADD_VOICEMAIL:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.BODY_SENSORS:
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return true;
            default:
                return false;
        }
    }
}
