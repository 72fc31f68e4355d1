/*
 * An empty FrameLayout with only the context constructor, adding no children or behavior.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.widget.FrameLayout;

public class FakeDashboardFeedHeader extends FrameLayout {

    public FakeDashboardFeedHeader(Context context) {
        super(context);
    }
}
