package com.ua.zenvenix.actigraphysettings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON of the actigraphy settings: {"activity_priority": [type], "sleep_priority": [type]}.
 */
public class ActigraphySettingsTO {

    @SerializedName("activity_priority")
    List<String> activityPriorities;
    @SerializedName("sleep_priority")
    List<String> sleepPriorities;

    public static ActigraphySettingsImpl fromTransferObject(ActigraphySettingsTO to) {
        ActigraphySettingsImpl settings = new ActigraphySettingsImpl();
        if (to != null) {
            settings.activityPriorities = to.activityPriorities == null ? new ArrayList<String>() : to.activityPriorities;
            settings.sleepPriorities = to.sleepPriorities == null ? new ArrayList<String>() : to.sleepPriorities;
        }
        return settings;
    }
}
