/*
 * Stores the companion app's settings and cached watch data in Android SharedPreferences, mostly
 * as getter/setter pairs reached through the lazily built singleton from GetInstance. Values are
 * spread over several preference files: a global file, a user-profile file, a generic file, an
 * OOBE-stage file, a firmware-update file, and one file per watch named by the prefix "wardrobe_"
 * plus the device address. Scalars are stored directly, collections go through ObjectSerializer as
 * strings, and DataSource goes through Gson. Most getters fall back to a fixed default or an empty
 * collection when a key is missing or reading fails. Several accessors take no address and use the
 * device stored by setLastDeviceAddress, so that address must be set before they touch any
 * per-device data. A few helpers combine stored maps to answer notification and calendar
 * questions, and two methods clear groups of these files.
 */
package com.htc.watch.companion.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.htc.bluetooth.core.BluetoothController;
import com.htc.bluetooth.adapter.BluetoothHelper;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.apps.PhoneCompanion;
import com.htc.watch.companion.data.HeartRateMonitor;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.Constants;
import com.htc.watch.companion.utils.ObjectSerializer;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.net.json.GsonFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * This class is used to store/load app settings
 */
public class AppSettings {
	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private final static String TAG = "AppSettings";

	/**
	 * Cache of the auto-connect flag. isAutoConnectEnable refreshes it from the global file and
	 * returns it, so if the read throws, the value from the previous call (false before any
	 * successful access) is returned. Marked transient, so Java serialization of this object skips
	 * it.
	 */
	private transient boolean _auto_connect = false;
    public final static String USER_PROFILE_HEIGHT = "user_profile_height" ; 
    public final static String USER_PROFILE_DATE_OF_BIRTH = "user_profile_date_of_birth" ;   
    public final static String USER_PROFILE_WEIGHT = "user_profile_weight" ;    
    public final static String USER_PROFILE_GENDER = "user_profile_gender" ;
    public final static String USER_PROFILE_UNITS = "user_profile_units";  
    /**
     * Key in the generic preference file, read by shouldStartBandOobe (default false) and written
     * by setStartBandOobe.
     */
    public static final String SHOULD_START_BAND_OOBE = "SHOULD_START_BAND_OOBE";
    
	/**
	 * The single instance, created on the first GetInstance call. It is volatile so that the
	 * double-checked locking in GetInstance hands other threads a fully constructed object instead
	 * of a partly initialised one.
	 */
	public volatile static AppSettings Instance = null;
	/**
	 * Context used to open every preference file, the notification service, the private files
	 * directory and the Bluetooth controller. It is set once in the constructor and never
	 * replaced.
	 */
	private Context _context;
	/**
	 * Lock guarding only the creation of Instance; the accessors themselves run unsynchronised and
	 * depend on SharedPreferences being safe to use from several threads.
	 */
	private static Object instanceLock = new Object();
    /**
     * Global file: auto-connect, start-on-boot, last device address, and the LTO date and schedule
     * time. clearAllPreference clears it; setPhoneSettingsReset leaves it alone.
     */
    private static final String PREFERENCE_FILE_NAME = "wardrobe_preference";
    /**
     * User-profile file shared by all watches: profile map, step goal, maximum heart rate, body
     * fat, FOTA check time, both BT addresses, GPS status, 3-in-1 flag, failed messages and
     * calibration values. Both reset methods clear it.
     */
    private static final String PREFERENCE_FILE_USER_PROFILE = "wardrobe_user_profile";
    /**
     * Prefix of per-device file names. Each per-device accessor appends the watch address, so the
     * address AA:BB:CC:DD:EE:FF opens "wardrobe_AA:BB:CC:DD:EE:FF". An empty address yields the
     * bare prefix as the file name.
     */
    private static final String PREFERENCE_DEVICE_ADDRESS = "wardrobe_";
    /**
     * Holds oobe_status, which getOOBEStatus reads; this class clears the file in both reset
     * methods but never writes into it.
     */
    private static final String PREFERENCE_OOBE_STAGE = "wardrobe_oobe_stage";
    /**
     * No value is read or written in this file here; both reset methods clear it.
     */
    private static final String PREFERENCE_FIRMWARE_UPDATE_KEY = "wardrobe_firmware_update_key";
    /**
     * Generic file for the installed-app list, the connected DataSource JSON and the band OOBE
     * flag. Neither reset method clears it, so these values survive a reset.
     */
    private static final String PREFERENCE_GENERIC = "wardrobe_generic";
    /**
     * Prefix for per-monitor keys inside a device file: the monitor address is appended as given,
     * so monitor 11:22 is stored under "HRM_11:22".
     */
    private static final String PREFERENCE_KEY_HRM_MODEL_PREFIX = "HRM_";
    /**
     * The key strings from here on are the names under which values are already persisted;
     * changing a string value makes data saved under the old name unreachable, even though nothing
     * fails at compile time.
     */
    private static final String PREFERENCE_KEY_STARTONBOOT = "startonboot";
    private static final String PREFERENCE_KEY_AUTO_CONNECT = "auto_connect";
    private static final String PREFERENCE_KEY_LAST_DEVICE_ADDRESS = "lastdeviceaddress";   
    private static final String PREFERENCE_KEY_GESTURE_UNLOCK_WATCH = "gesture_unlock_watch";
    private static final String PREFERENCE_KEY_GESTURE_DISMISS_NTF = "gesture_dismiss_all_notifications";
    private static final String PREFERENCE_KEY_GESTURE_OPEN_ON_PHONE = "gesture_open_on_phone";
    private static final String PREFERENCE_KEY_GESTURE_DOUBLE_TAP_UNLOCK_WATCH = "gesture_double_tap_unlock_watch";
    private static final String PREFERENCE_KEY_FIRMWARE_UPDATE_COMPLETE_TIME = "firmware_update_complete_time";
    private static final String PREFERENCE_KEY_FIRMWARE_CHECK_TIME = "firmware_check_time";
    private static final String PREFERENCE_KEY_FIRMWARE_STATUS = "firmware_status";

	/**
	 * Key of the serialized Long-to-text map in the user-profile file, read by
	 * getSendingFailMessage and replaced whole by setSendingFailMessage.
	 */
	private static final String PREFERENCE_KEY_SEND_FAIL_MESSAGE = "send_fail_message";
    private static final String PREFERENCE_KEY_BATTERY_POWER = "battery_power";
    private static final String PREFERENCE_KEY_BATTERY_IS_CHARGING = "battery_is_charging";
    private final static String PREFERENCE_KEY_CURRENT_SMS_AP = "current_sms_ap";
    private static final String PREFERENCE_KEY_CALENDAR_EVENT_COUNT = "calender_event_count";
    private static final String PREFERENCE_KEY_CALENDAR_EVENT_HASH = "calender_event_hash";
    private static final String PREFERENCE_KEY_LAST_FOTA_CHECK_TIME = "last_fota_check_time";
    private static final String PREFERENCE_KEY_SHOW_FOTA_UPDATE_SUCCESS_DIALOG = "show_fota_update_success_dialog";
    private static final String PREFERENCE_KEY_TRACKING_DATA = "tracking_data";
    private static final String PREFERENCE_KEY_WW_FIRMWARE = "ww_firmware";
    /**
     * SERIAL_FIX_APPLIED is tested only for presence by isSerialNumberFixNeeded; the boolean
     * stored under it is never read back.
     */
    private static final String PREFERENCE_KEY_SERIALNO = "key_cb_serialno";
    private static final String PREFERENCE_KEY_SERIAL_FIX_APPLIED = "key_cb_serial_fix_applied";
    private static final String PREFERENCE_KEY_EDIT_STRIDE_DAY = "key_cb_edit_stride_day";
    private static final String PREFERENCE_KEY_LAST_DISCONNECT_TIME = "last_disconnect_time";
    private static final String PREFERENCE_KEY_POWER_SAVING_MODE = "power_saving_mode";
    /**
     * Both BT address keys live in the user-profile file rather than in a per-device file, so only
     * one value of each is kept regardless of which watch is connected.
     */
    private static final String PREFERENCE_KEY_CH_BDA = "key_ch_bda";
    private static final String PREFERENCE_KEY_CS_BDA = "key_cs_bda";
    private static final String PREFERENCE_KEY_3IN1_FLOW = "3_in_1_flow";
    private static final String PREFERENCE_KEY_GPS_STATUS = "gps_status";
    /**
     * Written both by setLastSyncTime and, together with the sync flag, by setIsWorkoutSync(true);
     * whichever runs last determines the stored time.
     */
    private static final String PREFERENCE_KEY_LAST_SYNC_TIME = "last_sync_time";
    private static final String PREFERENCE_KEY_BODY_FAT = "user_profile_body_fat";
    private static final String PREFERENCE_KEY_ROUTINE_SLEEP = "daily_routine_sleep";
    private static final String PREFERENCE_KEY_ROUTINE_STEP = "daily_routine_step";
    private static final String PREFERENCE_KEY_APPS = "install_app";
    private static final String PREFERENCE_KEY_FIRST_CONNECT = "oobe_first_connect";
    private static final String PREFERENCE_KEY_247_DATA = "247_data";
    private static final String PREFERENCE_KEY_SLEEP_DATA = "sleep_data";
    private static final String PREFERENCE_KEY_WORKOUT_MODE_DATA = "workout_mode_data";
    private static final String PREFERENCE_KEY_WORKOUT_MODE_GPS_DATA = "workout_mode_gps_data";
    private static final String PREFERENCE_KEY_CB_DATASOURCE = "cb_datasource";

    private static final String PREFERENCE_KEY_AUTO_DETECT_SLEEP = "auto_detect_sleep";
    private static final String PREFERENCE_KEY_IDLE_NOTIFICATION = "idle_notification";
    private static final String PREFERENCE_KEY_FIND_WATCH = "settings_find_watch";
    private static final String PREFERENCE_KEY_CUSTOMIZE_WORKOUT = "customize_workout";
    private static final String PREFERENCE_KEY_TIMEOUT ="timeout";
    private static final String PREFERENCE_KEY_VIBRATE = "vibrateAlert";
    private static final String PREFERENCE_KEY_24_FORMAT = "time24format";
    private static final String PREFERENCE_KEY_STEP_GOAL = "step_goal";
    private static final String PREFERENCE_KEY_WORKOUT_IS_SynC = "workout_is_sync";
    private static final String PREFERENCE_KEY_MAX_HEART_RATE = "max_heart_rate";
    private static final String PREFERENCE_KEY_SHORTCUT = "shortcuttray";
    private static final String PREFERENCE_KEY_HOME_ROW = "homerow";
    private static final String PREFERENCE_KEY_COLOR_ARRAY = "watchcolor";
    private static final String PREFERENCE_KEY_COLOR_INDEX = "watchcolor_selected_index";
    private static final String PREFERENCE_KEY_FACE_ARRAY = "watchface";
    private static final String PREFERENCE_KEY_FACE_INDEX = "watchface_selected_index";
    private static final String PREFERENCE_KEY_HOME_INDEX = "homeItemIndex";
    private static final String PREFERENCE_KEY_ORIENTATION = "orientation";
    /**
     * notification and notification_from_phone hold two separately stored maps of the same shape;
     * isInSelectedAppList looks in the phone map first and only falls back to the other.
     */
    private static final String PREFERENCE_KEY_NTF = "notification";
    private final static String PREFERENCE_KEY_REPLY = "replies";
    private static final String PREFERENCE_KEY_DEVICE_NAME = "device_name";
    private static final String PREFERENCE_KEY_MUSICPLAYER_PACKAGENAME = "musicplayerpackagename";
    private final static String PREFERENCE_KEY_OOBE_ICON = "oobe_icon";
    /**
     * Flag that isFirstEntry reads and then clears to false, so it is true at most once per device
     * file.
     */
    private final static String PREFERENCE_KEY_FIRST_IN = "isFirstEntry";
    private final static String PREFERENCE_KEY_PAIRED_HRMS = "paired_hrms";
    private final static String PREFERENCE_KEY_START_WORKOUT_MODE = "start_workout_mode";
    private final static String PREFERENCE_KEY_START_SET_USER_PROFILE = "start_set_user_profile";
    private static final String PREFERENCE_KEY_NTF_FROM_PHONE = "notification_from_phone";
    /**
     * Serialized map from an app key to that app's option name/value strings, consulted by
     * isShowOnWatch, isShowIncomingCalls and getEanbledCalendarList.
     */
    private static final String PREFERENCE_KEY_OPTIONS = "options";
    private static final String PREFERENCE_KEY_USER_PROFILE_DATA = "user_profile_data";
    private static final String PREFERENCE_KEY_WATCH_COLOR = "watch_color";
    private static final String PREFERENCE_KEY_LAST_ADJUST_WORKOUT_TIME = "key_cb_last_adjust_workout_time";
    private static final String PREFERENCE_KEY_ADJUST_SHOW_SLIDE = "key_adjust_show_slide";

	/**
	 * Private so the only instance is the one built by GetInstance.
	 */
	private AppSettings(Context context){
		this._context = context;
	}
	
	/**
	 * Double-checked locking: the first unsynchronised test keeps every call after creation
	 * lock-free, while the second test inside the lock stops two threads that both saw null from
	 * each building an instance. The context comes from CompanionApplication.getContext() at the
	 * moment of the first call, so that must already return a usable context.
	 */
	public static AppSettings GetInstance(){
		if(Instance == null){
			synchronized (instanceLock) {
				if(Instance == null){
					Instance = new AppSettings(CompanionApplication.getContext());
				}
			}
		}
		return Instance;
	}
	
	 /**
	  * Defaults to true until setShowAdjustSlide stores a value; an exception while opening or
	  * reading the profile file also yields true.
	  */
	 public boolean showAdjustSlide(){
			boolean show = true;
	        try{
	            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	            show = sharedPreferences.getBoolean(PREFERENCE_KEY_ADJUST_SHOW_SLIDE, true);    
	        }catch(Exception e){

	            Logger.error(TAG, "showAdjustSlide error : ", e);
	        }
	        return show;
	 }
		
	 /**
	  * apply() updates the in-memory preferences at once and writes to disk in the background, so
	  * an immediate showAdjustSlide already sees the new value.
	  */
	 public void setShowAdjustSlide(boolean show){
	        try{
	            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	            sharedPreferences.edit().putBoolean(PREFERENCE_KEY_ADJUST_SHOW_SLIDE, show).apply();
	        } catch(Exception e){
	            Logger.error(TAG, "setShowAdjustSlide : ", e);
	        }
	 }
	 
	 
	 /**
	  * True only when a positive calibration time has been stored: the default 0 gives false, any
	  * stored value of 1 or more gives true, and a negative value also gives false.
	  */
	 public boolean hasSavedBandCalibration(){
		 long lastBandCalibrationTime = getLastAdjustWorkoutTime();
		 return lastBandCalibrationTime > 0;
		 
	 }
	 

	   /**
	    * Returns 0 when nothing is stored or reading throws, which hasSavedBandCalibration treats
	    * as no calibration.
	    */
	   public long getLastAdjustWorkoutTime(){
			long lastAdjustWorkoutTime = 0;

			try{
	            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	            lastAdjustWorkoutTime = sharedPreferences.getLong(PREFERENCE_KEY_LAST_ADJUST_WORKOUT_TIME, 0);    
	        }catch(Exception e){

	            Logger.error(TAG, "getLastAdjustWorkoutTime error : ", e);
	        }
	        return lastAdjustWorkoutTime;
	 }
		
	 public void setLastAdjustWorkoutTime(long lastAdjustWorkoutTime){
	        try{
	            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	            sharedPreferences.edit().putLong(PREFERENCE_KEY_LAST_ADJUST_WORKOUT_TIME, lastAdjustWorkoutTime).apply();
	        } catch(Exception e){
	            Logger.error(TAG, "setLastAdjustWorkoutTime : ", e);
	        }
	 }
	 
    /**
     * Phone-wide FOTA check time in the user-profile file, default 0. It is a different value from
     * the per-device check time returned by getLastCheckFotaUpdateTime, which defaults to -1.
     */
    public long getLastFOTACheckTime() {
            long lastTime = 0;
        
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
                lastTime = sharedPreferences.getLong(PREFERENCE_KEY_LAST_FOTA_CHECK_TIME, 0);
            }catch (Exception e){
                Logger.error(TAG, "", e);
            }
        
            return lastTime;
	}
    
    public void setLastFOTACheckTime(long lastCheckTime) {
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
                sharedPreferences.edit().putLong(PREFERENCE_KEY_LAST_FOTA_CHECK_TIME, lastCheckTime).apply();
            }catch (Exception e){
                Logger.error(TAG, "", e);
            }
    }
    
    /**
     * Returns "" when no address is stored or reading throws; one address is kept for the whole
     * profile under key_cs_bda.
     */
    public String getCSBDA(){
        String btAddress = "";
        
        try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            btAddress = sharedPreferences.getString(PREFERENCE_KEY_CS_BDA, "");
        }catch (Exception e){
            Logger.error(TAG, "", e);
        }
        
        return btAddress;
    }
    
    public void setCSBDA(String btAddress){
        try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(PREFERENCE_KEY_CS_BDA, btAddress).apply();
        }catch (Exception e){
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * Same pattern as getCSBDA, stored under key_ch_bda; "" means no address is known.
     */
    public String getCHBDA(){
        String btAddress = "";
        
        try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            btAddress = sharedPreferences.getString(PREFERENCE_KEY_CH_BDA, "");
        }catch (Exception e){
            Logger.error(TAG, "", e);
        }
        
        return btAddress;
    }
    
    public void setCHBDA(String btAddress){
        try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(PREFERENCE_KEY_CH_BDA, btAddress).apply();
        }catch (Exception e){
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * False until set3in1Flow(true) has been stored; a read failure also yields false.
     */
    public boolean is3in1Flow(){
        boolean is3in1 = false;
	    try{
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	        is3in1 = sharedPreferences.getBoolean(PREFERENCE_KEY_3IN1_FLOW, false);
	    }catch (Exception e){
	        Logger.error(TAG, "", e);
	    }
	    return is3in1;
    }
    
    public void set3in1Flow(boolean is3in1){
	    try{
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	        sharedPreferences.edit().putBoolean(PREFERENCE_KEY_3IN1_FLOW, is3in1).apply();
	    }catch (Exception e){
	        Logger.error(TAG, "", e);
	    }
    }
    
    /**
     * Returns 0 when unset or on a read failure; this class attaches no meaning to other values.
     */
    public int getGPSStatus(){
	    int gpsStatus = 0;
	    try{
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	        gpsStatus = sharedPreferences.getInt(PREFERENCE_KEY_GPS_STATUS, 0);
	    }catch (Exception e){
	        Logger.error(TAG, "", e);
	    }
	    return gpsStatus;
	}
	
    public void setGPSStatus(int gpsStatus){
	    try{
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	        sharedPreferences.edit().putInt(PREFERENCE_KEY_GPS_STATUS, gpsStatus).apply();
	    }catch (Exception e){
	        Logger.error(TAG, "", e);
	    }
    }
    
    /**
     * Falls back to "icon_sun" when no icon was stored; the local "" is returned only when opening
     * or reading the file throws.
     */
    public String getOOBEIcon(){
    	String oobeIcon = "";
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            oobeIcon = sharedPreferences.getString(PREFERENCE_KEY_OOBE_ICON, "icon_sun");
        }catch (Exception e){
            Logger.error(TAG, "", e);
        }
		return oobeIcon;
    }
    public void setOOBEIcon(String icon){
	    try{
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	        sharedPreferences.edit().putString(PREFERENCE_KEY_OOBE_ICON, icon).apply();
	    }catch (Exception e){
	        Logger.error(TAG, "", e);
	    }
    }
    
	/**
	 * When the key is missing, the default is the serialized form of an empty list, which
	 * deserializes back into an empty list, so a new device needs no special case. Only
	 * IOException is caught, and the unchecked cast assumes the stored object is an ArrayList of
	 * strings. A null result from deserialize is replaced by a fresh list, so callers never
	 * receive null.
	 */
	public ArrayList<String> getRepliesList(String deviceAddress){
		ArrayList<String> replies = new ArrayList<String>();
        try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
            String replyObj = sharedPreferences.getString(PREFERENCE_KEY_REPLY, ObjectSerializer.serialize(new ArrayList<String>()));
            replies = (ArrayList<String>)ObjectSerializer.deserialize(replyObj);
        } catch(IOException e){
            Logger.error(TAG, "", e);
        }
        return replies == null?new ArrayList<String>():replies;
        
	}
	
	/**
	 * Returns true only for a non-empty address whose list serialized without an IOException.
	 * Because apply() writes asynchronously, true means the value is in memory, not that the disk
	 * write has finished.
	 */
	public boolean setRepliesList(String deviceAddress,ArrayList<String> arr){
		boolean re = false;
	      if (TextUtils.isEmpty(deviceAddress)) {
              Logger.warn(TAG, "set reply list failed, addr is null.");
          } else{
  		try {
  		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
				String replyObj = ObjectSerializer.serialize(arr);
				sharedPreferences.edit().putString(PREFERENCE_KEY_REPLY, replyObj).apply();
				re = true;
			} catch (IOException e) {
                Logger.error(TAG, "", e);
			}
          }
		return re;
	}
	
	/**
	 * Defaults to true both for an empty address and for a device with nothing stored, so the
	 * success dialog shows until setShowFOTASuccessFlag stores false for that address.
	 */
	public boolean getShowFOTASuccessFlag(String deviceAddress) {
	        boolean showFOTASuccess = true;
	        
	        if (TextUtils.isEmpty(deviceAddress)) {
	              Logger.warn(TAG, "get show FOTA success flag failed, addr is null.");
	        } else {
	            try {
	                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
	                showFOTASuccess = sharedPreferences.getBoolean(PREFERENCE_KEY_SHOW_FOTA_UPDATE_SUCCESS_DIALOG, true);
	            } catch (Exception e){
	                Logger.error(TAG, "", e);
	            }
	        }
	        
	        return showFOTASuccess;
	}
	
	/**
	 * An empty address is only logged and nothing is written.
	 */
	public void setShowFOTASuccessFlag(String deviceAddress, boolean showFOTASuccess) {
	        if (TextUtils.isEmpty(deviceAddress)) {
	              Logger.warn(TAG, "set show FOTA success flag failed, addr is null.");
	        } else {

	            try {
	                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
	                sharedPreferences.edit().putBoolean(PREFERENCE_KEY_SHOW_FOTA_UPDATE_SUCCESS_DIALOG, showFOTASuccess).apply();
	            } catch (Exception e){
	                Logger.error(TAG, "", e);
	            }
	        }
	}
	
	/**
	 * Returns 120 when no maximum heart rate was stored. There is no try/catch around this read,
	 * unlike most getters here, so an exception while reading reaches the caller.
	 */
	public int getMaxHeartRate(){
		int heart = 120;
	    	SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	    	heart = sharedPreferences.getInt(PREFERENCE_KEY_MAX_HEART_RATE, heart);    
		return heart;
	}
	
	public void setMaxHeartRate(int maxHeart){
	    try{
	    	SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	    	sharedPreferences.edit().putInt(PREFERENCE_KEY_MAX_HEART_RATE, maxHeart).apply();
    	}
    	catch(Exception e){   		
            Logger.error(TAG, "", e);
    	}
	}
	
	/**
	 * Returns 5000 when no step goal was stored; like getMaxHeartRate the read is not wrapped in a
	 * try/catch.
	 */
	public int getStepGoal(){
		int step = 5000;
    		SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
    		step = sharedPreferences.getInt(PREFERENCE_KEY_STEP_GOAL, step);    
		return step;
	}
	
	public void setStepGoal(int step){
	    try{
	    	SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
	    	sharedPreferences.edit().putInt(PREFERENCE_KEY_STEP_GOAL, step).apply();
    	}
    	catch(Exception e){
            Logger.error(TAG, "", e);
    	}
	}
	
	/**
	 * False for an empty address (only logged) or when the flag was never stored; the file is
	 * opened without a try/catch.
	 */
	public boolean isWorkoutSync(String deviceAddress){
		boolean isSync = false;
		 if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "get workout is sync value fail, addr is null.");
        } else {
    		SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
    		isSync = sharedPreferences.getBoolean(PREFERENCE_KEY_WORKOUT_IS_SynC, false);  
        }
		return isSync;
	}
	
	/**
	 * Setting true stores the flag and the current wall-clock time under last_sync_time in one
	 * editor, so both reach storage in the same apply(). Setting false writes only the flag and
	 * leaves the last sync time unchanged.
	 */
	public void setIsWorkoutSync(String deviceAddress,boolean flag){
		if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set workout is sync value fail, addr is null.");
		} else {
			try {
				SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress,
						Context.MODE_PRIVATE);
				if (flag) {
					sharedPreferences.edit().putBoolean(PREFERENCE_KEY_WORKOUT_IS_SynC, flag)
							.putLong(PREFERENCE_KEY_LAST_SYNC_TIME, System.currentTimeMillis()).apply();
				} else {
					sharedPreferences.edit().putBoolean(PREFERENCE_KEY_WORKOUT_IS_SynC, flag).apply();
				}
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}
	}
	
	/**
	 * Defaults to true for an empty address or a device where the key was never stored.
	 */
	public boolean isIdleNotification(String deviceAddress){
		boolean isIdleNotification = true;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "get idle notification value fail, addr is null.");
        } else {
    		SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
    		isIdleNotification = sharedPreferences.getBoolean(PREFERENCE_KEY_IDLE_NOTIFICATION, isIdleNotification);   
        }
		return isIdleNotification;
	}
	
	public void setIdleNotification(String deviceAddress,boolean idleNotification){
		if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set idle notification value fail, addr is null.");
		} else {
		    try {
    			SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress,
    					Context.MODE_PRIVATE);
    			sharedPreferences.edit().putBoolean(PREFERENCE_KEY_IDLE_NOTIFICATION, idleNotification).apply();
		    } catch (Exception e){
	                Logger.error(TAG, "", e);
	        }
		}
	}
	
	/**
	 * Defaults to true, for an empty address or an unset key, the same way isIdleNotification
	 * does.
	 */
	public boolean isAutoDetectSleep(String deviceAddress){
		boolean isAutoDetect = true;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "get auto detect sleep value fail, addr is null.");
        } else {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
            isAutoDetect = sharedPreferences.getBoolean(PREFERENCE_KEY_AUTO_DETECT_SLEEP, isAutoDetect);   
        }
		return isAutoDetect;
	}
	
	public void setAutoDetectSleep(String deviceAddress,boolean isAutoDetect){
		if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set auto detect sleep value fail, addr is null.");
		} else {
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress,
                        Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(PREFERENCE_KEY_AUTO_DETECT_SLEEP, isAutoDetect).apply();
		    }catch (Exception e){
	                Logger.error(TAG, "", e);
	        }
		}
	}
	
	/**
	 * Defaults to true until setStartSetUserProfile(false) has been stored in the profile file.
	 */
	public boolean isStartSetUserProfile(){
		boolean isStartSet = true;
		SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
		isStartSet = sharedPreferences.getBoolean(PREFERENCE_KEY_START_SET_USER_PROFILE, isStartSet);   		
		return isStartSet;
	}
	
	public void setStartSetUserProfile(boolean startSet){
		try {
			SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE,
					Context.MODE_PRIVATE);
			sharedPreferences.edit().putBoolean(PREFERENCE_KEY_START_SET_USER_PROFILE, startSet).apply();
		}catch (Exception e){
	                Logger.error(TAG, "", e);
	        }
	}
	
	/**
	 * An empty address is only logged; otherwise the name is stored in that device's file.
	 */
	public void setDeviceName(String deviceAddress,String deviceName){
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set device name failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putString(PREFERENCE_KEY_DEVICE_NAME, deviceName).apply();
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
	}
	
	/**
	 * There is no empty-address check, so an empty address reads the file named by the bare
	 * prefix. Returns "" when no name is stored.
	 */
	public String getDeviceName(String deviceAddress){
	    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
               return sharedPreferences.getString(PREFERENCE_KEY_DEVICE_NAME, "");    
	}
	
	/**
	 * An empty address is only logged; the flag goes into the device file with apply().
	 */
	public void setIsStartWorkoutMode(String deviceAddress,boolean flag){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set start workout mode failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(PREFERENCE_KEY_START_WORKOUT_MODE, flag).apply();
            }
            catch (Exception e){
                Logger.error(TAG, "", e); 
            }
        }
    }
    
    /**
     * False when the flag was never stored; no address check and no try/catch, the same as
     * getDeviceName.
     */
    public boolean isStartWorkoutMode(String deviceAddress){
        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(PREFERENCE_KEY_START_WORKOUT_MODE, false);    
    }
    
    /**
     * Stores the time exactly as the caller passes it; the unit is whatever the caller uses.
     */
    public void setLastDisconnectTime(String deviceAddress, long time){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set last disconnect time failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putLong(PREFERENCE_KEY_LAST_DISCONNECT_TIME,time).apply();
            } catch (Exception e){
                Logger.error(TAG, "", e);
            }
        }
    }
	
	/**
	 * Returns 0 when no disconnect time was stored for this address.
	 */
	public long getLastDisconnectTime(String deviceAddress) {
	    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
            return sharedPreferences.getLong(PREFERENCE_KEY_LAST_DISCONNECT_TIME, 0);
    }
	
	/**
	 * All profile fields are kept as one serialized HashMap in the user-profile file. The
	 * empty-map default used for a missing key, plus the null fallback, means the result is never
	 * null.
	 */
	public HashMap<String, String> getUserProfileData(){
        HashMap<String, String> userProfileData = new HashMap<String, String>();
        try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            String userProfile = sharedPreferences.getString(PREFERENCE_KEY_USER_PROFILE_DATA, ObjectSerializer.serialize(new HashMap<String, String> ()));
            userProfileData = (HashMap<String, String>)ObjectSerializer.deserialize(userProfile);
        } catch(IOException e){
            Logger.error(TAG, "", e);
        }
        return userProfileData == null?new HashMap<String, String>():userProfileData;
    }
	
	/**
	 * Replaces the whole stored map, so changing a single field means reading with
	 * getUserProfileData, modifying the copy and writing it back. Any Exception during
	 * serialization or writing is only logged.
	 */
	public void setUserProfileData(HashMap<String, String> userProfileData){

        try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
    		String userProfile = ObjectSerializer.serialize(userProfileData);
    		sharedPreferences.edit().putString(PREFERENCE_KEY_USER_PROFILE_DATA, userProfile).apply();
        }
        catch (Exception e){
            Logger.error(TAG, "", e);
        }
        
    }
	
	 /**
	  * Returns null when no LTO date was stored; these four LTO accessors use the global file and
	  * have no try/catch.
	  */
	 public String getLTODate(){
	    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE); 
	    return sharedPreferences.getString("lto_date", null);
	}
	
	public void setLTODate(String ltoDate){
	    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE); 
	    sharedPreferences.edit().putString("lto_date", ltoDate).apply();
	}
	
	/**
	 * Returns 0 when no LTO schedule time was stored.
	 */
	public long getLtoScheduleTime() {
		long time = 0;
		
		SharedPreferences sharedPreferences = _context.getSharedPreferences(AppSettings.PREFERENCE_FILE_NAME, Context.MODE_PRIVATE); 
		time = sharedPreferences.getLong("lto_schedule", 0);
		
		return time;
	}
	
	public void setLTOScheduleTime(long time) {
		SharedPreferences sharedPreferences = _context.getSharedPreferences(AppSettings.PREFERENCE_FILE_NAME, Context.MODE_PRIVATE); 
		sharedPreferences.edit().putLong("lto_schedule", time).apply();
	}
	
	/**
	 * Serializes the whole map, keyed by Long with each value mapping names to doubles, and
	 * replaces the previous one; an empty address is only logged.
	 */
	public void set247Data(String deviceAddress,HashMap<Long, HashMap<String, Double>> data){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set 247 data failed, addr is null.");
        } else{
    	        try{
    	            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
    		    String str = ObjectSerializer.serialize(data);
    		    sharedPreferences.edit().putString(PREFERENCE_KEY_247_DATA, str).apply();
    	        }
    	        catch (Exception e){
                    Logger.error(TAG, "", e);
    	        }
        }
	}
	
	/**
	 * Returns an empty map when nothing is stored, when deserialization yields null, or when an
	 * IOException occurs; other exceptions are not caught.
	 */
	public HashMap<Long, HashMap<String, Double>> get247Data(String deviceAddress){
        HashMap<Long, HashMap<String, Double>> userProfileData = new HashMap<Long, HashMap<String, Double>>();

        try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
            String modelName = sharedPreferences.getString(PREFERENCE_KEY_247_DATA, ObjectSerializer.serialize(new HashMap<Long, HashMap<String, Double>> ()));
            userProfileData = (HashMap<Long, HashMap<String, Double>>)ObjectSerializer.deserialize(modelName);
        } catch(IOException e){
            Logger.error(TAG, "", e);
        }
        return userProfileData == null?new HashMap<Long, HashMap<String, Double>>():userProfileData;

	}
	
	/**
	 * Returns a ConcurrentHashMap, with the same empty-map fallbacks as get247Data, so callers can
	 * update it from several threads before passing it back to setSleepData.
	 */
	public ConcurrentHashMap<Long, Long> getSleepData(String deviceAddress){
	    ConcurrentHashMap<Long, Long> userProfileData = new ConcurrentHashMap<Long, Long>();
	    try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
            String modelName = sharedPreferences.getString(PREFERENCE_KEY_SLEEP_DATA, ObjectSerializer.serialize(new ConcurrentHashMap<Long, Long> ()));
            userProfileData = (ConcurrentHashMap<Long, Long>)ObjectSerializer.deserialize(modelName);
        } catch(IOException e){
            Logger.error(TAG, "", e);
        }
		return userProfileData == null?new ConcurrentHashMap<Long, Long>():userProfileData;
	}
	
	/**
	 * Uses commit(), which writes to disk synchronously on the calling thread, unlike the apply()
	 * used by most setters; the boolean it returns is ignored here.
	 */
	public void setSleepData(String deviceAddress,ConcurrentHashMap<Long, Long> sleepData){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set sleep data failed, addr is null.");
        } else{
            try{	    
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                String str = ObjectSerializer.serialize(sleepData);
                sharedPreferences.edit().putString(PREFERENCE_KEY_SLEEP_DATA, str).commit();
            }
            catch (Exception e){
                Logger.error(TAG, "", e);
            }
        }
	}
	
	/**
	 * Same read and fallback pattern as getSleepData, for the workout map keyed by String with
	 * string-to-string inner maps.
	 */
	public ConcurrentHashMap<String, HashMap<String, String>> getWorkoutModeData(String deviceAddress){
	    ConcurrentHashMap<String, HashMap<String, String>> workoutData = new ConcurrentHashMap<String, HashMap<String, String>>();
	    try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
            String modelName = sharedPreferences.getString(PREFERENCE_KEY_WORKOUT_MODE_DATA, ObjectSerializer.serialize(new ConcurrentHashMap<String, HashMap<String, String>> ()));
            workoutData = (ConcurrentHashMap<String, HashMap<String, String>>)ObjectSerializer.deserialize(modelName);
        } catch(IOException e){
            Logger.error(TAG, "", e);
        }
		return workoutData == null?new ConcurrentHashMap<String, HashMap<String, String>>():workoutData;
	}
	
	/**
	 * Written synchronously with commit(), like setSleepData; an empty address is only logged.
	 */
	public void setWorkoutModeData(String deviceAddress,ConcurrentHashMap<String, HashMap<String, String>> workoutModeData){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set workout mode data failed, addr is null.");
        } else{
		try{	    
			SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);		
		    	String str = ObjectSerializer.serialize(workoutModeData);
		    	sharedPreferences.edit().putString(PREFERENCE_KEY_WORKOUT_MODE_DATA, str).commit();
		}
		catch (Exception e){
            Logger.error(TAG, "", e);
		}
        }
	}
	
	/**
	 * Three-level map (String key, then Double key, then a name-to-double map) serialized as one
	 * string and written synchronously with commit().
	 */
	public  void setWorkoutModeGPSData(String deviceAddress,ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> workoutModeGPSData){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set workout mode gps data failed, addr is null.");
        } else{
		try{	    
			SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);		
		    	String str = ObjectSerializer.serialize(workoutModeGPSData);
		    	sharedPreferences.edit().putString(PREFERENCE_KEY_WORKOUT_MODE_GPS_DATA, str).commit();
		}
		catch (Exception e){
            Logger.error(TAG, "", e);
		}
        }
	}
	
	/**
	 * Same read and fallback pattern as getWorkoutModeData for the three-level GPS map.
	 */
	public ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> getWorkoutModeGPSData(String deviceAddress){
	    ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> workoutGPSData = new ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>>();
	    try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
            String modelName = sharedPreferences.getString(PREFERENCE_KEY_WORKOUT_MODE_GPS_DATA, ObjectSerializer.serialize(new ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>> ()));
            workoutGPSData = (ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>>)ObjectSerializer.deserialize(modelName);
        } catch(IOException e){
            Logger.error(TAG, "", e);
        }
		return workoutGPSData == null?new ConcurrentHashMap<String, ConcurrentHashMap<Double, HashMap<String, Double>>>():workoutGPSData;
	}
	
	/**
	 * Read-and-clear: the first call for a device returns true and stores false, so every later
	 * call returns false. Calling it only to look therefore consumes the first-entry state. An
	 * empty address returns true without touching storage, and an exception during the read also
	 * returns true.
	 */
	public boolean isFirstEntry(String deviceAddress){
        boolean is = true; 
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "addr == null, need addr info."); 
       } else {
    		try {
    		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
    		    is = sharedPreferences.getBoolean(PREFERENCE_KEY_FIRST_IN, true);
    		    // Writing false only when the flag was still true avoids an extra apply() on every
    		    // later call.
    		    if(is){
    		        sharedPreferences.edit().putBoolean(PREFERENCE_KEY_FIRST_IN, false).apply();
    		    }
    		} catch (Exception e){
                Logger.error(TAG, "get first entry failed", e);
    		}
		}
		return is;
	}
	
	/**
	 * Same empty-default and null-fallback pattern as getRepliesList, so the result is never null.
	 */
	public ArrayList<WatchFaceItem> getWatchFaceList(String deviceAddress){
		ArrayList<WatchFaceItem> faceList = new ArrayList<WatchFaceItem>();
		try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = sharedPreferences.getString(PREFERENCE_KEY_FACE_ARRAY, ObjectSerializer.serialize(new ArrayList<WatchFaceItem>()));
			faceList =(ArrayList<WatchFaceItem>)ObjectSerializer.deserialize(str);
		} catch(IOException e){
            Logger.error(TAG, "", e);
		}
		return faceList == null?new ArrayList<WatchFaceItem>():faceList;
	}
	
	/**
	 * Returns false for an empty address or an IOException during serialization; true means the
	 * list was handed to apply().
	 */
	public boolean setWatchFaceList(String deviceAddress,ArrayList<WatchFaceItem> faceList){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set watch face failed, addr is null.");
        } else{
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = ObjectSerializer.serialize(faceList);
			sharedPreferences.edit().putString(PREFERENCE_KEY_FACE_ARRAY, str).apply();
			re = true;
		} catch (IOException e) {
            Logger.error(TAG, "", e);
		}
        }
		return re;
	}
	
	/**
	 * Same pattern as getWatchFaceList for the colour list stored under watchcolor.
	 */
	public ArrayList<WatchColorItem> getWatchColorList(String deviceAddress){
		ArrayList<WatchColorItem> colorList = new ArrayList<WatchColorItem>();
			try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
				String str = sharedPreferences.getString(PREFERENCE_KEY_COLOR_ARRAY, ObjectSerializer.serialize(new ArrayList<WatchColorItem>()));
				colorList =(ArrayList<WatchColorItem>)ObjectSerializer.deserialize(str);
			} catch(IOException e){
                Logger.error(TAG, "", e);
			}
		return colorList == null?new ArrayList<WatchColorItem>():colorList;
	}
	
	/**
	 * Returns false for an empty address or an IOException; the whole colour list is replaced.
	 */
	public boolean setWatchColorList(String deviceAddress,ArrayList<WatchColorItem> colorList){
		boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set watch color list failed, addr is null.");
        } else{
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = ObjectSerializer.serialize(colorList);
			sharedPreferences.edit().putString(PREFERENCE_KEY_COLOR_ARRAY, str).apply();
			re = true;
		} catch (IOException e) {
            Logger.error(TAG, "", e);
		}
        }
		return re;
	}
	
    /*
	 * Returns the entry of notificationCheckedMap whose response package name equals packageName,
	 * or null if there is none.
	 */
	private HashMap<SyncItem, String> getNotificationAppInfoByPackageName(String packageName,HashMap<String, HashMap<SyncItem, String>> notificationCheckedMap) {
		// Matches on the respPackageName value stored inside each entry, not on the map key, and
		// returns the first match in iteration order. Entries with an empty or missing
		// respPackageName are skipped.
		if(notificationCheckedMap != null) {
			Iterator<String> it = notificationCheckedMap.keySet().iterator();
			while(it.hasNext()) {
				String key = it.next();
				HashMap<SyncItem, String> AppInfo = notificationCheckedMap.get(key);
				String validName = AppInfo.get(SyncItem.respPackageName);
				if(!TextUtils.isEmpty(validName)) {
					if(validName.equals(packageName))
						return notificationCheckedMap.get(key);
				}
			}
		} else {
                Logger.warn(TAG, "get Notification App Info failed!. Map is null!");
		}
		
		return null;
	}
	
	
	
	
	/** Checks the phone notification settings, then the companion app's own entry and the phone apps' missed call setting.
	 */
	public boolean isInSelectedAppList(String packageName,String deviceAddress){

        // Decision order: an entry keyed by packageName in the phone notification map decides by
        // its isEnabled value; otherwise, for this app's own package, the notification-map entry
        // whose respPackageName is "watch_app_key_active_ntf" decides; otherwise the three
        // hard-coded dialer and telecom packages follow PhoneCompanion.isNotifyMissedCall(); any
        // other package gives false.
        Logger.info(TAG, "isInSelectedAppList, "+ packageName);
		boolean isInUAR = false;
		HashMap<String, HashMap<SyncItem, String>> notificationCheckedMap = getNTFPhoneCheckedMap(deviceAddress);
		// getNTFPhoneCheckedMap always returns a map, never null, so this lookup needs no null
		// check.
		HashMap<SyncItem, String> uarItem = notificationCheckedMap.get(packageName);
		if (uarItem != null) {
			// Only the exact string "true" counts as enabled; null, "false" or any other text
			// leaves the result false.
			if("true".equals(uarItem.get(SyncItem.isEnabled))) {
                Logger.debug(TAG, packageName + " checked true in NTF local setting!");
                isInUAR = true;
			} else { 
                Logger.info(TAG, packageName + " (false or null) in NTFPhone local setting!");
			}
		} else {
            if(_context.getPackageName().equals(packageName)) {
                HashMap<SyncItem, String> uarItem2 = getNotificationAppInfoByPackageName("watch_app_key_active_ntf", 
                		getNotificationCheckedMap(deviceAddress));
                if (uarItem2 != null) {
                    if ("true".equals(uarItem2.get(SyncItem.isEnabled))) {
                            Logger.debug(TAG, packageName + " is on");
                            isInUAR = true;
                    } else {
                            Logger.info(TAG, packageName + " is off");
                    }
                } else {
                        Logger.info(TAG, "uar item is null !");
                }
            } else if ("com.android.phone".equals(packageName) || "com.android.server.telecom".equals(packageName) || "com.google.android.dialer".equals(packageName) ){
            	if (PhoneCompanion.isNotifyMissedCall()) {
					isInUAR = true;
				} else {
                    Logger.info(TAG, "do not notify missing call !");
				}
            } else {
                Logger.info(TAG, packageName + " can't found");
            }
		}
		return isInUAR;
	}
	
	/** Checks whether the app is enabled in the notification settings.
	 */
	public boolean isInSelectedAppListByDefaultKey(String packageName,String deviceAddress){

        // Consults only the notification map, keyed directly by packageName; there is no fallback
        // to the phone map, the companion entry or the missed-call setting.
        Logger.info(TAG, "isInSelectedAppListByDefaultKey, "+ packageName);
		boolean isInUAR = false;
		HashMap<String, HashMap<SyncItem, String>> notificationCheckedMap = getNotificationCheckedMap(deviceAddress);
		HashMap<SyncItem, String> uarItem = null;
		if(notificationCheckedMap != null){
			uarItem = notificationCheckedMap.get(packageName);
		}
		if (uarItem != null) {
			if("true".equals(uarItem.get(SyncItem.isEnabled))) {
                Logger.debug(TAG, packageName + " exist in NTF local setting");
                isInUAR = true;
			} else { 
                Logger.info(TAG, packageName + " (false or null) in NTFPhone local setting!");
			}
		} else {
            Logger.info(TAG, packageName + "can't found in NTF local setting!");
		}
		return isInUAR;
	}
	
	/**
	 * Uses the isOnScreenChecked field instead of isEnabled; the result is false unless that value
	 * is exactly "true", including when the app has no entry.
	 */
	public boolean isShowOnScreen(String packageName,String deviceAddress){

        Logger.info(TAG, "isShowOnScreen, "+ packageName);
		boolean isInUAR = false;
		HashMap<String, HashMap<SyncItem, String>> notificationCheckedMap = getNotificationCheckedMap(deviceAddress);
		HashMap<SyncItem, String> uarItem = notificationCheckedMap.get(packageName);
		if (uarItem != null) {
			if("true".equals(uarItem.get(SyncItem.isOnScreenChecked))) {
                Logger.debug(TAG, packageName + " exist in NotificationCheckedMap");
                isInUAR = true;
			} else { 
                Logger.info(TAG, packageName + " On Screen (false or null) in local settings!");
			}
		} 
		return isInUAR;
	}
	
	/**
	 * Precedence: if the app's options contain option_key_show_message, that value alone decides;
	 * otherwise option_key_missed_calls decides; with neither key, or no options entry at all, the
	 * answer is true. For example {option_key_show_message:"false",
	 * option_key_missed_calls:"true"} gives false, and {option_key_missed_calls:"true"} gives
	 * true.
	 */
	public boolean isShowOnWatch(String packageName, String deviceAddress) {
		Logger.info(TAG, "isShowOnWatch, "+ packageName);
		HashMap<String, HashMap<String, String>> optionCheckedMap = getOptionMap(deviceAddress);
		HashMap<String, String> option = optionCheckedMap.get(packageName);
		if (option != null) {
			if (option.containsKey("option_key_show_message")) {
				if ("true".equals(option.get("option_key_show_message")))
					return true;
				else {
					Logger.info(TAG, "Show message is false");
					return false;
				}
			} else if (option
					.containsKey("option_key_missed_calls")) {
				if ("true".equals(option
						.get("option_key_missed_calls")))
					return true;
				else {
					Logger.info(TAG, "Show missed calls is false");
					return false;
				}
			} else {
				return true;
			}

		} else {
			return true;
		}
	}
	
	/**
	 * True unless the app's options contain option_key_incoming_calls with a value other than
	 * "true"; a stored "false" or a null value gives false, while an absent key or absent app
	 * entry gives true.
	 */
	public boolean isShowIncomingCalls(String packageName, String deviceAddress) {
		Logger.info(TAG, "isShowIncomingCalls, "+ packageName);
		boolean isIncomingCalls = true;
		HashMap<String, HashMap<String, String>> optionCheckedMap = getOptionMap(deviceAddress);
		HashMap<String, String> option = optionCheckedMap.get(packageName);
		if (option != null) {
			if (option.containsKey("option_key_incoming_calls")) {
				if ("true".equals(option.get("option_key_incoming_calls")))
					isIncomingCalls = true;
				else {
					Logger.info(TAG, "Incoming calls is false");
					isIncomingCalls =  false;
				}
			}
		}
		return isIncomingCalls;
	}
	
	/**
	 * Matches one hard-coded package and tag pair exactly; every other combination, including null
	 * arguments, returns false.
	 */
	public boolean isInIgnoreTagList(String packageName,String tagName){
		boolean isInIgnoreTagList = false;
		if("com.android.settings".equals(packageName) && "com.android.settings.framework.core.service.HtcDndCommandService".equals(tagName)) {
			isInIgnoreTagList = true;
                        Logger.info(TAG, "isInIgnoreTagList: packageName="+ packageName+" tag="+ tagName);
		}
		return isInIgnoreTagList;
	}
	
	/**
	 * LinkedHashMap keyed by app key, each value mapping SyncItem fields to strings. A missing key
	 * deserializes the serialized empty map, and a null result is replaced, so callers always get
	 * a map.
	 */
	public LinkedHashMap<String, HashMap<SyncItem, String>> getNotificationCheckedMap(String deviceAddress){
		LinkedHashMap<String, HashMap<SyncItem, String>> notificationCheckedMap = new LinkedHashMap<String,HashMap<SyncItem,String>>();
		try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = sharedPreferences.getString(PREFERENCE_KEY_NTF, ObjectSerializer.serialize(new LinkedHashMap<String,HashMap<SyncItem,String>>()));
			notificationCheckedMap =(LinkedHashMap<String, HashMap<SyncItem, String>>)ObjectSerializer.deserialize(str);
		} catch(IOException e){
            Logger.error(TAG, "", e);
		}
		return notificationCheckedMap == null?new LinkedHashMap<String, HashMap<SyncItem, String>>():notificationCheckedMap;
	}
	
	/**
	 * Overwrites the whole stored map, so callers update it by read, change, write back. Returns
	 * false for an empty address or an IOException.
	 */
	public boolean setNotificationCheckedMap(String deviceAddress,LinkedHashMap<String, HashMap<SyncItem, String>> notificationCheckedMap){
		boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set NTF map failed, addr is null.");
        } else{
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = ObjectSerializer.serialize(notificationCheckedMap);
			sharedPreferences.edit().putString(PREFERENCE_KEY_NTF, str).apply();
			re = true;
		} catch (IOException e) {
            Logger.error(TAG, "", e);
		}
        }
		return re;
	}
	
	/**
	 * Same shape and fallbacks as getNotificationCheckedMap, but stored under
	 * notification_from_phone; isInSelectedAppList reads this one first.
	 */
	public LinkedHashMap<String, HashMap<SyncItem, String>> getNTFPhoneCheckedMap(String deviceAddress){
		LinkedHashMap<String, HashMap<SyncItem, String>> notificationCheckedMap = new LinkedHashMap<String,HashMap<SyncItem,String>>();
		try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = sharedPreferences.getString(PREFERENCE_KEY_NTF_FROM_PHONE, ObjectSerializer.serialize(new LinkedHashMap<String,HashMap<SyncItem,String>>()));
			notificationCheckedMap =(LinkedHashMap<String, HashMap<SyncItem, String>>)ObjectSerializer.deserialize(str);
		} catch(IOException e){
            Logger.error(TAG, "", e);
		}
		return notificationCheckedMap == null?new LinkedHashMap<String, HashMap<SyncItem, String>>():notificationCheckedMap;
	}
	
	/**
	 * Same write pattern as setNotificationCheckedMap, stored under notification_from_phone.
	 */
	public boolean setNTFPhoneCheckedMap(String deviceAddress,LinkedHashMap<String, HashMap<SyncItem, String>> notificationCheckedMap){
		boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set NTF_FFOM_PHONE map failed, addr is null.");
        } else{
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = ObjectSerializer.serialize(notificationCheckedMap);
			sharedPreferences.edit().putString(PREFERENCE_KEY_NTF_FROM_PHONE, str).apply();
			re = true;
		} catch (IOException e) {
            Logger.error(TAG, "", e);
		}
        }
		return re;
	}
	
	/**
	 * Outer key is an app key such as watch_app_key_calendar; the inner map holds option names to
	 * string values like "true" or "false".
	 */
	public LinkedHashMap<String, HashMap<String, String>> getOptionMap(String deviceAddress){
	    LinkedHashMap<String, HashMap<String, String>> optionMap = new LinkedHashMap<String,HashMap<String,String>>();
		try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = sharedPreferences.getString(PREFERENCE_KEY_OPTIONS, ObjectSerializer.serialize(new LinkedHashMap<String,HashMap<String,String>>()));
			optionMap =(LinkedHashMap<String, HashMap<String, String>>)ObjectSerializer.deserialize(str);
		} catch(IOException e){
            Logger.error(TAG, "", e);
		}
		return optionMap == null?new LinkedHashMap<String, HashMap<String, String>>():optionMap;
	}
	
	/**
	 * Replaces the whole stored option map for the device; an empty address is only logged and
	 * returns false.
	 */
	public boolean setOptionMap(String deviceAddress,LinkedHashMap<String, HashMap<String, String>> optionMap){
	    boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set NTF map failed, addr is null.");
        } else{
		re = true;
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = ObjectSerializer.serialize(optionMap);
			sharedPreferences.edit().putString(PREFERENCE_KEY_OPTIONS, str).apply();
		} catch (IOException e) {
                Logger.error(TAG, "", e);
		}
        }
		return re;
	}
	
	/**
	 * The shortcut tray and the home row are stored as two separate lists of OrganizedAppsItem;
	 * both getters never return null.
	 */
	public ArrayList<OrganizedAppsItem> getShortcutTrayList(String deviceAddress){
		ArrayList<OrganizedAppsItem> trayList = new ArrayList<OrganizedAppsItem>();
		try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = sharedPreferences.getString(PREFERENCE_KEY_SHORTCUT, ObjectSerializer.serialize(new ArrayList<OrganizedAppsItem>()));
			trayList =(ArrayList<OrganizedAppsItem>)ObjectSerializer.deserialize(str);
		} catch(IOException e){
            Logger.error(TAG, "", e);
		}
		return trayList == null?new ArrayList<OrganizedAppsItem>():trayList;
	}
	
	/**
	 * Returns false for an empty address or an IOException; the whole tray list is replaced.
	 */
	public boolean setShortcutTrayList(String deviceAddress,ArrayList<OrganizedAppsItem> trayList){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set shortcut list failed, addr is null.");
        } else{
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = ObjectSerializer.serialize(trayList);
			sharedPreferences.edit().putString(PREFERENCE_KEY_SHORTCUT, str).apply();
			re = true;
		} catch (IOException e) {
            Logger.error(TAG, "", e);
		}
        }
		return re;
	}
	
	/**
	 * Same pattern as getShortcutTrayList for the home row list.
	 */
	public ArrayList<OrganizedAppsItem> getHomeRowList(String deviceAddress){
		ArrayList<OrganizedAppsItem> rows = new ArrayList<OrganizedAppsItem>();
		try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			String str = sharedPreferences.getString(PREFERENCE_KEY_HOME_ROW, ObjectSerializer.serialize(new ArrayList<OrganizedAppsItem>()));
			rows =(ArrayList<OrganizedAppsItem>)ObjectSerializer.deserialize(str);
		} catch(IOException  e){
            Logger.error(TAG, "", e);
		}
		return rows == null?new ArrayList<OrganizedAppsItem>():rows;
	}
	
	/**
	 * Returns false for an empty address or an IOException; the whole home row list is replaced.
	 */
	public boolean setHomeRowList(String deviceAddress,ArrayList<OrganizedAppsItem> homeRow){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set home row failed, addr is null.");
        } else{
		    try {
			    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    String str = ObjectSerializer.serialize(homeRow);	
			    sharedPreferences.edit().putString(PREFERENCE_KEY_HOME_ROW, str).apply();
				re = true;
		    } catch (IOException e) {
                Logger.error(TAG, "", e);
		    }
        }
		return re;
	}
	
	/**
	 * Returns 0 when unset or on a read failure; unlike the setter there is no empty-address
	 * check.
	 */
	public int getOrientationSelection(String deviceAddress){
		int selection = 0;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    selection = sharedPreferences.getInt(PREFERENCE_KEY_ORIENTATION, 0);    
		}catch (Exception e) {
                Logger.error(TAG, "get orient failed", e);
        }
		return selection;
	}
	
	/**
	 * Returns true only when the address is non-empty and apply() was reached without an
	 * exception.
	 */
	public boolean setOrientationSelection(String deviceAddress,int selection){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set orient failed, addr is null.");
        } else{
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putInt(PREFERENCE_KEY_ORIENTATION, selection).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set orient failed",e);
		    } 
        }
		return re;
	}
	
	/**
	 * Returns 0 when unset or on a read failure, following the same pattern as
	 * getOrientationSelection.
	 */
	public int getOrganizeAppHomeItemIndex(String deviceAddress){
		int selection = 0;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    selection = sharedPreferences.getInt(PREFERENCE_KEY_HOME_INDEX, 0);    
		}catch (Exception e) {
                Logger.error(TAG, "get home index failed", e);
        }
		return selection;
	}
	
	public boolean setOrganizeAppHomeItemIndex(String deviceAddress,int selection){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set home index failed, addr is null.");
        } else{
		    try {
		        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putInt(PREFERENCE_KEY_HOME_INDEX, selection).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set home index failed",e);
		    } 
        }
		return re;
	}
	
	/**
	 * Returns 0 when no selected face index was stored or reading throws.
	 */
	public int getWatchFaceSelectedIndex(String deviceAddress){
		int selection = 0;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    selection = sharedPreferences.getInt(PREFERENCE_KEY_FACE_INDEX, 0);    
		}catch (Exception e) {
                Logger.error(TAG, "get face failed", e);
        }
		return selection;
	}
	
	public boolean setWatchFaceSelectedIndex(String deviceAddress,int selection){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set face index failed, addr is null.");
        } else{
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putInt(PREFERENCE_KEY_FACE_INDEX, selection).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set face failed",e);
		    } 
        }
		return re;
	}
	
	/**
	 * Returns 0 when no selected colour index was stored or reading throws.
	 */
	public int getWatchColorSelectedIndex(String deviceAddress){
		int selection = 0;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    selection = sharedPreferences.getInt(PREFERENCE_KEY_COLOR_INDEX, 0);    
		}catch (Exception e) {
                Logger.error(TAG, "get color failed", e);
        }
		return selection;
	}
	
	public boolean setWatchColorSelectedIndex(String deviceAddress,int selection){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set color index failed, addr is null.");
        } else{
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putInt(PREFERENCE_KEY_COLOR_INDEX, selection).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set color index failed", e);
		    } 
        }
		return re;
	}
	
	/**
	 * Returns "walking" both when nothing is stored and when reading throws.
	 */
	public String getCustomizeWorkoutSelection(String deviceAddress){
		String selection = "walking";
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    selection = sharedPreferences.getString(PREFERENCE_KEY_CUSTOMIZE_WORKOUT, "walking");    
		}catch (Exception e) {
                Logger.error(TAG, "get customize workout failed", e);
        }
		return selection;
	}
	
	public boolean setCustomizeWorkoutSelection(String deviceAddress,String selection){
		boolean re = false;
	    if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set customize workout failed, addr is null.");
        } else{
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putString(PREFERENCE_KEY_CUSTOMIZE_WORKOUT, selection).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set customize workout failed", e);
		    } 
        }
		return re;
	}
	
	/**
	 * Returns 1 both when nothing is stored and when reading throws.
	 */
	public int getTimeoutSelection(String deviceAddress){
		int selection = 1;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    selection = sharedPreferences.getInt(PREFERENCE_KEY_TIMEOUT, 1);    
		}catch (Exception e) {
                Logger.error(TAG, "get timeout failed", e);
        }
		return selection;
	}
	
	public boolean setTimeoutSelection(String deviceAddress,int selection){
		boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set timeout failed, addr is null.");
        } else{
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putInt(PREFERENCE_KEY_TIMEOUT, selection).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set timeout failed", e);
		    } 
        }
		return re;
	}
	
	/**
	 * False when the flag was never stored or reading throws.
	 */
	public boolean getVibrateAlertChecked(String deviceAddress){
		boolean isChecked = false;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    isChecked = sharedPreferences.getBoolean(PREFERENCE_KEY_VIBRATE, false);    
		}catch (Exception e) {
                Logger.error(TAG, "get vibrate failed", e);
        }
		return isChecked;
	}
	
	/**
	 * Unlike most per-device setters, there is no empty-address check, so an empty address writes
	 * into the file named by the bare prefix.
	 */
	public void setVibrateAlertChecked(String deviceAddress,boolean isChecked){
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
          	sharedPreferences.edit().putBoolean(PREFERENCE_KEY_VIBRATE, isChecked).apply();
		}catch (Exception e) {
                Logger.error(TAG, "set vibrate failed", e);
        }
	}
	
	/**
	 * False when never stored or when reading throws.
	 */
	public boolean getTime24Format(String deviceAddress){
		boolean isChecked = false;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    isChecked = sharedPreferences.getBoolean(PREFERENCE_KEY_24_FORMAT, false);    
		}catch (Exception e) {
                Logger.error(TAG, "set time24 failed", e);
        }
		return isChecked;
	}
	
	public boolean setTime24Format(String deviceAddress,boolean selection){
		boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set 24 format failed, addr is null.");
        } else{
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putBoolean(PREFERENCE_KEY_24_FORMAT, selection).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set time24 failed", e);
		    } 
        }
		return re;
	}
	
	/**
	 * False when never stored or when reading throws.
	 */
	public boolean getFindWatchChecked(String deviceAddress){
		boolean isChecked = false;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
		    isChecked = sharedPreferences.getBoolean(PREFERENCE_KEY_FIND_WATCH, false);    
		}catch (Exception e) {
                Logger.error(TAG, "get find watch checked failed", e);
        }
		return isChecked;
	}
	
	public boolean setFindWatchChecked(String deviceAddress,boolean isChecked){
		boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set find watch checked failed, addr is null.");
        } else{
		    try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
			    sharedPreferences.edit().putBoolean(PREFERENCE_KEY_FIND_WATCH, isChecked).apply();
			    re = true;
		    } catch (Exception e) {
                Logger.error(TAG, "set find watch checked failed", e);
		    } 
        }
		return re;
	}
	
	/**
	 * Defaults to true when never set. The value read is also cached in _auto_connect, so if
	 * reading throws, the value from the previous successful call is returned.
	 */
	public boolean isAutoConnectEnable()
	{
		try
		{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
			_auto_connect = sharedPreferences.getBoolean(PREFERENCE_KEY_AUTO_CONNECT, true);
		}
		catch (Exception e)
		{
                Logger.error(TAG, "get auto connect failed", e);
		} 
		return _auto_connect;
	}
	
	/**
	 * commit() writes synchronously before the cache is updated; the cache is set even when the
	 * write threw, in which case a later isAutoConnectEnable reads the old stored value again.
	 */
	public void setAutoConnectEnable(boolean auto_connect)
	{
		try
		{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(PREFERENCE_KEY_AUTO_CONNECT, auto_connect).commit();
		}
		catch (Exception e)
		{
                Logger.error(TAG, "set auto connect failed", e);
		} 
		_auto_connect = auto_connect;
	}
	
	public String toJson(String keyName,Object arrayList){
		JsonObject localObject = new JsonObject();  
		try{
		    localObject.add(keyName, new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(arrayList));  
		}
        catch (Exception e){
        	Logger.error(TAG, "To json root failed", e);
		}
		return localObject.toString();
	}
	
	public String toJson(Object arrayList){
		String str = null;
		try{
			str = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(arrayList);
		}
		catch (Exception e){
			Logger.error(TAG, "To json failed", e);
		}
		return str;
	}
	
	public String clssToJson(Object arrayList){
		String str = null;
		try{
			str = new Gson().toJson(arrayList);
		}
		catch (Exception e){
			Logger.error(TAG, "To json failed", e);
		}
		return str;
	}
	/**
	 * Builds the calendar sub-item ids to sync. The result is empty unless the options hold a
	 * watch_app_key_calendar entry and its notification entry is enabled or absent. For example
	 * options {"A":"true", "group:A;subitem:7":"true", "group:B;subitem:8":"true",
	 * "group:A;subitem:9":"false"} give enabled groups {A} and the result [7]; a "false"
	 * option_key_event_remiders gives an empty result.
	 */
	public ArrayList<String> getEanbledCalendarList(String deviceAddress){
	    ArrayList<String> calendarIds = new ArrayList<String>();
	    // Goes through GetInstance(), which returns this same singleton, so it reads the same
	    // files as this.getOptionMap.
	    LinkedHashMap<String, HashMap<String, String>> optionMap = AppSettings.GetInstance().getOptionMap(deviceAddress);
	    HashMap<String, String> optionItem = new HashMap<String, String>();
	    if(optionMap != null && optionMap.containsKey("watch_app_key_calendar")){
	        optionItem = optionMap.get("watch_app_key_calendar");
		Logger.warn(TAG, "isShowAgendaOnWatch = "+ Boolean.parseBoolean(optionItem.get("option_key_sync_calendar")));
	        LinkedHashMap<String, HashMap<SyncItem, String>> notificationCheckedMap = AppSettings.GetInstance().getNotificationCheckedMap(deviceAddress);
		HashMap<SyncItem, String> uarItem = new HashMap<SyncItem, String>();
		// A missing notification entry or a missing isEnabled leaves calendars enabled; only a
		// stored value other than "true" disables them.
		boolean isCalendarNTFEnabled = true;
		if(notificationCheckedMap != null){
			if((uarItem = notificationCheckedMap.get("watch_app_key_calendar")) != null){
				if(uarItem.containsKey(SyncItem.isEnabled)){
					isCalendarNTFEnabled = Boolean.parseBoolean(uarItem.get(SyncItem.isEnabled));
				}
			}
		}
		if(isCalendarNTFEnabled){
			Set<String> keys = optionItem.keySet();
			Iterator<String> it = keys.iterator();
			// Two iterators over the same key set: the first pass gathers the enabled group ids,
			// the second turns enabled "group…;subitem…" keys into sub-item ids. Neither pass
			// changes optionItem, so both see the same keys.
			Iterator<String> it2 = keys.iterator();
			HashMap<String, String> tempMap = new HashMap<String, String>();
			// Collect the enabled calendar groups; disabled reminders clear everything
			while(it.hasNext()){
				String key = it.next();
				// A false reminders option empties the groups gathered so far and ends the first
				// pass, so tempMap stays empty and the second pass is skipped.
				if("option_key_event_remiders".equals(key)){
					if(!Boolean.parseBoolean(optionItem.get(key))){
						tempMap.clear();
						break;
					}
				}else if("option_key_event_invitations".equals(key)){
						continue;
				}else if(!key.startsWith("group") && Boolean.parseBoolean(optionItem.get(key))){
						tempMap.put(key, key);
				}
			}
			// With no enabled group there is nothing to match, so the sub-item pass is skipped and
			// the list stays empty.
			if(tempMap.size() > 0){
				// Keys look like "group:<id>;subitem:<id>"
				while(it2.hasNext()){
					String key = it2.next();
					if(key.startsWith("group")){
						String[] fragement = key.split(";");
						// Keys that do not split into exactly two parts on ';' are ignored.
						if(fragement != null && fragement.length == 2){
							// For "group:A;subitem:7" the prefixes are stripped to give groupId
							// "A" and subItemId "7"; the sub-item is added only if its own value
							// is "true" and group A was enabled.
							String groupId = fragement[0].replace("group:", "");
							String subItemId = fragement[1].replace("subitem:", "");
							if(Boolean.parseBoolean(optionItem.get(key))){
								if(tempMap.containsKey(groupId)){
									calendarIds.add(subItemId);
								}
							}
						}
					}
				}
			}
		}
	    }
	    return calendarIds;
	}
	
	/**
	 * Returns "" when no player was selected or reading throws.
	 */
	public String getSelectedMusicPlayerPackageName(String deviceAddress){
	        String playerPackage = "";
	        try{
	            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
	            playerPackage = sharedPreferences.getString(PREFERENCE_KEY_MUSICPLAYER_PACKAGENAME, "");
	        } catch(Exception e){
	            Logger.error(TAG, "get player failed, e");
	        }
	        return playerPackage;
	}
	
	public void setSelectedMusicPlayerPackageName(String deviceAddress,String playerPackage){
	    try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putString(PREFERENCE_KEY_MUSICPLAYER_PACKAGENAME, playerPackage).apply();
	    } catch(Exception e){
                Logger.error(TAG, "set player failed", e);
	    }
	}
	
	/**
	 * Defaults to true when never set or when reading throws.
	 */
	public boolean isStartOnBoot(){
		boolean startOnBoot  = true;
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		    startOnBoot = sharedPreferences.getBoolean(PREFERENCE_KEY_STARTONBOOT, true);    
		}catch (Exception e) {
                Logger.error(TAG, "get start on boot failed", e);
		}
		return startOnBoot;
	}
	
	public void setStartOnBoot(boolean startOnBoot){
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
          	sharedPreferences.edit().putBoolean(PREFERENCE_KEY_STARTONBOOT, startOnBoot).apply();    
		}catch (Exception e) {
                Logger.error(TAG, "set start on boot failed", e);
		}
	}
	
	/**
	 * Returns "" when never set, after a read failure, or after a null address was stored, since
	 * putString with a null value removes the key.
	 */
	public String getLastDeviceAddress(){
		String deviceAddress ="";
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		    deviceAddress = sharedPreferences.getString(PREFERENCE_KEY_LAST_DEVICE_ADDRESS, "");    
		}catch (Exception e) {
                Logger.error(TAG, "get addr failed", e);
		}
		return deviceAddress;
	}
	
	/**
	 * isApply chooses apply() (asynchronous) or commit() (synchronous) for the preference write,
	 * which happens before any file work. Then an empty or null address deletes each file in the
	 * MAC-address folder, while a non-empty address creates a marker file only when isUTRom() is
	 * true. Any exception, including from file operations, is caught and logged after the
	 * preference write has already been made.
	 */
	public void setLastDeviceAddress(String deviceAddress, boolean isApply){
		try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            if(isApply)
                sharedPreferences.edit().putString(PREFERENCE_KEY_LAST_DEVICE_ADDRESS, deviceAddress).apply();
            else
                sharedPreferences.edit().putString(PREFERENCE_KEY_LAST_DEVICE_ADDRESS, deviceAddress).commit();
			
			// Deletes each entry in the folder individually; File.delete removes a subfolder only
			// when it is empty.
			if (deviceAddress == null || deviceAddress.isEmpty()) {
				File folder = getMacAddrFolder();
				if (folder.exists() && folder.isDirectory()) {
					File[] files = folder.listFiles();
					for (File file : files) {
						boolean r = file.delete();
						Logger.debug(TAG, "file " + file.getPath()
								+ " delete : " + r);
					}
				}
			} else if (isUTRom()) {
				File folder = getMacAddrFolder();
				if (folder.exists()) {
					// A plain file occupying the folder's path is deleted first so that mkdir can
					// create the directory in its place.
					if (!folder.isDirectory()) {
						folder.delete();
						folder.mkdir();
					}
				} else {
					folder.mkdir();
				}
				// The file name is the address with ':' replaced by '.', so AA:BB:CC:DD:EE:FF
				// becomes AA.BB.CC.DD.EE.FF; createNewFile leaves an existing file of that name
				// untouched.
				File file = getBTAddrFile(folder, deviceAddress);
				file.createNewFile();
				Logger.debug(TAG, file.getPath() + " created");
			}
 
		}catch (Exception e) {
                Logger.error(TAG, "set addr failed", e);
		}
	}
    
    /**
     * Folder under the app's private files directory at the relative path
     * Constants.MAC_ADDR_FOLDER_PATH.
     */
    private File getMacAddrFolder() {
        return new File(_context.getFilesDir(), Constants.MAC_ADDR_FOLDER_PATH);
    }

    /**
     * Converts a BT address into a file inside the given folder by replacing each ':' with '.'.
     */
    private File getBTAddrFile(File macAddrFolder, String BTAddr) {
        BTAddr = BTAddr.replace(":", ".");
        return new File(macAddrFolder, BTAddr);
    }
    
    /**
     * Cached result of isUTRom for this instance; null until the first call decides it.
     */
    private Boolean mIsUTRom = null;
	/**
	 * Reflection handles, static so android.os.SystemProperties and its get method are looked up
	 * at most once per process.
	 */
	private static Class<?> mClassType = null;
	private static Method mGetMethod = null;
	public boolean isUTRom() {
		if (mIsUTRom != null)
			return mIsUTRom;

		String manufacturer = Build.MANUFACTURER;
		Logger.debug(TAG, "manufacturer: " + manufacturer);
		if (manufacturer != null) {

			try {
				if (manufacturer.equalsIgnoreCase("htc")) {
					if (mClassType == null) {
						mClassType = Class.forName("android.os.SystemProperties");
						mGetMethod = mClassType.getDeclaredMethod("get", String.class);
					}

					// invoke gets the Class object as its receiver argument; for a static method
					// the receiver is ignored, so this calls SystemProperties.get(key).
					String strVersion = (String) mGetMethod.invoke(mClassType, "ro.product.version");
					Logger.debug(TAG, "version: " + strVersion);
					if (strVersion != null && !strVersion.isEmpty()) {
						String ary[] = strVersion.split("\\.");
						if (ary.length > 3) {
							if (ary[2].startsWith("9"))
								mIsUTRom = new Boolean(true);
						}
					}
				}
        } catch (Exception e) {
				// Any reflection or parsing failure caches false, so the lookup is not retried on
				// later calls.
				Logger.debug(TAG, "check is UTRom fail", e);
				mIsUTRom = new Boolean(false);
        }
		}

		// Every path that did not set true ends here, so later calls return the cached false
		// without repeating the reflection.
		if (mIsUTRom == null)
			mIsUTRom = new Boolean(false);

		return mIsUTRom;
	}
	/**
	 * Maps type 0 to gesture_unlock_watch, 1 to gesture_dismiss_all_notifications, 2 to
	 * gesture_open_on_phone and 3 to gesture_double_tap_unlock_watch. Other types leave the key
	 * empty and return null. It also returns null when the key was never stored, because
	 * contains() is checked before reading, and when reading throws.
	 */
	public Boolean getGestureValueOrNull(String deviceAddress,int type){
	    Boolean value = null;
	    String key = "";
	    switch(type){
	    case 3:
	    	key = PREFERENCE_KEY_GESTURE_DOUBLE_TAP_UNLOCK_WATCH; 
	    	break;
	    case 1:
	    	key = PREFERENCE_KEY_GESTURE_DISMISS_NTF ;
	    	break;
	    case 2:
	    	key = PREFERENCE_KEY_GESTURE_OPEN_ON_PHONE;
	    	break;
	    case 0:
	    	key = PREFERENCE_KEY_GESTURE_UNLOCK_WATCH;
	    	break;
	    }
	    if(!TextUtils.isEmpty(key)){
	        SharedPreferences sharedPreferences;
	    try{
	        sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
	        if(sharedPreferences.contains(key)){
	            value = sharedPreferences.getBoolean(key, true);
	        }        
	    } catch (Exception e){
                Logger.error(TAG, "get gesture failed", e);
		}
	    }
	    return value;
	}
    
    /**
     * Same type-to-key mapping as getGestureValueOrNull but reads an int; 1 is returned when the
     * key is unset, the type is unmapped or reading throws.
     */
    public int getGestureValue(String deviceAddress,int type){
    	int value = 1;
    	String key = "";
    	switch(type){
    	case 3:
    		key = PREFERENCE_KEY_GESTURE_DOUBLE_TAP_UNLOCK_WATCH; 
    		break;
    	case 1:
    		key = PREFERENCE_KEY_GESTURE_DISMISS_NTF ;
    		break;
    	case 2:
    		key = PREFERENCE_KEY_GESTURE_OPEN_ON_PHONE;
    		break;
    	case 0:
    		key = PREFERENCE_KEY_GESTURE_UNLOCK_WATCH;
    		break;
    	}
	    if(!TextUtils.isEmpty(key)){
	    try{
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
		    value = sharedPreferences.getInt(key, 1);
	    }catch (Exception e) {
                Logger.error(TAG, "get gesture failed", e);
	    } 
	    }
		return value;
    }

    /**
     * Returns false for an empty address or an unmapped type; otherwise the int is stored under
     * the mapped key with apply().
     */
    public boolean setGestureValue(String deviceAddress,int type,int value){
            boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set gesture failed, addr is null.");
        } else{
    	String key = "";
    	switch(type){
    	case 3:
    		key = PREFERENCE_KEY_GESTURE_DOUBLE_TAP_UNLOCK_WATCH; 
    		break;
    	case 1:
    		key = PREFERENCE_KEY_GESTURE_DISMISS_NTF ;
    		break;
    	case 2:
    		key = PREFERENCE_KEY_GESTURE_OPEN_ON_PHONE;
    		break;
    	case 0:
    		key = PREFERENCE_KEY_GESTURE_UNLOCK_WATCH;
    		break;
    	}
	    if(!TextUtils.isEmpty(key)){
    		try {
                    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
    			     sharedPreferences.edit().putInt(key, value).apply();
    			    re = true;
    		    } catch (Exception e) {
                            Logger.error(TAG, "set gesture failed", e);
    		    } 
	    }
        }
        return re;
    }
    
    /**
     * Returns (date, needsUpdate). With neither a complete time nor a check time stored it returns
     * (null, false). Otherwise the stored status decides: true pairs it with the string
     * CommonUtils.getCurrentTime builds from the last check time, false with the stored complete
     * time, which is "" when only a check time exists. After setFirmwareStatus(addr, true) the
     * pair is (that time text, true).
     */
    public Pair<String, Boolean> getFirmwareStatus(String deviceAddress){
            Boolean firmwareNeedUpdate = false;
            String firmwareUpdateDate = null;
            long lastCheckTime = -1; 
            try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS
                    + deviceAddress, Context.MODE_PRIVATE);
                
                // -1 marks that no check was ever recorded, distinct from any real time.
                lastCheckTime = sharedPreferences.getLong(PREFERENCE_KEY_FIRMWARE_CHECK_TIME, -1);

                String completeTime = getFirmwareUpdateCompleteTime(deviceAddress);
                
                // Either a recorded completion or a recorded check is enough to report a status;
                // with neither, the defaults (null, false) are kept.
                if (!TextUtils.isEmpty(completeTime) || lastCheckTime != -1) {
                    firmwareNeedUpdate = sharedPreferences.getBoolean(PREFERENCE_KEY_FIRMWARE_STATUS, false);
                    firmwareUpdateDate = firmwareNeedUpdate ? CommonUtils.getCurrentTime(lastCheckTime) : completeTime;
                }

            } catch (Exception e) {
                Logger.error(TAG, "get firmware status failed", e);
            }
            
            return Pair.create(firmwareUpdateDate, firmwareNeedUpdate);
    }
    
    /**
     * Stores the completion date string as given; getFirmwareStatus returns it whenever the stored
     * status says no update is needed.
     */
    public boolean setFirmwareUpdateCompleteTime(String deviceAddress, String date){
            boolean res = false; 
            if (TextUtils.isEmpty(deviceAddress)) {
                    Logger.warn(TAG, "set firmware update complete time failed, addr is null.");
            } else { 
                 try {
                 SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS
                         + deviceAddress, Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = sharedPreferences.edit();
                     editor.putString(PREFERENCE_KEY_FIRMWARE_UPDATE_COMPLETE_TIME, date);
                     editor.apply();
                     res = true;
                 } catch (Exception e) {
                     Logger.error(TAG, "set firmware update complete time failed", e);
                 }
            }
            return res;
    }
    
    /**
     * Returns "" for an empty address, an unset key or a read failure.
     */
    public String getFirmwareUpdateCompleteTime(String deviceAddress){
            String time = "";
            if (TextUtils.isEmpty(deviceAddress)) {
                    Logger.warn(TAG, "get firmware update complete time failed, addr is null.");
            } else { 
                 try {
                     SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS
                             + deviceAddress, Context.MODE_PRIVATE);
                         time = sharedPreferences.getString(PREFERENCE_KEY_FIRMWARE_UPDATE_COMPLETE_TIME, "");
                 } catch (Exception e) {
                     Logger.error(TAG, "get firmware update complete time failed", e);
                 }
            }
            return time;
    }
    
    /**
     * Reads the same key as getFirmwareStatus: -1 when no check was recorded, and 0 only if
     * reading throws.
     */
    public long getLastCheckFotaUpdateTime(String deviceAddress) {
        long lastTime = 0;
        try {
             SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS
                 + deviceAddress, Context.MODE_PRIVATE);
            lastTime = sharedPreferences.getLong(PREFERENCE_KEY_FIRMWARE_CHECK_TIME, -1);
        } catch (Exception e) {
                Logger.error(TAG, "get last check fota update time failed", e);
        }
        return lastTime;

    }
    
    /**
     * Stores the status and stamps the check time with the current wall-clock milliseconds in one
     * apply(), so once a status is set getFirmwareStatus always finds a check time.
     */
    public boolean setFirmwareStatus(String deviceAddress,boolean status){
            boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set firmware status failed, addr is null.");
        } else{
                try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(PREFERENCE_KEY_FIRMWARE_STATUS, status);
                editor.putLong(PREFERENCE_KEY_FIRMWARE_CHECK_TIME, Calendar.getInstance().getTimeInMillis());
                editor.apply();
                re = true;
            } catch (Exception e) {
                Logger.error(TAG, "set firmware status failed", e);
            } 
        }
        return re;
    }
    /**
     * Clears the per-device, firmware-update, OOBE-stage and user-profile files with commit(); the
     * returned value reflects only the per-device clear. The global and generic files are kept, so
     * the last device address, auto-connect flag and install list survive.
     */
    public boolean setPhoneSettingsReset(String deviceAddress){
        boolean res = false;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set phone settings reset failed, addr is null.");
        } else { 
             try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                SharedPreferences ota = _context.getSharedPreferences(PREFERENCE_FIRMWARE_UPDATE_KEY, Context.MODE_PRIVATE);
                SharedPreferences oobe = _context.getSharedPreferences(PREFERENCE_OOBE_STAGE, Context.MODE_PRIVATE);
                SharedPreferences userprofile = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
                // Each clear runs synchronously in this order; an exception in any of them skips
                // the remaining ones and returns false.
                ota.edit().clear().commit();
                res = sharedPreferences.edit().clear().commit();
                oobe.edit().clear().commit();
                userprofile.edit().clear().commit();
                Logger.debug(TAG, "Preference clear result : " + res);
            } catch (Exception e) {
                Logger.error(TAG, "set phone settings reset failed", e);
                res = false;
            }
        }
        return res;
    }

    /**
     * Cancels eight notification ids posted under one shared tag; cancelling an id that is not
     * showing has no effect.
     */
    public void removeFirmwareUpdateAndOOBENotification() {
        NotificationManager notifyMgr = (NotificationManager) _context
                .getSystemService(Context.NOTIFICATION_SERVICE);
            notifyMgr.cancel(
                "HTC_COMPANION_REQUEST_PERMISSION",
                1002);
            notifyMgr.cancel(
                "HTC_COMPANION_REQUEST_PERMISSION",
                1408);
            notifyMgr.cancel(
                "HTC_COMPANION_REQUEST_PERMISSION",
                1409);
            notifyMgr.cancel(
                "HTC_COMPANION_REQUEST_PERMISSION",
                1410);
            notifyMgr.cancel(
                "HTC_COMPANION_REQUEST_PERMISSION",
                1003);
            notifyMgr.cancel(
                "HTC_COMPANION_REQUEST_PERMISSION",
                1411);
            notifyMgr.cancel(
                "HTC_COMPANION_REQUEST_PERMISSION",
                1412);
            notifyMgr.cancel(
                    "HTC_COMPANION_REQUEST_PERMISSION",
                    1413);
    }
    
    /**
     * Map from a monitor key to HeartRateMonitor, empty when nothing is stored or deserialization
     * yields null.
     */
    public LinkedHashMap<String, HeartRateMonitor> getPairedHRMList(String deviceAddress) {
        LinkedHashMap<String, HeartRateMonitor> pairedHRMList = new LinkedHashMap<String,HeartRateMonitor>();
                try {
                    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                        String str = sharedPreferences.getString(PREFERENCE_KEY_PAIRED_HRMS, ObjectSerializer.serialize(new LinkedHashMap<String,HeartRateMonitor>()));
                        pairedHRMList =(LinkedHashMap<String, HeartRateMonitor>)ObjectSerializer.deserialize(str);
                } catch(IOException e){
                    Logger.error(TAG, "", e);
                }
                return pairedHRMList == null?new LinkedHashMap<String, HeartRateMonitor>():pairedHRMList;
    }
    
    /**
     * Returns false for an empty address or an IOException; the whole map is replaced.
     */
    public boolean setPairedHRMList(String deviceAddress,LinkedHashMap<String, HeartRateMonitor> pairedHRMList){
        boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set shortcut list failed, addr is null.");
        } else {
            // A null map is stored as an empty map, so a later getPairedHRMList returns an empty
            // map.
            if (pairedHRMList == null)
                pairedHRMList = new LinkedHashMap<String, HeartRateMonitor>();
            try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                String str = ObjectSerializer.serialize(pairedHRMList);
                sharedPreferences.edit().putString(PREFERENCE_KEY_PAIRED_HRMS, str).apply();
                re = true;
            } catch (IOException e) {
                Logger.error(TAG, "", e);
            }
        }
        return re;
    }
    
    /**
     * Requires a non-empty device address and model name; hrmAddr is appended unchecked to the
     * "HRM_" prefix to form the key.
     */
    public boolean setTempPairHRMModelName(String deviceAddress,String hrmAddr, String hrmModelName) {

        boolean res = false;
        if (TextUtils.isEmpty(deviceAddress) || TextUtils.isEmpty(hrmModelName)) {
            Logger.warn(TAG, "set model name failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putString(PREFERENCE_KEY_HRM_MODEL_PREFIX+hrmAddr, hrmModelName).apply();
                res = true;
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
        return res;
    }
    
    /**
     * Returns null for an empty address, for a monitor with no stored name, or when reading
     * throws.
     */
    public String getTempPairHRMModelName(String deviceAddress, String hrmAddr) {
        String modelName = null;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "get model name failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                modelName = sharedPreferences.getString(PREFERENCE_KEY_HRM_MODEL_PREFIX+hrmAddr, null);

            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
        return modelName;
    }
    
    /**
     * Reads the whole TDItem list stored under tracking_data; only IOException is caught.
     */
    public ArrayList<TDItem> getTrackingDataList(String deviceAddress) {
        ArrayList<TDItem> trackingDataList = new ArrayList<TDItem>();
        try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
            String str = sharedPreferences.getString(PREFERENCE_KEY_TRACKING_DATA, ObjectSerializer.serialize(new ArrayList<TDItem>()));
            trackingDataList = (ArrayList<TDItem>)ObjectSerializer.deserialize(str);
        } catch(IOException  e){
            Logger.error(TAG, "", e);
        }
        return trackingDataList;

    }
    
    /**
     * Returns false for an empty address or an IOException; the whole list is replaced.
     */
    public boolean setTrackingDataList(String deviceAddress, ArrayList<TDItem> trackingDataList){
        boolean re = false;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set tracking data list failed, addr is null.");
        } else{
            try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                String str = ObjectSerializer.serialize(trackingDataList); 
                sharedPreferences.edit().putString(PREFERENCE_KEY_TRACKING_DATA, str).apply();
                re = true;
            } catch (IOException e) {
                Logger.error(TAG, "", e);
            }
        }
        return re;
    }
    
    /**
     * Returns "" for an empty address without opening any file, and "" when no firmware was
     * stored.
     */
    public String getDeviceFirmware(String deviceAddress) {
            String firmware = "";
        
            if (TextUtils.isEmpty(deviceAddress)) {
                return firmware;
            }
            
            try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                firmware = sharedPreferences.getString(PREFERENCE_KEY_WW_FIRMWARE, "");
                
            } catch (Exception e) {
                Logger.error(TAG, "get firmware failed", e);
            }
            
            return firmware;
    }
    
    /**
     * Ignores empty addresses and empty firmware strings, so this method cannot clear a stored
     * firmware value.
     */
    public void setDeviceFirmware(String deviceAddress, String firmware){
            if (TextUtils.isEmpty(deviceAddress) || TextUtils.isEmpty(firmware)) {
                    Logger.warn(TAG, "set firmware failed, addr is null or name is null.");
                    return;
            }
            
            try {

                     SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                     sharedPreferences.edit().putString(PREFERENCE_KEY_WW_FIRMWARE, firmware).apply();

            } catch (Exception e) {
                     Logger.error(TAG, "set firmware failed", e);
            }    
    }
    /**
     * Returns "" for an empty address without opening any file, and "" when no serial number was
     * stored.
     */
    public String getDeviceSerialno(String deviceAddress) {
            String serialno = "";
        
            if (TextUtils.isEmpty(deviceAddress)) {
                return serialno;
            }
            
            try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                serialno = sharedPreferences.getString(PREFERENCE_KEY_SERIALNO, "");
                
            } catch (Exception e) {
                Logger.error(TAG, "get serialno failed", e);
            }
            
            return serialno;
    }
    /**
     * Ignores empty addresses and empty serial numbers, so this method cannot clear a stored
     * value.
     */
    public void setDeviceSerialno(String deviceAddress, String serialno){
            if (TextUtils.isEmpty(deviceAddress) || TextUtils.isEmpty(serialno)) {
                    Logger.warn(TAG, "set serialno failed, addr is null or name is null.");
                    return;
            }
            
            try {

                     SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                     sharedPreferences.edit().putString(PREFERENCE_KEY_SERIALNO, serialno).apply();

            } catch (Exception e) {
                     Logger.error(TAG, "set serialno failed", e);
            }    
    }
    /**
     * True until setSerialNumberFixApplied has stored its marker for this address; only the key's
     * presence matters. Clearing that device file through either reset method makes it true again.
     */
    public boolean isSerialNumberFixNeeded(String deviceAddress){
        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
        return !sharedPreferences.contains(PREFERENCE_KEY_SERIAL_FIX_APPLIED);
    }
    /**
     * Stores the marker that isSerialNumberFixNeeded checks for; the value true itself is never
     * read.
     */
    public void setSerialNumberFixApplied(String deviceAddress){
        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(PREFERENCE_KEY_SERIAL_FIX_APPLIED, true).apply();
    }
    
    /**
     * Empties the WWAddr folder under the private files directory (creating it if absent), then
     * creates one file named by the address with ':' replaced by spaces, so AA:BB becomes "AA BB".
     * A null address does nothing.
     */
    @Deprecated
    private void SaveMostRecentDeviceAddress(String addr) {
        Logger.debug(TAG, "SaveMostRecentDeviceAddress = " + addr);
        if (addr != null) {
            File watchAddress = new File(_context.getFilesDir() + "/WWAddr/");
            if (!watchAddress.exists()) {
                watchAddress.mkdir();
                Logger.debug(TAG, "WWAddr folder not exist,create folder!");
            } else { // delete all
                File[] files = watchAddress.listFiles();
                for (File file : files) {
                    boolean r = file.delete();
                    Logger.debug(TAG, "delete ww addr file ->" + r);
                }
            }

            // Uses spaces as separators here, unlike getBTAddrFile, which uses dots.
            addr = addr.replace(":", " ");
            if (!TextUtils.isEmpty(addr)) {
                File file = new File(watchAddress, addr);
                try {
                    boolean re = file.createNewFile();
                    Logger.debug(TAG, "create ww addr file ->" + re);
                } catch (IOException e) {
                    Logger.error(TAG, "create ww addr file error -> " + e.toString());
                    Logger.error(TAG, "", e);
                }
            }

        }
    }
    
    /**
     * commit() stores the level synchronously before returning; an empty address is only logged.
     */
    public void setBatteryStatus(String deviceAddress, int status){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set battery status failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putInt(PREFERENCE_KEY_BATTERY_POWER, status).commit();
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
    }
    
    /**
     * Returns -1 for an empty address, an unset key or a read failure.
     */
    public int getBatteryStatus(String deviceAddress){
        int power = -1;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "get battery status failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                power = sharedPreferences.getInt(PREFERENCE_KEY_BATTERY_POWER, -1);
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
        return power;
    }
    
    /**
     * Written synchronously with commit(), like setBatteryStatus; an empty address is only logged.
     */
    public void setBatteryIsCharging(String deviceAddress, int ischarging){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set power charging status failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putInt(PREFERENCE_KEY_BATTERY_IS_CHARGING, ischarging).commit();
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
    }
    
    /**
     * Returns -1 for an empty address, an unset key or a read failure.
     */
    public int getBatteryIsCharging(String deviceAddress){
        int isCharging = -1;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "get power charging status failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                isCharging = sharedPreferences.getInt(PREFERENCE_KEY_BATTERY_IS_CHARGING, -1);
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
        return isCharging;
    }    
    /**
     * Clears each file in its own try block, so a failure in one does not skip the rest. The
     * per-device file is cleared only for a non-empty address, and the generic file is not cleared
     * here.
     */
    public void clearAllPreference(String ww_addr){
        if(!TextUtils.isEmpty(ww_addr)){
            try {
	            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+ww_addr, Context.MODE_PRIVATE);
	            sharedPreferences.edit().clear().commit();
            } catch (Exception e){
            	Logger.debug(TAG, "clear c1 failed");
            }
        }
        try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().commit();
        } catch (Exception e){
        	Logger.debug(TAG, "clear c2 failed");
        }
        
        try {
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
	        sharedPreferences.edit().clear().commit();
        } catch (Exception e){
        	Logger.debug(TAG, "clear c3 failed");
        }
        
        
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_OOBE_STAGE, Context.MODE_PRIVATE);
		    sharedPreferences.edit().clear().commit();
		} catch (Exception e){
            Logger.debug(TAG, "clear c4 failed");
        }
		
		try {
		    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FIRMWARE_UPDATE_KEY, Context.MODE_PRIVATE);
		    sharedPreferences.edit().clear().commit();
		} catch (Exception e){
            Logger.debug(TAG, "clear c5 failed");
        }
		
    }
    /**
     * An empty address is only logged; otherwise the flag is stored with apply().
     */
    public void setPowerSavingMode(String deviceAddress, boolean status){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set PSM failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean(PREFERENCE_KEY_POWER_SAVING_MODE, status).apply();
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
    }
    
    /**
     * False for an empty address, an unset key or a read failure.
     */
    public boolean getPowerSavingMode(String deviceAddress){
        boolean status = false;
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "get PSM failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                status = sharedPreferences.getBoolean(PREFERENCE_KEY_POWER_SAVING_MODE, false);
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
        return status;
    }

    
    /**
     * The result starts as true and changes only in the last branch, which is reached when
     * isEnabled() is false and isSupported() is true.
     */
    public boolean isBluetoothTurnOn(){
        boolean is = true;
        BluetoothController adapter = BluetoothHelper.getController(_context);
        // isOnDim is true when the adapter state is Turning_Off or Off.
        boolean isOnDim = (adapter.getState() == BluetoothController.AdapterState.Turning_Off)?true:(adapter.getState() == BluetoothController.AdapterState.Off)?true:false;
            if(adapter.isEnabled() == true && isOnDim == false){
                is = true;
            } else if(adapter.isSupported() == false){
                    Logger.error(TAG, "This device does not support BT!");
            } else if(adapter.isEnabled() == false){
                is = false;
            }
                return is;
    }
    
    /**
     * Returns -1 when the OOBE-stage file has no oobe_status or reading throws.
     */
    public int getOOBEStatus(){
        int status = -1;
        try{
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_OOBE_STAGE, Context.MODE_PRIVATE);
            status = sharedPreferences.getInt("oobe_status", -1);
        } catch (Exception e){
            Logger.error(TAG, "", e);    
        }
        return status;
    }
    
    /**
     * Uses the last device address. Returns 0 when there is none, nothing is stored, the read
     * fails, or the stored id is not in Constants.SKIN_COLOR_LIST.
     */
    public int getWatchColorId(){
        int icon = 0;
        String deviceAddress = GetInstance().getLastDeviceAddress();
        if(!TextUtils.isEmpty(deviceAddress)){
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                icon = sharedPreferences.getInt(PREFERENCE_KEY_WATCH_COLOR, 0);
            } catch (Exception e){
                Logger.error(TAG, "", e);    
                icon = 0;
            }
            // Values outside the allowed list are mapped to 0, so callers only ever see a listed
            // id or 0.
            if (!Constants.SKIN_COLOR_LIST.contains(icon)){
            	icon = 0;
            }
        }
        return icon;
    }
    
    /**
     * Ids outside SKIN_COLOR_LIST are logged and not stored, so the stored value is always a
     * listed id.
     */
    public void setWatchColorId(String deviceAddress, int temp){
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "set PSM failed, addr is null.");
        } else {
        	if (Constants.SKIN_COLOR_LIST.contains(temp)){
                try {
                    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                    sharedPreferences.edit().putInt(PREFERENCE_KEY_WATCH_COLOR, temp).apply();
                } catch (Exception e) {
                    Logger.error(TAG, "", e);    
                }					
			} else
				Logger.debug(TAG, "invalid color id:" + temp);
        }
    }
    
    /**
     * Both the address and the app must be non-empty, so this method cannot clear the stored
     * value.
     */
    public void setCurrentSMSAP(String deviceAddress,String currentAP){
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.warn(TAG, "set CSP failed, addr is null.");
        } else if (TextUtils.isEmpty(currentAP)) {
                Logger.warn(TAG, "set DSP failed, app is null.");
        } else {
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS
                        + deviceAddress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putString(PREFERENCE_KEY_CURRENT_SMS_AP, currentAP).apply();
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
    }
    
    /**
     * Returns "" for an empty address, an unset key or a read failure.
     */
    public String getCurrentSMSAP(String deviceAddress){
        String app = "";
        if (TextUtils.isEmpty(deviceAddress)) {
            Logger.warn(TAG, "get CSP failed, addr is null.");
        } else {
              
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS
                        + deviceAddress, Context.MODE_PRIVATE);
                app = sharedPreferences.getString(PREFERENCE_KEY_CURRENT_SMS_AP, "");
            } catch (Exception e){
                Logger.error(TAG, "", e);    
            }
        }
        return app;
    }
    
    /**
     * Targets the last device. Negative counts are rejected, so -1 from getCalendarEventCount
     * means not stored, no last device, or a read failure.
     */
    public void setCalendarEventCount(int eventCount){
        String deviceAdress = getLastDeviceAddress();
        if (TextUtils.isEmpty(deviceAdress)) {
                Logger.warn(TAG, "set c event c failed, addr is null.");
        } else if(eventCount < 0){
            Logger.debug(TAG, "invalid count:" + eventCount);
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAdress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putInt(PREFERENCE_KEY_CALENDAR_EVENT_COUNT, eventCount).apply();
            } catch(Exception e){
                Logger.warn(TAG, "set c event c failed:"+ e.getMessage());
            }
        }
    }
    
    /**
     * Returns -1 when there is no last device address, no stored count, or a read failure.
     */
    public int getCalendarEventCount(){
        String deviceAdress = getLastDeviceAddress();
        int count = -1;
        if (TextUtils.isEmpty(deviceAdress)) {
                Logger.warn(TAG, "get c event c failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAdress, Context.MODE_PRIVATE);
                count = sharedPreferences.getInt(PREFERENCE_KEY_CALENDAR_EVENT_COUNT, -1);
            } catch(Exception e){
                Logger.warn(TAG, "get c event c failed:"+ e.getMessage());
            }
        }
        return count;
    }
    
    /**
     * Accepts any int, negatives included, so a stored -1 looks the same as the getter's default.
     */
    public void setCalendarEventHash(int eventHash){
        String deviceAdress = getLastDeviceAddress();
        if (TextUtils.isEmpty(deviceAdress)) {
                Logger.warn(TAG, "set c event h failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAdress, Context.MODE_PRIVATE);
                sharedPreferences.edit().putInt(PREFERENCE_KEY_CALENDAR_EVENT_HASH, eventHash).apply();
            } catch(Exception e){
                Logger.warn(TAG, "set c event h failed:"+ e.getMessage());
            }
        }    
    }
    
    /**
     * Returns -1 when there is no last device address, no stored hash, or a read failure.
     */
    public int getCalendarEventHash(){
        String deviceAdress = getLastDeviceAddress();
        int count = -1;
        if (TextUtils.isEmpty(deviceAdress)) {
                Logger.warn(TAG, "get c event h failed, addr is null.");
        } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAdress, Context.MODE_PRIVATE);
                count = sharedPreferences.getInt(PREFERENCE_KEY_CALENDAR_EVENT_HASH, -1);
            } catch(Exception e){
                Logger.warn(TAG, "get c event h failed:"+ e.getMessage());
            }
        }
        return count;
    }   
    
    
    /**
     * Writes the same key that setIsWorkoutSync(true) stamps with the current time; whichever
     * writes last determines the value.
     */
    public void setLastSyncTime(String deviceAdress, long lastPairedTime) {
    if (TextUtils.isEmpty(deviceAdress)) {
            Logger.warn(TAG, "set first paired time failed, addr is null.");
    } else{
            try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAdress,
                        Context.MODE_PRIVATE);
                sharedPreferences.edit().putLong(PREFERENCE_KEY_LAST_SYNC_TIME, lastPairedTime).apply();
            } catch(Exception e){
                Logger.warn(TAG, "set paired time failed:" + e.getMessage());
            }
        }
    }
    
    /**
     * No address check; returns 0 when unset or when reading throws.
     */
    public long getLastSyncTime(String deviceAdress) {
        long lastPairedTime = 0;
            try {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAdress,
                        Context.MODE_PRIVATE);
                lastPairedTime = sharedPreferences.getLong(PREFERENCE_KEY_LAST_SYNC_TIME, 0);
        } catch (Exception e) {
                Logger.warn(TAG, "get paired time failed:" + e.getMessage());
            }
        return lastPairedTime;
    }    
    
    /**
     * Returns 120 when no body fat was stored; the read has no try/catch.
     */
    public float getBodyFat(){
        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(PREFERENCE_KEY_BODY_FAT, 120);
    }
    
    public void setBodyFat(float bodyFat){
        try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
                sharedPreferences.edit().putFloat(PREFERENCE_KEY_BODY_FAT, bodyFat).apply();
		}
        catch (Exception e){
            Logger.error(TAG, "", e);
		}
    }
    
    /**
     * Returns null when there is no last device address, otherwise (step, sleep) with 0 for each
     * missing value, so callers must check for null.
     */
    public Pair<Integer, Long> getDailyRoutineData(){
        String deviceAddress = getLastDeviceAddress();
        Pair<Integer, Long> routineData = null;
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.debug(TAG, "get daily data failed, address is null.");
        } else {
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                int step = sharedPreferences.getInt(PREFERENCE_KEY_ROUTINE_STEP, 0);
                long sleep = sharedPreferences.getLong(PREFERENCE_KEY_ROUTINE_SLEEP, 0);
                routineData = Pair.create(step, sleep);
        }

        return routineData;

    }
    
    /**
     * Writes both values in one editor, so they reach storage together; no last device address
     * means nothing is written.
     */
    public void setDailyRoutineData(int step, long sleep){
        try{
                String deviceAddress = getLastDeviceAddress();
                if (TextUtils.isEmpty(deviceAddress)) {
                    Logger.debug(TAG, "save daily data failed, address is null.");
                } else{
                    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
                    sharedPreferences.edit().putInt(PREFERENCE_KEY_ROUTINE_STEP, step).putLong(PREFERENCE_KEY_ROUTINE_SLEEP, sleep).apply();
                }
        }
        catch (Exception e){
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * The install list lives in the generic file, not per device. A CopyOnWriteArrayList lets
     * callers iterate it while other threads modify it.
     */
    public CopyOnWriteArrayList<String> getInstallAppList(){
	    CopyOnWriteArrayList<String> apps = new CopyOnWriteArrayList<String>();
	    try {
	        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_GENERIC, Context.MODE_PRIVATE);
	        String str = sharedPreferences.getString(PREFERENCE_KEY_APPS, ObjectSerializer.serialize(new CopyOnWriteArrayList<String>()));
	        apps =(CopyOnWriteArrayList<String>)ObjectSerializer.deserialize(str);
	    } catch(IOException  e){
                Logger.error(TAG, "", e);
           }
	    return apps == null ? new CopyOnWriteArrayList<String>() : apps;
    }
    
    /**
     * Returns false only when serialization throws an IOException; the whole list is replaced.
     */
    public boolean setInstallAppList(CopyOnWriteArrayList<String> apps){
	    boolean re = true;
	    try {
         SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_GENERIC, Context.MODE_PRIVATE);
         String str = ObjectSerializer.serialize(apps);
         sharedPreferences.edit().putString(PREFERENCE_KEY_APPS, str).apply();
     } catch (IOException e) {
                Logger.error(TAG, "", e);
                re = false;
     }
	    return re;
    }
    /**
     * False when there is no last device; otherwise true until setFirstConnect(false) is stored
     * for that device. Unlike isFirstEntry, reading does not clear the flag.
     */
    public boolean isFirstConnect(){
        boolean is = false; 
        String deviceAddress = getLastDeviceAddress();
        if (TextUtils.isEmpty(deviceAddress)) {
                Logger.debug(TAG, "isFirstConnect, address is null.");
       } else {
    		SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS+deviceAddress, Context.MODE_PRIVATE);
    		is = sharedPreferences.getBoolean(PREFERENCE_KEY_FIRST_CONNECT, true);
		}
		return is;
	}
	
	/**
	 * Targets the last device; with no last device address nothing is written.
	 */
	public void setFirstConnect(boolean isFirst){
        try {  
                String deviceAddress = getLastDeviceAddress();
                if (TextUtils.isEmpty(deviceAddress)) {
                    Logger.debug(TAG, "setFirstConnect, address is null.");
                } else {
                    SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_DEVICE_ADDRESS + deviceAddress, Context.MODE_PRIVATE);
                    sharedPreferences.edit().putBoolean(PREFERENCE_KEY_FIRST_CONNECT, isFirst).apply();
                }
		} catch (Exception e) {
                Logger.error(TAG, "", e);
		}
	}
	
	/**
	 * A null DataSource removes the key, so getConnectedCB then returns null. Otherwise the object
	 * is stored as JSON from the Gson built by GsonFactory.newDataSourceInstance(), and
	 * getConnectedCB must use the same factory to read it back.
	 */
	public void setConnectedCB(DataSource dataSource) {

		SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_GENERIC, Context.MODE_PRIVATE);
		if (dataSource == null) {
			sharedPreferences.edit().remove(PREFERENCE_KEY_CB_DATASOURCE).apply();
		} else {
			String data = GsonFactory.newDataSourceInstance().toJson(dataSource);
			sharedPreferences.edit().putString(PREFERENCE_KEY_CB_DATASOURCE, data).apply();
		}

	}

	/**
	 * Empty or missing data means no connected source, so null is returned instead of parsing.
	 */
	public DataSource getConnectedCB() {
		SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_GENERIC, Context.MODE_PRIVATE);
		String data = sharedPreferences.getString(PREFERENCE_KEY_CB_DATASOURCE, "");
		if(TextUtils.isEmpty(data)){
			return null;
		}
		return GsonFactory.newDataSourceInstance().fromJson(data, DataSource.class);
	}
	

    /**
     * False until setStartBandOobe(true) is stored in the generic file; resets do not clear it.
     */
    public boolean shouldStartBandOobe() {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_GENERIC, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOULD_START_BAND_OOBE, false);
    }
    
    public void setStartBandOobe(boolean value) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_GENERIC, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(SHOULD_START_BAND_OOBE, value).apply();
    }
    
    /**
     * Map from a Long key to message text, stored in the user-profile file, so either reset method
     * also drops it. Never returns null.
     */
    public HashMap<Long, String> getSendingFailMessage(){
        HashMap<Long, String> message = new HashMap<Long, String>();
        try {
            SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
            String str = sharedPreferences.getString(PREFERENCE_KEY_SEND_FAIL_MESSAGE, ObjectSerializer.serialize(new HashMap<Long, String>()));
            message =(HashMap<Long, String>) ObjectSerializer.deserialize(str);
        } catch(IOException e){
            Logger.error(TAG, "", e);
        }
        return message == null ? new HashMap<Long, String>() : message;
    }
    
    /**
     * Replaces the whole stored map; any exception is only logged.
     */
    public void setSendingFailMessage(HashMap<Long, String> message){
        try{
                SharedPreferences sharedPreferences = _context.getSharedPreferences(PREFERENCE_FILE_USER_PROFILE, Context.MODE_PRIVATE);
                String str = ObjectSerializer.serialize(message);
                sharedPreferences.edit().putString(PREFERENCE_KEY_SEND_FAIL_MESSAGE, str).apply();
        }
        catch (Exception e){
            Logger.error(TAG, "", e);
        }
    }
}
