/*
 * Shows an alert dialog over a transparent, title-less window, posts a notification, or does both,
 * as chosen by intent extras. Two content keys are swapped for the update-error strings before
 * use. The activity finishes itself whenever no dialog is left open: after an empty title or
 * content, after a notification without a dialog, or when neither was requested. When a dialog is
 * shown, its buttons or a cancel finish it.
 */
package com.htc.watch.companion.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.ui.base.BaseActivity;

public class TransparentDialogActivity extends BaseActivity {

	private static final String TAG = "TransparentDialogActivity";
	private HtcAlertDialog mDialog = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if(null != window){
			window.setBackgroundDrawableResource(android.R.color.transparent);
		}

		String title = getIntent().getStringExtra("transparent_dialog_title");
		String content = getIntent().getStringExtra("transparent_dialog_content");
		String style = getIntent().getStringExtra("transparent_dialog_style");
		// By default the notification text is the dialog content and the notification title is the
		// dialog title.
		String ntfMessage = content;
		String btnTxt = title;
		
		// Both keys map to the same strings: a notification text, the app name as notification
		// title, and the dialog title and content.
		if("transparent_activity_md5_error".equals(content)){
			ntfMessage = getString(AppResources.string.wardrobe_update_error);
			btnTxt = getString(AppResources.string.wardrobe_app_name);
			title = getString(AppResources.string.wardrobe_update_error_dialog_title);
			content = getString(AppResources.string.wardrobe_update_error_dialog_content);
		}else if("transparent_activity_update_error".equals(content)){
			ntfMessage = getString(AppResources.string.wardrobe_update_error);
			btnTxt = getString(AppResources.string.wardrobe_app_name);
			title = getString(AppResources.string.wardrobe_update_error_dialog_title);
			content = getString(AppResources.string.wardrobe_update_error_dialog_content);
		}
		
		boolean isOpenDialog = getIntent().getBooleanExtra("transparent_dialog_open_dialog", false);
		boolean isOpenNTF = getIntent().getBooleanExtra("transparent_dialog_open_ntf", false);
		
		Logger.debug(TAG,"isOpenDialog : "+isOpenDialog+", isOpenNTF : "+isOpenNTF);
		if(mDialog == null){
			// This check runs after the key swap and returns before the notification step, so a
			// notification-only request with an empty title or content posts nothing.
			if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)){
				Logger.debug(TAG, "The title or content is null !");
				finish();
				return;
			}
			HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setMessage(content);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					TransparentDialogActivity.this.finish();
				}
			});
			// This style offers Cancel and Download; Download opens the store page for this app's
			// own package name.
			if("update_ua_style_dialog".equals(style)){
				builder.setNegativeButton(AppResources.string.va_cancel,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TransparentDialogActivity.this.finish();
					}
				});
				builder.setPositiveButton(AppResources.string.va_download, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent goMarketIntent = new Intent(Intent.ACTION_VIEW);
						goMarketIntent.setData(Uri.parse("market://details?id="+getPackageName()));
						TransparentDialogActivity.this.startActivity(goMarketIntent);
						TransparentDialogActivity.this.finish();
					}
				});
			}else {
				builder.setNegativeButton(AppResources.string.va_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TransparentDialogActivity.this.finish();
					}
				});
			}
			mDialog = builder.create();
		}
		// A failure to show the dialog is only logged.
		if (isOpenDialog) {
			try {
				mDialog.show();
			} catch (Exception e) {
				Logger.debug(TAG, ""+ e);
			}
		}
		
		// Dialog and notification: both appear and the activity stays open until the dialog
		// closes. Notification only: post it and finish. Neither: finish at once.
		if(isOpenNTF){
			createDownloadLaterNotification(ntfMessage,btnTxt);
			if (!isOpenDialog) {
				finish();
			}
		}else if(!isOpenDialog){
			finish();
		}
	}
	
	/**
	 * Tapping the notification opens the watch settings in a fresh task. The fixed tag and id 1004
	 * make each new post replace the previous one, and FLAG_UPDATE_CURRENT refreshes the existing
	 * pending intent.
	 */
	public void createDownloadLaterNotification(String message,String btnTxt) {
		Intent resultIntent = new Intent(this, WatchSettingsActivity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		Notification.Builder notificationBuilder = new Notification.Builder(this)
		.setContentTitle(btnTxt)
		.setContentText(message)
		.setSmallIcon(AppResources.drawable.wardrobe_stat_notify_ww)
		.setContentIntent(resultPendingIntent)
		.setStyle(new Notification.BigTextStyle().bigText(message).setBigContentTitle(btnTxt))
		;
		Notification notification = notificationBuilder.build();
		NotificationManager notificationmanager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	    notificationmanager.notify("HTC_COMPANION_REQUEST_PERMISSION", 1004, notification);
		
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses a still-showing dialog so its window does not outlive the activity.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public String getActionBarTitle() {
		return null;
	}

}
