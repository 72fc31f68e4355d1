/*
 * Butter Knife view binder for ReportProblemChooserFragment that wires two required views to the
 * fragment's click handlers; no fields are bound.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReportProblemChooserFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.settings.fragments.ReportProblemChooserFragment target, Object source) {
    View view;
    // Each click on this view calls onReportProblemWithCalypso on the target.
    view = finder.findRequiredView(source, R.id.help_report_a_problem_calypso, "method 'onReportProblemWithCalypso'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onReportProblemWithCalypso();
        }
      });
    // The view variable is reused; this second view routes clicks to onReportProblemWithRecord.
    view = finder.findRequiredView(source, R.id.help_report_a_problem_record, "method 'onReportProblemWithRecord'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onReportProblemWithRecord();
        }
      });
  }

  /**
   * Empty because inject stores no view fields that would need clearing.
   */
  public static void reset(com.ua.telrovik.settings.fragments.ReportProblemChooserFragment target) {
  }
}
