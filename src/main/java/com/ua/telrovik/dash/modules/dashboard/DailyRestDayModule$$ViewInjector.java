/*
 * Binds DailyRestDayModule's restSwitch from the view source, throwing if rest_switch is missing,
 * and reset sets the field back to null.
 */
package com.ua.telrovik.dash.modules.dashboard;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Switch;

public class DailyRestDayModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule target, Object source) {
    target.restSwitch = ((Switch) finder.findRequiredView(source, R.id.rest_switch, "field 'restSwitch'"));
  }

  public static void reset(com.ua.telrovik.dash.modules.dashboard.DailyRestDayModule target) {
    target.restSwitch = null;
  }
}
