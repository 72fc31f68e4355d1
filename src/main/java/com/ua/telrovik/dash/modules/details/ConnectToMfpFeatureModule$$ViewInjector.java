/*
 * Binds a ConnectToMfpFeatureModule by first running the parent ConfigureNutritionLoggingModule
 * binding, then sending clicks on the connect button to onClickConnect with the clicked view.
 * reset only calls the parent reset, since this class stores no extra bound fields.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class ConnectToMfpFeatureModule$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.details.ConnectToMfpFeatureModule target, Object source) {
      View view;
      com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule$$ViewInjector.inject(finder, target, source);
      // The connect button must be present in source next to the parent's views, or the lookup
      // fails. It is not stored, only given a click listener.
      view = finder.findRequiredView(source, R.id.connect_to_mtp_button, "method \'onClickConnect\'");
      view.setOnClickListener(
            new android.view.View.OnClickListener() {
               public void onClick(
                     android.view.View v
               ) {
                  target.onClickConnect(v);
               }
            });
   }

   public static void reset(com.ua.telrovik.dash.modules.details.ConnectToMfpFeatureModule target) {
      com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule$$ViewInjector.reset(target);
   }
}
