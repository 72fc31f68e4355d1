/*
 * Binds the views shared by the onboarding contacts fragments with ButterKnife: the sync
 * container, the sync text, the contacts grid, its bottom border and the outer fragment container.
 * The email contacts injector calls inject and reset here first and then handles its own views.
 */
package com.ua.telrovik.onboarding.fragments;

import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class BaseOnboardingContactsFragment$$ViewInjector {
  public static void inject(Finder finder, BaseOnboardingContactsFragment target, Object source) {
    target.mSyncContainer = (RelativeLayout) finder.findRequiredView(source, R.id.onboarding_sync_container, "field 'mSyncContainer'");
    target.mSyncText = (TextView) finder.findRequiredView(source, R.id.sync_text, "field 'mSyncText'");
    target.mGridView = (GridView) finder.findRequiredView(source, R.id.onboarding_add_contacts_grid, "field 'mGridView'");
    // The border is kept as a plain View, so no cast is needed.
    target.mOnboardingGridViewBottomBorder = finder.findRequiredView(source, R.id.onboarding_add_contacts_grid_bottom_border, "field 'mOnboardingGridViewBottomBorder'");
    target.mFragmentContainer = (RelativeLayout) finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
  }

  public static void reset(BaseOnboardingContactsFragment target) {
    // reset nulls all five references that inject set.
    target.mSyncContainer = null;
    target.mSyncText = null;
    target.mGridView = null;
    target.mOnboardingGridViewBottomBorder = null;
    target.mFragmentContainer = null;
  }
}
