/*
 * Scans for heart-rate monitors through the "active" companion, lists each newly reported device,
 * and pairs the one the user taps. The result is returned to the caller. Companion callbacks are
 * not handled in place: they are turned into messages or runnables on mHandler, and handleMessage
 * does the list and UI work. Starting a scan arms a 60-second stop message, and starting a pairing
 * arms a 60-second failure message. The flags mIsScanning, mIsConnecting and mConnectingAddr
 * decide whether the action-bar spinner shows and which rows the adapter enables. A successful
 * pairing finishes the activity with RESULT_OK.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.appmessages.active.HRMInfo;
import com.htc.watch.appmessages.active.HRMInteractionMessage.HRMInteractionBody;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.data.HeartRateMonitor;
import com.htc.watch.companion.data.IHRMListener;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.UARUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class HRMScanListActivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener, DividerController {

    @SuppressWarnings("unused")
    private static final String TAG = "HRMScanListActivity";

    /**
     * Prepended to a device identifier to form that row's optionKey, so click and view code can
     * tell device rows from the scan row and strip the prefix to get the identifier back;
     * identifier X becomes "device_X".
     */
    private static final String KEY_PREFIX = "device_";

    // Handler messages
    private static final int MESSAGE_UPDATE_SCAN_LIST = 500;
    private static final int MESSAGE_UPDATE_SCAN_UI = 501;
    private static final int MESSAGE_UPDATE_CONNECTED_DEVICE_UI = 502;
    /**
     * Posted 60 seconds after each scan request, with any pending one removed first, so only the
     * latest request's timeout is live.
     */
    private static final int MESSAGE_STOP_SCAN = 503;
    /**
     * Posted 60 seconds after a pairing request; if it is still pending when it fires,
     * handleMessage treats the pairing as failed.
     */
    private static final int MESSAGE_PAIRED_FAILED = 504;
    private static final int PAIRED_TIMEOUT = 120 * 1000;

    private Handler mHandler;
    private Context mContext;
    private HtcListView mListview;
    private CommonAdapter mAdapter;
    /**
     * Row 0 is the scan option and row 1 the separator; devices are appended after them in
     * discovery order, and updateScanString relies on the scan row staying at index 0.
     */
    private ArrayList<SettingInfo> mItemList = new ArrayList<SettingInfo>();

    // HRM data
    private ConcurrentHashMap<String, HeartRateMonitor> mResultMap = null;
    /**
     * Loaded from AppSettings on the first successful pairing, keyed by the last device address,
     * and reused after that.
     */
    private LinkedHashMap<String, HeartRateMonitor> mPairedHRMs = null;

    // Companion & listeners
    private ActiveCompanion mActiveCompanion = null;
    private IHRMListener.OnGetScanResultListener mListener = null;
    private IHRMListener.OnGetScanActionListener mScanActionListener = null;
    private IHRMListener.OnGetInteractListener mInteractListener = null;

    // Menu
    private MenuItem mScanMenuItem;

    // UI status
    private boolean mIsScanning = false;
    /**
     * mIsConnecting and mConnectingAddr describe the one pairing in flight; replies for any other
     * identifier are ignored by isCurrentConnectComplete.
     */
    private boolean mIsConnecting = false;
    private String mConnectingAddr = null;

    // Data
    private boolean mSaveNewConnectedDevice = false;

    private HtcAlertDialog mAlertDialog = null;
    /**
     * Built on each device tap so the timeout case can show the failure dialog for that device
     * with result "error".
     */
    private HRMInteractionBody mTryPairHRM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.common_wardrobe_listview_style1);

        mContext = this;
        // The Handler uses this activity as its callback, and it must exist before any listener
        // fires, because each listener only posts work when mHandler is non-null.
        mHandler = new Handler(this);

        initCompanionListener();

        mItemList = initList();
        mAdapter = new ScanListAdapter(mContext, mItemList);
        mListview = (HtcListView) findViewById(AppResources.id.listview);
        mListview.setAdapter(mAdapter);
        // Makes the list call getDividerType for each row.
        mListview.setDividerController(this);
        mListview.setOnItemClickListener(this);

        // Request scan
        requestStartScan();
    }

    /**
     * Looks up the "active" companion and registers three listeners on it: scan results, scan
     * state, and pairing replies. If the dispatcher or companion is missing, the error is logged
     * and the screen gets no scan updates.
     */
    private void initCompanionListener() {

        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        if (dispatcher == null) {
            Logger.error(TAG, "[onCreate] dispather is null");
        } else {
            mActiveCompanion = (ActiveCompanion) dispatcher.getCompanion("active");

            // Scan results are handed to the handler as MESSAGE_UPDATE_SCAN_LIST, so addScanList
            // and the adapter update run in handleMessage.
            mListener = new IHRMListener.OnGetScanResultListener() {
                @Override
                public void updataResult(ArrayList<HRMInfo> infos) {
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.what = MESSAGE_UPDATE_SCAN_LIST;
                        msg.obj = infos;
                        mHandler.sendMessage(msg);
                    }
                }
            };
            mScanActionListener = new IHRMListener.OnGetScanActionListener() {
                @Override
                public void start() {}

                @Override
                public void scanning() {}

                // When the companion reports the scan ended, the pending stop timeout is cancelled
                // because no stop request is needed any more, and the row text and spinner are
                // refreshed.
                @Override
                public void end() {
                    mIsScanning = false;
                    if (mHandler != null) {
                        mHandler.removeMessages(MESSAGE_STOP_SCAN);
                        mHandler.sendEmptyMessage(MESSAGE_UPDATE_SCAN_UI);
                    }
                }
            };
            mInteractListener = new IHRMListener.OnGetInteractListener() {
                @Override
                public void interactComplete(final HRMInteractionBody body) {
                    // Get the info from message.
                    final String action = body.action;
                    final String identifier = body.identifier;
                    final String result = body.result;
                    final String alias = body.alias;

                    Logger.info(TAG, "alias : " + alias);
                    // onConnectCompleted is posted to mHandler's thread and posts its own UI update
                    // through mHandler.
                    final Handler handler = mHandler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked in the runnable because onDestroy nulls mHandler, and
                                // a reply that was queued earlier must not act on a destroyed
                                // screen.
                                if (mHandler != null) {
                                    onConnectCompleted(action, identifier, result, alias, body);
                                }
                            }
                        });
                    }
                }
            };

            // Set listeners
            if(mActiveCompanion != null) {
                mActiveCompanion.setOnGetScanResultListener(mListener);
                mActiveCompanion.setOnGetScanActionListener(mScanActionListener);
                // The interact listener is registered under TAG, and onDestroy clears it with the
                // same key.
                mActiveCompanion.setOnGetInteractListener(TAG, mInteractListener);
            }else {
                Logger.error(TAG, "set HRM listeners error");
            }
        }
    }

    /**
     * Builds the two fixed rows. The scan row's optionKey "option_key_scan_hrm" is matched by
     * onItemClick and the adapter. The separator has no key, so clicks on it do nothing.
     */
    private ArrayList<SettingInfo> initList() {
        ArrayList<SettingInfo> list = new ArrayList<SettingInfo>();

        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE, getString(AppResources.string.wardrobe_option_scan_devices),
                null, null, "option_key_scan_hrm"));

        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_SEPARATOR, getString(AppResources.string.wardrobe_separator_available_devices),
                null, null, null));

        return list;
    }

    /**
     * Appends rows only for identifiers not seen before in this screen's scan map, which is
     * created on first use. For example, results [A, B] and then [B, C] produce rows A, B, C, and
     * B is logged as already found.
     */
    private void addScanList(ArrayList<HRMInfo> infos) {
        if (mResultMap == null) {
            mResultMap = new ConcurrentHashMap<String, HeartRateMonitor>();
        }
        // A null result list is ignored and adds no rows.
        if (infos != null && mItemList != null) {
            for (HRMInfo info : infos) {
                if (mResultMap.containsKey(info.identifier)) {
                    Logger.warn(TAG, "device already find");

                } else {
                    Logger.info(TAG, "add device " + info.identifier + " / "
                            + info.modelName + " / " + info.status);

                    String key = info.identifier;
                    String name = info.modelName;
                    HeartRateMonitor hrm = new HeartRateMonitor(key, name, null, 0l);
                    mResultMap.put(key, hrm);
                    mItemList.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX,
                            info.modelName, null, null, KEY_PREFIX + info.identifier));
                }
            }
        }
    }

    /**
     * Sets row 0's text from mIsScanning, then invalidates the options menu so
     * onPrepareOptionsMenu shows or hides the spinner item to match.
     */
    private void updateScanString() {
        if (mItemList == null || mItemList.size() < 1) {
            return;
        }
        SettingInfo info = mItemList.get(0);
        if(mIsScanning) {
            info.primaryText = getString(AppResources.string.wardrobe_option_scanning_devices);
        }else {
            info.primaryText = getString(AppResources.string.wardrobe_option_scan_devices);
        }
        // Update UI.
        invalidateOptionsMenu();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single untitled item whose action view is a progress-bar layout; it serves only
        // as the scanning indicator.
        menu.clear();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppResources.layout.specific_wardrobe_progressbar, null, false);
        mScanMenuItem = menu.add("");
        mScanMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mScanMenuItem.setActionView(view);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on mScanMenuItem having been set by onCreateOptionsMenu.
        if (mIsScanning) {
            mScanMenuItem.setVisible(true);
        } else {
            mScanMenuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_option_add_hrm_to_ww);
    }

    /**
     * True only while a pairing is pending and the reply is for the same identifier. With "A"
     * pending, a reply for "B" returns false and is dropped.
     */
    private boolean isCurrentConnectComplete(String identifier) {
        return mIsConnecting && mConnectingAddr != null && mConnectingAddr.equals(identifier);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Scanning stops whenever the screen leaves the foreground; onResume does not restart it, and
     * the user restarts it with the scan row.
     */
    @Override
    protected void onPause() {
        super.onPause();

        requestStopScan();
    }

    /**
     * Pending messages are removed and mHandler is nulled first, so companion callbacks that
     * arrive during or after teardown post nothing. Then the dialog is dismissed, the scan map is
     * cleared, and the listeners are unregistered from the companion.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // remove messages.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;

        // Clear List.
        if (mResultMap != null) {
            mResultMap.clear();
            mResultMap = null;
        }

        // Clear listeners.
        mListener = null;
        mScanActionListener = null;
        mInteractListener = null;
        if (mActiveCompanion != null) {
            mActiveCompanion.setOnGetScanResultListener(null);
            mActiveCompanion.setOnGetScanActionListener(null);
            mActiveCompanion.setOnGetInteractListener(TAG, null);
        }
    }

    /**
     * Returns divider type 1 for rows where the adapter shows a divider and 0 for all others.
     */
    @Override
    public int getDividerType(int position) {
        if (mAdapter != null && mAdapter.showListItemDivider(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The scan row restarts scanning. A device row strips the prefix ("device_X" becomes "X"),
     * records the attempt in mTryPairHRM for the timeout path, and requests pairing with the row
     * text as alias. Rows the adapter disables do not receive clicks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null) {
            SettingInfo item = mAdapter.getItem(position);

            if (!TextUtils.isEmpty(item.optionKey)) {
                // Scan
                if("option_key_scan_hrm".equals(item.optionKey)) {
                    requestStartScan();
                }
                // Connect
                else if (item.optionKey.startsWith(KEY_PREFIX)) {
                    String key = item.optionKey.substring(KEY_PREFIX.length());
                    String alias = item.primaryText;

                    mTryPairHRM = new HRMInteractionBody();
                    mTryPairHRM.action = "paired";
                    Logger.info(TAG, "info : " + item.primaryText);
                    mTryPairHRM.alias = item.primaryText;
                    mTryPairHRM.identifier = key;
                    // request
                    requestHRMConnect("paired", key, alias);
                }
            }
        }
    }

    /**
     * Accepts only "paired" or "unpaired"; any other action is logged and nothing happens. The
     * method re-arms the 60-second failure message and, if the identifier came from this scan,
     * stores its model name under the last device address. It then sends the interaction message,
     * marks the identifier as connecting, redraws the rows so that row shows as pairing, and stops
     * scanning.
     */
    private void requestHRMConnect(String action, String identifier, String alias) {
        if ("paired".equals(action) || "unpaired".equals(action)) {
            // Waiting message time out
            if (mHandler != null) {
                // Removing first keeps a retry from leaving two failure timeouts pending.
                mHandler.removeMessages(MESSAGE_PAIRED_FAILED);
                mHandler.sendEmptyMessageDelayed(MESSAGE_PAIRED_FAILED, 60000L);
            }
            // Send message
            final String actionName = action;
            final String addr = identifier;
            final String aliasName = alias;
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Save the model name of the device being paired.
                    String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();
                    if (mResultMap != null && mResultMap.containsKey(addr)) {
                        AppSettings.GetInstance().setTempPairHRMModelName(
                                lastAddress,
                                addr,
                                mResultMap.get(addr).modelName);
                    }
                    if(mActiveCompanion != null){
                        mActiveCompanion.sendAppMessage(UARUtils.getHRMInteractMessage(aliasName,
                                actionName, addr));
                    }
                }
            }, "[HRMScan] SendInteract").run();
            mIsConnecting = true;
            mConnectingAddr = identifier;
            // Update UI.
            mAdapter.notifyDataSetChanged();

            // Stop scan.
            requestStopScan();
        } else {
            Logger.error(TAG, "action name error!");
        }

    }

    /**
     * Re-arms the stop timeout, then sets mIsScanning before updateScanString so the row text and
     * spinner show the scanning state.
     */
    private void requestStartScan() {
        // Waiting message time out
        if (mHandler != null) {
            // Remove old message
            mHandler.removeMessages(MESSAGE_STOP_SCAN);
            // Send new message
            mHandler.sendEmptyMessageDelayed(MESSAGE_STOP_SCAN, 60000L);
        }
        // set status
        mIsScanning = true;

        // Send message
        sendScan("start");

        // Update UI.
        updateScanString();
    }

    /**
     * Always cancels the stop timeout, but sends "stop" and refreshes the UI only if a scan is
     * active. Calls from onPause, the timeout and pairing therefore send one stop per scan at
     * most.
     */
    private void requestStopScan() {
        // remove message
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_STOP_SCAN);
        }

        if (mIsScanning) {
            // set status
            mIsScanning = false;

            sendScan("stop");

            // Update UI.
            updateScanString();
        }
    }

    /**
     * Forwards the scan action ("start" or "stop") to the companion; nothing is sent if the
     * companion was not found.
     */
    private void sendScan(final String action) {
        // Send message
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(mActiveCompanion != null) {
                    Logger.debug(TAG, "send scan [" + action + "]");
                    mActiveCompanion.sendScanHRMActionMsg(action);
                }
            }
        }, "[HRMScan] sendScan").run();
    }

    /**
     * For an "ok" reply it stamps the time and alias on the scanned HeartRateMonitor, loads the
     * paired list if needed, and passes both to UARUtils.addConnectedHRM. For any other result it
     * clears mConnectingAddr and logs the reply. In both cases it posts
     * MESSAGE_UPDATE_CONNECTED_DEVICE_UI with the reply body.
     */
    private void onConnectCompleted(String action, String identifier, String result,
            String alias, HRMInteractionBody body) {
        if (isCurrentConnectComplete(identifier)) {
            // set status
            mIsConnecting = false;

            // Connect status: ok or fail
            if ("ok".equals(result)) {
                String lastAddr = AppSettings.GetInstance().getLastDeviceAddress();
                if (mActiveCompanion != null && mResultMap != null) {
                    HeartRateMonitor hrm = mResultMap.get(identifier);
                    hrm.lastPairedTime = System.currentTimeMillis();
                    hrm.alias = alias;
                    if (mPairedHRMs == null) {
                        mPairedHRMs = AppSettings.GetInstance().getPairedHRMList(lastAddr);
                    }
                    // Records whether this device was new to the paired list before adding it. If
                    // A is already paired, pairing A gives false and pairing B gives true; the
                    // value is returned to the caller as "new_HRM_saved".
                    mSaveNewConnectedDevice = !mPairedHRMs.containsKey(identifier);
                    UARUtils.addConnectedHRM(lastAddr, mPairedHRMs, hrm);
                }
            } else {
                mConnectingAddr = null;

                Logger.error(TAG, action + " " + identifier + " " + result);
            }

            // Update UI.
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = MESSAGE_UPDATE_CONNECTED_DEVICE_UI;
                msg.obj = body;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Returns false, so the Handler's own handleMessage also runs after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MESSAGE_UPDATE_SCAN_LIST:
            // Parsing the ScanInfo.
            addScanList((ArrayList<HRMInfo>) msg.obj);
            // Hands the grown row list to the adapter so new devices appear.
            mAdapter.setDataChanged(mItemList);
            break;
        case MESSAGE_UPDATE_SCAN_UI:

            updateScanString();

            break;
        case MESSAGE_UPDATE_CONNECTED_DEVICE_UI:
            HRMInteractionBody body = (HRMInteractionBody) msg.obj;
            // On success the caller receives "new_HRM_saved" and the device "identifier" with
            // RESULT_OK, and the screen closes. On failure the retry dialog appears only for
            // devices present in the scan map.
            if("ok".equals(body.result)) {
                // Finish
                Intent i = new Intent();
                i.putExtra("new_HRM_saved", mSaveNewConnectedDevice);
                i.putExtra("identifier", body.identifier);
                setResult(RESULT_OK, i);
                finish();
            } else {
                Logger.info(TAG, "failed1:"+body.result_msg);
                if (mResultMap != null && mResultMap.containsKey(body.identifier)) {
                    showFailDialog(mResultMap.get(body.identifier).modelName,body);
                }
            }
            // Update list
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            break;
        case MESSAGE_STOP_SCAN:

            requestStopScan();

            break;
        // The pairing timed out: the connecting state is cleared so the row is enabled again, and
        // the stored attempt is marked "error" and offered for retry.
        case MESSAGE_PAIRED_FAILED:
            // recover
            mConnectingAddr = null;
            mIsConnecting = false;
            mTryPairHRM.result = "error";
            if (mResultMap != null && mResultMap.containsKey(mTryPairHRM.identifier)) {
                showFailDialog(mResultMap.get(mTryPairHRM.identifier).modelName,mTryPairHRM);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
        return false;
    }

    /**
     * Shows at most one dialog at a time; a failure that arrives while one is showing is dropped.
     * The title is formatted with the device name. Retry re-sends the body's action, identifier
     * and alias through requestHRMConnect, and Cancel only dismisses.
     */
    private void showFailDialog(String name,final HRMInteractionBody body) {
        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
            mAlertDialog = new HtcAlertDialog.Builder(mContext)
                    .setTitle(String.format(getString(AppResources.string.wardrobe_dialog_connect_fail_title), name))
                    .setMessage(getString(AppResources.string.wardrobe_dialog_connect_fail_message))
                    .setPositiveButton(getString(AppResources.string.wardrobe_dialog_connect_fail_retry),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (body != null && !TextUtils.isEmpty(body.identifier)) {
                                        String identifier = body.identifier;
                                        String alias = body.alias;
                                        requestHRMConnect(body.action, identifier, alias);
                                    }
                                }
                            })
                    .setNegativeButton(getString(AppResources.string.va_cancel), null).show();
        }
    }

    // ============================================================================
    // Inner classes.
    // ============================================================================
    private class ScanListAdapter extends CommonAdapter {

        public ScanListAdapter(Context context, ArrayList<SettingInfo> data) {
            super(context, data);
        }

        /**
         * Returning false makes the list ask isEnabled for each row.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Rows without a key, such as the separator, are enabled. The scan row is disabled while
         * scanning, and the device row being paired is disabled; every other row is enabled. While
         * connecting to "X", "device_X" gives false and "device_Y" gives true.
         */
        @Override
        public boolean isEnabled(int position) {
            SettingInfo info = getItem(position);

            return TextUtils.isEmpty(info.optionKey) ? true
                    : (("option_key_scan_hrm".equals(info.optionKey) && mIsScanning) ? false
                            : (mIsConnecting && !TextUtils.isEmpty(mConnectingAddr)
                                    && mConnectingAddr.equals(info.optionKey.substring(KEY_PREFIX
                                            .length())) ? false : true));
        }

        /**
         * The scan row's view is greyed out while scanning. Device rows hide the checkbox and show
         * a centered Bluetooth icon. The row being paired gets the try-pairing secondary text and
         * is disabled, and all other device rows are re-enabled, because row views are reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            SettingInfo info = getItem(position);
            if (!TextUtils.isEmpty(info.optionKey)) {
                if ("option_key_scan_hrm".equals(info.optionKey)) {
                    ListItemCViewHolder h = (ListItemCViewHolder) view.getTag();
                    h.listItem.setEnabled(!mIsScanning);
                } else if (info.optionKey.startsWith(KEY_PREFIX)) {
                    ListItemCICViewHolder holder = (ListItemCICViewHolder) view.getTag();
                    holder.checkBox.setVisibility(View.GONE);
                    holder.colorIcon
                            .setColorIconImageResource(AppResources.drawable.wardrobe_icon_btn_bluetooth_light);
                    holder.colorIcon.setScaleType(ImageView.ScaleType.CENTER);

                    String key = info.optionKey.substring(KEY_PREFIX.length());
                    if (mIsConnecting && key.equals(mConnectingAddr)) {
                        holder.listItem2LineText
                                .setSecondaryText(AppResources.string.wardrobe_oobe_bt_try_paring);
                        holder.listItem.setEnabled(false);
                    } else {
                        holder.listItem.setEnabled(true);
                    }
                }
            }
            return view;
        }
    }

}
