package com.ua.telrovik.dashboard.sections;

/**
 * A dashboard feed page whose list can be put at a given offset below the dashboard's header.
 */
public interface DashboardScrollable {

    void adjustScrollHeight(int height);
}
