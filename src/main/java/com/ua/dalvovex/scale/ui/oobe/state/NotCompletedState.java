package com.ua.dalvovex.scale.ui.oobe.state;

import android.view.View;

import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.oobe.OobeAction;
import com.ua.dalvovex.scale.ui.util.SessionManager;

/** No scale was set up: try again, or leave the set-up. */
public class NotCompletedState extends OobeState {

    public NotCompletedState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Not_Completed;
    }

    @Override
    protected void show() {
        SessionManager.getInstance().clear();
        showPage(R.string.cs_oobe_not_completed_title, R.string.cs_oobe_not_completed_message, false);
        showPrimaryButton(R.string.cs_oobe_try_again, goTo(OobeStep.Searching));
        showSecondaryButton(R.string.cs_oobe_exit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(exitAction());
            }
        });
    }

    private OobeAction exitAction() {
        if (context.threeInOneFlow) {
            return OobeAction.Continue_3in1_flow;
        }
        return context.fromSettings ? OobeAction.Finish_OOBE : OobeAction.Start_UA_Dashboard;
    }

    @Override
    public boolean handleBack() {
        finish(exitAction());
        return false;
    }
}
