/*
 * Settings screen that lists the user's connected apps and devices in a RecyclerView backed by
 * DevicesAdapter. The start, resume, pause and stop callbacks set up and tear down in matching
 * pairs: the adapter and event subscriber are created on start, the Bluetooth listener is attached
 * on resume and cleared on pause, and the subscriber is unregistered on stop. Connection lists
 * arrive from outside through updateConnections and are cached, so refreshAdapter can replay them
 * into the adapter on a later resume. The subscriber records which connection was last clicked,
 * and onPauseSafe reads that choice to decide whether the recorder is torn down.
 */
package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.htc.lib1.cc.calypso.CalypsoUtils;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.datasource.DataSourceUpdater;
import com.ua.telrovik.settings.BluetoothRequiredListener;
import com.ua.telrovik.settings.adapters.DevicesAdapter;
import com.ua.telrovik.settings.events.ConnectionClickEvent;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.gear.user.UserGear;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import java.util.List;

import javax.inject.Inject;

public class ManageAppsDevicesFragment extends BaseFragment {
    @Inject SharedPreferencesUtils sharedPreferencesUtils;

    @InjectView(R.id.manage_devices_recyclerview)
    RecyclerView recyclerView;

    private DevicesAdapter devicesAdapter;
    private ConnectionClickSubscriber connectionClickSubscriber;
    /**
     * Last connection reported by a ConnectionClickEvent; null until the first click.
     */
    private Connection selectedConnection;

    private Recorder recorder;

    /**
     * Cached from the last updateConnections call so refreshAdapter can rebuild the list without a
     * new fetch.
     */
    private List<UserGear> userGears;
    private List<RemoteConnection> remoteConnections;
    private List<RemoteConnectionType> remoteConnectionTypes;

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Devices";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connections;
    }

    @Override
    public void onStartSafe() {
        // The adapter is created only once and reused across restarts, so its items survive a stop
        // and start.
        if (devicesAdapter == null) {
            devicesAdapter = new DevicesAdapter(getActivity());
        }

        recyclerView.setAdapter(devicesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The null check keeps one subscriber registered at a time; onStopSafe nulls it, so the
        // next start registers a fresh one.
        if (connectionClickSubscriber == null) {
            connectionClickSubscriber = new ConnectionClickSubscriber();
            mEventBus.register(connectionClickSubscriber);
        }
    }

    @Override
    public void onResumeSafe() {

        DataSourceUpdater.update(getContext());

        // The list is rebuilt from the cache when it is empty, when the adapter reports a Google
        // Fit mismatch, or when the Android sensor state changed since it was filled.
        if (devicesAdapter.getItemCount() == 0 || devicesAdapter.isGoogleFitMismatch() || devicesAdapter.isAndroidSensorStateChanged()) {
            refreshAdapter();
        }

        if(devicesAdapter != null) {
            // asks the user to turn on Bluetooth when the adapter needs it
            devicesAdapter.setBluetoothRequiredListener(new BluetoothRequiredListener() {
                @Override
                public void onBluetoothRequired() {
                    CalypsoDialogBuilder activityDialogBuilder = new CalypsoDialogBuilder();
                    activityDialogBuilder.setTitle(ManageAppsDevicesFragment.this.getContext().getString(R.string.wardrobe_open_bluetooth_title));
                    activityDialogBuilder.setMessage(ManageAppsDevicesFragment.this.getContext().getString(R.string.wardrobe_open_bluetooth_message));
                    activityDialogBuilder.setNegativeButtonText(ManageAppsDevicesFragment.this.getContext().getString(R.string.wardrobe_cb_oobe_skip_dialog_button));
                    activityDialogBuilder.setPositiveButtonText(ManageAppsDevicesFragment.this.getContext().getString(R.string.va_ok));
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    activityDialogBuilder.setCancelable(false);
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button opens the Bluetooth settings; the skip
                            // button and any other value just close the dialog.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    CalypsoUtils.openBluetoothSettings(ManageAppsDevicesFragment.this.getContext());
                                    break;

                                default:
                                    break;
                            }
                        }
                    };
                    CalypsoDialogs.createDialog(ManageAppsDevicesFragment.this.getActivity(), activityDialogBuilder, dialogClickListener).show();
                }
            });
        }
    }

    @Override
    public void onPauseSafe() {

        // The recorder is stopped and released only when the last clicked connection equals the
        // Google Fit connection; otherwise it is left as is.
        if(recorder != null && selectedConnection != null && selectedConnection.equals(Connection.GOOGLE_FIT_CONNECTION)) {
            recorder.stopSegment();
            recorder.destroy();
            recorder = null;
        }

        if(devicesAdapter != null) {
            // Clears the listener set in onResumeSafe so no Bluetooth dialog is requested while
            // the screen is paused.
            devicesAdapter.clearListener();
        }
    }

    @Override
    public void onStopSafe() {
        if (connectionClickSubscriber != null) {
            mEventBus.unregister(connectionClickSubscriber);
            connectionClickSubscriber = null;
        }
    }

    /**
     * The lists are stored even when the adapter does not exist yet, so a later refreshAdapter can
     * apply them.
     */
    public void updateConnections(List<UserGear> userGears, List<RemoteConnection> remoteConnections, List<RemoteConnectionType> remoteConnectionTypes, boolean loadingComplete) {
        this.userGears = userGears;
        this.remoteConnections = remoteConnections;
        this.remoteConnectionTypes = remoteConnectionTypes;

        if (devicesAdapter != null) {
            devicesAdapter.updateItems(userGears, remoteConnections, remoteConnectionTypes, loadingComplete);

            // After the adapter takes the new items, its connected keys are saved to shared
            // preferences.
            sharedPreferencesUtils.setConnectedAppsAndDevices(devicesAdapter.getConnectedKeys());
        }
    }

    public boolean hasChanges() {
        // Returns false before the adapter exists; otherwise true when either adapter check
        // reports a change.
        return (devicesAdapter == null) ? false : devicesAdapter.isGoogleFitMismatch() || devicesAdapter.isAndroidSensorStateChanged();
    }

    public void refreshAdapter() {
        // Both remote lists must be present, while userGears may still be null; the update is
        // passed false as its loading-complete flag.
        if (remoteConnections != null && remoteConnectionTypes != null) {
            devicesAdapter.updateItems(userGears, remoteConnections, remoteConnectionTypes, false);
        }
    }

    public void resetAdapter() {
        if (devicesAdapter != null) {
            devicesAdapter.initLists();
        }
    }

    private class ConnectionClickSubscriber {
        @Subscribe
        public void onConnectionClickEvent(ConnectionClickEvent event) {
            // Called by the event bus for each ConnectionClickEvent; later clicks overwrite
            // earlier ones.
            selectedConnection = event.connection;
        }
    }
}
