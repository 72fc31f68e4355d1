/*
 * Binds the activity's optional toolbar, app bar and navigation-drawer views by resource id. It
 * uses findOptionalView, so an id missing from the inflated layout leaves that field null instead
 * of throwing. reset clears the same six fields.
 */
package com.ua.telrovik.config;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.TextView;

public class BaseAppCompatActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BaseAppCompatActivity target, Object source) {
        target.drawerLayout = (DrawerLayout) finder.findOptionalView(source, R.id.nav_drawer);
        target.navigationView = (NavigationView) finder.findOptionalView(source, R.id.nav_view);
        target.toolbar = (Toolbar) finder.findOptionalView(source, R.id.toolbar);
        target.appBarLayout = (AppBarLayout) finder.findOptionalView(source, R.id.appbarlayout);
        target.toolbarTitle = (TextView) finder.findOptionalView(source, R.id.toolbar_title);
        target.toolbarImageLogo = (ImageView) finder.findOptionalView(source, R.id.toolbar_title_image);

    }

    /**
     * Nulls every bound view so the activity no longer holds references to a discarded view
     * hierarchy.
     */
    public static void reset(BaseAppCompatActivity target) {
        target.drawerLayout = null;
        target.navigationView = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.toolbarTitle = null;
        target.toolbarImageLogo = null;

    }
}
