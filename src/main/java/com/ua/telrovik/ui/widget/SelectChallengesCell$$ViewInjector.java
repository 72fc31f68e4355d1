/*
 * Butter Knife view binder for SelectChallengesCell. inject looks up the title, description and
 * container views in source by id and casts them into the cell's fields, and reset sets them back
 * to null. findRequiredView fails when an id is absent, and its message names the field.
 */
package com.ua.telrovik.ui.widget;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class SelectChallengesCell$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.ui.widget.SelectChallengesCell target, Object source) {
    target.mChallengeTitle = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.challenge_cell_title, "field 'mChallengeTitle'");
    target.mChallengeDescription = (com.ua.telrovik.ui.widget.TextView) finder.findRequiredView(source, R.id.challenge_cell_description, "field 'mChallengeDescription'");
    target.mCellContainer = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.cell_container, "field 'mCellContainer'");
  }

  public static void reset(com.ua.telrovik.ui.widget.SelectChallengesCell target) {
    target.mChallengeTitle = null;
    target.mChallengeDescription = null;
    target.mCellContainer = null;
  }
}
