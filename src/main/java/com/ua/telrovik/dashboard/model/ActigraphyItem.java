package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.graph.Actigraphy.data.ActigraphyData;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * The activity ring section of a user's dashboard: whose it is, its day once loaded, whether it
 * asks to connect a device instead, and whether it is collapsed. A ring with a user opens that
 * user's 24x7 tracker.
 */
public class ActigraphyItem {
    private final EntityRef<User> userRef;
    private final boolean isCurrentUser;
    private ActigraphyData data;
    private boolean showConnectDevices;
    private boolean collapsed;

    public ActigraphyItem(EntityRef<User> userRef, boolean isCurrentUser) {
        this.userRef = userRef;
        this.isCurrentUser = isCurrentUser;
    }

    public EntityRef<User> getUserRef() {
        return userRef;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public boolean isClickable() {
        return userRef != null;
    }

    /** Loading until a day (or the empty day) is given. */
    public boolean isLoading() {
        return data == null && !showConnectDevices;
    }

    /** The section's list animation runs until the ring shows its day. */
    public boolean isAnimationDone() {
        return data != null;
    }

    public ActigraphyData getData() {
        return data;
    }

    public void setData(ActigraphyData data) {
        this.data = data;
    }

    /** True when the section shows the connect-devices prompt in place of the ring. */
    public boolean isDeviceConnected() {
        return showConnectDevices;
    }

    public void setTrackerDeviceConnected(boolean showConnectDevices) {
        this.showConnectDevices = showConnectDevices;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
