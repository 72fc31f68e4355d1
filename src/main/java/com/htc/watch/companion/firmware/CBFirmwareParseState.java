/*
 * Supplies FirmwareParseState with a fixed device description through CBFirmwareParseItem and
 * takes its FirmwareManager from PetraUtil. Name and model are constant strings, there is no
 * hardware version, and the firmware version is the local version held by FirmwareUpdateUtils.
 */
package com.htc.watch.companion.firmware;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.ua.zenvenix.healthbox.FirmwareManager;
import com.ua.zenvenix.healthbox.FirmwareParseItem;
import com.ua.zenvenix.healthbox.FirmwareParseState;

public class CBFirmwareParseState extends FirmwareParseState {
    public CBFirmwareParseState() {
        super(new CBFirmwareParseItem());
    }

    @Override
    protected FirmwareManager getFirmwareManager() {
        return PetraUtil.getFirmwareManager();
    }

    public static class CBFirmwareParseItem extends FirmwareParseItem {
        private static final String DEVICE_NAME = "Calypso Band";

        @Override @NonNull protected String getDeviceName()               { return DEVICE_NAME; }
        @Override @NonNull protected String getDeviceModel()              { return "band-v1"; }
        /**
         * Always null, so code that reads this item must accept a missing hardware version.
         */
        @Override @Nullable public    String getDeviceHardwareVersion()    { return null; }
        @Override @NonNull public    String getDeviceFirmwareVersion()    { return FirmwareUpdateUtils.getInstance().getLocalVersion(); }

    }
}
