/*
 * A base intent service: onCreate injects it from the application's object graph, and
 * runOnUiThread posts work to a main-looper Handler made in the constructor.
 */
package com.ua.telrovik.config;

import android.app.IntentService;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseIntentService extends IntentService {
    
    private Handler mHandler;
    
    public BaseIntentService(String name) {
        super(name);
        mHandler = new Handler(Looper.getMainLooper());
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        ((GraphProvider) getApplication()).getObjectGraph().inject(this);
    }

    protected void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }
}
