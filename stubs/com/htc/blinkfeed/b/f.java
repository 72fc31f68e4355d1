/*
 * Stand-in for the BlinkFeed plug-in SDK of HTC's launcher (a host program, not rebuilt), under the
 * obfuscated names that the app's files give. The launcher that loads plug-ins is not here, so
 * nothing loads the app's provider; these classes only hold what the provider builds.
 * This one is a timeline: the stories a provider returns.
 */
package com.htc.blinkfeed.b;

import java.util.ArrayList;
import java.util.List;

public class f {

    private final List<e> mStories = new ArrayList<>();

    public void a(e story) {
        mStories.add(story);
    }

    public int a() {
        return mStories.size();
    }

    public List<e> getStories() {
        return mStories;
    }
}
