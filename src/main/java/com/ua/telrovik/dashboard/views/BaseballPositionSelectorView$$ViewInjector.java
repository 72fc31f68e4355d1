/*
 * Binds the twelve annotated fields of BaseballPositionSelectorView, the eleven position buttons
 * and the select-multiple text, to the views with the matching ids found under source. reset sets
 * the same twelve fields back to null. The selector view calls ButterKnife.inject(this), which
 * leads here with the view itself as source.
 */
package com.ua.telrovik.dashboard.views;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class BaseballPositionSelectorView$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails with a message naming the field
   * instead of leaving it null. Each result is cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.BaseballPositionSelectorView target, Object source) {
    target.baseballPosition1B = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_1b, "field 'baseballPosition1B'");
    target.baseballPosition2B = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_2b, "field 'baseballPosition2B'");
    target.baseballPositionSS = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_ss, "field 'baseballPositionSS'");
    target.baseballPosition3B = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_3b, "field 'baseballPosition3B'");
    target.baseballPositionC = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_c, "field 'baseballPositionC'");
    target.baseballPositionP = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_p, "field 'baseballPositionP'");
    target.baseballPositionLF = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_lf, "field 'baseballPositionLF'");
    target.baseballPositionRF = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_rf, "field 'baseballPositionRF'");
    target.baseballPositionCF = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_cf, "field 'baseballPositionCF'");
    target.baseballPositionRP = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_rp, "field 'baseballPositionRP'");
    target.baseballPositionDH = (com.ua.telrovik.dashboard.views.SelectableRoundButtonView) finder.findRequiredView(source, R.id.log_baseball_position_dh, "field 'baseballPositionDH'");
    // Unlike the buttons, this is cast to the app's own TextView widget, which the selector shows
    // or hides in setClickable.
    target.selectMultipleText = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.log_baseball_practice_select_multiple, "field 'selectMultipleText'");
  }

  /**
   * Drops all twelve view references, leaving the target holding no views.
   */
  public static void reset(com.ua.telrovik.dashboard.views.BaseballPositionSelectorView target) {
    target.baseballPosition1B = null;
    target.baseballPosition2B = null;
    target.baseballPositionSS = null;
    target.baseballPosition3B = null;
    target.baseballPositionC = null;
    target.baseballPositionP = null;
    target.baseballPositionLF = null;
    target.baseballPositionRF = null;
    target.baseballPositionCF = null;
    target.baseballPositionRP = null;
    target.baseballPositionDH = null;
    target.selectMultipleText = null;
  }
}
