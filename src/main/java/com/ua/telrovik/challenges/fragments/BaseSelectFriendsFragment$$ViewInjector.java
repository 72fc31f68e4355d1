/*
 * Binds the friends ListView and the two empty-state views of BaseSelectFriendsFragment's layout
 * to its fields. reset sets them to null so the fragment stops holding the views after teardown.
 */
package com.ua.telrovik.challenges.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class BaseSelectFriendsFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.challenges.fragments.BaseSelectFriendsFragment target, Object source) {
    View view;
    // Throws, naming the field, if the id is missing from source; the cast fails if the view is
    // not a ListView or a subclass of it.
    view = finder.findRequiredView(source, R.id.select_friends_list_view, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.no_content_screen, "field 'mNoContentScreen'");
    target.mNoContentScreen = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.challenge_select_friends_no_content_header, "field 'mNoContentHeader'");
    target.mNoContentHeader = (TextView) view;
  }

  public static void reset(com.ua.telrovik.challenges.fragments.BaseSelectFriendsFragment target) {
    target.mListView = null;
    target.mNoContentScreen = null;
    target.mNoContentHeader = null;
  }
}
