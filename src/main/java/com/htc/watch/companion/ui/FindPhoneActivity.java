/*
 * Keeps a full-screen dialog up over the lock screen while the phone is being found, and stops the
 * search when it ends. The search ends when the user taps the dialog button, a 20-second timeout
 * message fires, a local PHONE_IS_FOUND broadcast arrives, or the activity is destroyed. Stopping
 * tells the system companion FindPhone(false) and sends a RequestCancelFindPhone message over the
 * connection. mHasSend records that this was done, so onDestroy does not repeat it. The broadcast
 * path only finishes, which leaves the stop and cancel message to onDestroy.
 */
package com.htc.watch.companion.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.htc.comm.message.ChannelMessage;
import com.htc.debug.DebugFlags;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.appmessages.system.RequestCancelFindPhone;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPhoneActivity extends BaseActivity implements Handler.Callback {
    /**
     * The what-code of the delayed timeout message that handleMessage acts on.
     */
    private static final int MSG_CANCEL_FIND_PHONE = 0x1000;

    private Handler mUIHandler = null;

    private CommonDispatcher mDispatcher;
    private HtcAlertDialog mFindPhoneDlg;
    /**
     * Set only after the button or the timeout has both stopped the search and sent the cancel
     * message.
     */
    private boolean mHasSend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TAG = "FindPhoneActivity";
        super.onCreate(savedInstanceState);
        
        Window window = getWindow();
        if(null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // These flags turn the screen on and show the dialog above the keyguard, so a locked
            // phone still displays it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Bound to the main looper with this activity as its callback, so the timeout is delivered
        // to handleMessage.
        mUIHandler = new Handler(getMainLooper(), this);
        // Stop finding the phone on its own after 20 seconds
        mUIHandler.sendEmptyMessageDelayed(MSG_CANCEL_FIND_PHONE, 20*1000);

        initControl();
        initAction();
    }

    private void initControl() {
        mDispatcher = CommonDispatcher.getInstance();
    }

    private void initAction() {            
        if (mFindPhoneDlg == null) {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(AppResources.string.wardrobe_app_name);
            builder.setMessage(AppResources.string.wardrobe_content_find_phone);
            builder.setPositiveButton(AppResources.string.wardrobe_btn_find_phone, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // If stopFindPhone returns false, because there is no dispatcher or no system
                    // companion, nothing is sent and the activity stays open.
                    if(stopFindPhone()) {
                        sendCancelFindPhoneMsg();
                        mHasSend = true;
                        finish();
                    }
                }
            });

            mFindPhoneDlg = builder.create();
        }
        
        try {
            mFindPhoneDlg.show();
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        
        // Registered here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.htc.watch.companion.action.PHONE_IS_FOUND");
        LocalBroadcastManager.getInstance(this).registerReceiver(phoneFindReceiver, filter);
    }
    
    private boolean stopFindPhone() {
        if(mDispatcher != null) {
            // The companion is looked up under the key "system" and cast to SystemCompanion; a
            // null result makes this return false.
            SystemCompanion systemCompanion = (SystemCompanion) mDispatcher.getCompanion("system");
            if(systemCompanion != null) {
                systemCompanion.FindPhone(false);
                return true;
            }
        }
        return false;
    }
    private void sendCancelFindPhoneMsg(){
        // The request is turned into JSON with Gson and parsed into a ChannelMessage. It is not
        // sent when there is no connection, and a JSON error is only logged.
        RequestCancelFindPhone msgRequestMDAppList = new RequestCancelFindPhone();
        try {
            Gson gson = new Gson();
            String data = gson.toJson(msgRequestMDAppList);
            ChannelMessage message;
            message = ChannelMessage.fromJson(new JSONObject(data));
            if(_conn != null) {
                _conn.sendMessage(message);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On any other way out, such as the found broadcast, the search is still stopped and
        // cancelled here. Here the result of stopFindPhone is not checked.
        if (!mHasSend) {
            stopFindPhone();
            sendCancelFindPhoneMsg();
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(phoneFindReceiver);
        } catch(Exception e) {
            Logger.error(TAG, "", e);
        }

        // Drops the pending timeout so it cannot fire after the activity is gone.
        mUIHandler.removeCallbacksAndMessages(null);

        if(mFindPhoneDlg!=null && mFindPhoneDlg.isShowing()) {
            try {
                mFindPhoneDlg.dismiss();
            } catch(Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();   	
        // Pausing hides the dialog and onResume shows it again, so the dialog tracks the
        // activity's visibility.
        if(mFindPhoneDlg!=null && mFindPhoneDlg.isShowing()) {
            try {
            	mFindPhoneDlg.dismiss();
            } catch(Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }

    @Override
    protected void onResume() {
    	super.onResume();
        if(mFindPhoneDlg!=null && !mFindPhoneDlg.isShowing()) {
            try {
                mFindPhoneDlg.show();
            } catch(Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CANCEL_FIND_PHONE:
            if(stopFindPhone()) {
                sendCancelFindPhoneMsg();
                mHasSend = true;
                finish();
            }
			break;
		default:
			break;
		}
		// Returning false leaves the message marked as not handled by this callback.
		return false;
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key is swallowed, so only the button, the timeout or the broadcast can end the
		// screen.
		if ((null != event) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
			return true;
		else
			return super.dispatchKeyEvent(event);
	}
	
    private BroadcastReceiver phoneFindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.debug(TAG, "onRecevie: intent is null.");
            } else {
                // The action is only logged; any intent this receiver gets finishes the activity.
                String action = intent.getAction();

                if (DebugFlags.DEBUG)
                    Logger.info(TAG, "phoneFindReceiver" + " intent=" + action);

                finish();
            }
        }
    };

    @Override
    public String getActionBarTitle() {
        return "";
    }
}
