/*
 * Binds SensorIntroFragment's four views from an inflated layout and sends taps on the connect
 * button to onConnectClicked; reset clears the view fields again.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.ua.telrovik.R;

public class SensorIntroFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.SensorIntroFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // and each cast assumes the layout uses that widget type.
    view = finder.findRequiredView(source, R.id.intro_imageview, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.intro_textview, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.intro_title, "field 'mIntroTitle'");
    target.mIntroTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.intro_body, "field 'mIntroBody'");
    target.mIntroBody = (TextView) view;
    view = finder.findRequiredView(source, R.id.intro_connect_button, "method 'onConnectClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onConnectClicked();
        }
      });
  }

  /**
   * Only fields are cleared; the connect button keeps its listener, which still holds the
   * fragment.
   */
  public static void reset(com.ua.telrovik.settings.fragments.SensorIntroFragment target) {
    target.mImageView = null;
    target.mTextView = null;
    target.mIntroTitle = null;
    target.mIntroBody = null;
  }
}
