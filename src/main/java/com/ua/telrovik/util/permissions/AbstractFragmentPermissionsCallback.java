/*
 * Fragment counterpart of the Activity callback: the rationale check and the request go through
 * the support Fragment itself. The system delivers the result to that fragment, which must pass it
 * on to onRequestPermissionsResult here.
 */
package com.ua.telrovik.util.permissions;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public abstract class AbstractFragmentPermissionsCallback extends BaseAbstractPermissionsCallback {

    private Fragment fragment;

    public AbstractFragmentPermissionsCallback(@NonNull Fragment fragment, String[] permissions, int requestCode) {
        this(fragment, permissions, requestCode, true);
    }

    public AbstractFragmentPermissionsCallback(@NonNull Fragment fragment, String[] permissions, int requestCode, boolean shouldRequestPermission) {
        // The context is read from the fragment once, at construction. call() later uses it to
        // check which permissions are granted.
        super(fragment.getContext(), permissions, requestCode, shouldRequestPermission);
        this.fragment = fragment;
    }

    @Override
    protected boolean shouldShowPermissionRationale() {
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                // Any single permission needing a rationale makes the whole group need one.
                if (fragment != null && fragment.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void requestPermission() {
        // The result reaches the fragment's own onRequestPermissionsResult under this requestCode.
        fragment.requestPermissions(permissions, requestCode);
    }
}
