package com.ua.telrovik.gcm;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a toast, on the main thread.
 */
class MainThreadPostRunnable implements Runnable {

    private final Context context;
    private final int stringResId;

    MainThreadPostRunnable(Context context, int stringResId) {
        this.context = context;
        this.stringResId = stringResId;
    }

    @Override
    public void run() {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
    }
}
