/*
 * Web view screen that, once the base class has set up its view, loads the terms of service page
 * whose address comes from the terms_of_service_url string resource.
 */
package com.ua.telrovik.login.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseWebViewFragment;

public class TermsOfServiceFragment extends BaseWebViewFragment {

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        loadUrl(getContext().getResources().getString(R.string.terms_of_service_url));
    }

}
