/*
 * Stand-in for the BlinkFeed plug-in SDK of HTC's launcher (a host program, not rebuilt), under the
 * obfuscated names that the app's files give. The launcher that loads plug-ins is not here, so
 * nothing loads the app's provider; these classes only hold what the provider builds.
 * This one makes timelines.
 */
package com.htc.blinkfeed;

import com.htc.blinkfeed.b.f;

public final class a_2 {

    private a_2() {
    }

    public static f a() {
        return new f();
    }
}
