/*
 * Binds the six challenge cells of SelectNewChallengeActivity's layout to its click handlers.
 * inject looks up each cell by id in source and attaches a listener that forwards the click to the
 * matching onSelectChallengeNListener method on target. It must run after the layout is in source,
 * because each lookup is required and fails if its id is absent.
 */
package com.ua.telrovik.challenges.activites;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class SelectNewChallengeActivity$$ViewInjector {
  /**
   * source is the view root or activity the ids are searched in, and target receives the
   * callbacks. The single view variable is reused for each cell because no field keeps the views.
   */
  public static void inject(Finder finder, final com.ua.telrovik.challenges.activites.SelectNewChallengeActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, with the quoted method name in its
    // message, so a layout missing any cell fails at bind time rather than on click.
    view = finder.findRequiredView(source, R.id.select_challenge_cell_1, "method 'onSelectChallenge1Listener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectChallenge1Listener();
        }
      });
    view = finder.findRequiredView(source, R.id.select_challenge_cell_2, "method 'onSelectChallenge2Listener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectChallenge2Listener();
        }
      });
    view = finder.findRequiredView(source, R.id.select_challenge_cell_3, "method 'onSelectChallenge3Listener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectChallenge3Listener();
        }
      });
    view = finder.findRequiredView(source, R.id.select_challenge_cell_4, "method 'onSelectChallenge4Listener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectChallenge4Listener();
        }
      });
    view = finder.findRequiredView(source, R.id.select_challenge_cell_5, "method 'onSelectChallenge5Listener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectChallenge5Listener();
        }
      });
    view = finder.findRequiredView(source, R.id.select_challenge_cell_6, "method 'onSelectChallenge6Listener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectChallenge6Listener();
        }
      });
  }

  /**
   * Nothing is cleared here because inject stores no views in target fields; it only attaches
   * listeners.
   */
  public static void reset(com.ua.telrovik.challenges.activites.SelectNewChallengeActivity target) {
  }
}
