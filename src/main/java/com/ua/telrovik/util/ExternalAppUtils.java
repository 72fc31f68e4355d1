/*
 * Builds a view intent for the shop app's custom scheme, returning null when no installed activity
 * handles that scheme.
 */
package com.ua.telrovik.util;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ua.telrovik.config.BaseApplication;

import java.util.List;

public class ExternalAppUtils {

    private static final String UA_SHOP_URI = "uashop://";

    public static Intent getShopAppIntent(String url) {
        Intent shop = new Intent(Intent.ACTION_VIEW, Uri.parse(UA_SHOP_URI));
        shop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Resolution is checked against the bare scheme before any url replaces the data, so a url
        // alone never decides availability.
        List<ResolveInfo> appList = BaseApplication.getInstance().getPackageManager().queryIntentActivities(shop, 0);

        if (!TextUtils.isEmpty(url)) {
            shop.setData(Uri.parse(url));
        }

        return appList.isEmpty() ? null : shop;
    }
}
