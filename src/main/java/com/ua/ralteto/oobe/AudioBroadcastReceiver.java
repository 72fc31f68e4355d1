package com.ua.ralteto.oobe;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.ua.ralteto.JblFilter;
import com.ua.ralteto.ui.oobe.connection.AudioConnectionListener;

/**
 * {@link android.content.BroadcastReceiver} for bluetooth ACL connect and disconnect events.
 * This Receiver will filter for just a JBL bluetooth audio device.
 */
public class AudioBroadcastReceiver extends BroadcastReceiver {

    // memory variables
    private AudioConnectionListener listener;
    /**
     * Events are filtered by the remote device's name only, through the shared JBL name filter.
     */
    private JblFilter jblFilter = new JblFilter();
    private boolean registered;

    /**
     * Attach the {@link com.ua.ralteto.ui.oobe.connection.AudioConnectionListener} to this
     * receiver. Once attached, this receiver will fire
     * {@link com.ua.ralteto.ui.oobe.connection.AudioConnectionListener#onDeviceConnected(BluetoothDevice)}
     * when a JBL device connects.
     *
     * @param listener Listener to bind to this object.
     * @param activity Activity to hook into for the lifecycle.
     */
    public void attach(@NonNull AudioConnectionListener listener, @NonNull Activity activity) {
        this.listener = listener;
        register(activity);
    }

    /**
     * Detach any {@link com.ua.ralteto.ui.oobe.connection.AudioConnectionListener} previously attached.
     * Once detached, this listener can not be used to hook into the Activity lifecycle.
     *
     * @param activity Activity to hook into for the lifecycle.
     */
    public void detach(@NonNull Activity activity) {
        this.listener = null;
        unregister(activity);
    }

    /**
     * Pause listening for JBL audio connection events.
     *
     * @param activity Activity to hook into for the lifecycle.
     */
    public void pause(@NonNull Activity activity) {
        // Pause and resume act only while a listener is attached, so after detach a resume never
        // registers the receiver again.
        if (listener != null) {
            unregister(activity);
        }
    }

    /**
     * Resume listening for JBL audio connection events.
     *
     * @param activity Activity to hook into for the lifecycle.
     */
    public void resume(@NonNull Activity activity) {
        if (listener != null) {
            register(activity);
        }
    }

    // private helpers

    private void register(@NonNull Activity activity) {
        // Null is ignored despite the annotation, so a null activity silently leaves the receiver
        // unregistered.
        if (activity != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            activity.registerReceiver(this, filter);
            registered = true;
        }
    }

    private void unregister(@NonNull Activity activity) {
        if ((activity != null) && registered) {
            // Skipped unless registered; the platform throws IllegalArgumentException when
            // unregistering a receiver that is not registered.
            activity.unregisterReceiver(this);
            registered = false;
        }
    }

    // overrides

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Only the two ACL actions added in register are handled; any other action is ignored.
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    // Both connect and disconnect are reported only for JBL-named devices, and
                    // only while a listener is attached.
                    if (isJblDeviceIntent(intent)) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice
                                                                                   .EXTRA_DEVICE);
                        if (listener != null) {
                            listener.onDeviceConnected(device);
                        }
                    }
                    break;

                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    if (isJblDeviceIntent(intent)) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice
                                                                                   .EXTRA_DEVICE);
                        if (listener != null) {
                            listener.onDeviceDisconnected(device);
                        }
                    }
                    break;
            }
        }
    }

    private boolean isJblDeviceIntent(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // An intent without EXTRA_DEVICE never matches; the name is passed to the filter exactly
        // as the platform returns it.
        if ((device != null) && (jblFilter.matchesDeviceName(device.getName()))) {
            return true;
        }
        return false;
    }

}
