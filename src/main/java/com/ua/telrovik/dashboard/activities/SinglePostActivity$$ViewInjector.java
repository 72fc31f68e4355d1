/*
 * Binds SinglePostActivity's three view fields to views found by id in the given source through
 * Butter Knife's Finder, and reset sets them back to null.
 */
package com.ua.telrovik.dashboard.activities;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.CommentBarView;
import com.ua.telrovik.dashboard.views.FeedHeaderView;

public class SinglePostActivity$$ViewInjector {
  public static void inject(Finder finder, SinglePostActivity target, Object source) {
    // findRequiredView fails when the id is absent, and the quoted field description goes into
    // that failure's message.
    target.mFeedHeaderView = (FeedHeaderView) finder.findRequiredView(source, R.id.feed_item_header, "field 'mFeedHeaderView'");
    target.mFeedListView = (ListView) finder.findRequiredView(source, R.id.feed_post_modal_listview, "field 'mFeedListView'");
    target.mCommentBarView = (CommentBarView) finder.findRequiredView(source, R.id.comment_bar_view, "field 'mCommentBarView'");
  }

  public static void reset(SinglePostActivity target) {
    target.mFeedHeaderView = null;
    target.mFeedListView = null;
    target.mCommentBarView = null;
  }
}
