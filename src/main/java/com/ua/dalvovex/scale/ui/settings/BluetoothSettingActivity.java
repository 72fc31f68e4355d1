/*
 * Settings screen that lets the user forget the connected scale. The button opens a confirmation
 * dialog, and its positive choice starts ForgetDeviceActivity for a result with request code 5.
 * onActivityResult reads the boolean "key_forget_device_result" extra from that result. On success
 * the screen returns RESULT_OK with the same extra and finishes; on failure it shows a retry
 * dialog whose positive button starts the same activity again. Each dialog is built once on first
 * use and then reused.
 */
package com.ua.dalvovex.scale.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.logging.Logger;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.base.SettingBaseActivity;

public class BluetoothSettingActivity extends SettingBaseActivity {
    
    private TextView titleView;
    private TextView descriptionView;
    private Button forgetButton;
    
    /**
     * Built on the first button click and kept, so later clicks show the same dialog instead of
     * building a new one.
     */
    private AlertDialog forgetDialog;
    /**
     * Built the first time a forget attempt fails and reused on every later failure.
     */
    private AlertDialog unableForgetDialog;
    
    /** {@inheritDoc} */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main_cs_activity_bluetooth_setting);
        titleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.description);
        forgetButton = (Button) findViewById(R.id.forgetBtn);
        // Clicking only shows the confirmation dialog; nothing is forgotten until the user picks
        // its positive button.
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                applyTheme();
            }
        });
        
        // Must run after the findViewById calls above, because it sets typefaces on those views;
        // titleText is not declared here and comes from the base class.
        getUpperTitle();
    }

    /** {@inheritDoc} */
    @Override
    protected void onStart() {
        Logger.debug(logTag, "[onStart]");
        super.onStart();
        // A false return hands control to onDeviceDisconnected, so this screen does no device work
        // of its own when there is no connection.
        boolean connect = reloadDeviceIfConnected();
        if (!connect) {
            onDeviceDisconnected();
        }
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.common_setting_item_bluetooth_settings);
    }

    private void getUpperTitle() {
        Typeface typeface = FontProvider.getTitleTypeface(this);
        Typeface description = FontProvider.getContentTypeface(this);
        titleView.setTypeface(typeface);
        descriptionView.setTypeface(description);
        forgetButton.setTypeface(typeface);
        titleText.setTypeface(typeface);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Must match the request code passed in startForgetDeviceActivity; changing one
            // without the other means results are silently ignored by the default branch.
            case 5:
                if (resultCode == RESULT_OK) {
                    Logger.debug(logTag, "[onActivityResult] REQUEST_FORGET_DEVICE, RESULT_OK");
                    // ForgetDeviceActivity always attaches this extra before returning RESULT_OK;
                    // the default false means a result without the extra is handled as a failed
                    // forget.
                    final boolean forgetResult = data.getBooleanExtra("key_forget_device_result", false);
                    onForgetDeviceCompleted(forgetResult);
                } else {
                    // Any non-OK result, such as the activity ending without setting one, leaves
                    // this screen unchanged and shows no dialog.
                    Logger.debug(logTag, "[onActivityResult] REQUEST_FORGET_DEVICE, cancel");
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Shows the dialog asking to forget the device.
     */
    private void applyTheme() {
        if (forgetDialog == null) {
            final CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            final String deviceName = getString(R.string.cs_device_name);
            builder.setTitle(getString(R.string.common_forget_device_dialog_headline, deviceName));
            builder.setMessage(getString(R.string.common_forget_device_dialog_description, deviceName));
            builder.setPositiveText(getString(R.string.common_forget_action));
            builder.setNegativeText(getString(R.string.va_cancel));
            forgetDialog = CalypsoDialogs.createDialog(this, builder, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    switch(which) {
                        // Only the positive button starts the forget; the negative button and any
                        // other choice just close the dialog.
                        case DialogInterface.BUTTON_POSITIVE:
                            startForgetDeviceActivity();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        showDialog(forgetDialog);
    }
    
    /**
     * Shows the dialog telling that the device could not be forgotten.
     */
    private void installTextViewFactory() {
        // Same lazy build-and-reuse pattern as the confirmation dialog, with "try again" as the
        // positive text.
        if (unableForgetDialog == null) {
            final CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            final String deviceName = getString(R.string.cs_device_name);
            builder.setTitle(getString(R.string.common_unable_forget_device_dialog_headline, deviceName));
            builder.setMessage(getString(R.string.common_unable_forget_device_dialog_description, deviceName));
            builder.setPositiveText(getString(R.string.common_text_try_again));
            builder.setNegativeText(getString(R.string.va_cancel));
            unableForgetDialog = CalypsoDialogs.createDialog(this, builder, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    switch(which) {
                        // Retrying reuses the same start path, so a second failure comes back
                        // through onActivityResult and shows this dialog again.
                        case DialogInterface.BUTTON_POSITIVE:
                            startForgetDeviceActivity();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        showDialog(unableForgetDialog);
    }

    /**
     * This method is called to start ForgetDeviceActivity.
     */
    private void startForgetDeviceActivity() {
        final Intent intent = new Intent(BluetoothSettingActivity.this, ForgetDeviceActivity.class);
        // The same request code 5 is used for the first attempt and for retries; if the activity
        // cannot be started, the failure is only logged and the user sees no dialog.
        if (!tryStartActivityForResult(intent, 5)) {
            Logger.error(logTag, "Start ForgetDeviceActivity failed!!");
        }
    }
    
    /**
     * This method is called after forget device completed.
     * @param forgetResult true if forget device successfully, otherwise false.
     */
    private void onForgetDeviceCompleted(final boolean forgetResult) {
        Logger.debug(logTag, "[onForgetDeviceCompleted] forgetResult = " + forgetResult);
        if (forgetResult) {
            // If forget device successfully, set result as RESULT_OK and finish.
            final Intent forgetDevice = new Intent();
            // Uses the same key ForgetDeviceActivity uses, so this screen's caller can read the
            // outcome with the same key.
            forgetDevice.putExtra("key_forget_device_result", true);
            setResult(RESULT_OK, forgetDevice);
            finish();
        } else {
            // If forget device failed, show error dialog.
            installTextViewFactory();
        }
    }
}
