/*
 * ButterKnife view binder for ConnectionDetailsFragment. inject looks up the logo image, the
 * last-updated text and the disconnect button in the source view, and reset drops the two field
 * references afterwards.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;

public class ConnectionDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.settings.fragments.ConnectionDetailsFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so all three views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.connection_logo, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.disconnect_last_updated, "field 'mLastUpdated'");
    target.mLastUpdated = (TextView) view;
    view = finder.findRequiredView(source, R.id.disconnect_button, "method 'onDisconnectClicked'");
    // The click listener keeps a reference to the fragment, and reset does not detach it.
    view.setOnClickListener(
      new DisconnectClickListener(target)
    );
  }

  public static void reset(com.ua.telrovik.settings.fragments.ConnectionDetailsFragment target) {
    target.mImageView = null;
    target.mLastUpdated = null;
  }
}
