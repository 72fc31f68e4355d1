/*
 * Receives the outcome of a sent message as two string extras and hands the status and error code
 * to FotaManager.handleSendResult along with the application context. Either extra is null when
 * the sender omitted it, and any exception is logged rather than rethrown.
 */
package com.ua.dalvovex.hrm.ui.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.htc.logging.Logger;
import com.ua.dalvovex.hrm.ui.util.FotaManager;

/**
 * Handle send message intent
 */

public class SendMessageService extends IntentService {

    private static final String logTag = "SendMessageService";

    public SendMessageService(String name) {
        super(name);
    }

    public SendMessageService() {
        super(SendMessageService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) {
            Logger.e(logTag, "onHandleIntent, intent is null !");
            return;
        }
        try {
            Context context = getApplicationContext();
            String status = intent.getStringExtra("send_message_status");
            String errorCode = intent.getStringExtra("send_message_error_code");
            Logger.i(logTag, "onHandleIntent, status = " + status);

            // Both values are passed through unchecked, so handleSendResult gets null for any
            // absent extra.
            FotaManager.getInstance().handleSendResult(context, status, errorCode);

        } catch (Exception e) {
            Logger.e(logTag, "onHandleIntent, exception = ", e);
        }
    }


}
