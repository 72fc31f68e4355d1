/*
 * Binds the seven About views of an AboutFragment by resource id and clears them again. inject
 * must run against the inflated layout before the fragment touches any of these fields, and reset
 * undoes every assignment that inject makes.
 */
package com.ua.telrovik.dashboard.fragments;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class AboutFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an id missing from source makes binding fail
   * instead of leaving a null field. The quoted field name is the text used to report which
   * binding failed. Title views are cast to the app's TextView widget and description views to its
   * EditText widget.
   */
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.fragments.AboutFragment target, Object source) {
    target.mName = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.about_name, "field 'mName'");
    target.mAboutTitle = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.about_title_about, "field 'mAboutTitle'");
    target.mAboutDescription = (com.ua.telrovik.ui.widget.EditText) finder.findRequiredView(source, R.id.about_description_about, "field 'mAboutDescription'");
    target.mGoalTitle = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.about_title_goal_statement, "field 'mGoalTitle'");
    target.mGoalDescription = (com.ua.telrovik.ui.widget.EditText) finder.findRequiredView(source, R.id.about_description_goal_statement, "field 'mGoalDescription'");
    target.mInterestsTitle = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.about_title_interests, "field 'mInterestsTitle'");
    target.mInterestsDescription = (com.ua.telrovik.ui.widget.EditText) finder.findRequiredView(source, R.id.about_description_interests, "field 'mInterestsDescription'");
  }

  public static void reset(com.ua.telrovik.dashboard.fragments.AboutFragment target) {
    target.mName = null;
    target.mAboutTitle = null;
    target.mAboutDescription = null;
    target.mGoalTitle = null;
    target.mGoalDescription = null;
    target.mInterestsTitle = null;
    target.mInterestsDescription = null;
  }
}
