package com.ua.dalvovex.scale.ui.oobe;

/** How the scale's set-up wizard ends. */
public enum OobeAction {
    Finish_OOBE, Start_UA_Dashboard, Start_Device_Picker, Start_Home_Settings, Start_Scale_Tutorial, Continue_3in1_flow
}
