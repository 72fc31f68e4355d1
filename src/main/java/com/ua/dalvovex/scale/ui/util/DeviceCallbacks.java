package com.ua.dalvovex.scale.ui.util;

public final class DeviceCallbacks {

    private DeviceCallbacks() {
    }

    public interface ForgetDeviceListener {
        void onForgetFinished(boolean result);
    }
}
