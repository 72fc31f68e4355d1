/* Stand-in for play-services-tagmanager's Container (not served): a loaded container, by id. */
package com.google.android.gms.tagmanager;

public class Container {

    private final String containerId;

    Container(String containerId) {
        this.containerId = containerId;
    }
}
