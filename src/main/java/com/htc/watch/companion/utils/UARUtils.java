/*
 * Static helpers for a companion fitness app and the watch: an installed-package check, paired
 * heart-rate monitor bookkeeping persisted through AppSettings, HRM interaction messages,
 * tracking-data sync over ConnectionUtils, speed from two coordinates, and a firmware check for
 * multiple-monitor support. The coordinate-based speed overloads reduce to getSpeed(float, long)
 * fed by getDistance. shouldSupportMultipleHRM relies on compareSupportMultipleHRMVersion, which
 * compares dotted versions part by part against a fixed threshold.
 */
package com.htc.watch.companion.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.active.HRMInteractionMessage;
import com.htc.watch.companion.data.HeartRateMonitor;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.TDItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Helpers for the com.ua.telrovik app, heart-rate monitor bookkeeping, tracking-data sync and speed
 * math.
 */
public class UARUtils {
    private static final String TAG = "UARUtils";
    public static final String UAR_PACKAGENAME = "com.ua.telrovik";
    public static final String UAR_CLASSNAME = "com.neulion.android.nba.common.activity.MainActivity";

    /**
     * Minimum firmware version, compared part by part, at which multiple heart-rate monitors are
     * supported.
     */
    private static final String SUPPORT_MULTIPLE_HRM_VERSION = "1.18.1.2";

    /**
     * Returns false for a null context or when the package manager throws NameNotFoundException;
     * true only when application info is found.
     */
    public static boolean isUARInstalled(Context context){
        boolean res = false;
        if(context != null){
            try {
                ApplicationInfo appInfo  = context.getPackageManager()
                        .getApplicationInfo(UAR_PACKAGENAME, 0);
                if(appInfo != null)
                    res = true;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warn(TAG, UAR_PACKAGENAME + " not found!");
            }
        }
        return res;
    }

    /**
     * A null monitor or one with an empty identifier is neither stored nor persisted and returns
     * false.
     */
    public static boolean addConnectedHRM(String address, LinkedHashMap<String, HeartRateMonitor> hrmAddrList, HeartRateMonitor hrm){
        boolean res = false;

        if(hrm != null && !TextUtils.isEmpty(hrm.identifier)){
            if(!hrmAddrList.containsKey(hrm.identifier)){
                hrmAddrList.put(hrm.identifier, hrm);
            }else{
                Logger.debug(TAG, "hrm already in paired list!");
                HeartRateMonitor heartRateMonitor = hrmAddrList.get(hrm.identifier);
                heartRateMonitor.lastPairedTime = System.currentTimeMillis();
                hrmAddrList.put(hrm.identifier, heartRateMonitor);
            }
            // The whole map is persisted for this address, and the result of that save is the
            // return value.
            res = AppSettings.GetInstance().setPairedHRMList(address, hrmAddrList);
        }
        Logger.info(TAG, "save connected hrm (" + (hrm != null ? hrm.identifier : null) + ") :" + res);
        return res;
    }

    public static HRMInteractionMessage getHRMInteractMessage(String alias, String action, String identifier){
        HRMInteractionMessage msg = new HRMInteractionMessage();

        msg.body.action = action;
        msg.body.identifier = identifier;
        msg.body.alias = alias;
        Logger.info(TAG, "get message [" + action +"] " + identifier + " (" + msg.body.alias + ")");

        return msg;
    }

    public static HRMInteractionMessage getHRMInteractMessage(LinkedHashMap<String, HeartRateMonitor> hrmAddrList,String action, String identifier){
        return getHRMInteractMessage(getAlias(hrmAddrList, identifier), action, identifier);
    }

    /**
     * Returns null when the map is null or has no entry for the identifier.
     */
    public static String getAlias(LinkedHashMap<String, HeartRateMonitor> hrmAddrList, String identifier){
        String res = null;
        if(hrmAddrList != null && hrmAddrList.containsKey(identifier)){
            res = hrmAddrList.get(identifier).alias;
        }
        return res;
    }

    public static void sendTrackingDataJsonToWatch(ArrayList<TDItem> itemList, ConnectionUtils connectionUtils){
        LinkedHashMap<String, Object> smsLists = new LinkedHashMap<String, Object>();
        ArrayList<TDItem> sendList = new ArrayList<TDItem>();
        for(TDItem item : itemList){
            if(item.enable){
                sendList.add(item);
            }
        }

        JsonObject root = new JsonObject();
        try{
            root.add("tracking_data", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(sendList));
        }catch(Exception e){
            // On a serialization failure the root stays empty and an empty body is still sent.
            Logger.e(TAG, "To json root failed", e);
        }
        smsLists.put("dst", "active");
        smsLists.put("type", "req.set_tracking_data");
        smsLists.put("body", root);
        String response = AppSettings.GetInstance().toJson(smsLists);
        if(connectionUtils != null)
            connectionUtils.sendJSONString(response);
    }

    public static float getSpeed(double lat, double lng, long startTime, double last_lat, double last_lng, long endTime){
        float distance = getDistance(lat, lng, last_lat, last_lng);
        // Milliseconds become whole seconds by integer division, e.g. 1999 ms gives 1 s, and
        // anything under 1000 ms gives 0, which makes getSpeed return 0.
        long cost = (endTime - startTime)/1000;

        return getSpeed(distance, cost);
    }

    public static float getSpeed(double lat, double lng, double last_lat, double last_lng, long diffTime){
        float distance = getDistance(lat, lng, last_lat, last_lng);
        return getSpeed(distance, diffTime);
    }

    public static float getDistance(double lat, double lng, double last_lat, double last_lng){
        Location startPos = new Location("startPos");
        startPos.setLatitude(lat);
        startPos.setLongitude(lng);

        Location endPos = new Location("endPos");
        endPos.setLatitude(last_lat);
        endPos.setLongitude(last_lng);

        return startPos.distanceTo(endPos);
    }

    /**
     * Distance in metres and time in seconds give km/h, e.g. 100 m in 10 s: (0.1 / 10) * 3600 =
     * 36. Results above 1 are rounded to whole numbers, others to one decimal, e.g. 0.5 m in 10 s
     * gives 0.18, then round(1.8) / 10 = 0.2.
     */
    public static float getSpeed(float distance, long diffTime){
        float res = 0;
        //distance, m, absolute
        //time, second
        //speed, km/h = m/s * 3.6
        if(distance > 0 && diffTime > 0){
            res = ((distance/1000)/diffTime)*60*60;
            if(res > 1)
                res = Math.round(res);
            else
                res = Math.round(res*10)/10f;
        }else{
            Logger.warn(TAG, "getspeed failed, distance or time is empty.");
        }
        return res;
    }

    /**
     * True only when both stored values parse to non-zero numbers; a missing or empty value counts
     * as 0.
     */
    public static boolean hasHeightAndWeight(){
        HashMap<String, String> uProfile = AppSettings.GetInstance().getUserProfileData();
        float height = (!TextUtils.isEmpty(uProfile.get("user_profile_height")))
                ? Float.valueOf(uProfile.get("user_profile_height")) : 0f;
        float weight = (!TextUtils.isEmpty(uProfile.get("user_profile_weight")))
                ? Float.valueOf(uProfile.get("user_profile_weight")) : 0f;
        return (height != 0 && weight != 0);
    }

    /**
     * Uses the firmware stored for the last device, and only if that is missing or older than the
     * threshold falls back to the version reported by FirmwareUpdateUtils; either meeting the
     * threshold gives true.
     */
    public static boolean shouldSupportMultipleHRM(){
        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        String curVersion = AppSettings.GetInstance().getDeviceFirmware(addr);
        boolean res = false;
        if(curVersion == null || compareSupportMultipleHRMVersion(curVersion) < 0){
            String fwVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
            if(fwVersion != null && compareSupportMultipleHRMVersion(fwVersion) >= 0){
                res = true;
            }
        }else{
            res = true;
        }
        return res;
    }

    /**
     *  Compares the version with SUPPORT_MULTIPLE_HRM_VERSION.
     *  res 0 = treat as same;
     *  res 1 = cur version is higher;
     *  res -1 = cur version is lower or empty;
     */
    private static int compareSupportMultipleHRMVersion(String curVersion) {
        int res = 1;
        if(curVersion == null || curVersion.length() == 0){
            return -1;
        }else{
            String[] fwVersionArray = curVersion.split("\\.");
            String[] afterUpdateVersionArray = SUPPORT_MULTIPLE_HRM_VERSION.split("\\.");
            for(int i = 0 ; i < Math.min(fwVersionArray.length, afterUpdateVersionArray.length) ; i++){
                int fwVer = Integer.valueOf(fwVersionArray[i]);
                int afterUpdateVer = Integer.valueOf(afterUpdateVersionArray[i]);
                if(fwVer > afterUpdateVer){
                    //fw update
                    res = 1;
                    return res;
                }else if(afterUpdateVer > fwVer){
                    //fw backForce
                    res = -1;
                    return res;
                }
            }
            // if curVersion is like 1.18.1.2.1
            if(curVersion.length() > SUPPORT_MULTIPLE_HRM_VERSION.length()){
                res = 1;
            }else if(fwVersionArray.length < afterUpdateVersionArray.length){
                res = -1;
            }else{
                res = 0;
            }
        }
        return res;
    }
}
