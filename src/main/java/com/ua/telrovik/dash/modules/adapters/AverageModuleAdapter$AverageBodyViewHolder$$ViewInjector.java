/*
 * Binds the four view fields of an AverageBodyViewHolder to views looked up by id in a source, and
 * clears them again. inject must run before any field is read; reset returns the holder to its
 * unbound state.
 */
package com.ua.telrovik.dash.modules.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class AverageModuleAdapter$AverageBodyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AverageModuleAdapter.AverageBodyViewHolder target, Object source) {
    View view;
    // findRequiredView gets a description such as field 'bodyTextLeft', which names the field if
    // the id is not found.
    view = finder.findRequiredView(source, R.id.average_text_left_body, "field 'bodyTextLeft'");
    target.bodyTextLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.average_text1_right_body, "field 'bodyText1Right'");
    target.bodyText1Right = (TextView) view;
    view = finder.findRequiredView(source, R.id.average_text2_right_body, "field 'bodyText2Right'");
    target.bodyText2Right = (TextView) view;
    // divider stays a plain View, so no cast is made.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  public static void reset(AverageModuleAdapter.AverageBodyViewHolder target) {
    target.bodyTextLeft = null;
    target.bodyText1Right = null;
    target.bodyText2Right = null;
    target.divider = null;
  }
}
