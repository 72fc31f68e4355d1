package com.ua.telrovik.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.ua.telrovik.R;

/**
 * Names the phone's step counter after its maker, for the screens and the data-source list.
 */
public final class SensorIntroFormatter {

    private SensorIntroFormatter() {
    }

    /** The step counter's vendor, or the phone's maker when the phone has no step counter. */
    public static String getSensorManufacturer(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null && stepCounter.getVendor() != null && !stepCounter.getVendor().isEmpty()) {
            return stepCounter.getVendor();
        }
        return Build.MANUFACTURER;
    }

    /** The machine's architecture, for the request headers. */
    public static String getSensorInfo() {
        return System.getProperty("os.arch");
    }

    /** The step counter's name as the lists show it. */
    public static String getText(Context context) {
        return context.getString(R.string.android_sensor_priority_display_text, getSensorManufacturer(context));
    }

    /** The introduction of the step counter screen. */
    public static String format(Context context) {
        return getText(context);
    }
}
