/*
 * Runs the workout option screen for a paired watch. It builds the option list, opens the
 * tracking, workout customization and heart rate monitor screens, and connects or forgets heart
 * rate monitors. Clicks and activity results post messages to mHandler or mUIHandler.
 * handleMessage then sends HRMInteractionMessage requests through the "active" companion, saves
 * the paired list through AppSettings and rebuilds or refreshes the list. Replies come back
 * through the query and interaction listeners, which are registered in onCreate and cleared in
 * onDestroy. mIsConnecting and mConnectingAddr are shared by all of these: together they mark a
 * connect in progress, and mConnectingAddr alone marks the connected monitor.
 */
package com.htc.watch.companion.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.htc.calypso.permission.PermissionUtils;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.logging.Logger;
import com.htc.wardrobe.R;
import com.htc.watch.appmessages.active.HRMInfo;
import com.htc.watch.appmessages.active.HRMInteractionMessage;
import com.htc.watch.appmessages.active.HRMInteractionMessage.HRMInteractionBody;
import com.htc.watch.appmessages.active.HRMQueryRespMessage;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.data.HeartRateMonitor;
import com.htc.watch.companion.data.IHRMListener;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.GPSCommon;
import com.htc.watch.companion.utils.UARUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Extends the notification preference screen and uses its mPackageOptionMap, mOptionsMap,
 * mHandler, mUIHandler, mAdapter and mSettingList fields; the overrides below supply this screen's
 * items, row rendering and message cases.
 */
public class UAROptionActivity extends NotificationPreferenceActivity {

	private static final String TAG = "UAROptionActivity";

    /**
     * Request code for the system location settings screen. No onActivityResult branch matches it,
     * so a changed GPS state is picked up when onResume refreshes the list.
     */
    private static final int REQUEST_ENABLE_GPS = 3326;
    private static final String OPTION_CUSTOMIZE_WORKOUT = "customize_workout";
    /**
     * Message codes for handleMessage, which first passes every message to super.handleMessage;
     * they must stay distinct from codes the parent handles, such as MESSAGE_SET_OPTION_SETTINGS
     * and MESSAGE_UI_UPDATE_LISTITEM.
     */
    private static final int MESSAGE_GET_PAIRED_HRMS = 606;
    private static final int MESSAGE_SET_PAIRED_HRMS = 607;
    private static final int MESSAGE_SEND_HRM_INTERACT = 608;
    private static final int MESSAGE_UPDATE_CONNECTED_DEVICE_UI = 610;
    private static final int MESSAGE_REMOVE_HRM_ITEM_UI = 611;
    /**
     * Request code for the monitor scan list; a RESULT_OK reply carries the chosen "identifier"
     * and a "new_HRM_saved" flag.
     */
    public static final int REQUEST_START_SCANNING_HRMS = 700;
    /**
     * Request code for a monitor's preference screen; its reply may carry "extra_drop" with the
     * address to forget.
     */
    public static final int REQUEST_START_HRM_PREFERENCE = 701;
    /**
     * A monitor row's option key is this prefix plus the monitor address, so "device_AA:BB" stands
     * for address "AA:BB"; onItemClick and the adapter strip the prefix with substring.
     */
    private static final String KEY_PRIFIX = "device_";

    private Context mContext;
    /**
     * Both dialogs are built once in onCreate; the open-GPS one is shown from the phone GPS
     * checkbox listener.
     */
    private AlertDialog mOpenGPSDialog = null, mNoNetworkDialog = null;
    private ActiveCompanion mActiveCompanion = null;
    private IHRMListener.OnGetQueryListener mQueryListener = null;
    private IHRMListener.OnGetInteractListener mInteractListener = null;
    /**
     * Paired monitors keyed by identifier, loaded from AppSettings under the last device address;
     * a removal only lasts once MESSAGE_SET_PAIRED_HRMS writes the map back.
     */
    private LinkedHashMap<String, HeartRateMonitor> mPairedHRMs = null;
    /**
     * True from a connect click or retry until the matching "paired" reply arrives; while true,
     * the row for mConnectingAddr is disabled and shows the trying-to-pair text.
     */
    private boolean mIsConnecting = false;
    /**
     * Address of the monitor being connected, or of the connected one once mIsConnecting is false;
     * null means neither.
     */
    private String mConnectingAddr;
    /**
     * Connection failure dialog; showFailDialog keeps at most one visible at a time.
     */
    private HtcAlertDialog mAlertDialog = null;

    /**
     * Set when the launching intent's "extra_product" is "ua_ntf"; initListInfo then shows the
     * passed-in items instead of the fixed workout options.
     */
    private boolean mIsUaNtf = false;
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Reads the stored option values and pushes them to the watch in one sendWorkoutSettings call;
     * it does nothing when no active companion was found.
     */
    private void sendSettings() {
        boolean showNotifications = getPackageOptionValue("option_key_show_notifications");
        boolean useDeviceGps = getPackageOptionValue("option_key_use_device_gps");
        // if phone gps is disabled, then we should not use it
         boolean usePhoneGps = getPackageOptionValue("option_key_use_phone_gps")
                 && GPSCommon.isGPSEnabled(mContext)
                 && getGPSPermission();
        boolean stopRemindHrm = getPackageOptionValue("option_key_stop_remind_hrm");
        // The fifth argument is read from the "option_always_screen_on" key, which is the first
        // checkbox that initListInfo adds.
        boolean openGoogleGps = getPackageOptionValue("option_always_screen_on");

        if (mActiveCompanion != null) {
            mActiveCompanion.sendWorkoutSettings(showNotifications, useDeviceGps, usePhoneGps, stopRemindHrm,
                    openGoogleGps);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	mContext = this;
        initOpenGPSDialog();
        initNoNetworkDialog();
        // getStringExtra returns null when the extra is absent, and equals on the literal then
        // gives false, so a plain launch shows the workout options.
        mIsUaNtf = "ua_ntf".equals(getIntent().getStringExtra("extra_product"));
        initCompanionListener();
    }

    /**
     * The no-network dialog has a single button, which only dismisses it, and it cannot be
     * cancelled with back, so that button is the only way to close it.
     */
    private void initNoNetworkDialog() {
        if (mNoNetworkDialog == null) {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();

            builder.setTitle(getString(R.string.wardrobe_cb_fota_no_network_title));
            builder.setMessage(getString(R.string.wardrobe_cb_fota_no_network_description));
            builder.setFirstButtonText(getString(R.string.va_ok));
            builder.setCancelable(false);

            DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                            	dialog.dismiss();
                            }
                            catch (Exception e) {
                                Logger.e(TAG, "", e);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            mNoNetworkDialog = CalypsoDialogs.createDialog(mContext, builder, mOnClickListener);
        }
    }

    /**
     * Opens the update page in a fresh task. The FOTA status picks one extra: status 6 adds
     * "cb_fota_completed" and status 2 adds "cb_fota_available"; any other status adds none.
     */
    private void startFOTAPage(){
		int update_status = FirmwareUpdateUtils.getInstance().getFOTAStatus();
    	Intent intent = new Intent(UAROptionActivity.this, CBUpdateAvailableActivity.class);
    	// setFlags replaces all flags and addFlags then adds NEW_TASK. CLEAR_TASK only takes
    	// effect together with NEW_TASK, so the existing task is cleared before the page starts.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(update_status == 6){
            intent.putExtra("cb_fota_completed", true);
		}else if(update_status == 2){
            intent.putExtra("cb_fota_available", true);
		}
    	try{
    		startActivity(intent);
    	}catch(Exception e){
            Logger.e(TAG, "", e);
    	}

	}

    /**
     * The open-GPS dialog cannot be cancelled with back. Its positive button opens the system
     * location settings and its negative button just dismisses it.
     */
    private void initOpenGPSDialog() {
        if (mOpenGPSDialog == null) {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();

            builder.setTitle(getString(R.string.wardrobe_open_gps_title));
            builder.setMessage(getString(R.string.wardrobe_open_gps_message));
            builder.setFirstButtonText(getString(R.string.wardrobe_cb_oobe_skip_dialog_button));
            builder.setSecondButtonText(getString(R.string.va_ok));
            builder.setCancelable(false);

            DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            Intent startIntent = new Intent();
                            startIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The settings screen's result is not handled here; onResume's
                            // notifyDataSetChanged re-reads the GPS state for the phone GPS row.
                            startActivityForResult(startIntent, REQUEST_ENABLE_GPS);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            try {
                            	dialog.dismiss();
                            }
                            catch (Exception e) {
                                Logger.e(TAG, "", e);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            mOpenGPSDialog = CalypsoDialogs.createDialog(mContext, builder, mOnClickListener);
        }
    }

    /**
     * Finds the companion registered as "active" and attaches both reply listeners. If the
     * dispatcher is missing, mActiveCompanion and both listeners stay null and every send is
     * skipped.
     */
    private void initCompanionListener() {
    	 CommonDispatcher dispatcher = CommonDispatcher.getInstance();
    	  if(dispatcher == null)
	      {
	           Logger.w(TAG,"[onCreate] dispather is null");
	      }
    	  else
          {
	          mActiveCompanion = (ActiveCompanion)dispatcher.getCompanion("active");
	          // Handles a status query reply: a "paired" status makes the reported monitor the
	          // connected one, and any other status clears mConnectingAddr.
	          mQueryListener = new IHRMListener.OnGetQueryListener() {
	                @Override
	                public void queryComplete(HRMQueryRespMessage.HRMQueryRespBody info) {
	                    Logger.d(TAG, "queryComplete");
	                    if (info != null) {
	                        HRMInfo hrm = info.hrm;
	                        if ("paired".equals(hrm.status)) {
	                            mConnectingAddr = hrm.identifier;
	                            if (mPairedHRMs != null) {
	                                // The list is refreshed only if the address is a known paired
	                                // monitor; an empty identifier clears the address before
	                                // refreshing, and an unknown address is kept without a
	                                // refresh.
	                                if (mPairedHRMs.containsKey(mConnectingAddr)) {
	                                    notifyLayoutChanged();
	                                } else if (TextUtils.isEmpty(mConnectingAddr)) {
	                                    mConnectingAddr = null;
	                                    notifyLayoutChanged();
	                                }
	                            }
	                        } else {
	                            mConnectingAddr = null;
	                        }
	                    }
	                }
	          };
          // Handles replies to connect ("paired") and disconnect ("unpaired") requests. List
          // changes are posted to mUIHandler so that handleMessage does them, and not this
          // listener.
          mInteractListener = new IHRMListener.OnGetInteractListener() {

              @Override
              public void interactComplete(HRMInteractionBody obj) {
                  Logger.d(TAG, "interactComplete");
                  String addr = obj.identifier;
                  String action = obj.action;
                  String result = obj.result;
                  if ("paired".equals(action)) {
                      // A connect reply counts only while a connect is pending for that same
                      // address; stale replies or replies for other monitors are ignored and leave
                      // the flags unchanged.
                      if (isCurrentConnectComplete(addr)) {
                          mIsConnecting = false;
                          if ("ok".equals(result)) {
                              Logger.d(TAG, "connect success!!");
                              String hrmAddrKey = AppSettings.GetInstance().getLastDeviceAddress();
                              mConnectingAddr = addr;
                              // The map may not be loaded yet, so it is read here under the same
                              // last-device key that prepareLocalPreference uses.
                              if (mPairedHRMs == null) {
                                  mPairedHRMs = AppSettings.GetInstance().getPairedHRMList(hrmAddrKey);
                              }
                              if (mPairedHRMs.containsKey(addr)) {
                                  Logger.d(TAG, "find hrm device in paired list!");
                                  HeartRateMonitor hrm = mPairedHRMs.get(addr);
                                  // Stamps the connect time on the stored entry and hands the map
                                  // to UARUtils.addConnectedHRM under the device key.
                                  hrm.lastPairedTime = System.currentTimeMillis();
                                  UARUtils.addConnectedHRM(hrmAddrKey, mPairedHRMs, hrm);
                                  if (mHandler !=null) {
                                      Message m = new Message();
                                      m.what = MESSAGE_UPDATE_CONNECTED_DEVICE_UI;
                                      m.obj = obj;
                                      mUIHandler.sendMessage(m);
                                  }
                              }
                          } else {
                              mConnectingAddr = null;
                              Logger.w(TAG, action + " " + addr + " " + result);
                              if (mUIHandler != null) {
                                  Message m = new Message();
                                  m.what = MESSAGE_UPDATE_CONNECTED_DEVICE_UI;
                                  m.obj = obj;
                                  mUIHandler.sendMessage(m);
                              }
                          }
                      }
                  } else if ("unpaired".equals(action)) {
                      if ("ok".equals(result)) {
                          // A disconnect counts only for the monitor held as connected; the UI
                          // message removes it from the map, and the removal is then saved.
                          if (!TextUtils.isEmpty(mConnectingAddr) && mConnectingAddr.equals(addr)) {
                              Logger.d(TAG, "disconnect success!!");
                              Message msg = new Message();
                              msg.what = MESSAGE_REMOVE_HRM_ITEM_UI;
                              msg.obj = addr;
                              mIsConnecting = false;
                              mConnectingAddr = null;
                              if (mUIHandler != null) {
                                  mUIHandler.sendMessage(msg);
                              }
                          } else {
                              Logger.w(TAG, action + " " + addr + " " + result);
                          }
                      } else {
                          Logger.w(TAG, action + " " + addr + " " + result);
                      }
                  }
              }
          };
          // Both listeners are registered under TAG, so onDestroy can clear the same slots by
          // passing null with that key.
          if (mActiveCompanion != null) {
              mActiveCompanion.setOnGetQueryListener(TAG, mQueryListener);
              mActiveCompanion.setOnGetInteractListener(TAG, mInteractListener);
          }
    	  }
    }

    /**
     * True only while a connect is pending and addr equals mConnectingAddr; a null addr gives
     * false.
     */
    private boolean isCurrentConnectComplete(String addr) {
        return mIsConnecting && mConnectingAddr != null && mConnectingAddr.equals(addr);
    }

	@Override
	protected
    boolean addStandardNotifications2Bottom(){
    	return false;
    }

    @Override
    protected void prepareLocalPreference() {
    	super.prepareLocalPreference();
        mPairedHRMs = AppSettings.GetInstance().getPairedHRMList(
                AppSettings.GetInstance().getLastDeviceAddress());
        if (mActiveCompanion != null) {

        }
    }

    @Override
    protected ArrayList<SettingInfo> initListInfo(ArrayList<SettingInfo> oobeInfo) {
        Resources res = getResources();
        ArrayList<SettingInfo> listInfo = new ArrayList<SettingInfo>();
        if (!mIsUaNtf) {
            listInfo.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, res
                    .getString(R.string.wardrobe_option_always_screen_on), null, null,
                    "option_always_screen_on"));
            listInfo.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, res
                    .getString(R.string.wardrobe_option_no_notifications), null, null,
                    "option_key_show_notifications"));
            listInfo.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, res
                    .getString(R.string.wardrobe_option_no_phone_calls), null, null,
                    "option_key_show_phone_calls"));
            listInfo.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, res
                    .getString(R.string.wardrobe_option_use_phone_gps), res
                    .getString(R.string.wardrobe_option_sub_use_phone_gps), null,
                    "option_key_use_phone_gps"));
            listInfo.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE, res
                    .getString(R.string.wardrobe_option_customize_workout), null, null,
                    OPTION_CUSTOMIZE_WORKOUT));
        } else {
            if (oobeInfo != null) {
                listInfo.addAll(oobeInfo);
            }
        }
        return listInfo;
    }

    /**
     * Compares dotted versions component by component as integers, walking the current version's
     * components. It returns true at the first component where the current version is larger,
     * false where it is smaller, and false when all are equal; "1.2.10" against "1.2.9" gives true
     * because 10 > 9.
     */
    private boolean showCalibrationFactorFeature(String currentBandVersion, String checkBandVersion) {
    	boolean isShow = false;
		String versionStr[] = currentBandVersion.split("\\.");
		String checkStr[] = checkBandVersion.split("\\.");
		int checkNum;
		int versionNum;
		for (int i = 0; i < versionStr.length; i++) {
			checkNum = Integer.valueOf(checkStr[i]);
			versionNum = Integer.valueOf(versionStr[i]);
			if (versionNum > checkNum) {
				isShow = true;
				break;
			} else if (versionNum < checkNum) {
				isShow = false;
				break;
			}
		}
        Logger.i(TAG, "Band version : " + currentBandVersion + ", isShow : " + isShow);
        return isShow;
    }
    /**
     * Builds the intent for a monitor's preference screen. The shown name is the alias, else the
     * model name, else the unknown-device string; a null monitor gives a null intent.
     */
    private Intent responseIntent(HeartRateMonitor hrm) {
        if (hrm == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(this, HRMPreferenceActivity.class);
        intent.putExtra("identifier", hrm.identifier);
        String name = null;
        if (!TextUtils.isEmpty(hrm.alias)) {
            name = hrm.alias;
        } else {
            name = hrm.modelName;
        }

        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.wardrobe_err_unknown);
        }
        intent.putExtra("visual_name", name);
        return intent;
    }

	@Override
	protected
    void initAdapter(){
		mAdapter = new UAROptionAdapter(this, mSettingList);
    }
	@Override
	protected
	void onResume() {
        super.onResume();
        if(mAdapter != null)
        {
        	mAdapter.notifyDataSetChanged();
        }
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_START_SCANNING_HRMS && resultCode == RESULT_OK) {
            if (data != null) {
                String address = data.getStringExtra("identifier");
                boolean isNewHrmSaved = data.getBooleanExtra("new_HRM_saved", false);
                // The chosen monitor becomes the connected one. A newly saved monitor forces the
                // map to be reloaded from AppSettings; otherwise only the rows are redrawn.
                mConnectingAddr = address;
                if (isNewHrmSaved) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MESSAGE_GET_PAIRED_HRMS);
                    }
                } else {
                    notifyLayoutChanged();
                }
            }
        } else if (requestCode == REQUEST_START_HRM_PREFERENCE) {
            // A forgotten monitor that is not connected is removed and saved at once. The
            // connected one instead gets an "unpaired" request, and it is removed only when the
            // disconnect reply succeeds.
            if (data != null && data.hasExtra("extra_drop")) {
                String address = data.getStringExtra("extra_drop");
                Logger.d(TAG, "forget hrm : " + address);
                if (!TextUtils.isEmpty(address) && mPairedHRMs != null
                        && mPairedHRMs.containsKey(address)) {
                    if (address.equals(mConnectingAddr)) {
                        Logger.d(TAG, "need to remove and disconnect");
                        requestHRMCInteraction("unpaired", address);
                        return;
                    }
                    Logger.d(TAG, "need to remove");
                    mPairedHRMs.remove(address);
                    mHandler.sendEmptyMessage(MESSAGE_SET_PAIRED_HRMS);
                    return;
                }
            }
            // Any other return from the preference screen reloads the map, since the monitor's
            // stored details may have changed there.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MESSAGE_GET_PAIRED_HRMS);
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                Logger.i(TAG, "request permission result : "
                        + data.getBooleanExtra("key_permission_result", false));
                mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);
            }
        }

    }
	@Override
	protected
	void onDestroy() {
        super.onDestroy();
        mQueryListener = null;
        mInteractListener = null;
        if (mActiveCompanion != null) {
            mActiveCompanion.setOnGetQueryListener(TAG, null);
            mActiveCompanion.setOnGetInteractListener(TAG, null);
        }

        for (Dialog dialog : new Dialog[] {mOpenGPSDialog, mNoNetworkDialog, mAlertDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        mOpenGPSDialog = null;

    }
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		super.onItemClick(parent, view, position, id);
		SettingInfo info = mAdapter.getItem(position);
		if(!TextUtils.isEmpty(info.optionKey))
		{
		    if(info.optionKey.equals("option_key_change_tracking"))
		    {
		        Intent intent = new Intent();
		        intent.setClass(this, UATrackingDataActivity.class);
		        try{
		            startActivity(intent);
		        }catch(ActivityNotFoundException e){
		            Logger.e(TAG, "", e);
		            Logger.e(TAG, "start tracking data activity error!");
		        }
		    }else if(info.optionKey.equals("option_key_heart_rate_monitor")){
                Intent intent = new Intent();
                intent.setClass(this, HRMScanListActivity.class);
                try {
                    startActivityForResult(intent, REQUEST_START_SCANNING_HRMS);
                } catch (ActivityNotFoundException e) {
                    Logger.e(TAG, "", e);
                    Logger.e(TAG, "list activity not found!");
                }
            }else if(info.optionKey.startsWith(KEY_PRIFIX)){
                String key = info.optionKey.substring(KEY_PRIFIX.length());
                requestHRMCInteraction("paired", key);
                mIsConnecting = true;
                mConnectingAddr = key;
                notifyLayoutChanged();
            }else if(info.optionKey.equals(OPTION_CUSTOMIZE_WORKOUT)){
		        Intent intent = new Intent();
                intent.setClass(this, CustomizeWorkoutActivity.class);
                try{
                    startActivity(intent);
                }catch(ActivityNotFoundException e){
                    Logger.e(TAG, "", e);
                    Logger.e(TAG, "start Customize Workout Activity error!");
                }
		    }
		}
    }

    /**
     * Wraps a "paired" or "unpaired" request for the address in an interaction message built from
     * the paired map, then posts it to mHandler for sending. It returns true only when the message
     * was posted; any other action only logs.
     */
    private boolean requestHRMCInteraction(String action, String address) {
        boolean needSend = false;
        if ("paired".equals(action)
                || "unpaired".equals(action)) {
            Message msg = new Message();
            msg.what = MESSAGE_SEND_HRM_INTERACT;
            msg.obj = UARUtils.getHRMInteractMessage(mPairedHRMs, action, address);
            if (mHandler != null) {
                Logger.d(TAG, "request [" + action + "]");
                mHandler.sendMessage(msg);
                needSend = true;
            }
        } else {
            Logger.w(TAG, "action name error!");
        }
        return needSend;
    }

    /**
     * Asks the parent to redraw list items through mUIHandler; it is skipped when there is no UI
     * handler.
     */
    private void notifyLayoutChanged() {
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessage(MESSAGE_UI_UPDATE_LISTITEM);
        }
    }
    @Override
    public
    boolean handleMessage(android.os.Message msg){
        super.handleMessage(msg);
        // All paired-list reads and writes use the last device address as the AppSettings key, so
        // the monitor list belongs to that watch.
        String hrmAddrKey = AppSettings.GetInstance().getLastDeviceAddress();
        switch (msg.what) {
            case MESSAGE_GET_PAIRED_HRMS:
                mPairedHRMs = AppSettings.GetInstance().getPairedHRMList(hrmAddrKey);
                initSettingItemsLayout();
                break;
            case MESSAGE_SET_PAIRED_HRMS:
                AppSettings.GetInstance().setPairedHRMList(hrmAddrKey, mPairedHRMs);
                initSettingItemsLayout();
                break;
            case MESSAGE_SEND_HRM_INTERACT:
                // Sends the prepared message to the watch and refreshes the rows, so a connecting
                // row turns disabled right away.
                HRMInteractionMessage message = (HRMInteractionMessage) msg.obj;
                if (mActiveCompanion != null) {
                	mActiveCompanion.sendAppMessage(message);
                }
                notifyLayoutChanged();
                break;
            case MESSAGE_UPDATE_CONNECTED_DEVICE_UI:
                // For a failed connect of a known monitor, the retry dialog names the monitor by
                // alias, then model name, then the unknown string. The rows are redrawn whether or
                // not the connect succeeded.
                HRMInteractionBody obj = (HRMInteractionBody) msg.obj;
                if (!"ok".equals(obj.result)) {
                    Logger.d(TAG, "failed2:" + obj.result_msg);
                    if (mPairedHRMs != null && mPairedHRMs.containsKey(obj.identifier)) {
                        HeartRateMonitor device = mPairedHRMs.get(obj.identifier);
                        String name = null;
                        if (!TextUtils.isEmpty(device.alias)) {
                            name = device.alias;
                        } else {
                            name = device.modelName;
                        }

                        if (TextUtils.isEmpty(name)) {
                            name = getString(R.string.wardrobe_err_unknown);
                        }
                        showFailDialog(name, obj);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Removes a disconnected monitor from the map, then posts MESSAGE_SET_PAIRED_HRMS to
            // save the map and rebuild the list.
            case MESSAGE_REMOVE_HRM_ITEM_UI:
                String addr = (String) msg.obj;
                if (mPairedHRMs != null && !TextUtils.isEmpty(addr)) {
                    mPairedHRMs.remove(addr);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MESSAGE_SET_PAIRED_HRMS);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Shows the connection failure dialog unless one is already visible. Retry repeats the connect
     * for the same identifier and puts the row back into its connecting state; Cancel only closes
     * the dialog.
     */
    private void showFailDialog(String deviceName, final HRMInteractionBody obj) {
        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
        mAlertDialog = new HtcAlertDialog.Builder(this)
                .setTitle(String.format(getString(R.string.wardrobe_dialog_connect_fail_title), deviceName))
                .setMessage(getString(R.string.wardrobe_dialog_connect_fail_message))
                .setPositiveButton(getString(R.string.wardrobe_dialog_connect_fail_retry),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                    if (obj != null && !TextUtils.isEmpty(obj.identifier)) {
                                        String addr = obj.identifier;
                                        requestHRMCInteraction("paired", addr);
                                        mIsConnecting = true;
                                        mConnectingAddr = addr;
                                        notifyLayoutChanged();
                                    }
                            }
                        })
                .setNegativeButton(getString(R.string.va_cancel), null)
                .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // Menu actions run only when _conn is set; otherwise every item is reported as handled
        // without doing anything.
        if(_conn != null)
        {
	        if(item.getItemId() == R.id.req_workout_mode_status){
	            mActiveCompanion.sendReqWorkoutModeStatus();
	        }else if(item.getItemId() == R.id.data_workout_settings){
	            mActiveCompanion.sendStopRemind(true, true, true);
	        }else if(item.getItemId() == R.id.data_goal_settings){
	            mActiveCompanion.sendGoalSettings(true, true);
	        }else if(item.getItemId() == R.id.action_show_goal_progress){
	            mActiveCompanion.sendGoalProgress("You are halfway to your 10,000 step goal.");
	        }else if(item.getItemId() == R.id.data_goal_achieved){
	            mActiveCompanion.sendGoalAchieved("Steps", "100");
	        }else if(item.getItemId() == R.id.data_location_info
	                || item.getItemId() == R.id.req_current_tracking_data
	                || item.getItemId() == R.id.req_current_tracking_data_one
	                || item.getItemId() == R.id.req_update_user_profile){

	        }else{
	        	ret = super.onOptionsItemSelected(item);
	        }
        }

        return ret;
    }

    /**
     * Customizes rows by option key and type: monitor rows get a more button instead of a
     * checkbox, checkbox rows save their value on change, and the connecting monitor's row is
     * disabled.
     */
    private class UAROptionAdapter extends CommonAdapter {

        public UAROptionAdapter(Context context, ArrayList<SettingInfo> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The parent inflates the row and sets its tag to the view holder; each branch casts
            // the tag to the holder type that its row layout uses.
            View view = super.getView(position, convertView, parent);
            final SettingInfo info = getItem(position);
            if (SettingInfo.isOptionItem(info)) {
                if (!TextUtils.isEmpty(info.optionKey)) {
                    if ("option_key_change_tracking".equals(info.optionKey)) {
                        ListItemCViewHolder holder = (ListItemCViewHolder) view.getTag();
                        holder.listItem2LineText.setSecondaryTextSingleLine(false);
                        holder.listItem.setEnabled(true);
                        return view;
                    }
                    else if(info.optionKey.startsWith(KEY_PRIFIX)) {
                        ListItemCIBViewHolder holder = (ListItemCIBViewHolder) view.getTag();
                        holder.listItem2LineText.setSecondaryTextSingleLine(false);
                        holder.checkBox.setVisibility(View.GONE);
                        holder.imageButton.setIconResource(R.drawable.wardrobe_icon_btn_more_dark);
                        holder.imageButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (info != null && info.intent != null) {
                                    try {
                                        startActivityForResult(info.intent,
                                                REQUEST_START_HRM_PREFERENCE);
                                    } catch (Exception e) {
                                        Logger.e(TAG, "", e);
                                    }
                                }
                            }
                        });
                        String address = info.optionKey.substring(KEY_PRIFIX.length());
                        if(isConnetingLayoutDisable(position)){
                            holder.listItem2LineText.setSecondaryText(R.string.wardrobe_oobe_bt_try_paring);
                            holder.listItem.setEnabled(false);
                        }else{
                            if(!TextUtils.isEmpty(address) && address.equals(mConnectingAddr))
                                holder.listItem2LineText.setSecondaryText(R.string.wardrobe_device_connected);
                            holder.listItem.setEnabled(true);
                        }

                        return view;
                    }
                }
                if (info.type == CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX) {
	                ListItemCViewHolder holder = (ListItemCViewHolder) view.getTag();
	                holder.listItem2LineText.setSecondaryTextSingleLine(false);
	                holder.listItem.setEnabled(true);
	                holder.checkBox.setVisibility(View.VISIBLE);
                    // The phone GPS box shows checked only when the saved option, the system GPS
                    // switch and the location permission are all on, matching the value that
                    // sendSettings reports.
                    if (info.optionKey.equals("option_key_use_phone_gps")) {
                        boolean gpsSetEnabled = getPackageOptionValue(info.optionKey);
                        boolean gpsInSetting = GPSCommon.isGPSEnabled(UAROptionActivity.this.mContext);
                        boolean gpsPermission = getGPSPermission();
                        holder.checkBox.setChecked(gpsSetEnabled && gpsInSetting && gpsPermission);
                    } else {
                        holder.checkBox.setChecked(getPackageOptionValue(info.optionKey));
                    }
	                holder.checkBox
	                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

	                            @Override
	                            public void onCheckedChanged(CompoundButton buttonView,
	                                    boolean isChecked) {
                                    String valueStr = "";
                                    // The chosen value is stored even when permission or GPS is
                                    // missing. The user is then sent to the permission screen
                                    // first, or else to the open-GPS dialog when system GPS is
                                    // off.
                                    if ("option_key_use_phone_gps".equals(info.optionKey)) {
                                        boolean enabled = GPSCommon.isGPSEnabled(UAROptionActivity.this.mContext);
                                        boolean hasPermission = getGPSPermission();
                                        valueStr = String.valueOf(isChecked);
                                        if (!hasPermission) {
                                            requestPermissions();
                                        } else if (!enabled) {
                                            try {
                                                mOpenGPSDialog.show();
                                            } catch (Exception e) {
                                                Logger.e(TAG, "", e);
                                            }
                                        }
                                    } else {
                                        valueStr = String.valueOf(isChecked);
                                    }
                                    // Writes the new value into this package's option map, then
                                    // asks the parent to save all options.
                                    mPackageOptionMap.put(info.optionKey, valueStr);
	                                mOptionsMap.put(_keyName, mPackageOptionMap);
	                                mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);

                                    // Pushes workout settings to the watch on every change except
                                    // the phone-calls box; the customize-workout key belongs to a
                                    // plain row, so it never reaches this listener.
                                    if (!"option_key_show_phone_calls".equals(info.optionKey) && !OPTION_CUSTOMIZE_WORKOUT.equals(info.optionKey)) {
                                        sendSettings();
                                    }
	                            }

	                        });
	            }else if (info.type == CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX){
	                ListItemCICViewHolder holder = (ListItemCICViewHolder) view.getTag();
	                holder.listItem2LineText.setSecondaryTextSingleLine(false);
	                holder.colorIcon.setColorIconImageResource(R.drawable.wardrobe_icon_btn_add_light);
	                holder.colorIcon.setScaleType(ImageView.ScaleType.CENTER);
                    holder.checkBox.setVisibility(View.GONE);
	            }else if(info.type == CommonAdapter.LISTITEM_TYPE){
                    ListItemViewHolder holder = (ListItemViewHolder) view.getTag();
                    holder.listItem2LineText.setPrimaryText(info.primaryText);
                    holder.listItem2LineText.setSecondaryTextSingleLine(false);
                    holder.listItem2LineText.setSecondaryText(info.secondaryText);
		        }
            } else if (SettingInfo.isStandardNTFItem(info)) {
                ListItemCViewHolder holder = (ListItemCViewHolder) view.getTag();
                setStandardPreferenceStatus(view, info.syncItem, info.optionKey);
                setListItemEnable(isEnable(), holder);
            }

            return view;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            boolean ret = false;
            SettingInfo info = getItem(position);
        	if(SettingInfo.isStandardNTFItem(info)){
	             if(!isEnable()) {
                     ret = true;
                 }
        	}
        	if(!isConnetingLayoutDisable(position)){
        	    ret = true;
        	}
            return ret;
        }

        /**
         * Reads the goal progress and goal achieved options but returns true in every case.
         */
        private boolean isEnable() {
            boolean enable = true;
            boolean goalProcessEnable = Boolean.parseBoolean(mPackageOptionMap
                    .get("option_key_goal_progress"));
            boolean goalAchieveEnable = Boolean.parseBoolean(mPackageOptionMap
                    .get("option_key_goal_achieved"));
            return enable;
        }

        /**
         * True only for the row whose key, with the first seven characters removed, equals
         * mConnectingAddr while a connect is pending; a row with a null key compares against null
         * and gives false.
         */
        private boolean isConnetingLayoutDisable(int pos){
            SettingInfo info = getItem(pos);
            String test = null;
            if(info.optionKey != null)
                test = info.optionKey.substring(KEY_PRIFIX.length());
            return mIsConnecting && !TextUtils.isEmpty(mConnectingAddr) && mConnectingAddr.equals(test);
        }

		@Override
		public boolean enlargeImageViewLayout() {
			return true;
		}
	}

    /**
     * Location permission check, used both for the GPS checkbox state and for the value sent to
     * the watch.
     */
    private boolean getGPSPermission() {
        return PermissionUtils.hasLocationPermission(this);
    }

    /**
     * Opens the permission request screen under request code 1001; onActivityResult saves the
     * options again when it returns RESULT_OK.
     */
    private void requestPermissions() {
        Intent intent = PermissionUtils.getPermissionRequestIntent(this);
        startActivityForResult(intent, 1001);
    }
}
