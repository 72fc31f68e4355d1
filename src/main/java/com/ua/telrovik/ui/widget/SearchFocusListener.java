package com.ua.telrovik.ui.widget;

import android.view.View;

/**
 * Keeps the search view's close button showing when its query field gains or loses focus.
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    private final ExtendedSearchView searchView;

    SearchFocusListener(ExtendedSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        searchView.showCloseButton();
    }
}
