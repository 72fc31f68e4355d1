/*
 * Connection tips screen that shows CbConnectionTipsFragment, uses the home title from resources
 * and shows the up button.
 */
package com.htc.watch.companion.ui;

import android.support.v4.app.Fragment;

import com.htc.resources.AppResources;
import com.ua.settings.ConnectionTipsActivity;

public class CbConnectionTipsActivity extends ConnectionTipsActivity {

    @Override
    public Fragment getContentFragment() {
        return new CbConnectionTipsFragment();
    }

    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_title_home);
    }

    @Override
    public boolean shouldShowUpButton() {
        return true;
    }
}
