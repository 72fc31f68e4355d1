package com.ua.telrovik.dashboard.views;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

/**
 * Butter Knife binder for LikeRepostBodyView. inject finds the list view and the header text by id
 * in source and stores them in the target's public fields; if one is missing it fails and names
 * that field. reset clears both fields.
 */
public class LikeRepostBodyView$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.dashboard.views.LikeRepostBodyView target, Object source) {
    target.mListView = (ListView) finder.findRequiredView(source, R.id.like_repost_dialog_listview, "field 'mListView'");
    target.mDialogHeaderText = (TextView) finder.findRequiredView(source, R.id.like_repost_dialog_header_text, "field 'mDialogHeaderText'");
  }

  public static void reset(com.ua.telrovik.dashboard.views.LikeRepostBodyView target) {
    target.mListView = null;
    target.mDialogHeaderText = null;
  }
}
