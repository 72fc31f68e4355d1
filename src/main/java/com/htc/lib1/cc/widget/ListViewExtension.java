package com.htc.lib1.cc.widget;

/**
 * What HTC's lists add to a ListView: the pull-down callback.
 */
public interface ListViewExtension {

    void setOnPullDownListener(PullDownListener listener);
}
