/*
 * Binds a CaloriesRemainingDailySubmodule to its calories formula layout. inject looks up the four
 * value text views and the header by id in source, stores the text views in the target's
 * package-private fields, and sends header clicks to onCaloriesRemainingHeaderClick. reset clears
 * the four stored fields so the target no longer refers to the old views.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class CaloriesRemainingDailySubmodule$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.details.CaloriesRemainingDailySubmodule target, Object source) {
      View view;
      // findRequiredView fails when source lacks the id, so the layout must contain every id
      // looked up here. The quoted description names the field in that failure message.
      view = finder.findRequiredView(source, R.id.calories_formula_goal_value, "field 'goalValue'");
      target.goalValue = (TextView)view;
      view = finder.findRequiredView(source, R.id.calories_formula_food_value, "field 'foodValue'");
      target.foodValue = (TextView)view;
      view = finder.findRequiredView(source, R.id.calories_formula_exercise_value, "field 'exerciseValue'");
      target.exerciseValue = (TextView)view;
      view = finder.findRequiredView(source, R.id.calories_formula_remaining_value, "field 'remainingValue'");
      target.remainingValue = (TextView)view;
      // The header is not stored in any field and only gets a click listener, which is why reset
      // has nothing to clear for it.
      view = finder.findRequiredView(source, R.id.calories_remaining_header, "method \'onCaloriesRemainingHeaderClick\'");
      view.setOnClickListener(
            new android.view.View.OnClickListener() {
               public void onClick(
                     android.view.View v
               ) {
                  target.onCaloriesRemainingHeaderClick();
               }
            });
   }

   /**
    * Only the four fields are cleared. The click listener stays on the header view.
    */
   public static void reset(com.ua.telrovik.dash.modules.details.CaloriesRemainingDailySubmodule target) {
      target.goalValue = null;
      target.foodValue = null;
      target.exerciseValue = null;
      target.remainingValue = null;
   }
}
