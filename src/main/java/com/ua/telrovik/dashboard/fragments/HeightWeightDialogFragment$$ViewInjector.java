/*
 * Binds HeightWeightDialogFragment's four text fields and done button by id, and wires four
 * clickable views to its doneClicked, skipClicked, heightClicked and weightClicked methods. Each
 * listener is a DebouncingOnClickListener, whose shared flag ignores further clicks until a
 * runnable posted to the clicked view clears it, so a fast double tap runs the method once rather
 * than opening two pickers or launching two screens. reset clears only the five fields; the
 * listeners stay on their views and still reference target.
 */
package com.ua.telrovik.dashboard.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

public class HeightWeightDialogFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public static void inject(Finder finder, final com.ua.telrovik.dashboard.fragments.HeightWeightDialogFragment target, Object source) {
    target.mHeightText = (TextView) finder.findRequiredView(source, R.id.dialog_height_text, "field 'mHeightText'");
    target.mHeightUnit = (TextView) finder.findRequiredView(source, R.id.dialog_height_unit, "field 'mHeightUnit'");
    target.mWeightText = (TextView) finder.findRequiredView(source, R.id.dialog_weight_text, "field 'mWeightText'");
    target.mWeightUnit = (TextView) finder.findRequiredView(source, R.id.dialog_weight_unit, "field 'mWeightUnit'");
    // view is reused for each lookup; only the done button is also stored, as the other three
    // views are needed only for their listeners.
    View view;
    view = finder.findRequiredView(source, R.id.dialog_weight_height_done_button, "field 'mDoneButton' and method 'doneClicked'");
    target.mDoneButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doneClicked();
        }
      });
    // The description names only a method, since the skip button is never kept in a field.
    view = finder.findRequiredView(source, R.id.dialog_weight_height_skip_button, "method 'skipClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skipClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_height_container, "method 'heightClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.heightClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_weight_container, "method 'weightClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.weightClicked();
        }
      });
  }

  public static void reset(com.ua.telrovik.dashboard.fragments.HeightWeightDialogFragment target) {
    target.mHeightText = null;
    target.mHeightUnit = null;
    target.mWeightText = null;
    target.mWeightUnit = null;
    target.mDoneButton = null;
  }
}
