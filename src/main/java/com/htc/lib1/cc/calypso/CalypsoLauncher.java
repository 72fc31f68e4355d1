package com.htc.lib1.cc.calypso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Returns to the device picker (ACTION_DEVICE_PICKER, answered by the app's picker screen) once a
 * device's setup has run, telling it which device that was; the picker goes on with the next
 * device or ends the flow. The bundle's extras travel along.
 */
public final class CalypsoLauncher {

    public static final String ACTION_DEVICE_PICKER = "com.htc.action.calypso.device.picker";

    public static final String EXTRA_DEVICE_TYPE = "3in1_calypso_type";

    private CalypsoLauncher() {
    }

    public static void launch(Context context, CalypsoConstants.DeviceType type, Bundle extras) {
        Intent intent = new Intent(ACTION_DEVICE_PICKER);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_DEVICE_TYPE, type.getValue());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
