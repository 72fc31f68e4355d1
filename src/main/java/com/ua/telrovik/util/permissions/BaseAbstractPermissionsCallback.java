/*
 * Runs a runtime-permission request in two stages. call() reports success at once below
 * Marshmallow or when every permission is already granted; otherwise it asks the subclass whether
 * a rationale is due, then either signals that or requests. The system's answer arrives through
 * onRequestPermissionsResult, which checks the request code and sorts the outcome into granted,
 * declined, or declined for good. Subclasses supply the host-specific rationale check and request,
 * and callers implement the four on… hooks.
 */
package com.ua.telrovik.util.permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public abstract class BaseAbstractPermissionsCallback implements ActivityCompat.OnRequestPermissionsResultCallback {

    protected final String[] permissions;
    protected final int requestCode;
    protected final boolean shouldRequestPermission;
    private Context context;

    /**
     * Ready-made listener for a rationale dialog. It ignores which button was pressed and always
     * requests, so attach it only to a button that should proceed.
     */
    protected DialogInterface.OnClickListener rationaleDialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            requestPermission();
        }
    };


    public BaseAbstractPermissionsCallback(Context context, String[] permissions, int requestCode) {
        this(context, permissions, requestCode, true);
    }

    public BaseAbstractPermissionsCallback(Context context, String[] permissions, int requestCode, boolean shouldRequestPermission) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.shouldRequestPermission = shouldRequestPermission;
        this.context = context;
    }

    /**
     * True only if every listed permission is granted; the loop stops at the first one that is
     * not. A null or empty array gives false.
     */
    protected boolean hasPermissions(@NonNull Context context) {
        if (permissions != null && permissions.length != 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void call() {
        // Runtime permissions exist only from Marshmallow on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onHasPermission();
        } else if (hasPermissions(context)) {
            onHasPermission();
        } else if (shouldRequestPermission) {
            if (shouldShowPermissionRationale()) {
                onShowRequestPermissionRationale();
            } else {
                requestPermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int receivedRequestCode, String[] receivedPermissions, int[] grantResults) {
        // A result with another code, or with an empty grantResults array, is dropped without
        // calling any hook.
        if (requestCode == receivedRequestCode && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, a rationale still being due means the user may be asked
                    // again. If none is due, the system will no longer show its prompt, so the
                    // refusal is treated as permanent.
                    if (shouldShowPermissionRationale()) {
                        onDeclinedPermission();
                    } else {
                        onAlwaysDeclinedPermission();
                    }
                    return;
                }
            }
            // Reached only when every entry in grantResults is granted.
            onHasPermission();
        }
    }

    protected abstract boolean shouldShowPermissionRationale();

    protected abstract void requestPermission();

    public abstract void onHasPermission();

    public abstract void onShowRequestPermissionRationale();

    public abstract void onDeclinedPermission();

    public abstract void onAlwaysDeclinedPermission();
}
