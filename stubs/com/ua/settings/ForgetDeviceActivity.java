/*
 * Stand-in for the device-settings UI library's forget-device screen (outside code, not served):
 * a screen with one button that asks the subclass to forget the device, and the progress dialog
 * that the subclass shows while it does.
 */
package com.ua.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

public abstract class ForgetDeviceActivity extends FragmentActivity {

    private ProgressDialog forgettingDialog;

    public abstract void onForgetClicked();

    public abstract String getActionBarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button forget = new Button(this);
        forget.setText("Forget");
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgetClicked();
            }
        });
        setContentView(forget);
        setTitle(getActionBarTitle());
    }

    public void showForgettingDialog() {
        if (forgettingDialog == null) {
            forgettingDialog = new ProgressDialog(this);
            forgettingDialog.setIndeterminate(true);
            forgettingDialog.setCancelable(false);
        }
        forgettingDialog.show();
    }

    public void dismissForgettingDialog() {
        if (forgettingDialog != null && forgettingDialog.isShowing()) {
            forgettingDialog.dismiss();
        }
    }
}
