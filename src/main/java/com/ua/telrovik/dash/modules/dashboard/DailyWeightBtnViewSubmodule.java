/*
 * Dashboard submodule that only shows a fixed weight-button layout; update ignores all actigraphy,
 * so the view never changes after createView builds it.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class DailyWeightBtnViewSubmodule extends BaseDashboardDailySubmodule {

    @Inject
    public DailyWeightBtnViewSubmodule() {
    }

    @Override
    public void update(@Nullable Actigraphy actigraphy, @Nullable Actigraphy previousActigraphy, LocalDate actigraphyDate) {
        // no op
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.dashboard_weight_module_btn_view, parent, false);
    }
}
