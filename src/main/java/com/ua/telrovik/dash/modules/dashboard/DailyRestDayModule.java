/*
 * Dashboard submodule holding one rest-day switch. createView inflates the layout and binds
 * restSwitch, and after that the setRest methods drive it. update ignores actigraphy data, so the
 * switch changes only through these setters.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;
import com.ua.telrovik.data.actigraphycache.model.Actigraphy;
import com.ua.telrovik.ui.widget.Switch;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class DailyRestDayModule extends BaseDashboardDailySubmodule {

    @InjectView(R.id.rest_switch)
    Switch restSwitch;

    private CompoundButton.OnCheckedChangeListener checkedListener;

    @Inject
    public DailyRestDayModule() {
    }

    @Override
    public void update(@Nullable Actigraphy actigraphy, @Nullable Actigraphy previousActigraphy, LocalDate actigraphyDate) {
        // no op
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_daily_rest_day, parent, false);
        // restSwitch stays null until this binding, so setRestChecked, setRestEnabled and
        // setRestCheckedListener must be called after createView.
        ButterKnife.inject(this, view);
        return view;
    }

    public void setRestChecked(boolean isChecked) {
        // Detaching first stops a state set from code from reaching checkedListener, so the
        // listener hears only user changes.
        restSwitch.setOnCheckedChangeListener(null);
        restSwitch.setChecked(isChecked);
        restSwitch.setOnCheckedChangeListener(checkedListener);
    }

    public void setRestEnabled(boolean enabled) {
        restSwitch.setEnabled(enabled);
    }

    public void setRestCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        // Stored so that setRestChecked can reattach it after its silent update.
        checkedListener = listener;
        restSwitch.setOnCheckedChangeListener(checkedListener);
    }
}
