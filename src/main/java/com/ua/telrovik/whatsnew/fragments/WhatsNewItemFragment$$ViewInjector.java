/*
 * Binds the three view fields of WhatsNewItemFragment: inject looks each one up by id in the
 * source, and reset sets them back to null.
 */
package com.ua.telrovik.whatsnew.fragments;

import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class WhatsNewItemFragment$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, WhatsNewItemFragment target, Object source)
  {
    // findRequiredView fails when the id is absent, and the quoted field name goes into that error
    // message.
    target.mWhatsNewHeader = ((TextView)finder.findRequiredView(source, R.id.whats_new_item_title, "field 'mWhatsNewHeader'"));
    target.mWhatsNewBody = ((TextView)finder.findRequiredView(source, R.id.whats_new_item_body, "field 'mWhatsNewBody'"));
    target.mWhatsNewImage = ((ImageView)finder.findRequiredView(source, R.id.whats_new_item_image, "field 'mWhatsNewImage'"));
  }

  public static void reset(WhatsNewItemFragment target)
  {
    target.mWhatsNewHeader = null;
    target.mWhatsNewBody = null;
    target.mWhatsNewImage = null;
  }
}
