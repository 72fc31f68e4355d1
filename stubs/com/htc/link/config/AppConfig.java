/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): while enabled, the transport's own loop-back messages (LocalMessage) are not for the
 * companions.
 */
package com.htc.link.config;

public final class AppConfig {

    public static boolean enabled = true;

    private AppConfig() {
    }
}
