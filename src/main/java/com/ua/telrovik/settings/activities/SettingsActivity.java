/*
 * A settings screen built on DrawerActivity, with the drawer toggle set up at creation. On every
 * resume it destroys any recorder registered under RecordSession. It also completes a Twitter
 * sign-in by passing the callback URI from the web view activity's result to the Twitter manager.
 */
package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.DrawerActivity;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.social.activity.TwitterWebViewActivity;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderManager;

import javax.inject.Inject;

public class SettingsActivity extends DrawerActivity {
	@Inject RecorderManager mRecorderManager;	
	@Inject ITwitterSDKManager mTwitterSDKManager;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

	public static void start(Context context) {
		Intent intent = new Intent(context, SettingsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	@Override
	protected void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		setupDrawerToggle();
	}

	@Override
	protected void onResumeHook() {
		super.onResumeHook();
		// getRecorder returns null when no such recorder is registered, and then nothing is
		// destroyed.
		Recorder record = mRecorderManager.getRecorder("RecordSession");
		if(record != null) {
			record.destroy();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // pass the result to the fragment
	    super.onActivityResult(requestCode, resultCode, data);
	    // handle the Twitter OAuth callback if we logged in
	    if (requestCode == TwitterWebViewActivity.requestCode) {
	        // The result is handled only when data carries a callback extra that starts with the
	        // app's OAuth callback prefix. If that extra is absent, the null dereference throws.
	        // Like a failure in parsing or in the handler, it is caught and logged, so a failed
	        // sign-in leaves the activity running.
	        try {
	           if (data != null && data.getStringExtra(TwitterWebViewActivity.callbackParam).startsWith("uarecord://oauth")) {
                    Uri callbackUri = Uri.parse(data.getStringExtra(TwitterWebViewActivity.callbackParam));
                    mTwitterSDKManager.handleTwitterUri(callbackUri,this);
                }
            } catch(Exception e) {
                UaLog.error("Twitter Login Failure: ", e);
            } 
	    }
	}

}
