/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): the band sends its activity, sleep and workout records as raw binary messages.
 */
package com.htc.link.config;

public final class Config {

    public static boolean rawDataEnabled = true;

    private Config() {
    }
}
