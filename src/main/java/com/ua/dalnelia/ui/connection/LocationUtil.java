package com.ua.dalnelia.ui.connection;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.ua.dalnelia.ui.R;
import com.ua.dalnelia.ui.common.util.AlertDialogUtil;

import java.lang.ref.WeakReference;

/**
 * Bluetooth LE scans find nothing while location is off, so this asks the user to turn it on,
 * and watches it the way BluetoothConnectivityUtil watches Bluetooth.
 */
public class LocationUtil extends BroadcastReceiver {

    private final WeakReference<Activity> activity;
    private final AlertDialogUtil dialogUtil;

    private LocationUtil(Builder builder) {
        activity = builder.activity;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity.get(), R.style.ua_dialog_style)
                .setCancelable(false)
                .setTitle(R.string.connectivity_location_title)
                .setMessage(R.string.connectivity_location_message)
                .setPositiveButton(R.string.edit_settings_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity a = activity.get();
                        if (a != null) {
                            a.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }
                })
                .setNegativeButton(R.string.ok_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogUtil = new AlertDialogUtil(alertBuilder);
        if (builder.titleTypeface != null) {
            dialogUtil.setTitleTypeface(builder.titleTypeface);
        }
        if (builder.messageTypeface != null) {
            dialogUtil.setMessageTypeface(builder.messageTypeface);
        }
        if (builder.positiveButtonTypeface != null) {
            dialogUtil.setButtonTypeface(Dialog.BUTTON_POSITIVE, builder.positiveButtonTypeface);
        }
        if (builder.positiveButtonColor != 0) {
            dialogUtil.setButtonColor(Dialog.BUTTON_POSITIVE, builder.positiveButtonColor);
        }
        if (builder.negativeButtonTypeface != null) {
            dialogUtil.setButtonTypeface(Dialog.BUTTON_NEGATIVE, builder.negativeButtonTypeface);
        }
        if (builder.negativeButtonColor != 0) {
            dialogUtil.setButtonColor(Dialog.BUTTON_NEGATIVE, builder.negativeButtonColor);
        }
    }

    public boolean isConnected(@NonNull Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void showIfNotAlreadyShown(@NonNull Context context) {
        if (!dialogUtil.isShowing()) {
            dialogUtil.show();
        }
    }

    public void registerBroadcastReceiver(Context context) {
        if (context != null) {
            if (isConnected(context)) {
                dialogUtil.dismiss();
            } else {
                showIfNotAlreadyShown(context);
            }
            context.registerReceiver(this, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    public void unRegisterBroadcastReceiver(Context context) {
        if (context != null) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            if (isConnected(context)) {
                dialogUtil.dismiss();
            } else {
                showIfNotAlreadyShown(context);
            }
        }
    }

    public static class Builder {
        private final WeakReference<Activity> activity;
        private Typeface titleTypeface;
        private Typeface messageTypeface;
        private Typeface positiveButtonTypeface;
        private Typeface negativeButtonTypeface;
        private int positiveButtonColor;
        private int negativeButtonColor;

        public Builder(@NonNull Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public Builder setTitleTypeface(Typeface typeface) {
            titleTypeface = typeface;
            return this;
        }

        public Builder setMessageTypeface(Typeface typeface) {
            messageTypeface = typeface;
            return this;
        }

        public Builder setButtonColor(int which, @ColorRes int color) {
            if (which == Dialog.BUTTON_POSITIVE) {
                positiveButtonColor = color;
            } else if (which == Dialog.BUTTON_NEGATIVE) {
                negativeButtonColor = color;
            }
            return this;
        }

        public Builder setButtonTypeface(int which, Typeface typeface) {
            if (which == Dialog.BUTTON_POSITIVE) {
                positiveButtonTypeface = typeface;
            } else if (which == Dialog.BUTTON_NEGATIVE) {
                negativeButtonTypeface = typeface;
            }
            return this;
        }

        public LocationUtil build() {
            return new LocationUtil(this);
        }
    }
}
