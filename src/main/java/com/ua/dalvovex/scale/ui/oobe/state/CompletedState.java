package com.ua.dalvovex.scale.ui.oobe.state;

import android.view.View;

import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.oobe.OobeAction;
import com.ua.dalvovex.scale.ui.util.SettingsManager;

/** The scale is set up: the user is done, or first sees how to use it. */
public class CompletedState extends OobeState {

    public CompletedState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Completed;
    }

    @Override
    protected void show() {
        SettingsManager.getInstance().setConfigured(true);
        SettingsManager.getInstance().setProfileUpdated(false);
        showPage(R.string.cs_oobe_completed_title, R.string.cs_oobe_completed_message, false);
        showPrimaryButton(R.string.cs_oobe_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(doneAction());
            }
        });
        showSecondaryButton(R.string.cs_oobe_tutorial, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(OobeAction.Start_Scale_Tutorial);
            }
        });
    }

    @Override
    public boolean handleBack() {
        finish(doneAction());
        return false;
    }
}
