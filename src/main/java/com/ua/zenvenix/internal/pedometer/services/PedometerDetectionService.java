/*
 * Runs step detection in the background through one detector chosen when the service is created,
 * and keeps it running for as long as the service lives. onCreate tries three detector types in
 * turn and keeps the first that can be built, or null if none can. Each start command runs that
 * detector if it is not already running. onDestroy stops it. The detector field is the only shared
 * state, and clients cannot bind to the service.
 */
package com.ua.zenvenix.internal.pedometer.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import com.htc.lib2.activeservice.a.b;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.pedometer.detectors.AbstractDetector;
import com.ua.zenvenix.internal.pedometer.detectors.AndroidDetector;
import com.ua.zenvenix.internal.pedometer.detectors.Detector;
import com.ua.zenvenix.internal.pedometer.detectors.HtcDetector;
import com.ua.zenvenix.internal.pedometer.detectors.SamsungDetector;

/**
 *
 * Background service running an pedometer detection algorithm to detect steps.
 *
 */
public final class PedometerDetectionService extends Service {

    /**
     * Set once in onCreate, which Android calls before any onStartCommand; null means the device
     * has no usable step source, so both later callbacks check for it.
     */
    private Detector detector;

    @Override
    public void onCreate() {
        super.onCreate();
        detector = getDetector(getApplicationContext());
    }

    /**
     * Tries the Samsung detector first, then the HTC one, then the Android step counter.
     */
    private Detector getDetector(Context context) {
        AbstractDetector detector;
        // Fallback order: SamsungDetector, then HtcDetector if that constructor also throws, then
        // AndroidDetector if the step counter feature exists.
        try {
            detector = new SamsungDetector(context);
        } catch (SsdkUnsupportedException e) {
            UaLog.info("Your device does not support a Samsung pedometer service.");
            try {
                detector = new HtcDetector(context);
            } catch (b htcException) {
                UaLog.info("Your device does not support a HTC pedometer service.");
                if(isAndroidSdkPedometerAvailable(getApplicationContext())) {
                    UaLog.debug("AndroidSDK Pedometer hardware available!");
                    detector = new AndroidDetector(context);
                } else {
                    UaLog.debug("Your device does not support a pedometer service.");
                    // With no detector the service still starts, but onStartCommand and onDestroy
                    // do nothing.
                    detector = null;
                }
            }
        }
        return detector;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes binding fail, so the service can only be used through startService.
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android delivers onStartCommand on every startService call, so the isRunning check keeps
        // repeated starts from calling run again.
        if(detector != null && !detector.isRunning()) {
            detector.run();
        }
        // START_STICKY asks Android to recreate the service after its process is killed and call
        // onStartCommand again, which restarts the detector.
        return START_STICKY;
    }
    
    @Override
    public void onDestroy() {
        // Stops the detector only if it is running, so a detector that was never started is left
        // untouched.
        if(detector != null && detector.isRunning()) {
            detector.stop();
        }
        super.onDestroy();
    }


    @SuppressLint("InlinedApi")
    private static boolean isAndroidSdkPedometerAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // FEATURE_SENSOR_STEP_COUNTER exists from API level 19; because of the short-circuit,
        // older devices never reach hasSystemFeature and always get false.
        if(Build.VERSION.SDK_INT >= 19 && packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            return true;
        }
        return false;
    }
}
