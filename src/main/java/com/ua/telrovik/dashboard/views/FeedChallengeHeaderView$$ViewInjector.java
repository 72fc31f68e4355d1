/*
 * Binds the title text view and the close button of a FeedChallengeHeaderView from source by id,
 * with findRequiredView failing on a missing id, and reset sets both fields back to null so the
 * header drops its view references.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class FeedChallengeHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.FeedChallengeHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_view_challenge_header_title, "field 'title'");
    target.title = (com.ua.telrovik.ui.widget.TextView) view;
  
    view = finder.findRequiredView(source, R.id.feed_view_challenge_header_close_button, "field 'closeButton'");
    target.closeButton = (android.widget.ImageView) view;
  
  }

  public static void reset(com.ua.telrovik.dashboard.views.FeedChallengeHeaderView target) {
    target.title = null;
    target.closeButton = null;
  }
}
