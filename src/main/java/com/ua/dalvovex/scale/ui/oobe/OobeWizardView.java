package com.ua.dalvovex.scale.ui.oobe;

import android.content.Intent;

import com.ua.dalvovex.scale.ui.oobe.state.OobeStep;

/** The wizard screen as its steps see it. */
public interface OobeWizardView {

    void onStepChanged(OobeStep newStep);

    void onOobeFinished(OobeAction action);

    void startActivitySafely(Intent intent);

    void startActivityForResultSafely(Intent intent, int requestCode);

    /** Shows the title bar's buttons for the current step. */
    void refreshViews();

    /** Shows the product logo in the title bar. */
    void getMultiplyColor();

    void setKeepScreenOn(boolean on);

    void onResumeState();

    void onPauseState();

    void onDestroyState();
}
