/*
 * Shows the what's-new pager as a dialog. Its content is a WhatsNewBodyView set up with a version
 * label, and the window has no title bar and a transparent background, so only that view is seen.
 */
package com.ua.telrovik.whatsnew.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseSpringDialogFragment;
import com.ua.telrovik.whatsnew.views.WhatsNewBodyView;

public class WhatsNewDialogFragment extends BaseSpringDialogFragment {

    public static WhatsNewDialogFragment newInstance() {
        return new WhatsNewDialogFragment();
    }

    @Override
    protected View createContentView() {
        WhatsNewBodyView whatsNewBodyView = new WhatsNewBodyView(getAppContext());
        // The child fragment manager ties the pager's page fragments to this dialog fragment's
        // lifecycle.
        whatsNewBodyView.setUp(getAppContext(), getChildFragmentManager(), getString(R.string.whats_new_app_version, "2.2.1"));
        return whatsNewBodyView;
    }

    @Override
    public Dialog onCreateDialogSafe(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialogSafe(savedInstanceState);
        // This must run before the dialog's content is set; after that the window feature can no
        // longer be requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        return dialog;
    }

    @Override
    protected int getShowDelay() {
        return 1000;
    }
}
