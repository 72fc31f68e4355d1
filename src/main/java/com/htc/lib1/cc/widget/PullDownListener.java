package com.htc.lib1.cc.widget;

/**
 * Told when the user pulls a list down past its top.
 */
public interface PullDownListener {

    void onPullDown(float distance);
}
