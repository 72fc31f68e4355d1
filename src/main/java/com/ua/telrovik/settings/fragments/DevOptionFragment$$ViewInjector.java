/*
 * Connects DevOptionFragment to its layout. inject looks up six required views in the source
 * through the ButterKnife Finder, stores the server host and short nag items in the fragment's
 * fields, and gives every view a click listener that calls the matching fragment method. reset
 * clears only those two fields, since the other four views are never kept. inject needs the layout
 * to be in place, because findRequiredView throws when an id is missing.
 */
package com.ua.telrovik.settings.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.settings.SettingItem;

/**
 * Binds the views and click handlers of {@link DevOptionFragment}.
 */
public class DevOptionFragment$$ViewInjector {
    /**
     * The description strings are only used in the error raised for a missing view; they name the
     * field and method that needed it.
     */
    public static void inject(Finder finder, final com.ua.telrovik.settings.fragments.DevOptionFragment target, Object source) {
        // One local is reused for each lookup; the anonymous listeners capture target, which is
        // why that parameter is final.
        View view;
        view = finder.findRequiredView(source, R.id.server_host, "field 'mServerHost' and method 'onServerHostClicked'");
        target.mServerHost = (SettingItem) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0) {
                target.onServerHostClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.short_nag, "field 'mShortNag' and method 'onShortNagClicked'");
        target.mShortNag = (SettingItem) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0) {
                target.onShortNagClicked();
            }
        });
        // This view and the next three only carry listeners; no field holds them.
        view = finder.findRequiredView(source, R.id.onboarding, "method 'goToOnboardingScreen'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0) {
                target.goToOnboardingScreen();
            }
        });
        view = finder.findRequiredView(source, R.id.add_basketball_workout, "method 'addBasketballWorkout'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0) {
                target.addBasketballWorkout();
            }
        });
        view = finder.findRequiredView(source, R.id.print_workout_db, "method 'printDb'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0) {
                target.printDb();
            }
        });
        view = finder.findRequiredView(source, R.id.logging, "method 'printLog'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    android.view.View p0) {
                target.printLog();
            }
        });
    }

    /**
     * Nulls just the two fields that inject assigned; the click listeners remain attached to the
     * views themselves.
     */
    public static void reset(com.ua.telrovik.settings.fragments.DevOptionFragment target) {
        target.mServerHost = null;
        target.mShortNag = null;
    }
}
