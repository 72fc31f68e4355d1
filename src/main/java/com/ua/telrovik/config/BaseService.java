/*
 * A base service that injects itself from the application's object graph in onCreate.
 */
package com.ua.telrovik.config;

import android.app.Service;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ((GraphProvider) getApplication()).getObjectGraph().inject(this);
    }
}
