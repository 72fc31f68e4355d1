package com.ua.telrovik.settings.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.util.ExternalAppUtils;

/**
 * Opens the Armour39 strap in the shop app, or in the browser when the shop app is absent.
 */
class BuyButtonClickListener implements View.OnClickListener {

    private final SensorIntroFragment fragment;

    BuyButtonClickListener(SensorIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = ExternalAppUtils.getShopAppIntent(fragment.getString(R.string.a39_app_url));
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.a39_url)));
        }
        fragment.startActivity(intent);
    }
}
