/*
 * Finds, in a user's gear list, the first item that has a non-empty serial number and is not
 * retired. getAtlas returns that item and listHasAtlas reports whether one exists; a null list
 * gives null or false.
 */
package com.ua.telrovik.util;

import android.text.TextUtils;

import com.ua.zenvenix.gear.user.UserGear;

import java.util.List;

public class UserGearUtils {

    public static UserGear getAtlas(List<UserGear> gearList) {
        if (gearList != null) {
            for (UserGear gear : gearList) {
                if (isGearAtlas(gear)) {
                    if (!gear.isRetired()) {
                        return gear;
                    }
                }
            }
        }
        return null;
    }

    public static boolean listHasAtlas(List<UserGear> gearList) {
        if (gearList != null) {
            for (UserGear gear : gearList) {
                if (isGearAtlas(gear)) {
                    if (!gear.isRetired()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isGearAtlas(UserGear gear) {
        boolean isAtlas = false;
        // A null serial number counts as empty, so such gear never qualifies.
        isAtlas = !TextUtils.isEmpty(gear.getSerialNumber());
        return isAtlas;
    }
}
