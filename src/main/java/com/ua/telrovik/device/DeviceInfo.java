package com.ua.telrovik.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ua.telrovik.config.BaseApplication;

import java.util.Locale;

/**
 * The phone's maker, model, carrier and locale, for problem reports.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCarrier() {
        TelephonyManager telephony = (TelephonyManager) BaseApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
