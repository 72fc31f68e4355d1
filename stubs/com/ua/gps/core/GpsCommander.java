/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Runs each submitted fix through its modules in order, then hands what is left to its listeners.
 */
package com.ua.gps.core;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GpsCommander {

    private final List<GpsModule> modules;
    private final List<DataProcessListener<Location>> listeners;

    private GpsCommander(Builder builder) {
        modules = new ArrayList<GpsModule>(builder.modules);
        listeners = new ArrayList<DataProcessListener<Location>>(builder.listeners);
    }

    public void submit(Location location) {
        if (location == null) {
            return;
        }
        Location processed = new Location(location);
        for (GpsModule module : modules) {
            processed = module.process(processed);
            if (processed == null) {
                return;
            }
        }
        for (DataProcessListener<Location> listener : listeners) {
            listener.onDataProcessed(processed);
        }
    }

    public static class Builder {
        private final List<GpsModule> modules = new ArrayList<GpsModule>();
        private final List<DataProcessListener<Location>> listeners = new ArrayList<DataProcessListener<Location>>();

        public Builder addModule(GpsModule module) {
            modules.add(module);
            return this;
        }

        public Builder addListener(DataProcessListener<Location> listener) {
            listeners.add(listener);
            return this;
        }

        public GpsCommander build() {
            return new GpsCommander(this);
        }
    }
}
