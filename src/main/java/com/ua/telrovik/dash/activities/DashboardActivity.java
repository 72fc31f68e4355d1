package com.ua.telrovik.dash.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.fragments.DashboardWheelFragment;

/**
 * The signed-in user's home screen: the daily dashboard wheel under the app bar, with the
 * navigation drawer.
 */
public class DashboardActivity extends BaseAppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DashboardActivity.class));
    }

    /**
     * Opens the dashboard as the only screen of a new task, so that back leaves the app instead of
     * returning to sign-up.
     */
    public static void launchFromNewUserOnboarding(Activity activity) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRecordLogoTitle();
        if (navigationView != null) {
            updateMenuItemSelectedState(navigationView.getMenu().findItem(R.id.menu_new_dash));
        }
        addVisibleFragment(new DashboardWheelFragment(), R.id.dashboard_main_container);
        enableDrawerMenu();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }
}
