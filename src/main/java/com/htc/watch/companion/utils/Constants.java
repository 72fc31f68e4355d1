/*
 * Collects the fixed values the rest of the program reads by name: preference keys for watch
 * options, broadcast action and intent-extra strings, notification IDs and activity request and
 * result codes, timeouts, folder paths, package-name lists, and small code tables for firmware
 * update, setup steps, skins, gestures and LED colours. The interface holds no logic beyond
 * initialising a few fields: every member is implicitly public static final. The String and
 * primitive fields set from literal expressions are compile-time constants, so each class using
 * one carries the value in from when it was built; after changing one, rebuild every class that
 * uses it. DEFAULT_LED_COLOR, SKIN_COLOR_LIST and the array fields are instead filled in when the
 * interface itself is first initialised.
 */
package com.htc.watch.companion.utils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Fields need no modifiers here, because an interface makes every field public, static and final;
 * a class can read them as Constants.NAME or by implementing the interface.
 */
public interface Constants {

    /**
     * The three delays keep fixed ratios: DELAY_TIME is ten times TITLE_DELAY_TIME (1000 versus
     * 100) and twice ANIMATION_TIME (500).
     */
    long TITLE_DELAY_TIME = 100;

    long ANIMATION_TIME = 500;

    long DELAY_TIME = 1000;

    String OPTION_KEY_USE_PHONE_GPS = "option_key_use_phone_gps";

    String OPTION_KEY_SHOW_MESSAGE = "option_key_show_message";

    String OPTION_KEY_USE_DEVICE_GPS = "option_key_use_device_gps";
    String OPTION_KEY_TEMPERATURE_SCALE = "option_key_temperature_scale";
    String OPTION_KEY_SCAN_HRM = "option_key_scan_hrm";
    String OPTION_KEY_HRM_RENAME = "option_key_hrm_rename";
    String OPTION_KEY_HRM_FORGET = "option_key_hrm_forget";
    String OPTION_KEY_HEART_RATE_MONITOR = "option_key_heart_rate_monitor";
    String OPTION_KEY_CHANGE_TRACKING = "option_key_change_tracking";
    String OPTION_KEY_USE_SHOES_WITH_WORKOUTS = "option_key_use_shoes_with_workouts";
    String OPTION_KEY_LOCATION = "option_key_location";
    String OPTION_KEY_SHOW_PHONE_CALLS = "option_key_show_phone_calls";
    String OPTION_KEY_MISSED_CALLS = "option_key_missed_calls";
    String OPTION_KEY_INCOMING_CALLS = "option_key_incoming_calls";
    String OPTION_KEY_SYNC_ALARMS = "option_key_sync_alarms";
    String OPTION_KEY_SHOW_NOTIFICATIONS = "option_key_show_notifications";
    String OPTION_KEY_SYNC_LOCATIONS = "option_key_sync_locations_with_htc_watch";
    String OPTION_KEY_SYNC_MAILS = "option_key_sync_mails";
    String OPTION_KEY_VOICKMAIL_NOTIFY = "options_key_voicemail_notify";
    String OPTION_KEY_EVENT_INVITATIONS = "option_key_event_invitations";
    String OPTION_KEY_EVENT_REMIDERS = "option_key_event_remiders";
    String OPTION_KEY_SYNC_CALENDAR = "option_key_sync_calendar";
    String OPTION_KEY_STOP_REMIND_HRM = "option_key_stop_remind_hrm";
    String OPTION_KEY_STOP_REMIND_GPS = "option_key_stop_remind_gps";
    String OPTION_KEY_GPS_PERMISSION = "option_key_gps_permission";

    String OPTION_KEY_GOAL_PROGRESS = "option_key_goal_progress";
    String OPTION_KEY_GOAL_ACHIEVED = "option_key_goal_achieved";

    /**
     * Two families of music broadcasts are covered, each with its own play-state and
     * metadata-changed actions, and their is-playing extra differs ("isplaying" versus "playing"),
     * so a receiver must read the key matching the action it got.
     */
    String ANDROID_MUSIC_PLAYSTATECHANGED = "com.android.music.playstatechanged";
    String ANDROID_MUSIC_METACHANGED = "com.android.music.metachanged";
    String HTC_MUSIC_PLAYSTATECHANGED = "com.htc.music.playstatechanged";
    String HTC_MUSIC_METACHANGED = "com.htc.music.metachanged";
    String METADATA_KEY_ARTIST = "artist";
    String METADATA_KEY_TITLE = "track";
    String HTC_KEY_ISPLAY = "isplaying";
    String ANDROID_KEY_ISPLAY = "playing";
    /**
     * The two play states are distinct ints, 2 and 3, so code can compare a reported state
     * directly against either one.
     */
    int PLAYSTATE_PAUSED = 2;
    int PLAYSTATE_PLAYING = 3;

    String START_FROM_ALARM = "start_from_alarm";
    /**
     * Notification IDs 1000 to 1004 and 1408 to 1413 are all distinct; posting through the
     * platform notification manager with an ID already in use replaces that earlier notification
     * instead of adding a second one.
     */
    int ONGOING_NOTIFICATION_ID = 1000;
    int GRANTPERMISSION_NOTIFICATION_ID = 1001;
    String GRANTPERMISSION_PACKAGE_HSP = "com.htc.sense.hsp";
    int SHOW_HINT_NOTIFICATION_ID = 1002;
    int SHOW_DOWNLOAD_LATER_NOTIFICATION_ID = 1003;
    int SHOW_FOTA_ERROR_NOTIFICATION_ID = 1004;

    int SHOW_DOWNLOADING_NOTIFICATION = 1408;
    int SHOW_DOWNLOAD_SUCCESS_NOTIFICATION = 1409;
    int SHOW_DOWNLOAD_FAIL_NOTIFICATION = 1410;
    int SHOW_UPLOADING_NOTIFICATION = 1411;
    int SHOW_UPLOAD_SUCCESS_NOTIFICATION = 1412;
    int SHOW_UPLOAD_FAIL_NOTIFICATION = 1413;


    String PERMISSION_APP_DEFAULT = "com.htc.permission.APP_DEFAULT";
    String TAG_REQUEST_PERMISSION = "HTC_COMPANION_REQUEST_PERMISSION";

    String ACTION_STOP_SERVICE = "com.htc.watch.companion.action.CA_STOP_SERVICE";

    String ACTION_SELECT_CITY = "action_select_city";

    String ACTION_WATCH_IS_FOUND = "com.htc.watch.companion.action.WATCH_IS_FOUND";

    String ACTION_PHONE_IS_FOUND = "com.htc.watch.companion.action.PHONE_IS_FOUND";


    /**
     * Broadcast action: Clear watch active data.
     */
    String ACTION_DELETE_ACTIVE_DATA = "com.htc.watch.companion.action.DELETE_WATCH_ACTIVE_DATA";

    /**
     * Broadcast action: Send WatchActiveData to watch.
     */
    String ACTION_SEND_ACTIVE_DATA = "com.htc.watch.companion.action.WATCH_ACTIVE_DATA";
    String EXTRA_ACTIVE_DATA = "extra_active_data";
    String ACTION_CHECKING_FIRMWARE_STATUS_CHANGE = "com.htc.watch.companion.action.CHECKING_FIRMWARE_STATUS_CHANGE";
    String ACTION_DOWNLOAD_COMPLETE = "com.htc.watch.companion.action.https://tw.yahoo.com/DOWNLOAD_COMPLETE";
    String DOWNLOAD_URL = "download_url";
    String EXTRA_JUST_APP_NAME = "extra_just_app_name";
    String EXTRA_APP_NAME = "extra_app_name";
    String EXTRA_FIRMWARE_VERSION = "extra_firmware_version";
    String FIRMWARE_UPDATE_KEY = "wardrobe_firmware_update_key";
    String ACTION_FIRMWARE_UPDATE_COMPLETED = "com.htc.watch.companion.action.FIRMWARE_UPDATE_COMPLETED";

    /**
     * Every setup and skip code in this block, along with FROM_CONNECTION_PAGE and FROM_FOTA_PAGE
     * below, has a different value, checked pair by pair, so a result handler can tell them apart
     * by value alone.
     */
    int CB_OOBE_COMPLETED = 473456482;
    int CB_OOBE_TRY_AGAIN = 413456482;
    int CB_OOBE_3IN1 = 483456482;

    int SKIP_RESULT = 987456123;
    int SKIP_TO_SET_USER_PROFILE = 987456423;
    int SKIP_OOBE = 1231454215;
    int SKIP_BAND_SETUP = 5846876;
    int SKIP_TO_NOTIFICATION_PERMISSION = 473426482;
    int SKIP_TO_COMPLETED = 556884;
    int SKIP_TO_NOT_COMPLETED = 556883;
    int REG_OK = 12345;
    int SKIP_TO_TROUBLE_SHOOTING_PAGE = 982486423;

    int FROM_CONNECTION_PAGE = 65874126;
    int FROM_FOTA_PAGE = 65587;
    String EXTRA_FORCE_UPDATE = "extra_force_update";

    /**
     * These firmware codes are Strings, so compare them with equals; they form a separate scheme
     * from the int FOTA_ states further down, where 1 means no update while "1" here means one is
     * available.
     */
    String FOTA_CODE_NO_FOTA = "0";
    String FOTA_CODE_HAS_FOTA = "1";
    String FOTA_CODE_ERROR = "2";

    String EXTRA_HAS_FOTA = "extra_has_fota";
    String EXTRA_WEB_LINK = "extra_web_link";
    String EXTRA_PKG_NAME = "extra_pkg_name";
    String EXTRA_APP_TYPE = "extra_app_type";
    String EXTRA_CUSTOMIZE_NAME = "extra_customize_name";
    String EXTRA_DROP = "extra_drop";
    String EXTRA_CID = "extra_cid";
    String EXTRA_MID = "extra_mid";
    String EXTRA_BOOTLOADER = "extra_bootloader";
    String EXTRA_BUILD_TYPE = "extra_build_type";
    String EXTRA_MFLAG = "extra_mFlag";

    /**
     * The help-page codes run consecutively from 3 to 9.
     */
    int HOW_TO_BEGIN = 3;
    int HOW_TO_TURN_ON_DEVICE = 4;
    int HOW_TO_CHANGE_APP = 5;
    int HOW_TO_ENTER_APP = 6;
    int HOW_TO_QUICK_SETTINGS = 7;
    int HOW_TO_USER_PROFILE = 8;
    int GO_TO_TROUBLE_SHOOTING_PAGE = 9;

    /**
     * Each timeout is written as seconds times 1000: 60 * 1000 gives 60000, 20 * 1000 gives 20000,
     * 5 * 1000 gives 5000, and 180000 below follows the same form as 180 * 1000.
     */
    int TIME_CONNECT_TIMEOUT = 60 * 1000;
    int TIME_CANCEL_FIND_DEVICE = 20 * 1000;

    int TIME_CANCEL_COUNT_LOST_CONNECTION = 5 * 1000;
    int TIME_GET_LOG_TIMEOUT = 180000;

    int BATTERY_STATUS_UNKNOWM = -1;

    String USER_PROFILE = "wardrobe_user_profile";
    String SEND_MESSAGE_STATUS = "send_message_status";
    String SEND_MESSAGE_ERROR_CODE = "send_message_error_code";
    String BAND_NAME = "Under Armour Band";
    String BAND_MODEL_LABEL = "band-v1";
    String UA_HTC_KEY = "underarmour_band-v1";
    String UA_NTF_VALUE = "ua_ntf";
    String ACTION_OPEN_DIALOG = "com.htc.wardrobe.action.OPEN_DIALOG";
    String BAND_MANUFACTURER_LABEL = "underarmour";

    /**
     * LED_COLOR_GREEN is declared further down but is a constant String, so it is already known
     * here; Integer.parseInt("0") makes the default 0, the same index as the green entry.
     */
    int DEFAULT_LED_COLOR = Integer.parseInt(Constants.LED_COLOR_GREEN);

    String ACTION_GET_WATCH_NAME = "com.htc.watch.companion.action.GET_WATCH_NAME";
    String ACTION_GET_SW_INFO = "com.htc.watch.companion.action.GET_SW_INFO";
    String RE_SCHEDULER_247_UPLOAD = "re_scheduler_247_upload";
    String SET_NEXT_TIME_TO_SEND_247 = "set_next_time_to_send_247";

    // 247 UA log info
    String DATA_COLLECTION_247 = "DataCollectionFor247";
    String IOT_INFO_TEXT = "IoTInfo.txt";
    String JSON_DATA_DESTINATION = "dst";
    String JSON_DATA_CALENDAR = "agenda";
    String JSON_DATA_CALENDAR_PERMISSION = "permission";
    String JSON_DATA_TYPE = "type";
    String JSON_DATA_BODY = "body";

    //StrideLength
    int REQUEST_CURRENT_STRIDE = 0;
    /**
     * The two stride requests are 0 for asking for the current value and 1 for resetting
     * calibration.
     */
    int RESET_CALIBRATE_STRIDE = 1;
    String DATA_COLLECTION_WORKOUT = "DataCollection4Workout";
    String DATA_COLLECTION_SLEEP = "DataCollection4Sleep";

    String RE_SCHEDULER_CHECK_USER_PROFILE = "re_scheduler_check_user_profile";
    String RE_SCHEDULER_FIRMWARE_UPDATE = "re_scheduler_firmware_update";

     //OOBE
    String OOBE_NOT_COMPLETED = "oobe_not_completed";
    String INSTALL_CANCEL_MSG = "INSTALL_CANCEL";
    String INSTALL_SUCCESS_MSG = "INSTALL_SUCCESS";
    String INSTALL_FAILED_MSG = "INSTALL_FAILURE";
    String VERIFY_SUCCESS_MSG = "VERIFY_SUCCESS";
    String FIRST_SUCCESS_CHECKIN_MSG = "FIRST_SUCCESS_CHECKIN";
    String ACCESS_FAIL_MSG = "ACCESS_FAIL";

    String GPS_STATUS_READY = "ready";
    String GPS_STATUS_SEARCHING = "searching";
    String GPS_STATUS_UNAVAILABLE = "unavailable";
    String DOWNLOAD_CANCEL_MSG = "Download cancel";
    /**
     * Unlike the neighbouring messages, this value is a digit string rather than readable text, so
     * match it with equals against this constant.
     */
    String Download_COMPLETE = "777";
    String DOWNLOAD_FAIL_MSG = "Download fail";

    String EXTRA_ACTIONBAR_TITLE = "extra_actionbar_title";
    String BUNDLE_KEY_CITY_CODE = "key_city_code";
    String BUNDLE_KEY_IS_CURRENT_LOCATION = "key_is_current_location";
    String BUNDLE_KEY_CITY_NAME = "key_city_name";
    /**
     * OOBE_STAGE, USER_PROFILE and FIRMWARE_UPDATE_KEY all begin with PREFIX_PRE, "wardrobe_";
     * OOBE_STAGE, for example, is PREFIX_PRE plus "oobe_stage".
     */
    String OOBE_STAGE = "wardrobe_oobe_stage";
    String PREFIX_PRE = "wardrobe_";
    String OOBE_STATUS = "oobe_status";
    int OOBE_STATUS_01 = 0;
    int OOBE_STATUS_02 = 1;
    int OOBE_STATUS_03 = 2;
    int OOBE_BACK_TO_FIRST = 300;
    int OOBE_COMPLETE = 200;
    /**
     * OOBE_CB_GET_START and OOBE_CB_SCANNING share the value 0, so a check against one also
     * matches the other, and a single switch cannot list both as case labels.
     */
    int OOBE_CB_GET_START = 0;
    int OOBE_CB_SCANNING = 0;
    int OOBE_CB_CONNECT = 1;
    int OOBE_CB_USER_PROFILE = 2;
    String OOBE_OPEN_NOTIFICATION = "open_notification";
    String OOBE_COMPLETE_INTENT = "oobe_complete_intent";
    String OOBE_START_SEARCHING_HEALTHBOX = "search_health_box";

    /**
     * The date pattern yields eight digits, year then month then day, so names built from it sort
     * as text in date order.
     */
    String LOG_DATE_FORMAT = "yyyyMMdd";
    /**
     * Each folder path starts and ends with File.separator, so a file name can be appended
     * directly, and a root joined in front must not end with its own separator.
     */
    String LOG_FOLDER_PATH = File.separator + "WardrobeLog" + File.separator;
    String GPS_FOLDER_PATH = File.separator + "GPSPath" + File.separator;
    String FW_VERSION_FOLDER_PATH = File.separator + "WardrobeFW" + File.separator;
    String MAC_ADDR_FOLDER_PATH = File.separator + "WardrobeAddr" + File.separator;
    String IOT_ROOT_DIR = File.separator + "IoT" + File.separator;
    String GPS_FILE_NAME = "GPS.zip";
    String MSG_KEY_FIRST_NAME = "msg_key_first_name";
    String MSG_KEY_LAST_NAME = "msg_key_last_name";
    String MSG_KEY_BIRTHDAY = "msg_key_birthday";
    String MSG_KEY_EMAIL = "msg_key_email";
    String MSG_KEY_PWD = "msg_key_pwd";
    String CB_FOTA_STATUS = "cb_fota_status";
    String CB_FOTA_AVAILABLE = "cb_fota_available";
    String CB_FOTA_COMPLETED = "cb_fota_completed";
    String TRANSPARENT_DIALOG_STYLE = "transparent_dialog_style";
    String TRANSPARENT_DIALOG_UPDATE_UA_STYLE = "update_ua_style_dialog";
    String TRANSPARENT_ACTIVITY_OPEN_NTF = "transparent_dialog_open_ntf";
    String TRANSPARENT_ACTIVITY_OPEN_DIALOG = "transparent_dialog_open_dialog";
    String TRANSPARENT_DIALOG_TITLE = "transparent_dialog_title";
    String TRANSPARENT_DIALOG_CONTENT = "transparent_dialog_content";
    String TRANSPARENT_ACTIVITY_UPDATE_ERROR = "transparent_activity_update_error";
    String TRANSPARENT_ACTIVITY_MD5_ERROR = "transparent_activity_md5_error";
    /**
     * The settings TYPE_ values run 1 to 8, while TYPE_QUICK_REPLIES takes 0, so no two of them
     * collide.
     */
    int TYPE_24_FORMAT = 1;
    int TYPE_SCREEN_TIEMOUT = 2;
    int TYPE_SCREEN_ORIENTATION = 3;
    int TYPE_GESTURE = 4;
    int TYPE_CHECK_UPDATE = 5;
    int TYPE_RESET_TO_DEFAULT = 6;
    int TYPE_FIND_WATCH = 7;
    int TYPE_STD_NTF = 8;
    int TYPE_QUICK_REPLIES = 0;
    int SKIN_RED = 0;
    int SKIN_PURPLE = 1;
    int SKIN_BLUE = 2;
    int SKIN_YELLOW = 3;
    int SKIN_DARK = 4;
    /**
     * Arrays.asList returns a fixed-size list in declaration order, so index i holds the SKIN_
     * value i; get(2) returns SKIN_BLUE, which is 2.
     */
    List<Integer> SKIN_COLOR_LIST = Arrays.asList(SKIN_RED, SKIN_PURPLE, SKIN_BLUE, SKIN_YELLOW, SKIN_DARK);

    int LAST_PETRA_VERSION = 1;
    /**
     * The button codes are 1 for top and 0 for bottom.
     */
    int CB_BUTTON_TOP = 1;
    int CB_BUTTON_BOTTOM = 0;

    /**
     * LED colours are digit strings "0" to "4"; Integer.parseInt turns each into its index, as
     * DEFAULT_LED_COLOR does for green.
     */
    String LED_COLOR_GREEN = "0";
    String LED_COLOR_AMBER = "1";
    String LED_COLOR_MAGENTA = "2";
    String LED_COLOR_CYAN = "3";
    String LED_COLOR_WHITE = "4";
    /**
     * The PKG_ names used here are declared below, but as constant Strings their values are
     * already fixed, so the array holds the package names themselves, not nulls.
     */
    String[] NOTIFICATION_WHITELIST = {Constants.PKG_FACEBOOK, Constants.PKG_TWITTER, Constants.PKG_UBER, Constants.PKG_SKYPE, Constants.PKG_FACEBOOK_MESSAGER, Constants.PKG_WHATSAPP, Constants.PKG_LINE,
                                       Constants.PKG_VIBER, Constants.PKG_YAHOO_MESSAGER, Constants.PKG_TELEGRAM, Constants.PKG_FOURSQUARED, Constants.PKG_GMAIL};

    /**
     * This SMS list is separate from NOTIFICATION_WHITELIST, and none of its package names appears
     * in that list.
     */
    String[] SMSWhiteList = {"com.sonyericsson.conversations", "com.android.mms", "com.htc.sense.mms"};

    String PKG_GMAIL = "com.google.android.gm";
    String PKG_FACEBOOK = "com.facebook.katana";
    String PKG_FACEBOOK_MESSAGER = "com.facebook.orca";
    String PKG_TWITTER = "com.twitter.android";
    String PKG_UBER = "com.ubercab";
    String PKG_SKYPE = "com.skype.raider";
    String PKG_LINE = "jp.naver.line.android";
    String PKG_VIBER = "com.viber.voip";
    String PKG_YAHOO_MESSAGER = "com.yahoo.mobile.client.android.im";
    String PKG_TELEGRAM = "org.telegram.messenger";
    String PKG_FOURSQUARED = "com.joelapenna.foursquared";
    String PKG_WHATSAPP = "com.whatsapp";
    String UNREAD_MESSAGE_COUNT = "unread_message_count";
    String HTC_SMS_ACTION_UPDATE_UNREAD_MESSAGE_COUNT = "com.htc.message.action.update_unread_message_count";

    String GESTURE_CONTENT_ALWAYS = "true";
    String GESTURE_CONTENT_NEVER = "false";
    String GESTURE_CONTENT_WORKOUT = "workout";
    /**
     * The list order differs from the declaration order: index 0 is "true", index 1 is "workout"
     * and index 2 is "false".
     */
    String[] GESTURE_CONTENT_LIST = {GESTURE_CONTENT_ALWAYS, GESTURE_CONTENT_WORKOUT, GESTURE_CONTENT_NEVER};
    String OPTION_IDLE_NOTIFICATION = "idle_notification";
    String EXTRA_SERIALNO = "extra_serialno";
    int GESTURE_DEFAULT_STATUS = 1;
    String EXTRA_IDENTIFIER = "identifier";
    String EXTRA_VISUAL_NAME = "visual_name";
    String EXTRA_CLIENT_VERSION = "extra_client_version";
    String EXTRA_MODEL_NUMBER = "extra_model_number";
    String EXTRA_PRODUCT = "extra_product";
    String EXTRA_NEW_HRM_SAVED = "new_HRM_saved";
    String EXTRA_GENERIC_ITEM_TITLE = "item_title";
    String EXTRA_GENERIC_KEY_NAME = "keyName";
    String EXTRA_GENERIC_TITLE = "title";
    String EXTRA_GENERIC_SUB_ITEM_TITLE = "subItem_title";
    String PREFIX_GENERIC = "wardrobe_generic";
    String OPTION_KEY_ALWAYS_SCREEN_ON ="option_always_screen_on";
    String QUICK_REPLY_ITEM_INDEX = "quick_reply_item_index";
    String QUICK_REPLY_TITLE = "quick_reply_title";
    String QUCIK_REPLY_CONTENT = "quick_reply_content";

    int REQUEST_QUICK_REPLY = 1074;
    int REQUEST_EDIIT_QUICK_REPLY = 1075;

    String OOBE_ICON_MUSIC = "icon_music";
    String OOBE_ICON_SUN = "icon_sun";
    /**
     * OPTION_ENABLE equals GESTURE_CONTENT_ALWAYS, both "true", and Boolean.parseBoolean reads
     * either one as true.
     */
    String OPTION_ENABLE = "true";
    /**
     * The three notification-setting indexes 0, 1 and 2 name positions in a three-entry setting.
     */
    int NTF_SETTING_SHOW_ON_SCREEN_INDEX = 0;
    int NTF_SETTING_VIBRATE_INDEX = 1;
    int NTF_SETTING_NOTIFY_INDEX = 2;
    boolean NTF_SETTING_WHEN_HAPPENED = false;
    /**
     * The notification change types run from 1 to 4, so 0 belongs to none of them.
     */
    int NTF_TYPE_SYNC = 1;
    int NTF_TYPE_ADD = 2;
    int NTF_TYPE_REMOVE = 3;
    int NTF_TYPE_UPDATE = 4;

    boolean SMS_USE_DATABASE = false;
    String SMS_URI_PAH = "content://sms/inbox";
    /**
     * SMS_RECEIVED is the platform broadcast action for an incoming SMS, and SMS_URI_PAH is the
     * content URI of the SMS inbox.
     */
    String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    boolean SUPPORT_ALARM = false;
    boolean SUPPORT_AUTO_ENABLE_BT = false;

    /**
     * The firmware update states are ints from 1 to 6, separate from the String FOTA_CODE_ values.
     */
    int FOTA_NO_UPDATE = 1;
    int FOTA_UPDATE_AVAILABLE = 2;
    int FOTA_INSTALLING_UPDATE = 3;
    int FOTA_CHECKING_UPDATE = 4;
    int FOTA_UPDATE_FAIL = 5;
    int FOTA_UPDATE_COMPLETED = 6;

    String ACTION_UPDATE_PROGRESS_DIALOG = "com.htc.watch.companion.action.ACTION_UPDATE_PROGRESS_DIALOG";

    String CLIENT_KEY = "YOUR_CLIENT_KEY";
    String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    String APP_SECRET = "YOUR_APP_SECRET";
    String APP_CONSUMER = "YOUR_APP_CONSUMER";
    int MAX_MAIL_COUNT = 5;
    int MAX_PHONE_COUNT = 10;
    int MAX_SMS_COUNT = 10;
    int MAX_SMS_STRING_COUNT = 402;
    /**
     * 55 * 3 evaluates to 165.
     */
    int MAX_STRING_COUNT = 55 * 3;
}
