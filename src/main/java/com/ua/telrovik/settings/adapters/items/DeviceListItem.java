package com.ua.telrovik.settings.adapters.items;

import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

/**
 * One row of the apps and devices list: a connection (or the footer), whether it is active
 * (connected), and for a web service its type and remote connection.
 */
public class DeviceListItem {

    public Connection connection;
    public RemoteConnectionType remoteType;
    public RemoteConnection remoteConnection;
    public boolean active;
    public boolean footer;

    public void setActive(boolean active) {
        this.active = active;
    }

    public static class Builder {

        private final DeviceListItem item = new DeviceListItem();

        public Builder connection(Connection connection) {
            item.connection = connection;
            return this;
        }

        public Builder remoteType(RemoteConnectionType remoteType) {
            item.remoteType = remoteType;
            return this;
        }

        public Builder remoteConnection(RemoteConnection remoteConnection) {
            item.remoteConnection = remoteConnection;
            return this;
        }

        public Builder connected() {
            item.active = true;
            return this;
        }

        public Builder footer() {
            item.footer = true;
            return this;
        }

        public DeviceListItem build() {
            return item;
        }
    }
}
