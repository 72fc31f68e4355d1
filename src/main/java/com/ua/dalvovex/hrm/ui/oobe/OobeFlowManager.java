package com.ua.dalvovex.hrm.ui.oobe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ua.dalvovex.hrm.ui.R;

/**
 * One page of the heart-rate monitor's set-up wizard. A page shows itself on the wizard's root
 * view, does its step and tells the listener which page comes next, or how the wizard ends.
 */
public abstract class OobeFlowManager {

    public enum OobeState {
        None, ManualConnect, Searching, Troubleshooting, Connecting, Confirm, Connected, Completed, NotCompleted
    }

    public enum OobeResult {
        Finish_OOBE, Start_UA_Dashboard, Start_Device_Picker, Start_Home_Settings, Start_HRM_Tutorial, Start_Updater_FOTA
    }

    public interface OobeListener {
        void onOobeStateChanged(OobeState state);

        void onOobeFinished(OobeResult result);

        void startActivitySafely(Intent intent);

        void startActivityForResultSafely(Intent intent, int requestCode);
    }

    protected final Activity activity;
    protected final OobeListener listener;
    protected final View root;
    protected final Bundle args;
    protected final boolean firstPage;
    protected final boolean is3in1;
    protected final boolean fromSettings;

    private boolean active;

    protected OobeFlowManager(Activity activity, OobeListener listener, View root, Bundle args, boolean firstPage) {
        this.activity = activity;
        this.listener = listener;
        this.root = root;
        this.args = args != null ? args : new Bundle();
        this.firstPage = firstPage;
        this.is3in1 = this.args.getBoolean("key_is_3in1", false);
        this.fromSettings = this.args.getBoolean("key_is_from_settings", true);
    }

    public abstract OobeState getState();

    /** Shows the page and starts its step; previous is the page before it. */
    public void enter(OobeState previous) {
        active = true;
        show();
    }

    protected abstract void show();

    /** Stops the page's step while the wizard is not on screen. */
    public void suspend() {
        active = false;
    }

    public void resume() {
        active = true;
        show();
    }

    public void release() {
        suspend();
    }

    protected boolean isActive() {
        return active && !activity.isFinishing();
    }

    public void handleBack() {
        finish(fromSettings ? OobeResult.Finish_OOBE : OobeResult.Start_Device_Picker);
    }

    /** The title bar's right button (skip, in the three-device set-up). */
    public void handleRightButton() {
        moveTo(OobeState.NotCompleted);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void moveTo(OobeState state) {
        if (isActive()) {
            active = false;
            listener.onOobeStateChanged(state);
        }
    }

    protected void finish(OobeResult result) {
        active = false;
        listener.onOobeFinished(result);
    }

    /** How the wizard ends when the user is done: back to settings, or on to the app. */
    protected OobeResult doneResult() {
        return fromSettings ? OobeResult.Finish_OOBE : OobeResult.Start_UA_Dashboard;
    }

    // The page's views

    protected void showTexts(int titleId, int messageId) {
        ((TextView) root.findViewById(R.id.ch_oobe_title)).setText(titleId);
        ((TextView) root.findViewById(R.id.ch_oobe_message)).setText(messageId);
        root.findViewById(R.id.ch_oobe_heart_rate).setVisibility(View.GONE);
    }

    protected void showImage(int drawableId) {
        ((ImageView) root.findViewById(R.id.ch_oobe_image)).setImageResource(drawableId);
    }

    protected void showProgress(boolean shown) {
        ((ProgressBar) root.findViewById(R.id.ch_oobe_progress)).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    protected void showPrimaryButton(int textId, View.OnClickListener onClick) {
        showButton((Button) root.findViewById(R.id.ch_oobe_primary_button), textId, onClick);
    }

    protected void showSecondaryButton(int textId, View.OnClickListener onClick) {
        showButton((Button) root.findViewById(R.id.ch_oobe_secondary_button), textId, onClick);
    }

    private static void showButton(Button button, int textId, View.OnClickListener onClick) {
        if (onClick == null) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            button.setText(textId);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(onClick);
        }
    }

    protected void showHeartRate(int bpm) {
        TextView text = (TextView) root.findViewById(R.id.ch_oobe_heart_rate);
        text.setText(bpm > 0 ? String.valueOf(bpm) : "");
        text.setVisibility(View.VISIBLE);
    }
}
