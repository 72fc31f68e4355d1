package com.htc.watch.companion.utils;

import android.content.Context;

import com.htc.logging.Logger;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The band's app layout: the home row and the shortcut tray, each a list of band apps by name.
 * An app whose setting (watch_app_key_*) is off is hidden. The layout goes to the band as
 * data.organize_apps, with the names of the shown apps in order.
 */
public final class OrganizeUtils {

    private static final String TAG = "OrganizeUtils";

    /** The band apps that each setting shows or hides. */
    private static final HashMap<String, String[]> ORG_KEYS = new HashMap<String, String[]>();

    static {
        ORG_KEYS.put("watch_app_key_calendar", new String[] {"Agenda"});
        ORG_KEYS.put("watch_app_key_active", new String[] {"Workout", "Active"});
        ORG_KEYS.put("watch_app_key_weather", new String[] {"Weather"});
        ORG_KEYS.put("watch_app_key_clock", new String[] {"Alarm"});
        ORG_KEYS.put("watch_app_key_timer", new String[] {"Timer", "StopWatch"});
    }

    private OrganizeUtils() {
    }

    /** The band apps that the setting with this key shows or hides; null for none. */
    public static String[] getOrgKeysFromMain(String mainKey) {
        return ORG_KEYS.get(mainKey);
    }

    /**
     * Fills list with the default apps in their default order. An app whose setting is off in the
     * notification map is hidden: it goes to disabled when that list is given, else it stays in
     * list, not enabled.
     */
    public static void setOrganizeListFromSettings(Context context, String[] defaults, ArrayList<OrganizedAppsItem> list,
            ArrayList<OrganizedAppsItem> disabled, LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> settings) {
        list.clear();
        if (disabled != null) {
            disabled.clear();
        }
        boolean tray = Arrays.asList(defaults).contains("Settings");
        for (int i = 0; i < defaults.length; i++) {
            OrganizedAppsItem item = new OrganizedAppsItem();
            item.name = defaults[i];
            item.app_name = defaults[i];
            item.index = i;
            item.isFromShortcutTray = tray;
            item.isShortcut = "Shortcut".equals(defaults[i]);
            item.isEnable = isShown(defaults[i], settings);
            if (!item.isEnable && disabled != null) {
                disabled.add(item);
            } else {
                list.add(item);
            }
        }
    }

    private static boolean isShown(String app, LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> settings) {
        if (settings == null) {
            return true;
        }
        for (String key : ORG_KEYS.keySet()) {
            if (Arrays.asList(ORG_KEYS.get(key)).contains(app)) {
                HashMap<CompanionConst.SyncItem, String> item = settings.get(key);
                if (item != null && item.containsKey(CompanionConst.SyncItem.isEnabled)) {
                    return Boolean.parseBoolean(item.get(CompanionConst.SyncItem.isEnabled));
                }
            }
        }
        return true;
    }

    /** Shows or hides the app of this name; false when the list has no such app. */
    public static boolean setOrganizeItemVisibility(ArrayList<OrganizedAppsItem> list, String app, Boolean visible) {
        boolean found = false;
        for (OrganizedAppsItem item : list) {
            if (app.equals(item.app_name)) {
                item.isEnable = visible == null || visible;
                found = true;
            }
        }
        return found;
    }

    /** Takes the hidden apps out of list, into disabled when it is given. */
    public static void filterOutDisableItemList(ArrayList<OrganizedAppsItem> list, ArrayList<OrganizedAppsItem> disabled) {
        Iterator<OrganizedAppsItem> it = list.iterator();
        while (it.hasNext()) {
            OrganizedAppsItem item = it.next();
            if (!item.isEnable) {
                it.remove();
                if (disabled != null && !disabled.contains(item)) {
                    disabled.add(item);
                }
            }
        }
    }

    /** The shown apps followed by the hidden ones, as one list. */
    public static ArrayList<OrganizedAppsItem> combineList(List<OrganizedAppsItem> shown, List<OrganizedAppsItem> hidden) {
        ArrayList<OrganizedAppsItem> all = new ArrayList<OrganizedAppsItem>(shown);
        if (hidden != null) {
            all.addAll(hidden);
        }
        return all;
    }

    /** Sends the layout to the band: {"home": [{"app_name"}...], "shortcut": [...]}. */
    public static void sendOrganizeJsonToWatch(ArrayList<OrganizedAppsItem> home, ArrayList<OrganizedAppsItem> shortcuts,
            ConnectionUtils conn) {
        if (conn == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("home", new JSONObject(AppSettings.GetInstance().toJson("apps", home)).get("apps"));
            body.put("shortcut", new JSONObject(AppSettings.GetInstance().toJson("apps", shortcuts)).get("apps"));
            JSONObject json = new JSONObject();
            json.put("type", "data.organize_apps");
            json.put("dst", "settings");
            json.put("body", body);
            conn.sendJSON(json);
        } catch (JSONException e) {
            Logger.error(TAG, "organize layout not sent", e);
        }
    }
}
