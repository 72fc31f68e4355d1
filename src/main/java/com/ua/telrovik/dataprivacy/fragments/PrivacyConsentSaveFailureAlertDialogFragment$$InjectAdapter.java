package com.ua.telrovik.dataprivacy.fragments;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding representing an injected constructor.
 * @generated
 */
public final class PrivacyConsentSaveFailureAlertDialogFragment$$InjectAdapter extends Binding<PrivacyConsentSaveFailureAlertDialogFragment>
    implements Provider<PrivacyConsentSaveFailureAlertDialogFragment> {

  public PrivacyConsentSaveFailureAlertDialogFragment$$InjectAdapter() {
    super("com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment", "members/com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment", false, PrivacyConsentSaveFailureAlertDialogFragment.class);
  }

  @Override
  public PrivacyConsentSaveFailureAlertDialogFragment get() {
    return new PrivacyConsentSaveFailureAlertDialogFragment();
  }
}
