/*
 * Binds SleepDurationGraphModule's annotated view fields to the views found by id in the given
 * source, and wires the shop button's click to the module's shop method. reset clears the same
 * fields.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.ProgressBar;
import com.ua.telrovik.ui.widget.TextView;

public class SleepDurationGraphModule$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SleepDurationGraphModule target, Object source) {
    target.emptyState = (LinearLayout) finder.findRequiredView(source, R.id.empty_state, "field 'emptyState'");
    target.emptyText = (TextView) finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    View view;
    // One lookup serves both the emptyShopButton field and the click binding, so the description
    // string names both for ButterKnife's missing-view error.
    view = finder.findRequiredView(source, R.id.shop_band, "field 'emptyShopButton' and method 'shop'");
    target.emptyShopButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.shop();
        }
      });
    target.graphLabels = finder.findRequiredView(source, R.id.sleep_graph_labels, "field 'graphLabels'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.sleep_duration_graph_loading_progress_bar, "field 'progressBar'");
  }

  /**
   * Nulls only the five injected fields. The click listener set during inject stays attached to
   * the button view.
   */
  public static void reset(SleepDurationGraphModule target) {
    target.emptyState = null;
    target.emptyText = null;
    target.emptyShopButton = null;
    target.graphLabels = null;
    target.progressBar = null;
  }
}
