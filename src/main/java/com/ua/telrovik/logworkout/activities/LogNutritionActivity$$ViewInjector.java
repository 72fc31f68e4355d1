/*
 * Binds LogNutritionActivity's layout views to its fields and click handlers. inject first runs
 * the base class's binding, then looks up each view by id, stores it and attaches listeners that
 * pass the clicked view to the activity. reset clears the same fields, again starting with the
 * base class.
 */
package com.ua.telrovik.logworkout.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.RadioButton;
import com.ua.telrovik.ui.widget.TextView;

public class LogNutritionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LogNutritionActivity target, Object source) {
    // Base class views are bound first, so the superclass setup is in place before this class's
    // fields are assigned.
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error message.
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_light_layout, "field 'lightLayout' and method 'ratingSelected'");
    target.lightLayout = (RelativeLayout) view;
    // All six rating views share ratingSelected. Passing the clicked view lets the handler read
    // the tag set in onCreate to tell which rating was chosen.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.ratingSelected(clicked
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_average_layout, "field 'averageLayout' and method 'ratingSelected'");
    target.averageLayout = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.ratingSelected(clicked
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_heavy_layout, "field 'heavyLayout' and method 'ratingSelected'");
    target.heavyLayout = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.ratingSelected(clicked
        );
      }
    }
    );
    // The radio buttons get the same handler as their enclosing layouts, so tapping either the row
    // or the button selects the rating.
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_light_radio_button, "field 'lightRadioButton' and method 'ratingSelected'");
    target.lightRadioButton = (RadioButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.ratingSelected(clicked
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_average_radio_button, "field 'averageRadioButton' and method 'ratingSelected'");
    target.averageRadioButton = (RadioButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.ratingSelected(clicked
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_heavy_radio_button, "field 'heavyRadioButton' and method 'ratingSelected'");
    target.heavyRadioButton = (RadioButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.ratingSelected(clicked
        );
      }
    }
    );
    // Notes and date are bound as fields only, with no click listener attached here.
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_notes, "field 'notes'");
    target.notes = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_save_button, "field 'saveButton' and method 'saveSelected'");
    target.saveButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.saveSelected(clicked
        );
      }
    }
    );
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_date, "field 'date'");
    target.date = (TextView) view;
    // The info icon gets only a click listener and no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.activity_log_nutrition_info_icon, "method 'infoIconSelected'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.infoIconSelected(clicked
        );
      }
    }
    );
  }

  /**
   * Nulls every stored view field after the base class reset. Listeners already attached to the
   * views are not removed here.
   */
  public static void reset(LogNutritionActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    target.lightLayout = null;
    target.averageLayout = null;
    target.heavyLayout = null;
    target.lightRadioButton = null;
    target.averageRadioButton = null;
    target.heavyRadioButton = null;
    target.notes = null;
    target.saveButton = null;
    target.date = null;
  }
}
