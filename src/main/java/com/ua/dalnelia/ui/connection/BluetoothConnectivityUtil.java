/*
 * Watches the Bluetooth adapter state and keeps a non-cancelable dialog on screen while Bluetooth
 * is off, offering the system prompt that enables it. The nested Builder collects an activity plus
 * optional typefaces and colors, and build() creates the dialog at once through AlertDialogUtil.
 * Callers pair registerBroadcastReceiver with unRegisterBroadcastReceiver. Registering first syncs
 * the dialog with the current state. After that, ACTION_STATE_CHANGED broadcasts reach onReceive,
 * which dismisses the dialog when Bluetooth turns on and shows it when Bluetooth turns off.
 */
package com.ua.dalnelia.ui.connection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.ua.dalnelia.ui.R;
import com.ua.dalnelia.ui.common.util.AlertDialogUtil;

import java.lang.ref.WeakReference;

public class BluetoothConnectivityUtil extends BroadcastReceiver {

    /**
     * Request code sent with the enable-Bluetooth intent; the host activity's onActivityResult
     * receives it with the system's answer.
     */
    public static final int REQUEST_ENABLE_BT = 3030;
    public static final String TAG = BluetoothConnectivityUtil.class.getSimpleName();

    /**
     * Held weakly so this receiver, which can stay registered, does not keep the activity alive;
     * it is used to build the dialog and to start the enable request.
     */
    private @NonNull WeakReference<Activity> activity;
    private AlertDialogUtil dialogUtil;
    private Context context;

    private BluetoothConnectivityUtil(@NonNull Builder builder) {
        this.activity = builder.activity;
        this.context = builder.context;
        dialogUtil = getBluetoothAlertDialog(builder);
    }

    public void registerBroadcastReceiver(Context context) {
        if (context != null) {
            // The current state is checked before registering because the broadcast reports only
            // later changes; without this check, an adapter that is already off would show no
            // dialog.
            if (isConnected(context)) {
                dialogUtil.dismiss();
            } else {
                showIfNotAlreadyShown(context);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Each call must be matched by unRegisterBroadcastReceiver on the same context.
            context.registerReceiver(this, filter);
        }
    }

    public void showIfNotAlreadyShown(@NonNull Context context) {
        // Only show the dialog when the context isn't null and no dialog is showing yet
        if (context != null && !dialogUtil.isShowing()) {
            dialogUtil.show();
        } else {
            Log.e(TAG, "Context is null please provide a non-null context");
        }
    }

    public void unRegisterBroadcastReceiver(Context context) {
        if (context != null) {
            // Android throws IllegalArgumentException if this receiver is not registered with the
            // context, so call this only after a matching register.
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra defaults to STATE_OFF, so such a broadcast shows the dialog;
            // STATE_TURNING_ON and STATE_TURNING_OFF match no case and change nothing.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    dialogUtil.dismiss();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    showIfNotAlreadyShown(context);
                    break;
            }
        }
    }

    /**
     * Returns false when the device has no adapter at all, so such devices get the dialog too.
     */
    public boolean isConnected(@NonNull Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Retrieves a valid instance of the BluetoothAdapter if one is available
     *
     * @param context activity context
     * @return instance of BluetoothAdapter or null if one is not available
     */
    @Nullable
    public static BluetoothAdapter getBluetoothAdapter(@NonNull Context context) {
        BluetoothAdapter adapter = null;

        // BluetoothManager exists only from API 18, so older devices, and newer ones whose manager
        // gives no adapter, fall back to the static default adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            adapter = getBluetoothAdapterJellybean(context);
        }

        if (adapter == null) {
            //Fallback on older method
            //noinspection deprecation
            adapter = BluetoothAdapter.getDefaultAdapter();
        }

        return adapter;
    }

    /**
     * Retrieves a J+ BluetoothAdapter from the BluetoothManager class if one is available
     *
     * @param context activity context
     * @return instance of BluetoothAdapter or null if one is not available
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Nullable
    private static BluetoothAdapter getBluetoothAdapterJellybean(@NonNull Context context) {
        BluetoothManager manager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the system service is unavailable, which sends the caller to the fallback.
        return manager != null ? manager.getAdapter() : null;
    }

    private AlertDialogUtil getBluetoothAlertDialog(Builder builder) {
        // The positive button starts the system enable-Bluetooth request from the activity with
        // REQUEST_ENABLE_BT. The negative button only closes the dialog, which opens again on the
        // next off broadcast.
        AlertDialog.Builder alertDialogBuilder = getDialogBuilder(R.string.connectivity_bluetooth_title,
                R.string.connectivity_bluetooth_message,
                R.string.edit_settings_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        activity.get().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    }
                }, R.string.ok_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        return stylizeDialog(alertDialogBuilder, builder);
    }

    /**
     * Copies only the values that were set; the neutral button is never styled because this dialog
     * has none.
     */
    private AlertDialogUtil stylizeDialog(AlertDialog.Builder alertDialogBuilder, Builder builder) {
        AlertDialogUtil dialogUtil = new AlertDialogUtil(alertDialogBuilder);

        if (builder.titleTypeface != null) {
            dialogUtil.setTitleTypeface(builder.titleTypeface);
        }

        if (builder.messageTypeface != null) {
            dialogUtil.setMessageTypeface(builder.messageTypeface);
        }

        if (builder.negativeButtonTypeface != null) {
            dialogUtil.setButtonTypeface(Dialog.BUTTON_NEGATIVE, builder.negativeButtonTypeface);
        }

        if (builder.negativeButtonColor != 0) {
            dialogUtil.setButtonColor(Dialog.BUTTON_NEGATIVE, builder.negativeButtonColor);
        }

        if (builder.positiveButtonTypeface != null) {
            dialogUtil.setButtonTypeface(Dialog.BUTTON_POSITIVE, builder.positiveButtonTypeface);
        }

        if (builder.positiveButtonColor != 0) {
            dialogUtil.setButtonColor(Dialog.BUTTON_POSITIVE, builder.positiveButtonColor);
        }

        return dialogUtil;
    }

    private AlertDialog.Builder getDialogBuilder(int titleId, int messageId,
                                                 int positiveResId,
                                                 DialogInterface.OnClickListener positiveButtonListener,
                                                 int negativeResId,
                                                 DialogInterface.OnClickListener negativeButtonListener) {

        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only its two buttons or a STATE_ON broadcast dismiss it.
        return new AlertDialog.Builder(activity.get(), R.style.ua_dialog_style)
                .setCancelable(false)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(positiveResId, positiveButtonListener)
                .setNegativeButton(negativeResId, negativeButtonListener);
    }

    public static class Builder {
        private @NonNull
        WeakReference<Activity> activity;
        private Typeface titleTypeface;
        private Typeface messageTypeface;
        private Typeface positiveButtonTypeface;
        private Typeface negativeButtonTypeface;
        private int positiveButtonColor;
        private int negativeButtonColor;
        private Context context;

        public Builder(@NonNull Activity activity) {
            this.activity = new WeakReference<>(activity);
            // The application context is kept alongside the weak activity reference and is not
            // tied to the activity's lifetime.
            this.context = activity.getApplicationContext();
        }


        /**
         * Accepts only positive and negative, the two buttons this dialog has; a neutral or
         * unknown constant or a zero color is ignored.
         */
        public Builder setButtonColor(int which, @ColorRes int color) {
            if (color != 0) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        positiveButtonColor = color;
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        negativeButtonColor = color;
                        break;
                }
            }
            return this;
        }

        public Builder setTitleTypeface(Typeface titleTypeface) {
            if (titleTypeface != null) {
                this.titleTypeface = titleTypeface;
            }
            return this;
        }

        public Builder setMessageTypeface(Typeface messageTypeface) {
            if (messageTypeface != null) {
                this.messageTypeface = messageTypeface;
            }
            return this;
        }

        /**
         * Same rules as setButtonColor: null typefaces and buttons other than positive or negative
         * are dropped.
         */
        public Builder setButtonTypeface(int which, Typeface typeface) {
            if (typeface != null) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        positiveButtonTypeface = typeface;
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        negativeButtonTypeface = typeface;
                        break;
                }
            }
            return this;
        }

        /**
         * Builds the dialog immediately, reading the activity through its weak reference, so call
         * this while the activity exists.
         */
        public BluetoothConnectivityUtil build() {
            return new BluetoothConnectivityUtil(this);
        }
    }
}
