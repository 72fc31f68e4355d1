package com.ua.telrovik.settings.loaders;

import com.ua.zenvenix.actigraphysettings.ActigraphySettings;

import java.util.Collections;
import java.util.List;

/**
 * The user's preferred services for activity and for sleep, most preferred first.
 */
public class ConnectionPriorities {

    private final ActigraphySettings actigraphySettings;

    public ConnectionPriorities(ActigraphySettings actigraphySettings) {
        this.actigraphySettings = actigraphySettings;
    }

    public ActigraphySettings getActigraphySettings() {
        return actigraphySettings;
    }

    public List<String> getActivityPriorities() {
        List<String> list = actigraphySettings == null ? null : actigraphySettings.getActivityPriorities();
        return list == null ? Collections.<String>emptyList() : list;
    }

    public List<String> getSleepPriorities() {
        List<String> list = actigraphySettings == null ? null : actigraphySettings.getSleepPriorities();
        return list == null ? Collections.<String>emptyList() : list;
    }
}
