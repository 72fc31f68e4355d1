package com.ua.telrovik.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ua.telrovik.R;

/**
 * The dialogs that ask the user to confirm a step before it is taken.
 */
public class ConfirmDialog {

    /**
     * This version must be upgraded: the only way on is the store page at upgradeUrl.
     */
    public static AlertDialog create(final Activity activity, final String upgradeUrl) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.force_upgrade_title)
                .setMessage(R.string.force_upgrade_message)
                .setCancelable(false)
                .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (upgradeUrl != null) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl)));
                        }
                    }
                })
                .create();
    }

    /**
     * GPS is off: offers the system's location settings.
     */
    public static AlertDialog create(final Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.gps_disabled_message)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Runs the action once the user confirms.
     */
    public static AlertDialog create(Activity activity, final Runnable onConfirm) {
        return createDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirm.run();
            }
        });
    }

    public static AlertDialog createDialog(Activity activity, DialogInterface.OnClickListener onConfirm) {
        return build(activity, R.string.confirm_dialog_message, onConfirm);
    }

    public static AlertDialog createLeaveChallengeDialog(Activity activity, DialogInterface.OnClickListener onConfirm) {
        return build(activity, R.string.confirm_leave_challenge, onConfirm);
    }

    public static AlertDialog createEndChallengeDialog(Activity activity, DialogInterface.OnClickListener onConfirm) {
        return build(activity, R.string.confirm_end_challenge, onConfirm);
    }

    /**
     * Leaving the screen drops what was entered on it.
     */
    public static AlertDialog createExitDialog(Activity activity) {
        return build(activity, R.string.confirm_exit, finishing(activity));
    }

    public static AlertDialog createCancelDialog(Activity activity) {
        return build(activity, R.string.confirm_cancel, finishing(activity));
    }

    public static AlertDialog createCancelChallengeDialog(Activity activity) {
        return build(activity, R.string.confirm_cancel_challenge, finishing(activity));
    }

    private static DialogInterface.OnClickListener finishing(final Activity activity) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        };
    }

    private static AlertDialog build(Activity activity, int messageId, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.yes, onConfirm)
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
