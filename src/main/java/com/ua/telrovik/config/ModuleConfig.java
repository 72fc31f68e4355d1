package com.ua.telrovik.config;

import android.app.Activity;
import android.app.Application;

/**
 * Chooses the Dagger modules of the application graph and of the graphs that activities and
 * fragments add to it.
 */
public interface ModuleConfig {

    Object[] getApplicationModules(Application application);

    Object[] getActivityModules(BaseActivity activity);

    Object[] getActivityModules(BaseAppCompatActivity activity);

    Object[] getFragmentModules(FragmentCallbacks fragment);

    Object[] getDevicesActivityModule(Activity activity);
}
