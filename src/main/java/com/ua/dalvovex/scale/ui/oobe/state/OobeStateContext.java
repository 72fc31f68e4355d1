package com.ua.dalvovex.scale.ui.oobe.state;

import android.app.Activity;
import android.os.Handler;

import com.ua.dalvovex.scale.ui.oobe.OobeCallback;
import com.ua.dalvovex.scale.ui.oobe.OobeWizardView;

/** What the wizard's steps share. */
public class OobeStateContext {
    public Activity activity;
    public OobeWizardView wizardView;
    public Handler handler;
    public OobeCallback callback;
    /** False while the wizard changes steps. */
    public boolean active;
    /** Started from the three-device set-up. */
    public boolean threeInOneFlow;
    /** Started from the settings rather than from the app's set-up. */
    public boolean fromSettings;
    /** The scale that the three-device set-up found, if any. */
    public String bluetoothAddress;
    /** The scale to reconnect to in the quick flow. */
    public String deviceAddress;
    public boolean quickFlow;
    public int entrance;
    public int flowType;
}
