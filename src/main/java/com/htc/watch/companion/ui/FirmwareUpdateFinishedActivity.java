/*
 * Shows a "firmware update finished" dialog with the version taken from the intent extra, but only
 * while a per-device flag for the last device address is set. OK clears the flag and finishes.
 * Cancelling only finishes and leaves the flag set, so the dialog can show again on a later
 * launch.
 */
package com.htc.watch.companion.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

public class FirmwareUpdateFinishedActivity extends BaseActivity {
    private HtcAlertDialog mUpdateOkDlg;
    private String mVersion;

       
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TAG = "FirmwareUpdateFinishedActivity";
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if(null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        mVersion = getIntent().getStringExtra("extra_firmware_version");
        // A missing or empty version finishes the activity, since the dialog message needs it.
        if(TextUtils.isEmpty(mVersion)){
            finish();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked on every resume. Because onPause dismisses the dialog, this brings
        // it back while the flag is still set.
        if(AppSettings.GetInstance().getShowFOTASuccessFlag(AppSettings.GetInstance().getLastDeviceAddress()))
            initAction();
    }
    
    
    private void initAction() {
        // Built once and reused on later resumes.
        if (mUpdateOkDlg == null) {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setTitle(AppResources.string.wardrobe_title_firmware_update_ok);
            builder.setMessage(getString(AppResources.string.wardrobe_content_firmware_update_ok, mVersion));
            builder.setPositiveButton(AppResources.string.va_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
            		// Only the OK button clears the flag for the last device.
            		AppSettings.GetInstance().setShowFOTASuccessFlag(AppSettings.GetInstance().getLastDeviceAddress(), false);
                    finish();
                }
            });
            
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
    			@Override
    			public void onCancel(DialogInterface dialog) {
    			    finish();
    			}
            });
            
            mUpdateOkDlg = builder.create();
        }
        
        try{
            mUpdateOkDlg.show();
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
           
        // Dismisses a dialog still showing, so its window is not left behind after the activity is
        // destroyed.
        if(mUpdateOkDlg!=null && mUpdateOkDlg.isShowing()) {
            try{
                mUpdateOkDlg.dismiss();
            } catch(Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();   	
        if(mUpdateOkDlg!=null && mUpdateOkDlg.isShowing()) {
            try{
                mUpdateOkDlg.dismiss();
            } catch(Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }

    @Override
    public String getActionBarTitle() {
        return "";
    }
}
