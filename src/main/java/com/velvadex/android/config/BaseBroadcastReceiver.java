/*
 * Injects dependencies into the receiver from the application's object graph on every broadcast;
 * subclasses call super.onReceive before using injected fields.
 */
package com.velvadex.android.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.config.ObjectGraphApplication;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ObjectGraphApplication) context.getApplicationContext()).getObjectGraph().inject(this);
    }
}
