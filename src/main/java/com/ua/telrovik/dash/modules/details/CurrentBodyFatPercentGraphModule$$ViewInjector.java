/*
 * Binds a CurrentBodyFatPercentGraphModule to its body fat graph layout. inject looks up the
 * pointer container, the value text, the triangle, the four range labels and the graph bar by id
 * in source, and assigns each to the target with its cast. reset clears all eight fields, and no
 * click handling is set up.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class CurrentBodyFatPercentGraphModule$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule target, Object source) {
      View view;
      // Each lookup fails on a missing id. Each cast fails if the view at that id is a different
      // type, for example a plain android TextView where the app's TextView widget is expected.
      view = finder.findRequiredView(source, R.id.pointerRelativeLayout, "field 'pointerRelativeLayout'");
      target.pointerRelativeLayout = (RelativeLayout)view;
      view = finder.findRequiredView(source, R.id.bodyFatPercentValue, "field 'bodyFatPercentValue'");
      target.bodyFatPercentValue = (TextView)view;
      view = finder.findRequiredView(source, R.id.bodyFatPercentTriangle, "field 'bodyFatPercentTriangle'");
      target.bodyFatPercentTriangle = (ImageView)view;
      // These four labels are copied by the module into its fatPercentLabels array in the order
      // lean, healthy, avg, above. That array order, not the order here, decides which range text
      // each label gets.
      view = finder.findRequiredView(source, R.id.fatPercentLean, "field 'fatPercentLean'");
      target.fatPercentLean = (TextView)view;
      view = finder.findRequiredView(source, R.id.fatPercentHealthy, "field 'fatPercentHealthy'");
      target.fatPercentHealthy = (TextView)view;
      view = finder.findRequiredView(source, R.id.fatPercentAvg, "field 'fatPercentAvg'");
      target.fatPercentAvg = (TextView)view;
      view = finder.findRequiredView(source, R.id.fatPercentAbove, "field 'fatPercentAbove'");
      target.fatPercentAbove = (TextView)view;
      view = finder.findRequiredView(source, R.id.graphLinearLayout, "field 'graphLinearLayout'");
      target.graphLinearLayout = (LinearLayout)view;
   }

   /**
    * After this the module's fatPercentLabels array still refers to the old label views. Only
    * createView refills it.
    */
   public static void reset(com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule target) {
      target.pointerRelativeLayout = null;
      target.bodyFatPercentValue = null;
      target.bodyFatPercentTriangle = null;
      target.fatPercentLean = null;
      target.fatPercentHealthy = null;
      target.fatPercentAvg = null;
      target.fatPercentAbove = null;
      target.graphLinearLayout = null;
   }
}
