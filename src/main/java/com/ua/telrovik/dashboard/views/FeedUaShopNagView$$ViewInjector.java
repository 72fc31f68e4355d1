/*
 * Binds FeedUaShopNagView's download button by looking up its required view id in the given
 * source, casting it and assigning the field; reset clears the field back to null.
 */
package com.ua.telrovik.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;

public class FeedUaShopNagView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FeedUaShopNagView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_view_uashop_nag_download_button, "field 'downloadButton'");
    target.downloadButton = (Button) view;
  }

  public static void reset(FeedUaShopNagView target) {
    target.downloadButton = null;
  }
}
