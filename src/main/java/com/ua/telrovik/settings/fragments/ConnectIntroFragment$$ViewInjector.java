/*
 * Binds ConnectIntroFragment's image view and two text views from its view tree by id and routes
 * connect button clicks to onConnectClicked. reset clears the three view references again.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class ConnectIntroFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing, and the string names the field or method in
   * that error. target is final so the click listener can capture it.
   */
  public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.ConnectIntroFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intro_imageview, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.intro_title, "field 'mIntroTitle'");
    target.mIntroTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.intro_body, "field 'mIntroBody'");
    target.mIntroBody = (TextView) view;
    view = finder.findRequiredView(source, R.id.intro_connect_button, "method 'onConnectClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConnectClicked();
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listener stays on the button.
   */
  public static void reset(com.ua.telrovik.settings.fragments.ConnectIntroFragment target) {
    target.mImageView = null;
    target.mIntroTitle = null;
    target.mIntroBody = null;
  }
}
