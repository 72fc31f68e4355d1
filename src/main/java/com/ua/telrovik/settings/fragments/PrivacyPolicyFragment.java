/*
 * Web view screen that loads the privacy policy page once its view exists, reading the address
 * from the string resources.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseWebViewFragment;

public class PrivacyPolicyFragment extends BaseWebViewFragment {
    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        loadUrl(getContext().getResources().getString(R.string.privacy_policy_url));
    }
}
