package com.ua.dalvovex.scale.ui.oobe.state;

import com.ua.dalvovex.scale.ui.R;

/** The user confirms that the scale found is theirs (its display lights up). */
public class ConfirmState extends OobeState {

    public ConfirmState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Confirm;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_confirm_title, R.string.cs_oobe_confirm_message, false);
        showPrimaryButton(R.string.cs_oobe_confirm, goTo(OobeStep.Connected));
        showSecondaryButton(R.string.cs_oobe_not_mine, goTo(OobeStep.Not_Completed));
    }
}
