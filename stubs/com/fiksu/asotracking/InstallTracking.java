/*
 * Stand-in for the Fiksu SDK's InstallTracking referrer receiver (not served). It reads the
 * install referrer and logs it; nothing is sent.
 */
package com.fiksu.asotracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallTracking extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("InstallTracking", "Install referrer: " + intent.getStringExtra("referrer"));
    }
}
