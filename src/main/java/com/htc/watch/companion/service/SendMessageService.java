/*
 * IntentService that reads a status and an error code from each incoming intent and passes them to
 * FirmwareUpdateUtils.sendMessage with the application context.
 */
package com.htc.watch.companion.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;

import com.htc.logging.Logger;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;

public class SendMessageService extends IntentService {

    private static final String TAG = "SendMessageService";

    /**
     * IntentService uses this name for its worker thread.
     */
    public SendMessageService(String name) {
        super(name);
    }
    
    /**
     * Public no-argument constructor that the platform needs in order to instantiate the service.
     */
    public SendMessageService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The work runs on the IntentService worker thread, so onHandleIntent returns after the message is sent.
        new SendMessageTask(intent).doInBackground();
    }
    
    private class SendMessageTask extends AsyncTask<Void, Void, Void> {

        /**
         * These keep their empty-string defaults only when the intent is null; an intent that
         * lacks an extra sets the field to null.
         */
        private String mStatus = "";
        private String mErrorCode = "";
        
        public SendMessageTask(Intent intent) {
            if (intent != null) {
                mStatus = intent.getStringExtra("send_message_status");
                mErrorCode = intent.getStringExtra("send_message_error_code");
                Logger.debug(TAG, "mStatus : " + mStatus);
            } else {
                Logger.warn(TAG, "intent is null !");
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            FirmwareUpdateUtils.getInstance().sendMessage(getApplicationContext(), mStatus, mErrorCode);
            return null;
        }
        
    }
}
