package com.ua.telrovik.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.util.ForceUpgradeUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * The messages, prompts and system screens that the newer screens send the user to. The create
 * and make methods return the dialog or toast for the caller to show; the show methods show it.
 */
public class ActivityNavigator {

    // Upgrades and sign-out.

    public static Dialog showUpdateDialog(Activity activity, String updateUrl) {
        return ConfirmDialog.create(activity, updateUrl);
    }

    /**
     * An upgrade is recommended: "not now" keeps the dialog away until the next version.
     */
    public static Dialog showRecommendedUpdateDialog(final Activity activity, final SharedPreferencesUtils preferences) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.recommended_upgrade_title)
                .setMessage(R.string.recommended_upgrade_message)
                .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = preferences.getUpdateUrl();
                        if (url != null) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                })
                .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.setHideUpdateDialogVersion(ForceUpgradeUtils.CURRENT_VERSION);
                    }
                })
                .create();
    }

    public static AlertDialog showForceLogoutDialog(Activity activity, String message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, onOk)
                .create();
    }

    // Messages.

    public static Toast makeText(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static AlertDialog createMessage(Context context, String message) {
        return createMessageDialog(context, message);
    }

    public static AlertDialog createMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    public static AlertDialog createLoginErrorDialog(Activity activity) {
        return createMessageDialog(activity, activity.getString(R.string.login_error));
    }

    public static AlertDialog createLoginIncorrectDialog(Activity activity) {
        return createMessageDialog(activity, activity.getString(R.string.login_incorrect));
    }

    public static AlertDialog createGoogleLoginFailedDialog(Activity activity) {
        return createMessageDialog(activity, activity.getString(R.string.google_login_failed));
    }

    public static void showErrorDialog(Activity activity) {
        createMessageDialog(activity, activity.getString(R.string.error)).show();
    }

    public static void showGenericError(Activity activity) {
        showErrorDialog(activity);
    }

    public static void showUpdateError(Activity activity) {
        createMessageDialog(activity, activity.getString(R.string.update_error)).show();
    }

    // Confirmations.

    /**
     * Leaving the screen drops what was entered on it.
     */
    public static AlertDialog createCloseDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.confirm_exit)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }

    public static void showConfirmDialog(Activity activity, DialogInterface.OnClickListener onConfirm) {
        show(activity, R.string.confirm_dialog_message, onConfirm);
    }

    public static void showDiaryDialog(Activity activity, DialogInterface.OnClickListener onOpenDiary) {
        show(activity, R.string.nutrition_open_diary, onOpenDiary);
    }

    public static void onSwitchedToSimpleNutrition(Activity activity, DialogInterface.OnClickListener onOk) {
        show(activity, R.string.nutrition_switched_to_simple, onOk);
    }

    public static void onSwitchedToMfpNutrition(Activity activity, DialogInterface.OnClickListener onOk) {
        show(activity, R.string.nutrition_switched_to_mfp, onOk);
    }

    // Permissions and system settings.

    public static void showLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void showLocationPermissionRationale(Activity activity, DialogInterface.OnClickListener onOk) {
        show(activity, R.string.location_permission_rationale, onOk);
    }

    public static void showLocationRationaleDialog(Activity activity, DialogInterface.OnClickListener onOk) {
        showLocationPermissionRationale(activity, onOk);
    }

    public static void showPermissionRationale(Activity activity, DialogInterface.OnClickListener onOk) {
        show(activity, R.string.contacts_permission_rationale, onOk);
    }

    public static void showExternalStorageRationaleDialog(Activity activity, DialogInterface.OnClickListener onOk) {
        show(activity, R.string.storage_permission_rationale, onOk);
    }

    private static void show(Activity activity, int messageId, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok, onOk)
                .show();
    }
}
