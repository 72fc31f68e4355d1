/*
 * Gives a host app static entry points. initApplication sets up library and companion state from
 * the host Application, setUaSDK hands one SDK object to every holder, and the getters build on
 * that state. setUaSDK must run before getRunCalibrationHelper, and the SDK manager must hold a
 * firmware manager before getFirmwareManager is called.
 */
package com.htc.watch.companion;

import android.app.Application;

import com.htc.common.LibraryConfig;
import com.htc.lib1.cc.calypso.CalypsoManager;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;
import com.ua.dalvovex.scale.ui.util.ForgetDeviceHelper;
import com.ua.zenvenix.healthbox.CalypsoUASDKManager;
import com.ua.zenvenix.healthbox.FirmwareManager;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.healthbox.device.integration.UaDataProvider;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.RunCalibrationHelper;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.RunCalibrationHelperImpl;
import com.ua.zenvenix.internal.Ua;

public class PetraUtil {
    public static Petra getPetra() {
        return PetraImpl.getPetra();
    }

    public static void setUaDataProvider(UaDataProvider dataProvider) {

    }

    public static void setDebugMode(boolean debug) {
        LibraryConfig.setDebug(debug);
    }

    /**
     * Library config is set up first. The static context on CompanionApplication is set only after
     * CompanionApplicationImpl.init returns.
     */
    public static void initApplication(Application application) {
        LibraryConfig.init(application);
        CompanionApplicationImpl.getInstance().init(application);
        CompanionApplication.setContext(application.getApplicationContext());
        CalypsoManager.getInstance().init(application.getApplicationContext());
        ForgetDeviceHelper.init(application.getApplicationContext());
        HrmDeviceUtils.init(application.getApplicationContext());
        ForgetDeviceHelper.init(application);
        HrmDeviceUtils.init(application);
    }

    private static Ua mUa;

    /**
     * Stores the same SDK object in three places: here, on CompanionApplication's instance (which
     * getInstance creates if none exists), and as CalypsoUASDKManager's internal SDK. Each of
     * those read paths then sees this one object.
     */
    public static void setUaSDK(Ua ua) {
        mUa = ua;
        CompanionApplication.getInstance().setUASDK(ua);
        CalypsoUASDKManager.getInstance().setInternalUa(ua);
    }

    public static Ua getUaSdk() {
        return mUa;
    }

    public static RunCalibrationHelper getRunCalibrationHelper() {
        // Builds a new helper on every call, bound to the current user reference at that moment.
        // mUa must already have been set through setUaSDK.
        return new RunCalibrationHelperImpl(mUa.getUserManager().getCurrentUserRef(), mUa.getWorkoutManager());
    }

    public static FirmwareManager getFirmwareManager() {
        FirmwareManager firmwareManager = CalypsoUASDKManager.getInstance().getFirmwareManager();
        // Null means the SDK manager has no firmware manager yet. The method reports this with an
        // exception instead of returning null.
        if (firmwareManager == null) {
            throw new IllegalStateException("calypso sdk has not been initialized yet");
        }

        return firmwareManager;
    }

    public interface Request247DataListener {
        void sendRequest247Data2Petra();
    }
}
