package com.ua.telrovik.logworkout.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Recomputes a made/attempted stat row's percentage as either number is typed.
 */
class StatsTextWatcher implements TextWatcher {

    private final LogBasketballBaseFragment fragment;
    private final View rootView;

    StatsTextWatcher(LogBasketballBaseFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateBasketballStats(rootView);
    }
}
