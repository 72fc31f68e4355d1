/*
 * Stores the legalNoticesText view in a LegalNoticesFragment's openSourceText field during inject,
 * and reset sets it back to null so the fragment stops referencing the view.
 */
package com.ua.telrovik.settings.fragments;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

/**
 * A class for Butter Knife to do view injection in.
 */
public class LegalNoticesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,
      final com.ua.telrovik.settings.fragments.LegalNoticesFragment target,
      Object source) {
    target.openSourceText = (TextView) finder.findRequiredView(source, R.id.legalNoticesText, "field 'openSourceText'");
  }

  public static void reset(com.ua.telrovik.settings.fragments.LegalNoticesFragment target) {
    target.openSourceText = null;
  }
}
