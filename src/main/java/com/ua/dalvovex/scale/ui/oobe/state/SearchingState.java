package com.ua.dalvovex.scale.ui.oobe.state;

import android.text.TextUtils;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.DiscoveryCallback;
import com.ua.dalnelia.DiscoveryResult;
import com.ua.dalnelia.ScanFailure;
import com.ua.dalnelia.SimpleFilter;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.util.SessionManager;

/**
 * Looks for a scale (the one whose address the three-device set-up gives, else any) for fifteen
 * seconds; the first found is connected, none found ends the set-up as not completed.
 */
public class SearchingState extends OobeState {

    private static final long SEARCH_TIMEOUT_MS = 15000;

    private boolean found;

    public SearchingState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Searching;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_searching_title, R.string.cs_oobe_searching_message, true);
        final DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        if (deviceManager == null) {
            moveTo(OobeStep.Not_Completed);
            return;
        }
        found = false;
        final String wanted = context.bluetoothAddress;
        boolean started = deviceManager.discoverDevice(new SimpleFilter(), new DiscoveryCallback() {
            @Override
            public void onDeviceDiscovered(DiscoveryResult result) {
                Device device = result.getDevice();
                if (found || !isRunning() || device == null
                        || device.getName() == null || !device.getName().startsWith(SessionManager.DEVICE_NAME_PREFIX)) {
                    return;
                }
                if (TextUtils.isEmpty(wanted) || wanted.equals(device.getAddress())) {
                    found = true;
                    deviceManager.stopDiscovery();
                    // The scan gives a plain LE device; the scale module rebuilds it as a scale.
                    Device scale = deviceManager.refreshDevice(device);
                    SessionManager.getInstance().setDevice(scale != null ? scale : device);
                    moveTo(OobeStep.Connecting);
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
                moveTo(OobeStep.Not_Completed);
            }

            @Override
            public void onScanStopped() {
                if (!found) {
                    moveTo(OobeStep.Not_Completed);
                }
            }
        }, SEARCH_TIMEOUT_MS);
        if (!started) {
            moveTo(OobeStep.Not_Completed);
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
