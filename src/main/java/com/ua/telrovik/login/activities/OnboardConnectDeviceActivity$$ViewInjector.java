package com.ua.telrovik.login.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;

/**
 * <p>
 * Injector for com.ua.telrovik.login.activities.OnboardConnectDeviceActivity.
 * </p>
 */
public class OnboardConnectDeviceActivity$$ViewInjector {
  /**
   * <p>
   * Injects views into the target and binds its click handler.
   * </p>
   *
   * @param finder The finder of view IDs
   * @param target The activity receiving the views
   * @param source The source in which the views are looked up
   */
  public static void inject(final ButterKnife.Finder finder, final OnboardConnectDeviceActivity target, Object source) {
    // Base class views are bound first, then this class's own.
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks the id. The description string names the field in
    // that error.
    view = finder.findRequiredView(source, com.ua.telrovik.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    // The continue button is not kept in a field; only its click listener is set, and it calls
    // onContinueClicked.
    ((View) finder
        .findRequiredView(source, com.ua.telrovik.R.id.continue_button, "method 'onContinueClicked'"))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            target.onContinueClicked();
          }
        });
  }

  /**
   * <p>
   * Removes all views associated with the target.
   * </p>
   *
   * @param target The activity whose views are released
   */
  public static void reset(OnboardConnectDeviceActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    // Only the field is cleared; the continue button's listener stays set.
    target.recyclerView = null;
  }
}
