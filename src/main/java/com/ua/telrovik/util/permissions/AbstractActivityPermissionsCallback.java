/*
 * Adapts the shared permission flow to an Activity host: both the rationale check and the system
 * request go through ActivityCompat with the stored activity. The system delivers the answer to
 * the activity, so the base class's onRequestPermissionsResult runs only when the activity passes
 * that result on.
 */
package com.ua.telrovik.util.permissions;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public abstract class AbstractActivityPermissionsCallback extends BaseAbstractPermissionsCallback {

    private Activity activity;

    public AbstractActivityPermissionsCallback(@NonNull Activity activity, String[] permissions, int requestCode) {
        this(activity, permissions, requestCode, true);
    }

    public AbstractActivityPermissionsCallback(@NonNull Activity activity, String[] permissions, int requestCode, boolean shouldRequestPermission) {
        super(activity, permissions, requestCode, shouldRequestPermission);
        this.activity = activity;
    }

    @Override
    protected boolean shouldShowPermissionRationale() {
        // Returns true as soon as any one permission needs a rationale. A null or empty array
        // gives false, so call() goes straight to requestPermission().
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void requestPermission() {
        // The request code sent here is the one the base class's onRequestPermissionsResult
        // compares against, so results from other requests are ignored.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
