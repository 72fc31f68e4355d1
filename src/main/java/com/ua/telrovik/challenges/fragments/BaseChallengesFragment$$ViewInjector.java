/*
 * Binds the list view and the two empty-state views of BaseChallengesFragment's layout to its
 * fields. reset sets them back to null so the fragment does not keep views after they are torn
 * down.
 */
package com.ua.telrovik.challenges.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListView;
import com.ua.telrovik.ui.widget.TextView;

public class BaseChallengesFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.challenges.fragments.BaseChallengesFragment target, Object source) {
    View view;
    // A missing id throws with the quoted field name in the message. A view of another class fails
    // on the cast, for instance if challenges_listview is not a SectionListView.
    view = finder.findRequiredView(source, R.id.challenges_listview, "field 'mListView'");
    target.mListView = (SectionListView) view;
    view = finder.findRequiredView(source, R.id.challenge_select_friends_no_content_header, "field 'mNoContentHeader'");
    target.mNoContentHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_content_screen, "field 'mNoContentScreen'");
    target.mNoContentScreen = (RelativeLayout) view;
  }

  public static void reset(com.ua.telrovik.challenges.fragments.BaseChallengesFragment target) {
    target.mListView = null;
    target.mNoContentHeader = null;
    target.mNoContentScreen = null;
  }
}
