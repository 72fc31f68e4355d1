package com.ua.telrovik.onboarding.util;

import android.app.Activity;
import android.view.MenuItem;

import com.ua.telrovik.R;
import com.ua.telrovik.settings.activities.HelpActivity;

/**
 * The sign-in screens' help menu: its help item opens the help screen.
 */
public final class OnboardingMenuHelper {
    private OnboardingMenuHelper() {
    }

    /** True when the item was the help item and was handled. */
    public static boolean handleOptionsItemSelected(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            HelpActivity.start(activity);
            return true;
        }
        return false;
    }
}
