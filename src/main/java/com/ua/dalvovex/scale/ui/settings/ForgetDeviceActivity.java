/*
 * Progress screen that forgets the current device: onCreate passes DeviceManager2's device and a
 * listener to ForgetDeviceHelper.forgetDevice. When the listener reports, the result is held while
 * the activity is stopped and delivered once it starts again. Finishing is also delayed so the
 * screen stays up for at least 2000 ms after creation. The outcome goes back as RESULT_OK with the
 * boolean "key_forget_device_result", and the back key is ignored meanwhile.
 */
package com.ua.dalvovex.scale.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.logging.Logger;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.util.DeviceCallbacks;
import com.ua.dalvovex.scale.ui.util.DeviceManager2;
import com.ua.dalvovex.scale.ui.util.ForgetDeviceHelper;

/**
 * This activity is to show forget device process, 
 * after that, it will close myself and back to app.
 */
public class ForgetDeviceActivity extends Activity {
    
    private static final String TAG = "ForgetDeviceActivity";
    /**
     * elapsedRealtime at creation, used as the starting point for the minimum display time.
     */
    private long startTime;
    /**
     * True from onStop until the next onStart.
     */
    private boolean inBackground = false;
    private boolean forgetResult = false;
    /**
     * Set when the forget result arrives while the activity is stopped; onStart then finishes.
     */
    private boolean finishPending = false;
    
    private DeviceCallbacks.ForgetDeviceListener forgetListener = new DeviceCallbacks.ForgetDeviceListener() {
        
        @Override
        public void onForgetFinished(final boolean result) {
            forgetResult = result;
            Logger.debug(TAG, "Forget device finished. Result = " + forgetResult);
            if (inBackground) {
                Logger.debug(TAG, "Activity is in background now. Wait until it back to foreground.");
                finishPending = true;
            } else {
                finishWithResult();
            }
        }
    };
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.main_cs_activity_forget_device);
        setupForgetText();
        // Taken before the forget starts, so the time the forget takes counts toward the 2000 ms.
        startTime = SystemClock.elapsedRealtime();
        ForgetDeviceHelper.forgetDevice(this, DeviceManager2.getInstance().getDevice(), forgetListener);
    }
    
    private void setupForgetText() {
        TextView forgetText = (TextView) findViewById(R.id.forgetText);
        forgetText.setTypeface(FontProvider.getTitleTypeface(this));           
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing exists only from Lollipop, so older versions keep the default
            // spacing.
            forgetText.setLetterSpacing(0.032258064f);
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Cleared before checking finishPending, so a result that arrives after this point
        // finishes at once.
        inBackground = false;

        if (finishPending) {
            Logger.debug(TAG, "Activity is back to foreground. Set result and finish.");
            finishWithResult();
        }

    }
    
    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }
    
    @Override
    public void onBackPressed() {
        // Back key is not allowed when we are in forget device page.
    }
    
    private void finishWithResult() {
        final long currentTime = SystemClock.elapsedRealtime();
        // Remaining display time. For example, a result 500 ms after creation waits 1500 ms; one
        // after 2600 ms gives a negative value and finishes at once. The delayed run recomputes
        // this value, gets 0 or less, and finishes.
        final long finishTime = 2000L - (currentTime - startTime);
        if (finishTime > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithResult();
                }
            }, finishTime);
        } else {
            // finish with result.
            final Intent intent = new Intent();
            intent.putExtra("key_forget_device_result", forgetResult);
            // Always RESULT_OK; success or failure travels only in the extra, which is what
            // BluetoothSettingActivity reads.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
