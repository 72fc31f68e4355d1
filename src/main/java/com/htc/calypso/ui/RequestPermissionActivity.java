/*
 * Runs a permission request for a caller and returns the outcome as the boolean extra
 * key_permission_result. onCreate reads the permission list and type from the launching intent,
 * then a PermissionTask on the thread pool builds a PermissionHandler. The handler finishes at
 * once with true when everything is already held, or else asks the system. A denial, or a due
 * rationale, posts to the main thread a dialog that offers the app's settings screen. Returning
 * from that screen with request code 1001 rechecks the grants by permissionsType and finishes.
 */
package com.htc.calypso.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.htc.calypso.permission.PermissionUtils;
import com.htc.lib1.cc.R;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.logging.Logger;

public class RequestPermissionActivity extends Activity {
    private static final String TAG = "CalypsoPermissionActivity";
    /**
     * Set to this activity in onCreate; cast back to Activity when the handler and dialog need
     * one.
     */
    private Context context;
    /**
     * Selects both the names shown in the declined dialog and the check used after returning from
     * settings; it is also passed as the request code to requestPermissions.
     */
    private int permissionsType;
    private String[] requiredPermissions;
    private PermissionHandler permissionHandler;
    /**
     * Built on the first denial and reused on later ones.
     */
    private AlertDialog permissionDialog;

    /**
     * Created on the first denial and bound to the main looper, so the dialog is shown from the UI
     * thread even when the denial path starts on the task's pool thread.
     */
    private Handler mainHandler;

    @Override public void onCreate(Bundle savedInstanceState) {
        parseIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calypso_permission);
        context = RequestPermissionActivity.this;
        // The check and request run off the main thread; the denial path returns to the UI thread
        // through mainHandler.
        new PermissionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void parseIntent() {
        Logger.i(TAG, "parseIntent");
        Intent intent = getIntent();
        if (null != intent) {
            // Without this extra requiredPermissions stays null, and the task finishes at once
            // with false.
            if (intent.hasExtra("required_permissions")) {
                requiredPermissions = intent.getStringArrayExtra("required_permissions");
            }

            if (intent.hasExtra("permissions_type")) {
                // A missing extra leaves permissionsType at 0. That matches no case below, so the
                // dialog lists every permission name and hasRequiredPermissions checks the
                // requested list.
                permissionsType = intent.getIntExtra("permissions_type", 0);
            }
        }
    }

    /**
     * Every call in this class passes RESULT_OK, so callers tell success from failure only by the
     * boolean extra.
     */
    private void setFinishResult(int resultCode, boolean result) {
        Logger.i(TAG, "setFinishResult, resultCode:" + resultCode + ", result:" + result);
        Intent intent = new Intent();
        intent.putExtra("key_permission_result", result);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * The system delivers the answer to the activity; it is forwarded to the handler, which
     * ignores codes other than its own. If the task never created a handler, the answer is
     * dropped.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (null != permissionHandler) {
            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showUserDeclinedPermissionDialog(final Activity activity) {
        Logger.i(TAG, "[showUserDeclinedPermissionDialog]");
        // Only the first call builds the dialog and reads permissionsType for its text; later
        // calls show the same dialog again.
        if (null == permissionDialog) {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            String permissionName;
            // Example: type 3 shows only the phone name, while type 4 shows contacts, location and
            // phone joined by commas.
            switch (permissionsType) {
                case 1:
                    permissionName = activity.getResources().getString(R.string.permission_location);
                    break;
                case 2:
                    permissionName = activity.getResources().getString(R.string.permission_calendar);
                    break;
                case 3:
                    permissionName = activity.getResources().getString(R.string.permission_phone);
                    break;
                case 4:
                    permissionName = getContactsLocationPhoneNames();
                    break;
                default:
                    permissionName = getAllPermissionNames();
                    break;
            }

            // The format string receives the app name first and the permission names second.
            builder.setMessage(String.format(activity.getResources().getString(R.string.declined_permission_message), activity.getResources().getString(R.string.app_name), permissionName));
            builder.setPositiveText(getString(R.string.go_to_settings));
            builder.setNegativeText(getString(R.string.not_now));

            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface di, int id) {
                    switch (id) {
                        // Opening settings leaves this activity open; its outcome comes back
                        // through onActivityResult with code 1001.
                        case DialogInterface.BUTTON_POSITIVE:
                            openAppSettings(activity);
                            break;
                        // Not now and a cancel (back or outside touch) both finish with false.
                        case DialogInterface.BUTTON_NEGATIVE:
                            di.dismiss();
                            setFinishResult(Activity.RESULT_OK, false);
                            break;
                    }
                }
            };

            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface di) {
                    di.dismiss();
                    setFinishResult(Activity.RESULT_OK, false);
                }
            };

            permissionDialog = CalypsoDialogs.createDialog(context, builder, okListener, cancelListener);
        }
        showDialog(permissionDialog);
    }

    private void showDialog(AlertDialog dialog) {
        try {
            // Skips the show when the activity is finishing or the dialog is already up; any
            // exception from show is logged and not rethrown.
            if (!isFinishing() && null != dialog && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Logger.e(TAG, "[showDialog] exception!!");
            Logger.e(TAG, "", e);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1001 is the code openAppSettings uses for both the details screen and its fallback.
            // The user may have changed grants there, so they are checked again rather than
            // trusting the earlier answer.
            case 1001:
                Logger.i(TAG, "[onActivityResult] REQUEST_PERMISSION");
                if (hasRequiredPermissions()) {
                    setFinishResult(Activity.RESULT_OK, true);
                } else {
                    Logger.e(TAG, "Permissions weren't granted");
                    setFinishResult(Activity.RESULT_OK, false);
                }

                break;
        }
    }

    private void openAppSettings(Activity activity) {
        try {
            // Opens the details page for this package through a package: URI; if no activity
            // handles it, the general application list opens instead with the same request code.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1001);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), 1001);
        }
    }

    /**
     * Types 1 to 4 are checked by type. Any other type checks the requested list.
     */
    private boolean hasRequiredPermissions() {
        boolean granted = false;
        switch (permissionsType) {
            case 1:
                granted = PermissionUtils.hasLocationPermission(RequestPermissionActivity.this);
                break;
            case 2:
                granted = PermissionUtils.hasCalendarPermission(RequestPermissionActivity.this);
                break;
            case 3:
                granted = PermissionUtils.hasPhonePermission(RequestPermissionActivity.this);
                break;
            case 4:
                granted = PermissionUtils.hasContactsLocationPhonePermissions(RequestPermissionActivity.this);
                break;
            default:
                // When the task never created a handler, this counts as not granted.
                granted = null != permissionHandler && permissionHandler.hasAllPermissions(RequestPermissionActivity.this);
                break;
        }
        return granted;
    }

    /**
     * Returns the type 4 names in the fixed order contacts, location, phone, separated by a comma
     * and space.
     */
    private String getContactsLocationPhoneNames() {
        StringBuilder permissionNames = new StringBuilder();
        permissionNames.append(getResources().getString(R.string.permission_contacts)).append(", ")
                .append(getResources().getString(R.string.permission_location)).append(", ")
                .append(getResources().getString(R.string.permission_phone));
        return permissionNames.toString();
    }

    /**
     * Used for types outside 1 to 4; lists the same five names in a fixed order whatever
     * permissions were actually requested.
     */
    private String getAllPermissionNames() {
        StringBuilder permissionNames = new StringBuilder();
        permissionNames.append(getResources().getString(R.string.permission_calendar)).append(", ")
                .append(getResources().getString(R.string.permission_contacts)).append(", ")
                .append(getResources().getString(R.string.permission_external_storage)).append(", ")
                .append(getResources().getString(R.string.permission_location)).append(", ")
                .append(getResources().getString(R.string.permission_phone));
        return permissionNames.toString();
    }

    /**
     * Runs requestPermissionsImp on a pool thread; onCreate starts one per creation of the
     * activity.
     */
    private class PermissionTask extends AsyncTask<Void, Void, Void> {
        private String logTag = "RequestPermissionTask";

        @Override protected Void doInBackground(Void... params) {
            requestPermissionsImp();
            return null;
        }

        private void requestPermissionsImp() {
            // An empty or missing list skips the request and finishes with false.
            if (null != requiredPermissions && 0 < requiredPermissions.length) {
                Logger.i(logTag, "requestPermissionImp length: " + requiredPermissions.length);
                // The handler is kept in the activity field so the system's later answer in
                // onRequestPermissionsResult reaches the same instance.
                if (null == permissionHandler) {
                    // the permission type doubles as the request code
                    permissionHandler = new PermissionHandler(requiredPermissions, permissionsType);
                }
                permissionHandler.checkAndRequest((Activity) context);
            } else {
                Logger.i(logTag, "No requiredPermissions need to check.");
                setFinishResult(Activity.RESULT_OK, false);
            }
        }
    }

    /**
     * Holds the requested list and request code and routes each outcome either to granted (finish
     * with true) or to denied (settings dialog).
     */
    private class PermissionHandler implements ActivityCompat.OnRequestPermissionsResultCallback {
        private final String[] permissions;
        private final int requestCode;
        private final boolean requestRationale;

        public PermissionHandler(String[] permissions, int requestCode) {
            this.permissions = permissions;
            this.requestCode = requestCode;
            // Always true here, so checkAndRequest reaches the rationale test whenever a
            // permission is missing.
            this.requestRationale = true;
        }

        public void checkAndRequest(@NonNull final Activity activity) {
            // Below API 23 permissions are granted at install time, so the request is treated as
            // granted.
            if (Build.VERSION.SDK_INT < 23) {
                onPermissionsGranted();
            } else if (hasAllPermissions(activity)) {
                onPermissionsGranted();
            } else if (requestRationale) {
                // When a rationale is due, no system prompt is shown; the flow goes straight to
                // the settings dialog.
                if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                    onShowRationale();
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
            }

        }

        private void onPermissionsGranted() {
            Logger.i(TAG, "[onHasPermission] permissions all granted.");
            setFinishResult(Activity.RESULT_OK, true);
        }

        private void onPermissionsDenied() {
            Logger.i(TAG, "[onDeclinedPermission] permissions denied.");
            if (null == mainHandler) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // Posting moves the dialog to the main thread, since this can run from the task's pool
            // thread or from the result callback.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showUserDeclinedPermissionDialog((Activity) context);
                }
            });
        }

        private void onShowRationale() {
            Logger.i(TAG, "[onShowRequestPermissionRationale]");
            onPermissionsDenied();
        }

        private boolean hasAllPermissions(@NonNull Context context) {
            // A null or empty list counts as not granted.
            if (permissions == null || permissions.length == 0) return false;
            for (String permission : permissions) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
            return true;
        }

        private boolean allGranted(int[] grantResults) {
            // An empty result array is treated as a denial, so it leads to the settings dialog.
            if (grantResults.length < 1) return false;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
            return true;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Logger.i(TAG, "[onRequestPermissionsResult] requestCode:" + requestCode);
            // Codes other than this handler's, which is the permission type, are ignored.
            if (this.requestCode == requestCode) {
                if (allGranted(grantResults)) {
                    onPermissionsGranted();
                } else {
                    onPermissionsDenied();
                }
            }
        }
    }
}
