/*
 * Stand-in for HTC's common debug configuration (outside code, not served by any registry): the
 * debug menu, the feedback entry and the library log are all on exactly when the library's debug
 * switch (LibraryConfig.setDebug) is on.
 */
package com.htc.common;

import com.htc.debug.DebugFlags;

public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isDebugMenuEnabled() {
        return DebugFlags.enabled;
    }

    public static boolean isFeedbackEnabled() {
        return DebugFlags.enabled;
    }

    public static boolean isLibraryLogEnabled() {
        return DebugFlags.enabled;
    }
}
