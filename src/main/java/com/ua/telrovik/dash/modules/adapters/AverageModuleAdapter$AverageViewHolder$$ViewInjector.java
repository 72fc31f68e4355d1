/*
 * Binds the three text fields of an AverageViewHolder to views looked up by id in a source, and
 * reset sets all three back to null.
 */
package com.ua.telrovik.dash.modules.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class AverageModuleAdapter$AverageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AverageModuleAdapter.AverageViewHolder target, Object source) {
    View view;
    // Each lookup passes a field description for reporting a missing id, then casts the view to
    // TextView.
    view = finder.findRequiredView(source, R.id.average_text_left, "field 'textLeft'");
    target.textLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.average_text1_right, "field 'text1Right'");
    target.text1Right = (TextView) view;
    view = finder.findRequiredView(source, R.id.average_text2_right, "field 'text2Right'");
    target.text2Right = (TextView) view;
  }

  public static void reset(AverageModuleAdapter.AverageViewHolder target) {
    target.textLeft = null;
    target.text1Right = null;
    target.text2Right = null;
  }
}
