/*
 * Shows a dialog-style activity where the user edits two notification switches, on-screen popup
 * and vibrate, for one app, then stores them and sends them to the watch. onCreate reads the app
 * type, key and package from the intent. onResume starts ShowNTFApplicationTask, which loads the
 * per-device map in the background and builds the dialog on the main thread. Saving writes the
 * edited entry back into the outer map field, persists it for the last device address, and calls
 * sendNTFSettings, which reads that same field. Cancelling, pressing back or pausing finishes the
 * activity without saving.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.watch.appmessages.setting.DisplaySettingInfo;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class OtherAppPrefDialog extends BaseActivity {

	/**
	 * Non-null while a load is pending; onPostExecute clears it so a later onResume can load
	 * again.
	 */
	private ShowNTFApplicationTask mTask = null;
	private DialogAdapter mPreferenceAdapter;
	private HtcAlertDialog mPreferenceDlg;
	private String mPkgName;
	private String mKeyName;
	/**
	 * Other-app settings keyed by package name, filled in doInBackground and written back on save.
	 */
	private LinkedHashMap<String, HashMap<SyncItem, String>> mNTFPhoneMaps;
	/**
	 * Essential-app settings keyed by mKeyName rather than by package name.
	 */
	private LinkedHashMap<String, HashMap<SyncItem, String>> mEssentialMaps;
	public static final int TYPE_ESSENTIAL_AP = 0;
	public static final int TYPE_OTHER_AP = 1;
	private Context mContext;
	/**
	 * Selects which map and identifier are used; an intent value other than 0 or 1 matches neither
	 * branch, so the dialog opens with both switches off and saving sends nothing.
	 */
	private int mType = TYPE_ESSENTIAL_AP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TAG = "OtherAppPrefDialog";

		mType = this.getIntent().getIntExtra("extra_app_type", TYPE_ESSENTIAL_AP);

		// Window features must be requested before content is added, so this comes ahead of
		// super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Transparent background
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(android.R.color.transparent);
		}

		mKeyName = getIntent().getStringExtra("keyName");
		mPkgName = getIntent().getStringExtra("extra_pkg_name");
		mContext = OtherAppPrefDialog.this;
		mPreferenceAdapter = new DialogAdapter(OtherAppPrefDialog.this,
				getLayoutInflater());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing dismisses the dialog and finishes the activity, so unsaved switch changes are
		// dropped; a failure from dismiss is only logged.
		if (mPreferenceDlg != null && mPreferenceDlg.isShowing()) {
			try {
				mPreferenceDlg.dismiss();
			} catch (Exception e) {
				Logger.e(TAG, "", e);
			}
		}
		finish();
	}

	@Override
	public String getActionBarTitle() {
		String title = this.getIntent().getStringExtra("extra_app_name");
		boolean just_appName = this.getIntent().getBooleanExtra("extra_just_app_name", false);
		// Essential apps take their name from the "title" extra instead of the app name.
		if (mType == TYPE_ESSENTIAL_AP) {
			title = this.getIntent().getStringExtra("title");
		}
		if (!just_appName) {
			// Unless only the app name is wanted, the name is inserted into the format string; for
			// example, "Mail" fills the placeholder of the edit-notification title.
			title = String.format(getResources().getString(AppResources.string.wardrobe_dialog_edit_notification_title), title);
		}
		return title;
	}

	private class ShowNTFApplicationTask extends
			AsyncTask<Void, Void, HashMap<SyncItem, String>> {

		@Override
		protected HashMap<SyncItem, String> doInBackground(Void... params) {

			HashMap<SyncItem, String> notificationCheckedMap = new HashMap<>();
			// Other apps get no defaults; any missing flag parses as false later, so its switch
			// starts off.
			if (mType == TYPE_OTHER_AP) {
				mNTFPhoneMaps = AppSettings.GetInstance().getNTFPhoneCheckedMap(
						AppSettings.GetInstance()
								.getLastDeviceAddress());
				if (!TextUtils.isEmpty(mPkgName)) {
					notificationCheckedMap = mNTFPhoneMaps.get(mPkgName);
				}

			} else if (mType == TYPE_ESSENTIAL_AP) {

				final String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();
				mEssentialMaps = AppSettings.GetInstance()
						.getNotificationCheckedMap(lastAddress);
				// Missing flags default to "true" and are written into the stored inner map
				// itself, so the defaults are persisted on Save.
				if (mEssentialMaps.containsKey(mKeyName)) {
					notificationCheckedMap = mEssentialMaps.get(mKeyName);
					if (!notificationCheckedMap.containsKey(SyncItem.isOnScreenChecked)) {
						notificationCheckedMap.put(SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
					}
					if (!notificationCheckedMap.containsKey(SyncItem.isVibrateChecked)) {
						notificationCheckedMap.put(SyncItem.isVibrateChecked, Boolean.TRUE.toString());
					}
				} else {
					// An essential app with no stored entry starts with both switches on.
					notificationCheckedMap.put(SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
					notificationCheckedMap.put(SyncItem.isVibrateChecked, Boolean.TRUE.toString());
				}

			}

			return notificationCheckedMap;
		}

		@Override
		protected void onPostExecute(final HashMap<SyncItem, String> result) {
			super.onPostExecute(result);

			// Boolean.parseBoolean matches "true" case-insensitively and returns false for null.
			boolean isOnScreen = Boolean.parseBoolean(result.get(SyncItem.isOnScreenChecked));
			boolean isVibrate = Boolean.parseBoolean(result.get(SyncItem.isVibrateChecked));
			mPreferenceAdapter.setOnScreenChecked(isOnScreen);
			mPreferenceAdapter.setVibrateChecked(isVibrate);

			// Prevents a second dialog if one is already showing.
			if (mPreferenceDlg == null || !mPreferenceDlg.isShowing()) {
				String title = getActionBarTitle();

				HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(mContext);
				builder.setTitle(title);
				// The adapter's listener is null; row clicks are handled by the list-view listener
				// set after create().
				builder.setAdapter(mPreferenceAdapter, null);
				builder.setPositiveButton(getString(AppResources.string.wardrobe_va_save),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0,
												int arg1) {
								// This is the same map object that was loaded, so it is edited in
								// place before it is put back into the outer map.
								HashMap<SyncItem, String> notificationCheckedMap = result;
								notificationCheckedMap.put(SyncItem.isOnScreenChecked,
										String.valueOf(mPreferenceAdapter.isOnScreenChecked()));
								notificationCheckedMap
										.put(SyncItem.isVibrateChecked,
												String.valueOf(mPreferenceAdapter
														.isVibrateChecked()));

								final String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();
								if (mType == TYPE_OTHER_AP) {
									mNTFPhoneMaps.put(mPkgName, notificationCheckedMap);
									AppSettings.GetInstance().setNTFPhoneCheckedMap(lastAddress, mNTFPhoneMaps);
								} else if (mType == TYPE_ESSENTIAL_AP) {
									mEssentialMaps.put(mKeyName, notificationCheckedMap);
									AppSettings.GetInstance()
											.setNotificationCheckedMap(lastAddress, mEssentialMaps);
								}

								// Runs after persisting because sendNTFSettings reads the entry
								// back from mNTFPhoneMaps or mEssentialMaps.
								sendNTFSettings();

								finish();
							}
						});
				builder.setNegativeButton(getString(AppResources.string.va_cancel),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0,
												int arg1) {
								finish();
							}
						});

				builder.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});

				mPreferenceDlg = builder.create();

				mPreferenceDlg.getListView().setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Tapping anywhere in a row flips that row's switch.
						HtcSwitch switcher = (HtcSwitch) view
								.findViewById(AppResources.id.switchBox);
						switcher.toggle();
					}
				});
				mPreferenceDlg.show();
			}
			mTask = null;
		}
	}

	/**
	 * Builds one SettingItem from the saved entry for this app and sends it over _conn.
	 */
	private void sendNTFSettings() {
		HashMap<SyncItem, String> notificationCheckedMap = new HashMap<>();
		if (mType == TYPE_OTHER_AP) {
			if (!TextUtils.isEmpty(mPkgName)) {
				notificationCheckedMap = mNTFPhoneMaps.get(mPkgName);
			}
		} else if (mType == TYPE_ESSENTIAL_AP) {
			if (!TextUtils.isEmpty(mKeyName)) {
				notificationCheckedMap = mEssentialMaps.get(mKeyName);
			}
		}

		// Nothing is sent without a connection or when the entry is empty.
		if (_conn != null && !notificationCheckedMap.isEmpty()) {
			DisplaySettingInfo info = new DisplaySettingInfo();
			DisplaySettingInfo.SettingItem item = new DisplaySettingInfo.SettingItem();

			if (mType == TYPE_OTHER_AP) {
				item.pkg_name = mPkgName;
			} else if (mType == TYPE_ESSENTIAL_AP) {
				// The watch-side package is looked up by key; if the lookup gives an empty name,
				// the intent's package name is used instead.
				final String watchAppInfoPkgName = PlatformVersionChecker.getResponseWatchAppInfo(this, mKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
				item.pkg_name = TextUtils.isEmpty(watchAppInfoPkgName) ? mPkgName : watchAppInfoPkgName;
			}

			// Flags become "1" or "0"; for example, "TRUE" gives "1", while a missing value gives
			// "0".
			if ("true".equalsIgnoreCase(notificationCheckedMap
					.get(SyncItem.isOnScreenChecked))) {
				item.popup = "1";
			} else {
				item.popup = "0";
			}

			if ("true".equalsIgnoreCase(notificationCheckedMap
					.get(SyncItem.isVibrateChecked))) {
				item.vibrate = "1";
			} else {
				item.vibrate = "0";
			}

			// LED, enabled state and colour come from stored values this dialog does not edit, so
			// they are passed through unchanged.
			if ("true".equalsIgnoreCase(notificationCheckedMap
					.get(SyncItem.isLEDChecked))) {
				item.led = "1";
			} else {
				item.led = "0";
			}

			if (Boolean.parseBoolean(notificationCheckedMap.get(SyncItem.isEnabled))) {
				item.should_ntf = "1";
			} else {
				item.should_ntf = "0";
			}

			// Copied as stored; it is null if the entry has no colour.
			item.led_color = notificationCheckedMap.get(SyncItem.LEDColor);

			info.body.items.add(DisplaySettingInfo.add(item));

			_conn.sendAppMessage(info);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Avoids starting a second load while one is still running.
		if (mTask == null) {
			mTask = new ShowNTFApplicationTask();
			mTask.execute();
		}
	}
}
