package com.ua.dalvovex.scale.ui.oobe.state;

import com.ua.dalvovex.scale.ui.R;

/** How to wake the scale up; then the search starts. */
public class ManualConnectState extends OobeState {

    public ManualConnectState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Manual_Connect;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_manual_connect_title, R.string.cs_oobe_manual_connect_message, false);
        showPrimaryButton(R.string.cs_oobe_next, goTo(OobeStep.Searching));
    }
}
