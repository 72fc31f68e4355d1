package com.ua.dalvovex.scale.ui.oobe.state;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.oobe.OobeAction;

/**
 * One step of the scale's set-up wizard. It shows itself on the wizard's screen when resumed,
 * does its work, and moves the wizard to the next step or ends it.
 */
public abstract class OobeState {

    protected final OobeStateContext context;
    protected OobeStep previousStep;
    private boolean running;

    protected OobeState(OobeStateContext context) {
        this.context = context;
    }

    public abstract OobeStep getStep();

    /** Shows the step and starts its work. */
    protected abstract void show();

    public void setPreviousStep(OobeStep step) {
        previousStep = step;
    }

    public void resume() {
        running = true;
        context.active = true;
        show();
    }

    public void suspend() {
        running = false;
    }

    public void stop() {
        suspend();
    }

    /** Brings the step back to its start. */
    public void reset() {
        suspend();
    }

    /** @return whether the wizard may close on back */
    public boolean handleBack() {
        if (context.threeInOneFlow) {
            return false;
        }
        finish(context.fromSettings ? OobeAction.Finish_OOBE : OobeAction.Start_Device_Picker);
        return false;
    }

    /** The title bar's skip button. */
    public void skip() {
        moveTo(OobeStep.Not_Completed);
    }

    public void handleResume() {
    }

    public void handlePause() {
    }

    public void handleDestroy() {
        stop();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected boolean isRunning() {
        return running && context.active && !context.activity.isFinishing();
    }

    protected void moveTo(final OobeStep step) {
        if (isRunning()) {
            running = false;
            context.handler.post(new Runnable() {
                @Override
                public void run() {
                    context.wizardView.onStepChanged(step);
                }
            });
        }
    }

    protected void finish(OobeAction action) {
        running = false;
        context.wizardView.onOobeFinished(action);
    }

    /** How the set-up ends when the user is done. */
    protected OobeAction doneAction() {
        if (context.threeInOneFlow) {
            return OobeAction.Continue_3in1_flow;
        }
        return context.fromSettings ? OobeAction.Start_Home_Settings : OobeAction.Start_UA_Dashboard;
    }

    // The step's views

    protected void showPage(int titleId, int messageId, boolean progress) {
        ((TextView) context.activity.findViewById(R.id.cs_oobe_title)).setText(titleId);
        ((TextView) context.activity.findViewById(R.id.cs_oobe_message)).setText(messageId);
        ((ImageView) context.activity.findViewById(R.id.cs_oobe_image)).setImageResource(R.drawable.cs_oobe_scale);
        ((ProgressBar) context.activity.findViewById(R.id.cs_oobe_progress)).setVisibility(progress ? View.VISIBLE : View.GONE);
        showButton(R.id.cs_oobe_primary_button, 0, null);
        showButton(R.id.cs_oobe_secondary_button, 0, null);
    }

    protected void showPrimaryButton(int textId, View.OnClickListener onClick) {
        showButton(R.id.cs_oobe_primary_button, textId, onClick);
    }

    protected void showSecondaryButton(int textId, View.OnClickListener onClick) {
        showButton(R.id.cs_oobe_secondary_button, textId, onClick);
    }

    private void showButton(int id, int textId, View.OnClickListener onClick) {
        Button button = (Button) context.activity.findViewById(id);
        if (onClick == null) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        } else {
            button.setText(textId);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(onClick);
        }
    }

    protected View.OnClickListener goTo(final OobeStep step) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(step);
            }
        };
    }
}
