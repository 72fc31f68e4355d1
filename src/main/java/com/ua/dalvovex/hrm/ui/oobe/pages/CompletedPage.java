package com.ua.dalvovex.hrm.ui.oobe.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager;

/** The monitor is set up: the user is done, or first sees how to use it. */
public class CompletedPage extends OobeFlowManager {

    public CompletedPage(Activity activity, OobeListener listener, View root, Bundle args, boolean firstPage) {
        super(activity, listener, root, args, firstPage);
    }

    @Override
    public OobeState getState() {
        return OobeState.Completed;
    }

    @Override
    protected void show() {
        showTexts(R.string.ch_oobe_completed_title, R.string.ch_oobe_completed_message);
        showImage(R.drawable.ch_oobe_strap);
        showProgress(false);
        showPrimaryButton(R.string.ch_oobe_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(doneResult());
            }
        });
        showSecondaryButton(R.string.ch_oobe_tutorial, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(OobeResult.Start_HRM_Tutorial);
            }
        });
    }

    @Override
    public void handleBack() {
        finish(doneResult());
    }
}
