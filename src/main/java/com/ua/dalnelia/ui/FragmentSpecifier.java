package com.ua.dalnelia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Names a fragment to show: its class and its arguments. The tag is the arguments' identifier.
 */
public class FragmentSpecifier {

    private final Bundle bundle;
    private final Class<? extends Fragment> fragmentClass;

    public FragmentSpecifier(Bundle bundle, Class<? extends Fragment> fragmentClass) {
        this.bundle = bundle;
        this.fragmentClass = fragmentClass;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTag() {
        return bundle != null ? bundle.getString(UiFragmentBundleKeys.IDENTIFIER) : null;
    }

    /** A new instance of the fragment, with a copy of the arguments. */
    public Fragment createFragment() {
        try {
            Fragment fragment = fragmentClass.newInstance();
            fragment.setArguments(bundle != null ? new Bundle(bundle) : null);
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + fragmentClass.getName(), e);
        }
    }
}
