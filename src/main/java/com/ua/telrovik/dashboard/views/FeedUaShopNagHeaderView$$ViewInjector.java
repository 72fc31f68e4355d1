/*
 * Binds the close button of a FeedUaShopNagHeaderView from source by id, with findRequiredView
 * failing if the id is absent, and reset nulls that field again.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class FeedUaShopNagHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dashboard.views.FeedUaShopNagHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_view_uashop_nag_header_close_button, "field 'closeButton'");
    target.closeButton = (android.widget.ImageView) view;
  
  }

  public static void reset(com.ua.telrovik.dashboard.views.FeedUaShopNagHeaderView target) {
    target.closeButton = null;
  }
}
