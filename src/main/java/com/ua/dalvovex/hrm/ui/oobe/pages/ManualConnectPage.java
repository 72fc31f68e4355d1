package com.ua.dalvovex.hrm.ui.oobe.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.oobe.LearnMoreActivity;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager;

/** How to put the monitor on so that it wakes up; then the search starts. */
public class ManualConnectPage extends OobeFlowManager {

    public ManualConnectPage(Activity activity, OobeListener listener, View root, Bundle args, boolean firstPage) {
        super(activity, listener, root, args, firstPage);
    }

    @Override
    public OobeState getState() {
        return OobeState.ManualConnect;
    }

    @Override
    protected void show() {
        showTexts(R.string.ch_oobe_manual_connect_title, R.string.ch_oobe_manual_connect_message);
        showImage(R.drawable.ch_oobe_strap);
        showProgress(false);
        showPrimaryButton(R.string.ch_oobe_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(OobeState.Searching);
            }
        });
        showSecondaryButton(R.string.ch_oobe_learn_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.startActivitySafely(new Intent(activity, LearnMoreActivity.class));
            }
        });
    }
}
