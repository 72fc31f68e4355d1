/*
 * Shows and edits one app's notification preferences for a paired watch: show on screen, vibrate,
 * an LED switch with a colour picker, and any rows a subclass adds. onCreate starts a background
 * HandlerThread and posts a load request to it. There prepareLocalPreference reads the saved maps
 * from AppSettings for the last device address and the "keyName" extra, and initSettingItemsLayout
 * builds the row list and posts it to the main-thread handler, which gives it to the adapter. Both
 * handlers use this class's handleMessage, which dispatches on the message code. Switch and colour
 * changes edit mPackageSyncMap, set mNeedSendNTFSettings and save through the background handler,
 * and onPause sends the result to the watch over _conn.
 */
package com.htc.watch.companion.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcRadioButton;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.watch.appmessages.setting.DisplaySettingInfo;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemCIBViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemCICViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemCViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.Constants;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Subclasses customise it through initAdapter, initListInfo, addStandardNotifications2Bottom,
 * sendMyBroadcast and handleOthersForChild, all of which do nothing special here.
 */
public abstract class NotificationPreferenceActivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener, DividerController {

    /**
     * Codes in the 200 range do storage work and are sent to mHandler; the 300 codes touch the
     * adapter, so they have to arrive on mUIHandler, which runs on the main looper.
     */
    protected final static int MESSAGE_GET_NOTIFICATION_SETTINGS = 200;
    private final static int MESSAGE_SET_NOTIFICATION_SETTINGS = 201;
    protected final static int MESSAGE_SET_OPTION_SETTINGS = 202;
    protected final static int MESSAGE_SEND_BROADCAST = 203;
    protected final static int MESSAGE_HANDLE_OTHERS = 204;
    protected final static int MESSAGE_SET_INIT_OPTION_SETTINGS = 205;
    private final static int MESSAGE_UI_ADD_STANDARD_NTF_PREF = 300;
	protected final static int MESSAGE_UI_UPDATE_LISTITEM = 301;

    /**
     * Runs on mBackGroundThread, so AppSettings reads and writes stay off the main thread.
     */
    protected Handler mHandler = null;
    protected Handler mUIHandler = null;

    private HandlerThread mBackGroundThread;

    protected HtcListView mListView = null;

    protected String _keyName;

    protected ArrayList<SettingInfo> mSettingList;
    /**
     * Per-app sync maps keyed by app key name, loaded and saved for the last device address;
     * mPackageSyncMap is the entry for _keyName, and because it is the same object, edits to it
     * show up in mMap.
     */
    protected LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> mMap;
    /**
     * Per-app option maps with string keys and "true"/"false" values, stored the same way as mMap.
     */
    protected LinkedHashMap<String, HashMap<String, String>> mOptionsMap;
    protected HashMap<CompanionConst.SyncItem, String> mPackageSyncMap;
    protected HashMap<String, String> mPackageOptionMap;
    protected CommonAdapter mAdapter;
    /**
     * Set by any switch or colour change and cleared only after a send succeeds in
     * sendNTFSettings.
     */
    protected boolean mNeedSendNTFSettings = false;
    private HtcAlertDialog mLedColorDlg = null;    
    /**
     * Static, so only the first instance loads the string array and later instances share it.
     */
    public static String[] sColorNameMap;
    /**
     * Index into sColorNameMap for the chosen LED colour; it is read from the LEDColor entry and
     * falls back to Constants.DEFAULT_LED_COLOR when that entry is negative or cannot be parsed.
     */
    private int mColorIndex = Constants.DEFAULT_LED_COLOR;
    /**
     * Five ARGB colours in the order green, amber (255, 191, 0), magenta, cyan, white.
     */
    public static final int[] COLOR_CODE_MAP = {Color.GREEN, Color.rgb(255, 191, 0), Color.MAGENTA, Color.CYAN, Color.WHITE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so TAG already holds this name while the base class is
        // being created.
        TAG = "NotificationPreferenceActivity";
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.common_wardrobe_listview_style1);

        // Key into mMap and mOptionsMap, and also the value passed to PlatformVersionChecker; it
        // is null when the extra is missing.
        _keyName = getIntent().getStringExtra("keyName");
        mBackGroundThread = new HandlerThread("PreferenceThread", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread has to be started before getLooper can give the background handler a looper.
        mBackGroundThread.start();
        mHandler = new Handler(mBackGroundThread.getLooper(), this);

        mUIHandler = new Handler(getMainLooper(), this);
        // Created before initAdapter because the default adapter is built around this list.
        mSettingList = new ArrayList<SettingInfo>();
        initAdapter();
        mListView = (HtcListView) findViewById(AppResources.id.listview);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setDividerController(this);
        // Loading runs off the main thread, so the list stays empty until
        // MESSAGE_UI_ADD_STANDARD_NTF_PREF delivers the rows.
        mHandler.sendEmptyMessage(MESSAGE_GET_NOTIFICATION_SETTINGS);
        
        if(sColorNameMap==null) {
        	sColorNameMap = getResources().getStringArray(AppResources.array.wardrobe_color_dialog_list);
        }

    }

    /*
     * 	init children's custom adapter
     * */
    protected void initAdapter() {
        // Subclasses can override this to supply their own adapter.
        mAdapter = new CommonAdapter(this, mSettingList);
    }

    /*
     * adding custom pref at top
     * */
    protected ArrayList<SettingInfo> initListInfo(ArrayList<SettingInfo> standardPreferences) {
        //custom content add at here
        return new ArrayList<SettingInfo>();
    }

    /*
     * adding notifications list to sync
     * */
    protected void setStandardPreferenceStatus(View v, final SyncItem syncItem, String title) {
        // Binds one row's switch to one SyncItem; the adapter is expected to call it while binding
        // views.
        if (v == null || syncItem == null)
            return;
        HtcSwitch check = null;
        HtcListItem2LineText item = null;
        try {
            // If the tag is a different holder type or is null, the exception is swallowed and
            // check and item stay null.
            ListItemCViewHolder vh = (ListItemCViewHolder) v.getTag();
            check = vh.checkBox;
            item = vh.listItem2LineText;
        } catch (Exception e) {
            // view has no matching holder; leave the secondary text untouched
        }
        // The LED row shows the current colour name as secondary text, so mColorIndex must be
        // within sColorNameMap.
        if (syncItem == SyncItem.isLEDChecked && item != null) {
            item.setSecondaryTextVisibility(View.VISIBLE);
            item.setSecondaryText(sColorNameMap[mColorIndex]);
        }

        if (check == null)
            return;
        check.setVisibility(View.VISIBLE);
        // Values are stored as strings; a missing entry parses to false.
        check.setChecked(Boolean.parseBoolean(mPackageSyncMap.get(syncItem)));
        // The listener is replaced on every bind, so a recycled view writes to the SyncItem of its
        // current row.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                             @Override
                                             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                 // Only these three items are written to the map, but
                                                 // any SyncItem still sets the flag and triggers a
                                                 // save.
                                                 if (syncItem.equals(SyncItem.isOnScreenChecked)) {

                                                     mPackageSyncMap.put(SyncItem.isOnScreenChecked, String.valueOf(isChecked));

                                                 } else if (syncItem.equals(SyncItem.isVibrateChecked)) {
                                                     mPackageSyncMap.put(SyncItem.isVibrateChecked, String.valueOf(isChecked));
                                                 } else if (syncItem.equals(SyncItem.isLEDChecked)) {
                                                     mPackageSyncMap.put(SyncItem.isLEDChecked, String.valueOf(isChecked));
                                                 }
                                                 mNeedSendNTFSettings = true;
                                                 // save ntf settings local
                                                 if (mMap == null)
                                                     mMap = new LinkedHashMap<String, HashMap<SyncItem, String>>();
                                                 // Saving is queued on the background handler, which
                                                 // writes the whole of mMap.
                                                 mMap.put(_keyName, mPackageSyncMap);
                                                 mHandler.sendEmptyMessage(MESSAGE_SET_NOTIFICATION_SETTINGS);
                                             }
                                         }

        );
    }

    /**
     * Returning true appends the standard rows after the custom ones; returning false leaves them
     * out.
     */
    protected boolean addStandardNotifications2Bottom() {
        return true;
    }

    @Override
    public int getDividerType(int position) {
        // Divider type 1 is used wherever the adapter reports a divider, and 0 everywhere else.
        if (mAdapter != null && mAdapter.showListItemDivider(position))
            return 1;
        else {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // HandlerThread.quit discards any messages still queued, such as a pending save.
        if (mBackGroundThread != null)
            mBackGroundThread.quit();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // send ntf settings to watch
        sendNTFSettings();
        // A showing LED dialog is dismissed on pause; an exception from dismiss is logged and
        // otherwise ignored.
        if (mLedColorDlg != null && mLedColorDlg.isShowing()) {
            try {
                mLedColorDlg.dismiss();
            } catch (Exception e) {
            	Logger.error(TAG,"",e);
            }
        }

    }


    /**
     * Each call starts a new thread, and the checks run inside it. If there was no change or _conn
     * is null, nothing is sent and the flag stays as it was, so a later pause can still send.
     */
    private void sendNTFSettings() {
        new Thread(new Runnable() {
            public void run() {
                if (mNeedSendNTFSettings && _conn != null) {
                    // Turns _keyName into the package name the watch expects.
                    String key = PlatformVersionChecker.getResponseWatchAppInfo(
                            NotificationPreferenceActivity.this, _keyName, PlatformVersionChecker.GET_APP_PACKAGE);

                    // create settings object
                    DisplaySettingInfo localSettings = new DisplaySettingInfo();

                    // create items object
                    DisplaySettingInfo.SettingItem items = new DisplaySettingInfo.SettingItem();
                    items.pkg_name = key;

                    // configure items
                    if (Boolean.TRUE.toString().equalsIgnoreCase(mPackageSyncMap.get(SyncItem.isOnScreenChecked))) {
                        items.popup = "1";
                    } else {
                        items.popup = "0";
                    }

                    if (Boolean.TRUE.toString().equalsIgnoreCase(mPackageSyncMap.get(SyncItem.isVibrateChecked))) {
                        items.vibrate = "1";
                    } else {
                        items.vibrate = "0";
                    }
                    if (Boolean.TRUE.toString().equalsIgnoreCase(mPackageSyncMap.get(SyncItem.isLEDChecked))) {
                        items.led = "1";
                    } else {
                        items.led = "0";
                    }
                    // The stored colour index string, for example "2", is sent as it is, not a
                    // colour code.
                    items.led_color = mPackageSyncMap.get(SyncItem.LEDColor);

                    // add items to settings
                    localSettings.body.items.add(DisplaySettingInfo.add(items));

                    // send settings
                    _conn.sendAppMessage(localSettings);
                    mNeedSendNTFSettings = false;
                }
            }
        }).start();
    }

    /**
     * Runs on the background thread. Missing flags default to "true" and a missing colour to "0";
     * an existing entry is filled in place, so mMap sees the additions.
     */
    protected void prepareLocalPreference() {
        Logger.debug(TAG,"prepareLocalPreference");
        String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();
        mMap = AppSettings.GetInstance().getNotificationCheckedMap(lastAddress);

        if (mMap != null && mMap.containsKey(_keyName)) {
            mPackageSyncMap = mMap.get(_keyName);
            if (!mPackageSyncMap.containsKey(SyncItem.isOnScreenChecked)) {
                mPackageSyncMap.put(SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
            }

            if (!mPackageSyncMap.containsKey(SyncItem.isVibrateChecked)) {
                mPackageSyncMap.put(SyncItem.isVibrateChecked, Boolean.TRUE.toString());
            }
            if (!mPackageSyncMap.containsKey(SyncItem.isLEDChecked)) {
                mPackageSyncMap.put(SyncItem.isLEDChecked, Boolean.TRUE.toString());
            }
            if (!mPackageSyncMap.containsKey(SyncItem.LEDColor)) {
                mPackageSyncMap.put(SyncItem.LEDColor, "0");
            }
        } else {
            mPackageSyncMap = new HashMap<SyncItem, String>();
            mPackageSyncMap.put(SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
            mPackageSyncMap.put(SyncItem.isVibrateChecked, Boolean.TRUE.toString());
            mPackageSyncMap.put(SyncItem.isLEDChecked, Boolean.TRUE.toString());
            mPackageSyncMap.put(SyncItem.LEDColor, "0");
        }

        try{
        	// For example, "3" gives 3, while null or "abc" throws and becomes -1, which falls
        	// back to the default, as does "-2".
        	mColorIndex = Integer.valueOf(mPackageSyncMap.get(SyncItem.LEDColor));
        }catch(Exception e){
        	mColorIndex = -1;
        	Logger.error(TAG,  "", e);       	
        }
        if(mColorIndex < 0)
        	mColorIndex = Constants.DEFAULT_LED_COLOR;
        
        //load option data (i.e. use_gps_phone, show notifications, show phone calls)
        mOptionsMap = AppSettings.GetInstance().getOptionMap(AppSettings.GetInstance().getLastDeviceAddress());
        // When there is no entry, an empty map is used, and it is not put into mOptionsMap here.
        if (mOptionsMap.containsKey(_keyName)) {
            mPackageOptionMap = mOptionsMap.get(_keyName);
        } else {
            mPackageOptionMap = new HashMap<String, String>();
        }
    }

    /**
     * Builds the rows on the calling thread and hands them to the main thread; it also runs after
     * option changes, so the rows are rebuilt.
     */
    protected void initSettingItemsLayout() {
    	Logger.debug(TAG,"initSettingItemsLayout");
        //initializing setting items layout
        ArrayList<SettingInfo> standardPref = getStandardNotificationPreferences(mPackageSyncMap);
        ArrayList<SettingInfo> customPreference = initListInfo(standardPref);
        if (addStandardNotifications2Bottom()) {
            if (standardPref != null) {
                customPreference.addAll(standardPref);

            }
        }

        Message msg = new Message();
        // The list travels in msg.obj, and the main handler takes it as the new mSettingList.
        msg.obj = customPreference;
        msg.what = MESSAGE_UI_ADD_STANDARD_NTF_PREF;
        mUIHandler.sendMessage(msg);

    }

    /**
     * Returns null when map is null; otherwise it returns a group separator followed by the
     * show-on-screen and vibrate switch rows.
     */
    private ArrayList<SettingInfo> getStandardNotificationPreferences(HashMap<SyncItem, String> map) {
        ArrayList<SettingInfo> list = null;
        if (map != null) {
            Resources res = getResources();
            list = new ArrayList<SettingInfo>();
            list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_SEPARATOR, res.getString(AppResources.string.wardrobe_pref_group_notification), null, null, null));
            list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, res.getString(AppResources.string.wardrobe_pref_show_on_screen), null, SyncItem.isOnScreenChecked, null));
            list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, res.getString(AppResources.string.wardrobe_pref_vibrate), null, SyncItem.isVibrateChecked, null));
        
        }
        return list;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The address is read for every message, including the UI ones.
        String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();

        switch (msg.what) {
            case MESSAGE_GET_NOTIFICATION_SETTINGS:
                Logger.debug(TAG,"MESSAGE_GET_NOTIFICATION_SETTINGS");
                prepareLocalPreference();
                initSettingItemsLayout();
                break;

            case MESSAGE_SET_NOTIFICATION_SETTINGS: {
                Logger.debug(TAG,"MESSAGE_SET_NOTIFICATION_SETTINGS");
                // Writes the whole of mMap, not just this app's entry.
                AppSettings.GetInstance().setNotificationCheckedMap(lastAddress, mMap);
            }
            break;
            case MESSAGE_SET_INIT_OPTION_SETTINGS: {
                Logger.debug(TAG,"MESSAGE_SET_INIT_OPTION_SETTINGS");
                AppSettings.GetInstance().setOptionMap(lastAddress, mOptionsMap);
            }
            break;
            case MESSAGE_SET_OPTION_SETTINGS: {
                Logger.debug(TAG,"MESSAGE_SET_OPTION_SETTINGS");
                AppSettings.GetInstance().setOptionMap(lastAddress, mOptionsMap);
                initSettingItemsLayout();
                // Debounces the broadcast: each option change cancels the pending one and
                // schedules a new one 1000 ms later, so changes at 0 ms and 600 ms give a single
                // sendMyBroadcast at about 1600 ms.
                mHandler.removeMessages(MESSAGE_SEND_BROADCAST);
                mHandler.sendEmptyMessageDelayed(MESSAGE_SEND_BROADCAST, 1000);
            }
            break;
            case MESSAGE_SEND_BROADCAST: //Send only once after recording all options
                sendMyBroadcast();
                break;
            case MESSAGE_HANDLE_OTHERS:
                handleOthersForChild(msg.obj);
                break;
			case MESSAGE_UI_ADD_STANDARD_NTF_PREF:
				Logger.debug(TAG,"MESSAGE_UI_ADD_STANDARD_NTF_PREF");
				// The reference is replaced, and setDataChanged tells the adapter about the new
				// list.
				mSettingList = (ArrayList<SettingInfo>) msg.obj;
                if(mAdapter!=null){
                	mAdapter.setDataChanged(mSettingList);
                }	
				break;
			case MESSAGE_UI_UPDATE_LISTITEM:
                if(mAdapter!=null){
                	mAdapter.notifyDataSetChanged();
                }	
				break;
        }

        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Hook that runs on the background thread once option changes settle.
     */
    public void sendMyBroadcast() {

    }

    /**
     * Hook for MESSAGE_HANDLE_OTHERS; it receives msg.obj on whichever handler the message was
     * sent to.
     */
    public void handleOthersForChild(Object obj) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // A click toggles a row's switch only when the row is enabled and the switch is visible;
        // the toggle fires the switch's change listener, such as the one from
        // setStandardPreferenceStatus.
        if (mAdapter != null) {
            
    		int itemViewType = mAdapter.getItemViewType(position);
            SettingInfo si = mAdapter.getItem(position);
            if (itemViewType == CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX) {
                ListItemCViewHolder ticvh = (ListItemCViewHolder) v.getTag();
                if(ticvh.listItem.isEnabled()){
	                if (ticvh.checkBox.getVisibility() == View.VISIBLE) {
	                    // The LED row opens the colour dialog instead of toggling.
	                    if(!SettingInfo.isLedNTFItem(si)){
	                    	ticvh.checkBox.toggle();
	                    }else{
	                    	popupLedDlg();
	                    }
	                }
                }
            } else if (itemViewType == CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX || itemViewType == CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT) {
                ListItemCICViewHolder ticvh = (ListItemCICViewHolder) v.getTag();
                if(ticvh.listItem.isEnabled()){
	                if (ticvh.checkBox.getVisibility() == View.VISIBLE) {
	                    ticvh.checkBox.toggle();
	                }
                }
            } else if (itemViewType == CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX_IMAGEBUTTON) {
                ListItemCIBViewHolder vh = (ListItemCIBViewHolder) v.getTag();
                if(vh.listItem.isEnabled()){
	                if (vh.checkBox.getVisibility() == View.VISIBLE) {
	                    vh.checkBox.toggle();
	                }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A stored value always wins. An empty key gives false, and an unknown key with no stored
     * value returns the passed default. The five known keys ignore the passed value, so an
     * unstored "option_key_use_phone_gps" gives true even when false is passed.
     */
    public boolean getPackageOptionValue(String key, boolean isDisableOption) {
        if (TextUtils.isEmpty(key)) {
            isDisableOption = false;
        } else if (mPackageOptionMap != null && !mPackageOptionMap.isEmpty() && mPackageOptionMap.containsKey(key)) {
            isDisableOption = Boolean.parseBoolean(mPackageOptionMap.get(key));
        } else {
        	
            if (key.equals("option_key_use_phone_gps")) {
                isDisableOption = true;
            } else if (key.equals("option_key_show_notifications")) {
                isDisableOption = false;
            } else if (key.equals("option_key_show_phone_calls")) {
                isDisableOption = false;
            } else if (key.equals("option_always_screen_on")) {
                isDisableOption = false;
            } else if (key.equals("option_key_gps_permission")) {
                isDisableOption = true;
            }
        }
        return isDisableOption;

    }

    /**
     * The default for unknown keys is false.
     */
    public boolean getPackageOptionValue(String key) {
        return getPackageOptionValue(key, false);
    }

    @Override
    public String getActionBarTitle() {
        return getIntent().getStringExtra("title");
    }
    
    /**
     * The dialog is built on first use and kept; later calls only show it again.
     */
    private void popupLedDlg(){
    	
        if(mLedColorDlg!=null){
        	if(!mLedColorDlg.isShowing())
        		mLedColorDlg.show();
        }else{
	        ColorDialogAdapter adapter = new ColorDialogAdapter();
	        HtcAlertDialog.Builder dlg = new HtcAlertDialog.Builder(this);
	        // The null listener leaves click handling to the listener set on the list below, which
	        // records the position and dismisses the dialog.
	        dlg.setAdapter(adapter, null);
	        dlg.setTitle(AppResources.string.wardrobe_watch_led_color_dialog_title);
	        Window window = dlg.getWindow();
	        window.setContentView(AppResources.layout.main_wardrobe_watch_settings);
	        mLedColorDlg = dlg.create();
	        final ListView dialogList = mLedColorDlg.getListView();
	
	        // Single choice mode, so only one colour can be selected at a time.
	        dialogList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	        final AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	                HtcRadioButton rb = (HtcRadioButton) v.findViewById(AppResources.id.radio);
	                rb.setChecked(true);
	                // The main list rebinds on a later layout pass, after mColorIndex is set
	                // below, so the LED row then shows the new colour name.
	                mAdapter.notifyDataSetChanged();
	                mLedColorDlg.dismiss();
	                mColorIndex = position;
	                mNeedSendNTFSettings = true;
                    // save ntf settings local
                    if (mMap == null)
                        mMap = new LinkedHashMap<String, HashMap<SyncItem, String>>();
                    // The position is stored as a string, so the third colour becomes "2"; it is
                    // saved in the background and sent to the watch on pause.
                    mPackageSyncMap.put(SyncItem.LEDColor, Integer.toString(position));
                    mMap.put(_keyName, mPackageSyncMap);
                    mHandler.sendEmptyMessage(MESSAGE_SET_NOTIFICATION_SETTINGS);
	
	            }
	        };
	        dialogList.setOnItemClickListener(listener);
	        mLedColorDlg.show();
        }
    }

    /**
     * One radio row per entry in sColorNameMap. getView reads mColorIndex on every bind, so the
     * reused dialog marks the current choice.
     */
    private class ColorDialogAdapter extends BaseAdapter {

        ColorDialogAdapter() {
        }

        public int getCount() {
            return sColorNameMap.length;
        }

        public String getItem(int position) {
            return sColorNameMap[position];
        }

        public long getItemId(int position) {
            // Every row reports id 0; the dialog's click listener uses the position instead.
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated with no parent and reused through convertView when one is
                // given.
                convertView = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.specific_wardrobe_orientation_dialog_listitem, null);
            }
            HtcRadioButton radio = (HtcRadioButton) convertView.findViewById(AppResources.id.radio);
            HtcListItem2LineText listItem = (HtcListItem2LineText) convertView.findViewById(AppResources.id.text);
            listItem.setPrimaryTextStyle(AppResources.style.list_primary_m);
            listItem.setPrimaryText(getItem(position));
            listItem.setSecondaryTextVisibility(View.GONE);
            radio.setChecked(position == mColorIndex);
            return convertView;

        }

    }
}
