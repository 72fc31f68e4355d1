/*
 * Stand-in for HTC's debug flags (outside code, not served by any registry). Both flags start off
 * (a release build) and follow com.htc.common.LibraryConfig.setDebug.
 */
package com.htc.debug;

public final class DebugFlags {

    public static volatile boolean DEBUG = false;

    public static volatile boolean enabled = false;

    private DebugFlags() {
    }
}
