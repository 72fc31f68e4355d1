package com.ua.telrovik.dashboard.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ua.telrovik.R;

/**
 * The toolbar's drawer button of a DrawerActivity; the menu is rebuilt as the drawer opens and
 * closes.
 */
class DrawerToggle extends ActionBarDrawerToggle {

    private final DrawerActivity drawerActivity;

    DrawerToggle(Activity activity, DrawerActivity drawerActivity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerActivity = drawerActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        drawerActivity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        drawerActivity.invalidateOptionsMenu();
    }
}
