package com.ua.telrovik.dashboard.sections;

import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.dashboard.views.DashboardHeader;

/**
 * A tap on the steps header (the real one or its sticky copy) collapses or opens the dashboard
 * header's activity ring.
 */
public class HeaderInnerClickListener implements View.OnClickListener {
    private final StepsHeaderSection section;

    public HeaderInnerClickListener(StepsHeaderSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        DashboardHeader header = findHeader(view.getRootView());
        if (header != null) {
            header.toggleActigraphySection();
        }
    }

    /** The sticky copy stands outside the header, so the header is looked for from the root. */
    static DashboardHeader findHeader(View view) {
        if (view instanceof DashboardHeader) {
            return (DashboardHeader) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DashboardHeader header = findHeader(group.getChildAt(i));
                if (header != null) {
                    return header;
                }
            }
        }
        return null;
    }
}
