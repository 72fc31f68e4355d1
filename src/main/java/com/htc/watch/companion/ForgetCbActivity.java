/*
 * Overrides the forget action for the connected CB device. After a confirmation dialog it saves
 * the device's data source as inactive through the SDK. Only when the save succeeds does it reset
 * local device state, call setStartBandOobe(true) and close. When the data source has a reference
 * it is saved directly; otherwise the SDK's data sources for the device's manufacturer and model
 * are fetched first and the matching one is saved. A failed save closes the progress dialog and
 * offers a retry that calls forgetDevice again.
 */
package com.htc.watch.companion;

import android.content.DialogInterface;
import android.util.Log;

import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.res.AppResources;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.resetUtils;
import com.ua.helper.DataSourceMerger;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.actigraphy.datasource.DataSourceListRef;
import com.ua.zenvenix.device.Device;
import com.ua.settings.ForgetDeviceActivity;

public class ForgetCbActivity extends ForgetDeviceActivity {


    private static final String TAG = ForgetCbActivity.class.getSimpleName();

    @Override
    public void onForgetClicked() {
        CalypsoDialogBuilder builder = new CalypsoDialogBuilder();

        builder.setTitle(getString(AppResources.string.wardrobe_watch_settings_reset_dialog_title));
        builder.setMessage(getString(AppResources.string.wardrobe_watch_settings_reset_dialog_msg1));
        builder.setPositiveButton(getString(AppResources.string.wardrobe_option_hrm_forget));
        builder.setNegativeButton(getString(AppResources.string.va_cancel));
        // Not cancelable, so a back press or an outside touch does not close the dialog.
        builder.setCancelable(false);
        CalypsoDialogs.createDialog(this, builder, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        // The progress dialog is shown before the request starts, and the save
                        // callback closes it whatever the outcome.
                        showForgettingDialog();
                        forgetDevice(AppSettings.GetInstance().getConnectedCB());
                        break;
                }
            }
        }).show();
    }

    public void forgetDevice(final DataSource finalDataSource) {
        final SaveCallback saveCallback
                = new SaveCallback<DataSource>() {
            @Override
            public void onSaved(final DataSource resultDataSource, UaException error) {
                // Runs for every outcome, including the direct onSaved calls made by
                // fetchDataSource.
                dismissForgettingDialog();
                if (error != null) {
                    // runOnUiThread puts the retry dialog on the UI thread. An exception while
                    // showing it is only logged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                showTryAgainDialog();
                            } catch(Exception e) {
                                Log.e(TAG, "", e);
                            }
                        }
                    });
                    Log.e(TAG, "Error deactivating datasource", error);
                } else {
                    Log.d(TAG, "Remove CB DataSource success !");
                    // The local reset happens only after a save without error, or when
                    // fetchDataSource found no device and reported success without saving
                    // anything.
                    resetUtils.resetDevice(ForgetCbActivity.this);
					AppSettings.GetInstance().setStartBandOobe(true);
                    finish();

                }
            }
        };
        DataSourceBuilder builder = new DataSourceBuilder(finalDataSource);
        // The copy has active set to false, and that copy is what gets saved, or what is used to
        // look up a match.
        final DataSource temDataSource = builder.setActive(false).build();
        // With a reference the copy is saved as it is. Without one, fetchDataSource searches the
        // SDK's list for a match first.
        if(temDataSource  != null && temDataSource.getRef() != null) {
            CompanionApplication.getInstance().getUASDK().getDataSourceManager().updateDataSource(temDataSource,
                    saveCallback);
        } else {
            fetchDataSource(temDataSource,saveCallback);
        }
    }

    private void showTryAgainDialog() {
        CalypsoDialogBuilder builder = new CalypsoDialogBuilder();

        builder.setTitle(getString(AppResources.string.cb_forget_device_fail_title));
        builder.setMessage(getString(AppResources.string.cb_forget_device_fail_description));
        builder.setPositiveButton(getString(AppResources.string.wardrobe_cb_oobe_description_of_try_again));
        builder.setNegativeButton(getString(AppResources.string.va_cancel));
        builder.setCancelable(false);
        CalypsoDialogs.createDialog(this, builder, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        // A retry calls forgetDevice again without showing the progress dialog,
                        // which the failed attempt already closed.
                        forgetDevice(AppSettings.GetInstance().getConnectedCB());
                        break;
                }
            }
        }).show();
    }


	@Override
    public String getActionBarTitle() {
        return this.getString(AppResources.string.wardrobe_title_home);
    }


    /**
     * Fetches the data sources for the device's manufacturer and model, then saves the one
     * DataSourceMerger matches to the given data source. Every path ends in a saveCallback call,
     * and having no device counts as success with nothing saved.
     */
    private void fetchDataSource(final DataSource finalDataSource,final SaveCallback saveCallback) {
        final Device device = finalDataSource.getDevice();
        if(device!=null) {

            final DataSourceListRef dsRef = DataSourceListRef.getBuilder().setDevice(device.getManufacturer(), finalDataSource.getDevice().getModel()).build();
            CompanionApplication.getInstance().getUASDK().getDataSourceManager().fetchDataSourceList(dsRef, new FetchCallback<EntityList<DataSource>>() {
                @Override
                public void onFetched(EntityList<DataSource> resultObject, UaException error) {
                    if (error != null || resultObject == null) {
                        // A fetch error or null result fails the save, so progress closes and a
                        // retry is offered. A missing device below still goes on to the local reset.
                        saveCallback.onSaved(finalDataSource, error != null ? error : new UaException("No data sources fetched"));
                    } else {
                        DataSource matchedDataSource = DataSourceMerger.findMatchingDataSource(finalDataSource,resultObject);
                        CompanionApplication.getInstance().getUASDK().getDataSourceManager().updateDataSource(matchedDataSource,
                                saveCallback);
                    }
                }
            });
        }else
        {
            saveCallback.onSaved(finalDataSource,null);
        }
    }
}
