package com.ua.telrovik.dash.events;

import com.ua.telrovik.dash.model.DashboardType;

/**
 * Posted when a wedge of the large dashboard wheel is tapped; names the detail page to open.
 */
public class DashboardWedgeClickEvent {
    public final DashboardType dashboardType;

    public DashboardWedgeClickEvent(DashboardType dashboardType) {
        this.dashboardType = dashboardType;
    }
}
