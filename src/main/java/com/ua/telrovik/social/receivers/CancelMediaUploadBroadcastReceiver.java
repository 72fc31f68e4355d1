/*
 * Cancels pending media uploads when its broadcast arrives: VideoUtils first, then the UA activity
 * story and workout uploads.
 */
package com.ua.telrovik.social.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.VideoUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;

import java.io.IOException;

import javax.inject.Inject;

public class CancelMediaUploadBroadcastReceiver extends BroadcastReceiver {

    @Inject Ua mUaSdk;
    @Inject VideoUtils videoUtils;

    public CancelMediaUploadBroadcastReceiver() {
        // Injects in the constructor so both fields are set before onReceive runs.
        BaseApplication.inject(this);
    }

    @Override 
    public void onReceive(Context context, Intent intent) {		
        try {
			// If this throws IOException, the two UA cancel calls below are skipped.
			videoUtils.cancelUploads();
			
            UaLog.debug("PostStatusToUaService RECEIVE BROADCAST");
            mUaSdk.getActivityStoryManager().cancelUpload();
	    	mUaSdk.getWorkoutManager().cancelUpload();
	    	
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
