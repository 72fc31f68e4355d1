/*
 * Watches package install and full-removal broadcasts, and when a newly installed app is an SMS
 * package, adds it to the notification settings stored for the last connected device. onReceive
 * takes the package name from the broadcast data and passes it to an add or a remove handler. The
 * add handler does its settings update on a new thread.
 */
package com.htc.watch.companion.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PackageUtils extends BroadcastReceiver {
    private static final String TAG = "PackageUtils";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored unless the device runs API level 18 exactly; any other level, a
        // null intent or an intent without an action returns at once.
        if (!PlatformVersionChecker.isJB43() || intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Package broadcasts carry a package: URI, so the scheme-specific part is the bare
                // package name, e.g. package:com.example.sms gives com.example.sms.
                String packageName = uri.getSchemeSpecificPart();
                this.handlePackageAdd(context, packageName);
            }
        } else if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String packageName = uri.getSchemeSpecificPart();
                this.handlePackageRemove(context, packageName);
            }
        }
    }

    private void handlePackageAdd(Context context, final String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            boolean isSMSPackage = SmsUtils.getSMSPackages(context).contains(packageName);
            // Only packages in the list from SmsUtils.getSMSPackages get settings; any other
            // install is ignored.
            if (isSMSPackage) {
                // Register the newly installed SMS app with default notification settings
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path = AppSettings.GetInstance().getLastDeviceAddress();
                        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> packages = AppSettings.GetInstance().getNTFPhoneCheckedMap(path);
                        // The new entry is enabled with LED on, on-screen and vibrate off and LED
                        // color 0, and it replaces any earlier settings for the package.
                        HashMap<CompanionConst.SyncItem, String> infos = new HashMap<CompanionConst.SyncItem, String>();
                        infos.put(CompanionConst.SyncItem.isEnabled, Boolean.toString(true));
                        infos.put(CompanionConst.SyncItem.isLEDChecked, Boolean.toString(true));
                        infos.put(CompanionConst.SyncItem.isOnScreenChecked, Boolean.toString(false));
                        infos.put(CompanionConst.SyncItem.isVibrateChecked, Boolean.toString(false));
                        infos.put(CompanionConst.SyncItem.LEDColor, "0");
                        // Removing first moves a reinstalled package to the end of the
                        // LinkedHashMap; put alone would replace the values but keep the old
                        // position.
                        if (packages.containsKey(packageName)) {
                            packages.remove(packageName);
                        }
                        packages.put(packageName, infos);
                        // The whole map is written back under the same device address it was read
                        // from.
                        AppSettings.GetInstance().setNTFPhoneCheckedMap(path, packages);
                    }
                }, "[Thread]sms package add.").start();
            }
        }
    }

    private void handlePackageRemove(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
    }
}
