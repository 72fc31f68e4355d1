package com.ua.dalvovex.scale.ui.oobe.state;

/** The steps of the scale's set-up wizard. */
public enum OobeStep {
    Manual_Connect, Searching, TroubleShooting, Connecting, Confirm, Connected, Connect_Wifi, Wifi_Not_Setup,
    Height_Weight, Measure_Body_Fat, Completed, Not_Completed
}
