/*
 * Shows a confirmation dialog and, once the user confirms, marks the connected watch's data source
 * inactive through the UA SDK before resetting the device. onCreate builds either a plain test
 * dialog, when a non-empty "UATEST" extra is present, or the reset confirmation, whose positive
 * button calls the inherited startReset. The resetItems override shows a progress dialog and, a
 * second later, runs forgetDataSource. That saves an inactive copy of the data source, first
 * fetching it by device manufacturer and model when it has no ref. The save callback closes the
 * progress dialog, then either resets the device and finishes or shows a try-again dialog that
 * calls startReset again.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;

import com.htc.comm.core.MessageChannel;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.FactoryResetActivityUtil;
import com.htc.watch.companion.utils.resetUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.actigraphy.datasource.DataSourceListRef;
import com.ua.zenvenix.device.Device;

public class FactoryResetActivity extends BaseActivity {
	/**
	 * Built only once in onCreate, as the null check there keeps it from being rebuilt; onPause
	 * closes the activity while it is showing.
	 */
	private AlertDialog mConfirmDag;
	private AlertDialog mTryAgainDialog;
	private Context mContext;
	private AlertDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Requested before super.onCreate, since a window feature must be requested before any
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
        setCheckConnectStatus(false);
		// Both dialogs use mContext, so they must be built after it is assigned. They are built up
		// front because the reset callbacks show them later.
		initProgressDialog();
		initTryAgainDialog();
		TAG = "FactoryResetActivity";
		Window window = getWindow();
        if(null != window) {
            // A transparent window background leaves only the dialogs visible over whatever is
            // beneath.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
		String uaTest = getIntent().getStringExtra("UATEST");
        if(mConfirmDag == null){
	    	// A non-empty UATEST extra replaces the whole reset flow with a dialog showing that
	    	// text. Both OK and cancel close the activity.
	    	if (!TextUtils.isEmpty(uaTest)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, AppResources.style.cb_dialog));
	        	builder.setTitle("UA test");
	        	builder.setMessage(uaTest);
	        	
	        	builder.setPositiveButton(AppResources.string.va_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissActivity(dialog);
					}
				});
	        	
	        	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dismissActivity(dialog);
					}
				});
	        	mConfirmDag = builder.create();
			} else {
				String address = AppSettings.GetInstance().getLastDeviceAddress();
				// When no name is stored for the last device address, the active peer is asked for
				// its name. This is skipped when there is no active peer.
				if(TextUtils.isEmpty(AppSettings.GetInstance().getDeviceName(address))){
					if(_conn.getActivePeer() != null){
						_conn.getActivePeer().requestDeviceName();
					}
				}
				final CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
				builder.setTitle(getString(AppResources.string.wardrobe_watch_settings_reset_dialog_title));
				builder.setMessage(getString(AppResources.string.wardrobe_watch_settings_reset_dialog_msg1));
				builder.setPositiveButtonText(getString(AppResources.string.wardrobe_option_hrm_forget));
				builder.setNegativeButtonText(getString(AppResources.string.va_cancel));
				// Back and outside touches do not cancel this dialog, so in practice only its
				// buttons close it.
				builder.setCancelable(false);

				DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, int whichButton) {
						switch (whichButton) {
							case DialogInterface.BUTTON_POSITIVE :
								// With no connection, this returns without starting the reset or
								// finishing the activity.
								if (_conn == null) {
									Logger.debug(TAG, "remove watch failed, connection is null.");
									return;
								}
								startReset();
								break;
							case DialogInterface.BUTTON_NEGATIVE :
								dismissActivity(dialog);
								break;
							default :
								break;
						}
					}
				};
				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dismissActivity(dialog);
					}
				};
				mConfirmDag = CalypsoDialogs.createDialog(mContext, builder, okListener, cancelListener);
			}
        }
        
    	// Any exception from show is logged rather than allowed to crash onCreate.
    	try {
    		mConfirmDag.show();
    	} catch (Exception e) {
    		Logger.error(TAG, "", e);
    	}
	}

	/**
	 * Has the same buttons and handling as the confirmation dialog. Positive runs startReset
	 * again; negative or cancel closes the activity.
	 */
	private void initTryAgainDialog() {
		if(mTryAgainDialog == null){
			final CalypsoDialogBuilder tryAgainBuilder = new CalypsoDialogBuilder();
			tryAgainBuilder.setTitle(getString(AppResources.string.cb_forget_device_fail_title));
			tryAgainBuilder.setMessage(getString(AppResources.string.cb_forget_device_fail_description));
			tryAgainBuilder.setPositiveButtonText(getString(AppResources.string.wardrobe_cb_oobe_description_of_try_again));
			tryAgainBuilder.setNegativeButtonText(getString(AppResources.string.va_cancel));
			tryAgainBuilder.setCancelable(false);

			DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, int whichButton) {
					switch (whichButton) {
						case DialogInterface.BUTTON_POSITIVE :
							if (_conn == null) {
								Logger.debug(TAG, "remove watch failed, connection is null.");
								return;
							}
							startReset();
							break;
						case DialogInterface.BUTTON_NEGATIVE :
							dismissActivity(dialog);
							break;
						default :
							break;
					}
				}
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dismissActivity(dialog);
				}
			};
			mTryAgainDialog = CalypsoDialogs.createDialog(mContext, tryAgainBuilder, okListener, cancelListener);
		}
	}


	private void forgetDataSource() {		
		final SaveCallback<DataSource> saveCallback = new SaveCallback<DataSource>() {
			@Override
            public void onSaved(DataSource finalDataSource, UaException e) {
				// The progress dialog is closed on every outcome, before the result is checked.
				disMissProgressDialog();

				if(e != null){
					// Showing the dialog is posted to the UI thread, since this callback's thread
					// is not set by this code.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								mTryAgainDialog.show();
							} catch (Exception ex) {
								Logger.error(TAG, "", ex);
							}
						}
					});
					Logger.error(TAG, "Error deactivating datasource", e);
				} else {
					Logger.debug(TAG, "Remove CB DataSource success !");
					// On success, the local device state is reset before the activity finishes.
					resetUtils.resetDevice(FactoryResetActivity.this);
					finish();
				}
            }
        };
        
        
        DataSource datasource = AppSettings.GetInstance().getConnectedCB();
		// Saves a copy of the stored data source with active set to false. With a ref, it is
		// updated directly; otherwise it is looked up first.
		final DataSource finalDataSource = new DataSourceBuilder(datasource).setActive(false).build();
		if(finalDataSource != null && finalDataSource.getRef() != null){
			CompanionApplication.getInstance().getUASDK().getDataSourceManager().updateDataSource(finalDataSource, saveCallback);
		}else{
			fetchDataSource(finalDataSource, saveCallback);
		}
	}
	
	private void disMissProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mProgressDialog.dismiss();
				} catch (Exception ex) {
					Logger.error(TAG, "", ex);
				}
			}
		});
	}
	
	// Without a ref, look the data source up by the device's manufacturer and model first
	private void fetchDataSource(DataSource finalDataSource, final SaveCallback<DataSource> saveCallback){
		// With no device, or later when the fetch fails or returns no list, onSaved gets a null
		// error. That takes the success path, so the device is reset and the activity finishes
		// without any data source being updated.
		Device device = finalDataSource.getDevice();
        if (device != null) {
            DataSourceListRef ref = DataSourceListRef.getBuilder()
                    .setDevice(device.getManufacturer(), finalDataSource.getDevice().getModel())
                    .build();
            CompanionApplication.getInstance().getUASDK().getDataSourceManager().
            fetchDataSourceList(ref, new FetchCallback<EntityList<DataSource>>() {
				@Override
				public void onFetched(EntityList<DataSource> entitys, UaException e) {
					if (e != null || entitys == null) {
						saveCallback.onSaved(finalDataSource, null);
						return;
					}
					// The util picks the list entry matching finalDataSource, and the update runs
					// on that entry rather than on the copy.
					DataSource dataSource = FactoryResetActivityUtil.findDataSourceFromEntityList(finalDataSource, entitys);
					CompanionApplication.getInstance().getUASDK().getDataSourceManager().updateDataSource(dataSource, saveCallback);
				}
            });
		} else {
			saveCallback.onSaved(finalDataSource, null);
		}
	}

	/**
	 * Left empty: this screen has no item UI to reset.
	 */
	@Override
    protected void resetItemsUI() {
	}

	@Override
	protected void resetItems() {
		// The progress dialog is shown first. forgetDataSource then runs 1000 ms later on a
		// Handler bound to the calling thread's looper.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mProgressDialog.show();
				} catch (Exception e) {
					Logger.error(TAG, "", e);
				}
			}
		});
    	
    	new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
		        forgetDataSource();
			}
		}, 1000);
	}


	/**
	 * Sized from dimension resources and not cancelable, so the user cannot dismiss it while the
	 * save is in flight.
	 */
	private void initProgressDialog(){
		if (mProgressDialog == null) {
			AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(
					mContext, AppResources.style.Base_Theme_AppCompat_Dialog_Alert));
			b.setView(LayoutInflater.from(mContext).inflate(AppResources.layout.cb_w_loading_dialog, null));
			mProgressDialog = b.create();
			Window progressDialogWindow = mProgressDialog.getWindow();
			progressDialogWindow.setBackgroundDrawableResource(AppResources.drawable.cb_w_loading_background);
			
			int width = getResources().getDimensionPixelSize(AppResources.dimen.cb_loading_dialog_width);
			int height = getResources().getDimensionPixelSize(AppResources.dimen.cb_loading_dialog_height);
			mProgressDialog.getWindow().setLayout(width, height);
			mProgressDialog.setCancelable(false);
		}
	}
	
	/**
	 * Finishes first and then dismisses the dialog; an exception from either is logged.
	 */
	private void dismissActivity(DialogInterface dialog) {
		try {
			finish();
			dialog.dismiss();
		} catch(Exception ex) {
			Logger.error(TAG, "", ex);
		}
	}

	/**
	 * A channel disconnect is ignored here, so a reset already in progress keeps its dialogs.
	 */
	@Override
    public void OnChannelDisconnected(MessageChannel channel, Exception arg1) {
	}
	



    @Override
    public String getActionBarTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is dismissed here, to avoid a leaked window.
        for (AlertDialog dialog : new AlertDialog[] {mConfirmDag, mTryAgainDialog, mProgressDialog}) {
            if (dialog != null && dialog.isShowing()){
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                    Logger.error(TAG, "", ex);
                }
            }
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        // Leaving the screen while a confirmation or retry dialog is up closes the activity. The
        // progress dialog is left alone, so a pending save is not cut off.
        if (mConfirmDag != null && mConfirmDag.isShowing()){
            try {
            	dismissActivity(mConfirmDag);
            } catch (Exception ex) {
                Logger.error(TAG, "", ex);
            }
        }
        if (mTryAgainDialog != null && mTryAgainDialog.isShowing()){
            try {
            	dismissActivity(mTryAgainDialog);
            } catch (Exception ex) {
                Logger.error(TAG, "", ex);
            }
        }
    }
    
}
