/*
 * Binds the privacy screen. inject fills the steps, sleep and weight setting rows and attaches a
 * click listener built around the fragment to the privacy policy entry. reset clears the three row
 * fields.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.settings.SettingItem;

public class PrivacyFragment$$ViewInjector {
  public static void inject(Finder finder, final PrivacyFragment target, Object source) {
    // Each lookup fails if its id is absent, and the failure names the field from the quoted text.
    target.mStepsItem = (SettingItem) finder.findRequiredView(source, R.id.privacy_steps, "field 'mStepsItem'");
    target.mSleepItem = (SettingItem) finder.findRequiredView(source, R.id.privacy_sleep, "field 'mSleepItem'");
    target.mWeightItem = (SettingItem) finder.findRequiredView(source, R.id.privacy_weight, "field 'mWeightItem'");
    
    View view;
    view = finder.findRequiredView(source, R.id.settings_privacy_policy, "method 'onPrivacyPolicyClicked'");
    view.setOnClickListener(new PrivacyPolicyClickListener(target));
  }

  public static void reset(PrivacyFragment target) {
    target.mStepsItem = null;
    target.mSleepItem = null;
    target.mWeightItem = null;
    
  }
}
