/*
 * Web view screen that loads the customer-service URL kept in a string resource once its view
 * exists, and supplies "Customer_Service_And_Support" as its analytics view key.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseWebViewFragment;

public class CustomerServiceFragment extends BaseWebViewFragment {

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Customer_Service_And_Support";
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle saved) {
        super.onViewCreatedSafe(view, saved);
        loadUrlFromResource(R.string.settings_customer_service_url);
    }
}
