/*
 * Butter Knife injector for HighlightItemView. inject finds the five views of a highlight row in
 * source and casts each one to its field type. reset sets the same five fields back to null.
 */
package com.ua.telrovik.dashboard.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

/**
 * Basic view injector class for the {@link com.ua.telrovik.dashboard.adapters.HighlightItemView} class.
 */
public class HighlightItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.adapters.HighlightItemView target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so a layout
    // lacking any of the five ids stops injection at the first one absent.
    view = finder.findRequiredView(source, R.id.highlight_item, "field 'highlightView'");
    target.highlightView = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.highlight_item_icon, "field 'iconImageView'");
    target.iconImageView = (ImageView) view;

    view = finder.findRequiredView(source, R.id.highlight_item_stat_name, "field 'statNameTextView'");
    target.statNameTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.highlight_item_stat_value, "field 'statValueTextView'");
    target.statValueTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.highlight_item_stat_unit, "field 'statUnitTextView'");
    target.statUnitTextView = (TextView) view;
  }

  public static void reset(com.ua.telrovik.dashboard.adapters.HighlightItemView target) {
    target.highlightView = null;
    target.iconImageView = null;
    target.statNameTextView = null;
    target.statValueTextView = null;
    target.statUnitTextView = null;
  }
}
