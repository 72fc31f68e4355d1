/*
 * Binds TwoButtonSelectionView's label and its two button text views by looking up each required
 * id in the given source, casting it and assigning the field. Lookup fails if any of the three ids
 * is missing.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class TwoButtonSelectionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TwoButtonSelectionView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.two_button_selector_label, "field 'mLabel'");
    target.mLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.two_button_selector_button1, "field 'mButton1'");
    target.mButton1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.two_button_selector_button2, "field 'mButton2'");
    target.mButton2 = (TextView) view;
  }

  /**
   * Clears all three bound fields so the view no longer holds references to its child views.
   */
  public static void reset(TwoButtonSelectionView target) {
    target.mLabel = null;
    target.mButton1 = null;
    target.mButton2 = null;
  }
}
