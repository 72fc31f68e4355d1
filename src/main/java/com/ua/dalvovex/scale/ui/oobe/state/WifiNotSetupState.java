package com.ua.dalvovex.scale.ui.oobe.state;

import com.ua.dalvovex.scale.ui.R;

/** Without Wi-Fi the scale keeps its readings until the phone next connects to it. */
public class WifiNotSetupState extends OobeState {

    public WifiNotSetupState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Wifi_Not_Setup;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_wifi_not_setup_title, R.string.cs_oobe_wifi_not_setup_message, false);
        showPrimaryButton(R.string.cs_oobe_next, goTo(OobeStep.Height_Weight));
    }

    @Override
    public boolean handleBack() {
        moveTo(OobeStep.Connect_Wifi);
        return false;
    }
}
