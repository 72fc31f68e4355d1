/*
 * Stand-in for the BlinkFeed plug-in SDK of HTC's launcher (a host program, not rebuilt), under the
 * obfuscated names that the app's files give. The launcher that loads plug-ins is not here, so
 * nothing loads the app's provider; these classes only hold what the provider builds.
 * This one holds the SDK's switches; b_2.a_2.a turns its debug log on or off.
 */
package com.htc.blinkfeed;

public final class b_2 {

    private b_2() {
    }

    public static final class a_2 {

        private static volatile boolean sDebug;

        private a_2() {
        }

        public static void a(boolean debug) {
            sDebug = debug;
        }

        public static boolean isDebug() {
            return sDebug;
        }
    }
}
