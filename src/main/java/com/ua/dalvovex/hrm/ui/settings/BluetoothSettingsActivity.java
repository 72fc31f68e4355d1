/*
 * Bluetooth settings screen whose single action forgets the paired device. The forget button opens
 * a confirm dialog whose positive button launches ForgetDeviceActivity for a result. A successful
 * forget returns RESULT_OK with the forget flag to this screen's caller and finishes; a failed one
 * shows a retry dialog that launches the same activity again. Both dialogs are built once in
 * onCreate and dismissed in onStop, and the presenter is started and stopped with the activity's
 * visible lifetime.
 */
package com.ua.dalvovex.hrm.ui.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.ua.dalvovex.hrm.ui.ResourceIds;
import com.ua.dalvovex.hrm.ui.base.BaseActivity;
import com.ua.dalvovex.hrm.ui.settings.presenter.BluetoothSettingsPresenter;

public class BluetoothSettingsActivity extends BaseActivity {

    /**
     * These constants hide the Activity ones inside this class; the success path below uses
     * Activity.RESULT_OK explicitly.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCELED = 0;
    private BluetoothSettingsPresenter presenter;

    private AlertDialog forgetDeviceDialog;
    private AlertDialog unableForgetDeviceDialog;


    private void initViews() {
        setContentView(ResourceIds.LayoutIds.main_ch_activity_bluetooth);
        TextView title = (TextView) findViewById(ResourceIds.ViewIds.title);
        TextView description = (TextView) findViewById(ResourceIds.ViewIds.description);
        Button forgetBtn = (Button) findViewById(ResourceIds.ViewIds.forgetBtn);
        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created in onCreate before any click can arrive, so it is never
                // null here.
                showAlertDialog(forgetDeviceDialog);
            }
        });
        Typeface content = FontProvider.getPrimaryTypeface(this);
        Typeface desFont = FontProvider.getSecondaryTypeface(this);
        title.setTypeface(content);
        description.setTypeface(desFont);
        forgetBtn.setTypeface(content);
        titleView.setTypeface(content);
    }

    private void initPresenter(){
        presenter = new BluetoothSettingsPresenter(this);
    }

    private void releasePresenter(){
        presenter.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so the base activity skips its connection and
        // Bluetooth checks on this screen.
        setCheckConnection(false);
        setCheckBluetooth(false);
        super.onCreate(savedInstanceState);
        // The result defaults to cancelled, so leaving by any route other than a successful forget
        // reports nothing forgotten.
        setResult(RESULT_CANCELED);
        initViews();
        // Dialogs must exist before the presenter starts, because clicks and the forget result
        // show them.
        initDialogs();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release comes after super.onDestroy and relies on initPresenter having run in onCreate.
        releasePresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
        // Dialogs are dismissed whenever the screen stops, including when ForgetDeviceActivity
        // covers it, so a retry dialog shown later starts fresh.
        dismissDialogs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 5: // request code used by startForgetDeviceActivity()
                if(resultCode == Activity.RESULT_OK){
                    Logger.i(logTag, "[onActivityResult] REQUEST_FORGET_DEVICE, RESULT_OK");
                    // The forget flag defaults to false when the extra is absent, which routes to
                    // the retry dialog.
                    onForgetDeviceCompleted(data.getBooleanExtra("key_forget_device_result", false));
                }else{
                    Logger.i(logTag, "[onActivityResult] REQUEST_FORGET_DEVICE, cancel");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(ResourceIds.StringIds.common_setting_item_bluetooth_settings);
    }

    private void initDialogs(){
        createForgetDeviceDialog();
        createUnableForgetDeviceDialog();
    }

    private void dismissDialogs(){
        dismissAlertDialog(forgetDeviceDialog);
        dismissAlertDialog(unableForgetDeviceDialog);
    }

    /**
     * Dialog
     */
    private void createForgetDeviceDialog() {
        CalypsoDialogBuilder mBuilder = new CalypsoDialogBuilder();
        mBuilder.setTitle(getString(ResourceIds.StringIds.ch_forget_device_dialog_title));
        mBuilder.setMessage(getString(ResourceIds.StringIds.ch_forget_device_dialog_content));
        mBuilder.setPositiveText(getString(ResourceIds.StringIds.common_forget_action));
        mBuilder.setNegativeText(getString(ResourceIds.StringIds.va_cancel));

        // Only the positive button is handled; the negative button just closes the dialog through
        // default dialog behaviour.
        forgetDeviceDialog = CalypsoDialogs.createDialog(this, mBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startForgetDeviceActivity();
                        break;

                }
            }
        });
    }

    private void createUnableForgetDeviceDialog() {
        CalypsoDialogBuilder mBuilder = new CalypsoDialogBuilder();
        String deviceName = getString(ResourceIds.StringIds.ch_device_name);
        mBuilder.setTitle(getString(ResourceIds.StringIds.common_unable_forget_device_dialog_headline,deviceName));
        mBuilder.setMessage(getString(ResourceIds.StringIds.common_unable_forget_device_dialog_description, deviceName));
        mBuilder.setPositiveText(getString(ResourceIds.StringIds.common_text_try_again));
        mBuilder.setNegativeText(getString(ResourceIds.StringIds.va_cancel));

        // The positive "try again" button repeats the same launch as the confirm dialog, so
        // retries can continue until one succeeds or the user cancels.
        unableForgetDeviceDialog = CalypsoDialogs.createDialog(this, mBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startForgetDeviceActivity();
                        break;

                }
            }
        });
    }

    private void startForgetDeviceActivity() {
        final Intent intent = new Intent(this, ForgetDeviceActivity.class);
        // Request code 5 must match the case in onActivityResult, or the forget result is ignored.
        if (!tryStartActivityForResult(intent, 5)) {
            Logger.e(logTag,"Start ForgetDeviceActivity failed!!");
        }
    }

    private void onForgetDeviceCompleted(boolean forgetResult){
        Logger.i(logTag,"[onForgetDeviceCompleted] forgetResult = " + forgetResult);
        // On success this screen reports RESULT_OK with the forget flag set to true to its own
        // caller and closes itself.
        if(forgetResult){
            final Intent intent = new Intent();
            intent.putExtra("key_forget_device_result",true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            showAlertDialog(unableForgetDeviceDialog);
        }
    }
}
