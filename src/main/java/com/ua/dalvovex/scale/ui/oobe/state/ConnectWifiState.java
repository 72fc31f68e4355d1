package com.ua.dalvovex.scale.ui.oobe.state;

import com.ua.dalvovex.scale.ui.R;

/** The Wi-Fi step: the scale joins the home network by itself, the user can also skip it. */
public class ConnectWifiState extends OobeState {

    public ConnectWifiState(OobeStateContext context) {
        super(context);
    }

    @Override
    public OobeStep getStep() {
        return OobeStep.Connect_Wifi;
    }

    @Override
    protected void show() {
        showPage(R.string.cs_oobe_connect_wifi_title, R.string.cs_oobe_connect_wifi_message, false);
        showPrimaryButton(R.string.cs_oobe_next, goTo(OobeStep.Height_Weight));
    }

    @Override
    public void skip() {
        moveTo(OobeStep.Wifi_Not_Setup);
    }
}
