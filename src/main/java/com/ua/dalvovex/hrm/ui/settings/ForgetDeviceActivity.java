/*
 * Full-screen progress page that runs the device forget as soon as it is created and returns the
 * outcome as RESULT_OK with a boolean extra. The page stays up for at least two seconds measured
 * from creation, and the back key is ignored meanwhile. If the forget callback arrives while the
 * activity is stopped, finishing is deferred until onStart brings it back to the foreground.
 */
package com.ua.dalvovex.hrm.ui.settings;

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

import com.htc.logging.Logger;
import com.htc.lib1.cc.calypso.FontProvider;
import com.ua.dalvovex.hrm.ui.ResourceIds;
import com.ua.dalvovex.hrm.ui.settings.data.UpdateSettings;
import com.ua.dalvovex.hrm.ui.util.ForgetDeviceUtils;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;

public class ForgetDeviceActivity extends Activity {

    private static final String logTag = "ForgetDeviceActivity";

    /**
     * Set in onStop and cleared in onStart, so the callback can tell whether finishing must wait.
     */
    private boolean inBackground = false;
    private boolean forgetResult = false;
    /**
     * Marks a result that arrived while stopped; onStart consumes it by finishing.
     */
    private boolean finishPending = false;
    /**
     * Uses elapsedRealtime, so the two-second minimum is not affected by wall-clock changes.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(ResourceIds.LayoutIds.main_ch_activity_forget_device);
        initViews();
        startTime = SystemClock.elapsedRealtime();
        // The forget starts at once with the current update settings, and its outcome arrives
        // through forgetCallback.
        HrmDeviceUtils.forgetDevice(this, UpdateSettings.getSettings(), forgetCallback);
    }

    private void initViews(){
        TextView tv = (TextView) findViewById(ResourceIds.ViewIds.forgetText);
        tv.setTypeface(FontProvider.getPrimaryTypeface(this));
        if(Build.VERSION.SDK_INT >= 21){
            // Letter spacing needs API 21, so older devices keep the default spacing.
            tv.setLetterSpacing(0.032258064f);
        }
    }

    private void setupWindow(){
        Window window = getWindow();
        if(window != null && Build.VERSION.SDK_INT >= 19){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private ForgetDeviceUtils.ForgetResultListener forgetCallback = new ForgetDeviceUtils.ForgetResultListener() {
        @Override
        public void onForgetFinished(boolean result) {
            forgetResult = result;
            Logger.i(logTag, "Forget device finished. Result = " + forgetResult);
            // Finishing is deferred while stopped, so the result is delivered only after the
            // activity is visible again.
            if(inBackground){
                Logger.i(logTag, "Activity is in background now. Wait until it back to foreground.");
                finishPending = true;
            }else{
                finishWithResult();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        inBackground = false;
        if(finishPending){
            Logger.i(logTag, "Activity is back to foreground. Set result and finish.");
            // finishPending is never reset, which is harmless because finishWithResult ends the
            // activity.
            finishWithResult();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }

    /**
     * Left empty so the user cannot leave before the forget finishes and a result is set.
     */
    @Override
    public void onBackPressed() {
        // block backPressed until the forget operation finishes
    }

    private void finishWithResult(){
        final long finishDelayTime = 2000;
        // Worked example: a result 500 ms after start gives a delay of 1500 ms. The method reposts
        // itself, and the second call sees a delay of 0 or less and finishes.
        long delay = finishDelayTime - (SystemClock.elapsedRealtime() - startTime);
        if(delay > 0){
            // finish delay to avoid too quick to finish
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithResult();
                }
            }, delay);
            return;
        }
        final Intent intent = new Intent();
        intent.putExtra("key_forget_device_result", forgetResult);
        // This is Activity.RESULT_OK, the value BluetoothSettingsActivity checks for; the real
        // outcome travels in the boolean extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
