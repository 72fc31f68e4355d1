/*
 * Chooses which device to pair or set up and hands control to the matching OOBE or pairing screen.
 * onCreate first reads the intent extras into fields. It then runs dispatchFlow, which can launch
 * a flow directly and finish: either a requested device type, or the next step of a multi-device
 * chain (band, then scale, then heart rate, then a completion wizard). Otherwise getLoadItems
 * builds a row for each device not yet paired, and loadItemUi hands those rows to DeviceAdapter. A
 * tap checks that Bluetooth is on, sets the 3in1 flag in AppSettings and starts that device's
 * flow. The static fields outlive each instance, which lets one step of the chain pass a device
 * address to the next.
 */
package com.htc.watch.calypso;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.app.AppResources;
import com.htc.lib1.cc.calypso.BluetoothHelper;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.logging.Logger;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.ConnWizardCB3In1Completed;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;
import com.ua.dalvovex.scale.ui.util.ForgetDeviceHelper;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

public class DevicePickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private DeviceAdapter adapter;
	private HtcListView listView;
	private Context context;
    protected String tag = "DevicePickerActivity";

    /**
     * Bit flags that combine in getLoadItems (1, 2, 4, 8). The same values serve as
     * PickerItem.itemType, which the click and row-width switches test.
     */
    private static final int BAND_FLAG = 1;
    private static final int SCALE_FLAG = 2;
    private static final int HEART_RATE_FLAG = 1 << 2;
    private static final int ALL_FLAG = 1 << 3;
    /**
     * Created on first use by showBluetoothDialog, then reused; onPause dismisses it if it is
     * showing.
     */
    private android.support.v7.app.AlertDialog dialog = null;
    
    /**
     * These statics persist across instances. readIntentExtras overwrites each one only when its
     * extra is present, so a launch without an extra keeps the value from an earlier launch.
     */
    private static User user;
    private static float bodyFat;
    private static HeartRateZones heartRateZones;
    private static Intent skipIntent;
    private boolean isHealthBox;
    
    private int calypsoType;
    private int calypsoNumber;
    
    private int calypsoEntrance = CalypsoConstants.Entrance.POST_OOBE.getValue();
    
    /**
     * Holds the "ch_bda" address from the BAND step of the chain until the next instance, at the
     * SCALE step, passes it to heart-rate pairing. launchHeartRatePairing clears it.
     */
    private static String pendingBda;

    
    @Override
	public String getActionBarTitle() {
		return getString(AppResources.string.wardrobe_cb_oobe_hb_connect_title_first);
	}

	/**
	 * The three base-class flags are set before super.onCreate, so they are already in place while
	 * it runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 Logger.debug(tag, "onCreate");
		 mSupportTranslucentActionBar = true;
        mSkipAnyConnectInfo = true;
        mIsHBActionBar = true;
		super.onCreate(savedInstanceState);
        context = this;
        readIntentExtras();
        // dispatchFlow may call finish(), but finish only schedules the close, so the layout and
        // list setup below still run.
        dispatchFlow();
        setContentView(AppResources.layout.main_cb_device_picker);
        setCheckConnectStatus(false);
        listView = (HtcListView) findViewById(AppResources.id.listView);
        adapter = new DeviceAdapter();
        listView.setAdapter(adapter);
        listView.setDividerController(adapter);
        listView.setOnItemClickListener(this);
        setBackUpEnabled(false);
	}
	
	/**
	 * If getIntent() is null, nothing is read: calypsoType and calypsoNumber stay at the int
	 * default 0 rather than the PICKER value, and the static fields keep their earlier values.
	 */
	private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("user")) {
            user = (User) intent.getParcelableExtra("user");
        }
        // Falls back to the SDK's current user only when no user came in the extras and none
        // remains from an earlier launch. If that lookup throws, the error is logged and user
        // stays null.
        if (user == null) {
            try {
                user = PetraUtil.getUaSdk().getUserManager().getCurrentUser();
            } catch (Exception e) {
            	Logger.warn(tag, "get user error:"+e);
            }

        }
        if (intent.hasExtra("body_fat")) {
            bodyFat = intent.getFloatExtra("body_fat", 0.0f);
        }
        if (intent.hasExtra("heart_rate_zone")) {
            heartRateZones = (HeartRateZones) intent.getParcelableExtra("heart_rate_zone");
        }
        if (intent.hasExtra("skip_action")) {
            skipIntent = (Intent) intent.getParcelableExtra("skip_action");
        }
        
        // Both fields default to the PICKER value, so an intent with neither extra leads to the
        // picker list. For calypsoNumber that default differs from ALL, so the second block of
        // dispatchFlow still runs, but it launches nothing unless the value matches BAND, SCALE or
        // HEART_RATE.
        calypsoType = intent.getIntExtra("3in1_calypso_type", CalypsoConstants.DeviceType.PICKER.getValue());
        calypsoNumber = intent.getIntExtra("3in1_number", CalypsoConstants.DeviceType.PICKER.getValue());
        isHealthBox = intent.getBooleanExtra("is_healthbox", false);
        calypsoEntrance = intent.getIntExtra("calypso_entrance", CalypsoConstants.Entrance.POST_OOBE.getValue());

	}
	
	/**
	 * The requested type is checked before the chain position. A type that is not PICKER but
	 * matches none of the four branches falls through to the calypsoNumber check instead of
	 * returning. For a single scale or heart-rate request, a device that is already paired opens
	 * its paired-device screen; an unpaired one starts standalone pairing, with is_healthbox false
	 * and no address.
	 */
	private void dispatchFlow() {
		/*
		 * A specific Calypso type was requested: start its flow directly.
		 */
		if(calypsoType != CalypsoConstants.DeviceType.PICKER.getValue()){
			if(calypsoType == CalypsoConstants.DeviceType.ALL.getValue()){
				
				AppSettings.GetInstance().set3in1Flow(true);
				
				startHealthBoxOobe();
				
				finish();
				return ;
			}else if(calypsoType == CalypsoConstants.DeviceType.BAND.getValue()){
				
				AppSettings.GetInstance().set3in1Flow(false);
				
				startBandOobe();
				
				finish();
				return ;
			}else if(calypsoType == CalypsoConstants.DeviceType.SCALE.getValue()){
				if(isScalePaired()){
					startScaleSetup();
				}else{
					launchScalePairing(false, null);
				}
				
				finish();
				return ;
			}else if(calypsoType == CalypsoConstants.DeviceType.HEART_RATE.getValue()){
				if(isHeartRatePaired()){
					startHeartRateSetup();
				}else{
					launchHeartRatePairing(false, null);
				}
				
				finish();
				return ;
			}
			
		}

		/*
		 * Pairing several Calypso devices: continue with the device that
		 * follows the one just handled (Band -> Scale -> Heart rate -> done).
		 */
		if(calypsoNumber != CalypsoConstants.DeviceType.ALL.getValue()){
			// calypsoNumber names the step just completed. For example, after BAND, "cs_bda" from
			// this intent goes straight to scale pairing, while "ch_bda" is kept in the static
			// pendingBda because the SCALE step runs in a new instance.
			if(calypsoNumber == CalypsoConstants.DeviceType.BAND.getValue()){
				String bandBda = null;
				if (getIntent() != null) {
					bandBda = getIntent().getStringExtra("cs_bda");
				}
				
				if (getIntent() != null) {
					pendingBda = getIntent().getStringExtra("ch_bda");
				} else {
					pendingBda = null;
				}
				launchScalePairing(true, bandBda);
				
				finish();
				
			}else if(calypsoNumber == CalypsoConstants.DeviceType.SCALE.getValue()){
				launchHeartRatePairing(true, pendingBda);
				
				finish();
			
			}else if(calypsoNumber == CalypsoConstants.DeviceType.HEART_RATE.getValue()){
				launchCompletedWizard();
				
				finish();
			
			}	
		}
	}
	
	/**
	 * Reports whether each of the three devices is paired. skipIntent and the entrance value are
	 * nested in a Bundle stored under the same "oobe_complete_intent" key as the extra itself.
	 */
	private void launchCompletedWizard(){
		
        Intent intent = new Intent(this, ConnWizardCB3In1Completed.class);
        // FLAG_ACTIVITY_NEW_TASK is added here, and this activity finishes right after the call in
        // dispatchFlow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cb_is_paired", isBandPaired2());
        intent.putExtra("cs_is_paired", isScalePaired());
        intent.putExtra("ch_is_paired", isHeartRatePaired());
        
        Bundle oobeBundle = new Bundle();
        oobeBundle.putParcelable("oobe_complete_intent", skipIntent);
        oobeBundle.putInt("calypso_entrance", calypsoEntrance);
        
        intent.putExtra("oobe_complete_intent", oobeBundle);

        startActivity(intent);

	}
	
	/**
	 * Differs from startBandOobe only in the is_healthbox value placed in the bundle; the 3in1
	 * flag is set by the caller beforehand.
	 */
	private void startHealthBoxOobe(){
		
		Bundle oobeBundle = new Bundle();
		oobeBundle.putBoolean("is_healthbox", true);
		oobeBundle.putInt("calypso_entrance", calypsoEntrance);
		
		PetraUtil.getPetra().startOOBEWithCompletion(user, bodyFat, heartRateZones, skipIntent, oobeBundle);
	}
	
	private void startBandOobe(){
		
		Bundle oobeBundle = new Bundle();
		oobeBundle.putBoolean("is_healthbox", false);
		oobeBundle.putInt("calypso_entrance", calypsoEntrance);
		
		PetraUtil.getPetra().startOOBEWithCompletion(user, bodyFat, heartRateZones, skipIntent, oobeBundle);
	}
	
	private void startScaleSetup(){
		ForgetDeviceHelper.launchPairedDevice(this);
	}
	
	private void startHeartRateSetup(){
		HrmDeviceUtils.launchPairedDevice(this);
	}
	
	/**
	 * skipIntent is passed both as an argument and inside the bundle under "oobe_complete_intent".
	 * A null csBda is stored as a null string.
	 */
	private void launchScalePairing(boolean isHealthBox, String csBda){
        Bundle oobeBundle = new Bundle();
        oobeBundle.putBoolean("is_healthbox", isHealthBox);
        oobeBundle.putString("cs_bda", csBda);
        oobeBundle.putInt("calypso_entrance", calypsoEntrance);
        oobeBundle.putParcelable("oobe_complete_intent", skipIntent);
        
		ForgetDeviceHelper.startPairing(this, skipIntent, oobeBundle);
	}

	private void launchHeartRatePairing(boolean isHealthBox, String chBda){
        Bundle oobeBundle = new Bundle();
        oobeBundle.putBoolean("is_healthbox", isHealthBox);
        oobeBundle.putString("ch_bda", chBda);
        oobeBundle.putInt("calypso_entrance", calypsoEntrance);
        oobeBundle.putParcelable("oobe_complete_intent", skipIntent);
		HrmDeviceUtils.startPairing(this, skipIntent, oobeBundle);
        // Cleared after launch so that a later chain cannot reuse the address from this run.
        pendingBda = null;

	}

    private boolean isBandPaired2() {
        return PetraUtil.getPetra().isBandPaired();
	}

    /**
     * A device counts as paired when its stored address is non-empty; null and "" both mean not
     * paired.
     */
    private boolean isScalePaired() {
        String cs_bda = ForgetDeviceHelper.getPairedBda();
        return !TextUtils.isEmpty(cs_bda);
    }
    
    private boolean isHeartRatePaired() {
    	String bda = HrmDeviceUtils.getPairedBda();
		Logger.info(tag, "BDA: " + bda);
    	return !TextUtils.isEmpty(bda);
    }
	
	/**
	 * Builds the flag set from the devices not yet paired, then the rows. For example, with only
	 * the band paired the flags are 2|4=6, giving scale and heart-rate rows. With nothing paired,
	 * 1|2|4 becomes ALL_FLAG (8), giving the bundle row followed by all three devices. With
	 * everything paired the flags are 0: the activity finishes and an empty list is returned.
	 */
	@Override
	protected Object getLoadItems() {

		ArrayList<PickerItem> list = new ArrayList<PickerItem>();
		PickerItem allItem = new PickerItem(ALL_FLAG,
									AppResources.drawable.cb_black_bundle_no_background_copy_2, 
									AppResources.drawable.cb_hb_logotype,
									getString(AppResources.string.wardrobe_picker_content_all));
		PickerItem bandItem = new PickerItem(BAND_FLAG,
									AppResources.drawable.cb_device_picker_srn_ua_band_black_copy_5,
									AppResources.drawable.cb_cb_logotype,
									getString(AppResources.string.wardrobe_picker_content_band));

		PickerItem scaleItem = new PickerItem(SCALE_FLAG,
									AppResources.drawable.cb_device_picker_srn_ua_scale_black_copy_2,
									AppResources.drawable.cb_cs_logotype,
									getString(AppResources.string.wardrobe_picker_content_scale));
		
		PickerItem heartRateItem = new PickerItem(HEART_RATE_FLAG,
									AppResources.drawable.cb_device_picker_srn_ua_hr_black_copy_2,
									AppResources.drawable.cb_ch_logotype,
									getString(AppResources.string.wardrobe_picker_content_hrs));
		

		int list_flag = 0;
		
		if(!isBandPaired2()){
			list_flag |= BAND_FLAG;
		}
		
		if(!isScalePaired()){
			list_flag |= SCALE_FLAG;
		}
		
		if(!isHeartRatePaired()){
			list_flag |= HEART_RATE_FLAG;
		}
		
		if((list_flag & BAND_FLAG) == BAND_FLAG
			&& (list_flag & SCALE_FLAG) == SCALE_FLAG
			&& (list_flag & HEART_RATE_FLAG) == HEART_RATE_FLAG
		){
			list_flag = ALL_FLAG;
		}
		


		if(list_flag == 0 ){
			finish();
		}else if((list_flag & ALL_FLAG) == ALL_FLAG){
			list.add(allItem);
			list.add(bandItem);
			list.add(scaleItem);
			list.add(heartRateItem);
		}else {
			if( (list_flag & BAND_FLAG) == BAND_FLAG ){
				list.add(bandItem);
			}
			
			if( (list_flag & SCALE_FLAG) == SCALE_FLAG ){
				list.add(scaleItem);
			}
			
			if( (list_flag & HEART_RATE_FLAG) == HEART_RATE_FLAG ){
				list.add(heartRateItem);
			}
		}

		return list;
	}

	/**
	 * Returns early when the activity is finishing, for example after getLoadItems found every
	 * device paired. The cast assumes the ArrayList of PickerItem built by getLoadItems.
	 */
	@Override
	protected void loadItemUi(Object item) {
        if (isFinishing()) return;
        
        ArrayList<PickerItem> list = (ArrayList<PickerItem>) item;
		
		if(adapter != null){
			adapter.setItems(list);
		}
		
	}
	

	
	@Override
	protected void onResume() {
		Logger.debug(tag, "onResume");
		super.onResume();
	}

	/**
	 * Built only on the first call. The dialog cannot be cancelled, so the user must press a
	 * button: the positive button asks to enable Bluetooth, and the negative (skip) button just
	 * closes the dialog. An exception from show() is logged, not rethrown.
	 */
	private void showBluetoothDialog(){
	    if (dialog == null) {
	        CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(getString(AppResources.string.wardrobe_open_bluetooth_title));
            builder.setMessage(getString(AppResources.string.wardrobe_open_bluetooth_message));
            builder.setNegativeText(getString(AppResources.string.wardrobe_cb_oobe_skip_dialog_button));
            builder.setPositiveText(getString(AppResources.string.va_ok));
            builder.setCancelable(false);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        BluetoothHelper.requestEnable(DevicePickerActivity.this);
                        break;
                    default:
                        break;
                    }
                }
            };
            dialog =
                CalypsoDialogs.createDialog(context, builder, listener); 
        }
	    try {
            dialog.show();
        } catch (Exception ex) {
            Logger.error(tag, "", ex);
        }
	}
	
	/**
	 * Dismisses the dialog while it is still showing; any exception from dismiss is ignored.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ex) { }
        }
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(AppResources.menu.oobe_menu, menu);
        MenuItem item = menu.findItem(AppResources.id.oobe_skip_menu);
        UpdateTextStyle(item);
        return true;
    }
    
    /**
     * Choosing skip closes the picker without starting any flow. Every item, matched or not, is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case AppResources.id.oobe_skip_menu:
        finish();
            break;
        }
        return true;
    }
    
    /**
     * Back is not passed to super.onKeyDown, so the default back handling that starts there does
     * not run. With setBackUpEnabled(false), the user leaves only by choosing a row or skip.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * getItemAt returns null for an out-of-range position, so such a tap is ignored. When
     * Bluetooth is off, only the dialog appears and the list stays. Unlike dispatchFlow, this path
     * does not call finish after launching.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PickerItem item = adapter.getItemAt(position);
        if (item == null) {
            return;
        }
        if (!BluetoothHelper.isEnabled()) {
            showBluetoothDialog();
            return;
        }
        switch (item.itemType) {
        case BAND_FLAG:
            AppSettings.GetInstance().set3in1Flow(false);
            startBandOobe();
            break;
        case SCALE_FLAG:
            AppSettings.GetInstance().set3in1Flow(false);
            launchScalePairing(false, null);
            break;
        case HEART_RATE_FLAG:
            AppSettings.GetInstance().set3in1Flow(false);
            launchHeartRatePairing(false, null);
            break;
        case ALL_FLAG:
            AppSettings.GetInstance().set3in1Flow(true);
            startHealthBoxOobe();
            break;
        default:
            break;
        }
    }
    
    //Adapter
    
    private class DeviceAdapter extends  BaseAdapter implements DividerController{
       
        private List<PickerItem> items;

        public DeviceAdapter() {
        }

        /**
         * Replaces the list reference rather than copying it, then redraws; null is allowed and
         * shows no rows.
         */
        public void setItems(List<PickerItem> items){
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Returns null instead of throwing for a negative position, a position past the end, or a
         * null list.
         */
        public PickerItem getItemAt(int position) {
            return (items != null && items.size() > position && position >= 0) ?
                   items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses items.get directly, so it relies on being called only for positions below getCount.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
			ViewHolder viewHolder;
            getItemViewType(position);
        	PickerItem i = items.get(position);

        	// A new row gets its three views looked up once and cached in a ViewHolder in its tag.
        	// A recycled row reuses them, so image, label and width are set again below for every
        	// position.
        	if (convertView == null) {
        	    convertView = LayoutInflater.from(DevicePickerActivity.this).inflate(AppResources.layout.specific_cb_device_picker_item, null);
            	viewHolder = new ViewHolder();
                viewHolder.deviceImage = ((ImageView) convertView.findViewById(AppResources.id.deviceImg));
                viewHolder.logoImage = ((ImageView) convertView.findViewById(AppResources.id.logoImg));
            	viewHolder.content = ((TextView) convertView.findViewById(AppResources.id.pickerContent));
            	TextStyleUtil.applyTextStyle(DevicePickerActivity.this, viewHolder.content);
            	convertView.setTag(viewHolder);
            } else{
            	viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.deviceImage.setImageResource(i.deviceImageRes);
            viewHolder.logoImage.setImageResource(i.logoImageRes);
            viewHolder.content.setText(i.label);
            Resources res = getResources();
            switch (i.itemType) {
            case BAND_FLAG:
                viewHolder.content.setWidth(res.getDimensionPixelSize(AppResources.dimen.wardrobe_device_picker_content_band_width));
                break;
            case SCALE_FLAG:
                viewHolder.content.setWidth(res.getDimensionPixelSize(AppResources.dimen.wardrobe_device_picker_content_scale_width));
                break;
            case HEART_RATE_FLAG:
                viewHolder.content.setWidth(res.getDimensionPixelSize(AppResources.dimen.wardrobe_device_picker_content_heart_rate_width));
                break;
            case ALL_FLAG:
                viewHolder.content.setWidth(res.getDimensionPixelSize(AppResources.dimen.wardrobe_device_picker_content_all_width));
                break;
            }
            return convertView;
        }
        
        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

		// 0: no divider (headers and negative positions), 1: divider
		public int getDividerType(int position) {
			// A position past the end makes getItemAt return null, so it returns 1.
			PickerItem i;
			if(position < 0){
				return 0;
			}
			i = getItemAt(position);
			if(i != null && i.isHeader){
				return 0;
			}
			return 1;
		}
    }

    /**
     * The label-only constructor makes a header row whose itemType stays 0. That matches no flag,
     * so clicking a header does nothing and no width is set for it.
     */
    class PickerItem {

        public PickerItem(int itemType, int deviceImageRes , int logoImageRes   ,String label){
            this.deviceImageRes = deviceImageRes;
            this.logoImageRes = logoImageRes;
            this.label = label;
            this.itemType = itemType;
        }

        public PickerItem(String label){
            this.label = label;
            this.isHeader = true;
        }

        public boolean isHeader = false;
        public int deviceImageRes;
        public int logoImageRes;
        public String label;
        public int itemType;
    }
    
    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
    	ImageView deviceImage;
    	ImageView logoImage;
    	TextView content;
    }

}
