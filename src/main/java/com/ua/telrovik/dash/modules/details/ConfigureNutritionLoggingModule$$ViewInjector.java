/*
 * Binds a ConfigureNutritionLoggingModule to its layout. inject first runs the BaseDashboardModule
 * binding and then fills message and connectToMfpFeature from ids in source. reset clears in the
 * same order, base fields first and then these two.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule$$ViewInjector;
import com.ua.telrovik.ui.widget.TextView;

public class ConfigureNutritionLoggingModule$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule target, Object source) {
      View view;
      // The base binding runs first so the inherited fields are set before the subclass's own.
      // Subclass injectors chain through this method in the same way.
      BaseDashboardModule$$ViewInjector.inject(finder, target, source);
      view = finder.findRequiredView(source, R.id.configure_nutrition_logging_text, "field 'message'");
      target.message = (TextView)view;
      view = finder.findRequiredView(source, R.id.configure_nutrition_logging_connect_mfp_feature, "field 'connectToMfpFeature'");
      target.connectToMfpFeature = (RelativeLayout)view;
   }

   /**
    * Clearing mirrors inject: the base fields go first, then the two fields declared on this
    * class.
    */
   public static void reset(com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule target) {
      BaseDashboardModule$$ViewInjector.reset(target);
      target.message = null;
      target.connectToMfpFeature = null;
   }
}
