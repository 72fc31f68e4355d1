package com.ua.dalvovex.hrm.ui.util;

public final class HrmDeviceCallbacks {

    private HrmDeviceCallbacks() {
    }

    public interface ForgetDeviceListener extends ForgetDeviceUtils.ForgetResultListener {
    }
}
