/*
 * Binds FriendsSearchActivity's search list, holder, text box and empty-state view from source. It
 * first runs the base activity's binder so inherited fields are bound too. reset undoes both in
 * the same order, clearing the base fields and then these four.
 */
package com.ua.telrovik.friendsfollowing.activities;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.EditText;

public class FriendsSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendsSearchActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    // Each lookup fails, naming the field, if the id is absent from source; the result is cast to
    // the declared field type.
    target.mSearchListView = (ListView) finder.findRequiredView(source, R.id.search_list_view, "field 'mSearchListView'");
    target.mSearchHolder = (FrameLayout) finder.findRequiredView(source, R.id.suggested_friend_search_holder, "field 'mSearchHolder'");
    target.mSearchText = (EditText) finder.findRequiredView(source, R.id.suggested_friend_search_text, "field 'mSearchText'");
    target.mSearchNoContentView = (TextView) finder.findRequiredView(source, R.id.search_no_content_view, "field 'mSearchNoContentView'");
  }

  public static void reset(FriendsSearchActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    target.mSearchListView = null;
    target.mSearchHolder = null;
    target.mSearchText = null;
    target.mSearchNoContentView = null;
  }
}
