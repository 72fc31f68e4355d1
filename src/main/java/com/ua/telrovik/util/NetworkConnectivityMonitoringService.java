/*
 * Service that waits for the device to have a network again, then clears the shared offline flag
 * and stops itself. onStartCommand registers a receiver for connectivity changes and stores the
 * ConnectivityManager that the receiver reads. onDestroy unregisters that receiver.
 */
package com.ua.telrovik.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.ua.telrovik.config.BaseService;

import javax.inject.Inject;

public class NetworkConnectivityMonitoringService extends BaseService {

    @Inject
    OfflineUserUtils offlineUserUtils;

    private ConnectivityManager connectivityManager;

    private BroadcastReceiver connectivityMonitor = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = connectivityManager
                    .getActiveNetworkInfo();
            // A network that is still connecting also counts as online. If there is no active
            // network, nothing changes and the service keeps waiting.
            if (info != null && info.isConnectedOrConnecting()) {
                offlineUserUtils.setUserOffline(false);
                // Stopping leads to onDestroy, which unregisters this receiver.
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerReceiver(connectivityMonitor, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // START_STICKY asks the system to restart the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityMonitor);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
