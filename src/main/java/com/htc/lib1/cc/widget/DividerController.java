package com.htc.lib1.cc.widget;

/**
 * Tells a list which of its rows draw a divider below them: DIVIDER_NONE or DIVIDER_LINE, by
 * adapter position (header views included).
 */
public interface DividerController {

    int DIVIDER_NONE = 0;

    int DIVIDER_LINE = 1;

    int getDividerType(int position);
}
