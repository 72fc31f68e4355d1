/*
 * Binds the talkback layout's views to ChallengesTalkbackFragment with Butter Knife. inject stores
 * the post button, the text field and the list view, and attaches debounced click listeners to the
 * post button and the footer. reset clears the three stored fields.
 */
package com.ua.telrovik.challenges.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;

public class ChallengesTalkbackFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment target, Object source) {
    View view;
    // The post button lookup both fills mPostButton and receives the listener that calls
    // onPostMessage.
    view = finder.findRequiredView(source, R.id.challenges_chat_post_button, "field 'mPostButton' and method 'onPostMessage'");
    target.mPostButton = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPostMessage();
        }
      });
    target.mMessageText = (EditText) finder.findRequiredView(source, R.id.challenges_chat_post_text, "field 'mMessageText'");
    target.mListView = (android.widget.ListView) finder.findRequiredView(source, R.id.challenges_chat_listview, "field 'mListView'");
    // The footer is looked up only to attach its click listener, and no field keeps it, which is
    // why reset does not touch it.
    view = finder.findRequiredView(source, R.id.challenges_chat_footer, "method 'onPostMessageClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPostMessageClicked();
        }
      });
  }

  public static void reset(com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment target) {
    target.mPostButton = null;
    target.mMessageText = null;
    target.mListView = null;
  }
}
