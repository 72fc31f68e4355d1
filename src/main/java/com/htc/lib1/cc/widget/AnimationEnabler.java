package com.htc.lib1.cc.widget;

/**
 * A view whose built-in animations can be switched on and off by flag.
 */
public interface AnimationEnabler {

    void enableAnimation(int flags, boolean enable);
}
