/*
 * Holds the request codes and permission groups passed to the permission callbacks, plus dialogs
 * shown after a permanent refusal. Each dialog fills one shared message with the app name and a
 * permission label, and offers a "not now" and a "go to settings" button through DialogHelper. The
 * positive button calls goToSettings, which opens this app's page in system settings, or the
 * general application list if that page cannot be opened.
 */
package com.ua.telrovik.util.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;

public class PermissionUtils {

    /**
     * Each group has its own code so that onRequestPermissionsResult can match a result to its
     * request. A new group needs a code not already used here.
     */
    public static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 1;
    public static final int LOCATION_PERMISSIONS_REQUEST_CODE = 2;
    public static final int READ_PHONE_STATE_REQUEST_CODE = 3;
    public static final int EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    public static final String[] READ_CONTACTS_PERMISSION = {Manifest.permission.READ_CONTACTS};
    /**
     * Both permissions are requested together. The callback reports success only when both are
     * granted, and one denial sends the whole group down a declined path.
     */
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] READ_PHONE_STATE_PERMISSION = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Two permissions, so the same all-or-nothing rule applies as for location.
     */
    public static final String[] EXTERNAL_STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void showUserAlwaysDeclinedContactsPermissionDialog(final Activity activity) {
        MessageDialog messageDialog = new MessageDialog();
        // The format string takes two arguments in this order: the app name, then the permission
        // label.
        messageDialog.setMessage(String.format(activity.getResources().getString(R.string.declined_permission_message), activity.getResources().getString(R.string.app_name),
                activity.getResources().getString(R.string.permission_contacts)));
        messageDialog.setNegativeButton(activity.getResources().getString(R.string.not_now));
        messageDialog.setPositiveButton(activity.getResources().getString(R.string.go_to_settings));
        DialogHelper.showDialog(activity, messageDialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Only the positive button leads to settings; any button press dismisses the
                // dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    PermissionUtils.goToSettings(activity);
                }
                dialogInterface.dismiss();
            }
        });
    }

    public static void showUserAlwaysDeclinedExternalStorageDialog(final Activity activity) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setMessage(String.format(activity.getResources().getString(R.string.declined_permission_message), activity.getResources().getString(R.string.app_name),
                activity.getResources().getString(R.string.permission_external_storage)));
        messageDialog.setNegativeButton(activity.getResources().getString(R.string.not_now));
        messageDialog.setPositiveButton(activity.getResources().getString(R.string.go_to_settings));
        DialogHelper.showDialog(activity, messageDialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    PermissionUtils.goToSettings(activity);
                }
                dialogInterface.dismiss();
            }
        });
    }

    public static void showUserAlwaysDeclinedLocationPermissionDialog(final Activity activity) {
        MessageDialog messageDialog = new MessageDialog();
        // Same message format, with the location label as the second argument.
        messageDialog.setMessage(String.format(activity.getResources().getString(R.string.declined_permission_message), activity.getResources().getString(R.string.app_name),
                activity.getResources().getString(R.string.permission_location)));
        messageDialog.setNegativeButton(activity.getResources().getString(R.string.not_now));
        messageDialog.setPositiveButton(activity.getResources().getString(R.string.go_to_settings));
        DialogHelper.showDialog(activity, messageDialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Only the positive button opens the settings page.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    PermissionUtils.goToSettings(activity);
                }
            }
        });
    }

    /**
     * The "package:" URI built from this app's package name makes the settings screen show this
     * app's own details page.
     */
    public static void goToSettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // If no activity can handle the details intent, the general application list is opened
            // instead.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
}
