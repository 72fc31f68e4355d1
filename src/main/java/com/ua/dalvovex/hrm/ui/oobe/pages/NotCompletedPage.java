package com.ua.dalvovex.hrm.ui.oobe.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.oobe.OobeFlowManager;
import com.ua.dalvovex.hrm.ui.util.SessionManager;

/** No monitor was set up: try again, or leave the set-up. */
public class NotCompletedPage extends OobeFlowManager {

    public NotCompletedPage(Activity activity, OobeListener listener, View root, Bundle args, boolean firstPage) {
        super(activity, listener, root, args, firstPage);
    }

    @Override
    public OobeState getState() {
        return OobeState.NotCompleted;
    }

    @Override
    public void enter(OobeState previous) {
        SessionManager.getInstance().clear();
        super.enter(previous);
    }

    @Override
    protected void show() {
        showTexts(R.string.ch_oobe_not_completed_title, R.string.ch_oobe_not_completed_message);
        showImage(R.drawable.ch_oobe_strap);
        showProgress(false);
        showPrimaryButton(R.string.ch_oobe_try_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(OobeState.Searching);
            }
        });
        showSecondaryButton(R.string.ch_oobe_exit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(doneResult());
            }
        });
    }

    @Override
    public void handleBack() {
        finish(doneResult());
    }
}
