package com.ua.ralteto.ui.oobe.connection;

import com.ua.ralteto.ui.R;

/** The manual connection step: the headphones' picture and a button to learn more about them. */
public class ManualConnectionFragment extends ConnectionFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jbl_manual_connection;
    }
}
