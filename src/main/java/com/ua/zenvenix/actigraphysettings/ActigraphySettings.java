package com.ua.zenvenix.actigraphysettings;

import com.ua.zenvenix.Resource;

import java.util.List;

/**
 * A user's order of preference of the connected services (their type names), for activity data
 * and for sleep data: the first one counts.
 */
public interface ActigraphySettings extends Resource {

    List<String> getActivityPriorities();

    List<String> getSleepPriorities();
}
