/*
 * Binds the views of an inflated nutrition module layout to the module's fields by resource id,
 * and routes taps on the edit image to logNutrition; reset clears the bound fields. inject runs
 * from ButterKnife.inject in createView. findRequiredView fails if an id is missing from source,
 * and its description string names the field or method in that failure. Each cast assumes the
 * layout declares the matching widget type; a different type raises ClassCastException.
 */
package com.ua.telrovik.dash.modules.details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.AddNotesView;
import com.ua.telrovik.ui.widget.TextView;

public class SimpleNutritionDailyModule$$ViewInjector {
  /**
   * target is final so the anonymous click listener can capture it and call back into the same
   * module.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.log_nutrition_layout, "field 'logNutritionLayout'");
    target.logNutritionLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_log_nutrition_layout, "field 'editLogNutritionLayout'");
    target.editLogNutritionLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.logged_nutrition_value, "field 'loggedNutritionValue'");
    target.loggedNutritionValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_notes_separator, "field 'addNotesSeparator'");
    // Kept as a plain View because only its visibility is changed.
    target.addNotesSeparator = view;
    view = finder.findRequiredView(source, R.id.add_notes_view, "field 'addNotesView'");
    target.addNotesView = (AddNotesView) view;
    // The edit image itself is not stored in any field; it only receives the click listener.
    view = finder.findRequiredView(source, R.id.edit_nutrition_imageview, "method 'logNutrition'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.logNutrition();
        }
      }
    );
  }

  /**
   * Only the five field references are cleared; the click listener set in inject stays on the edit
   * image view.
   */
  public static void reset(com.ua.telrovik.dash.modules.details.SimpleNutritionDailyModule target) {
    target.logNutritionLayout = null;
    target.editLogNutritionLayout = null;
    target.loggedNutritionValue = null;
    target.addNotesSeparator = null;
    target.addNotesView = null;
  }
}
