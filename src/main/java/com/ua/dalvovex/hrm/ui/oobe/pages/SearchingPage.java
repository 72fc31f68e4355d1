package com.ua.dalvovex.hrm.ui.oobe.pages;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.DiscoveryCallback;
import com.ua.dalnelia.DiscoveryResult;
import com.ua.dalnelia.ScanFailure;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager;
import com.ua.dalvovex.hrm.ui.util.CalypsoHrmFilter;
import com.ua.dalvovex.hrm.ui.util.SessionManager;

/**
 * Looks for a monitor (the one whose address the three-device set-up gives, else any) for
 * fifteen seconds; the first found is connected, none found ends the set-up as not completed.
 */
public class SearchingPage extends OobeFlowManager {

    private static final long SEARCH_TIMEOUT_MS = 15000;

    private final int screenWidth;
    private boolean found;

    public SearchingPage(Activity activity, OobeListener listener, View root, Bundle args, int screenWidth,
                         boolean firstPage) {
        super(activity, listener, root, args, firstPage);
        this.screenWidth = screenWidth;
    }

    @Override
    public OobeState getState() {
        return OobeState.Searching;
    }

    @Override
    protected void show() {
        showTexts(R.string.ch_oobe_searching_title, R.string.ch_oobe_searching_message);
        showImage(R.drawable.ch_oobe_strap);
        root.findViewById(R.id.ch_oobe_image).setMinimumWidth(screenWidth / 2);
        showProgress(true);
        showPrimaryButton(0, null);
        showSecondaryButton(0, null);
        startSearch();
    }

    private void startSearch() {
        final DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        if (deviceManager == null) {
            moveTo(OobeState.NotCompleted);
            return;
        }
        found = false;
        final String wantedAddress = args.getString("key_3in1_bda");
        boolean started = deviceManager.discoverDevice(new CalypsoHrmFilter(), new DiscoveryCallback() {
            @Override
            public void onDeviceDiscovered(DiscoveryResult result) {
                Device device = result.getDevice();
                if (found || !isActive() || device == null) {
                    return;
                }
                if (TextUtils.isEmpty(wantedAddress) || wantedAddress.equals(device.getAddress())) {
                    found = true;
                    deviceManager.stopDiscovery();
                    SessionManager.getInstance().setDevice(device);
                    moveTo(OobeState.Connecting);
                }
            }

            @Override
            public void onDeviceUpdated(DiscoveryResult result) {
            }

            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFailed(ScanFailure scanFailure) {
                moveTo(OobeState.NotCompleted);
            }

            @Override
            public void onScanStopped() {
                if (!found) {
                    moveTo(OobeState.NotCompleted);
                }
            }
        }, SEARCH_TIMEOUT_MS);
        if (!started) {
            moveTo(OobeState.NotCompleted);
        }
    }

    @Override
    public void suspend() {
        super.suspend();
        DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        if (deviceManager != null) {
            deviceManager.stopDiscovery();
        }
    }
}
