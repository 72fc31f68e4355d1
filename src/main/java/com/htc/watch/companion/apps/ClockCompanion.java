/*
 * Bridges the phone's alarm-clock content provider and a connected watch over a message channel.
 * init maps incoming message names to the inner message classes, which add alarms through the
 * platform SET_ALARM intent, forward snooze or dismiss actions as broadcasts, or serialize the
 * phone's alarm list. onChannelConnected registers an alarm-table observer and an alert broadcast
 * receiver and, on a worker thread, sends notification settings when alarm sync is on;
 * onChannelDisconnected unregisters both. Sync decisions read per-device settings stored under the
 * last connected device address. Provider rows become alarm items whose repeat bitmask is expanded
 * through the shared DAYS table.
 */
package com.htc.watch.companion.apps;

import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.htc.comm.core.MessageChannel;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.resources.AppResources;
import com.htc.watch.appmessage.clock.AddAlarmClock;
import com.htc.watch.appmessage.clock.CancelAlarmNotification;
import com.htc.watch.appmessage.clock.EnableAlarmClock;
import com.htc.watch.appmessage.clock.ReceiveAlarmClock;
import com.htc.watch.appmessage.clock.UpdateAlarmClockList;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockCompanion extends CompanionBase
{
  /**
   * Weekdays in the java.util.Calendar numbering that the SET_ALARM DAYS extra takes, ordered
   * Monday (2) through Saturday (7), then Sunday (1); a position here is also the bit position
   * decoded by getWeekOfDay.
   */
  private static final ArrayList<Integer> DAYS;
  private static final String TAG = "ClockCompanion";
  private static final Uri ALARM_URI = Uri.parse("content://com.htc.android.alarmclock/alarm");
  public static final String CLOCK_COMPANION_APP_NAME = "clock";
  private static final String AUTHORITY = "com.htc.android.alarmclock";
  private static final String ALARM_TABLE_NAME = "alarm";

  private static final String ACTION_ALARMALERT_INFROM = "com.htc.intent.action.alarmalert.inform";
  public static final String BUNDLE_ALARM_DESCRIPTION = "alarm_description";
  public static final String BUNDLE_ALARM_TIME = "alarm_time";
  private static final String BUNDLE_ALARM_ID = "alarm_id";
  
  private static final String ACTION_SNOOZE_DISMISS_RECEIVE = "com.htc.intent.action.snooze.dismiss.receive";
  private static final String BUNDLE_ALARM_ACTION = "alarm_action";
  
  
  /**
   * Replaced with a new observer on every channel connect and unregistered on disconnect.
   */
  private AlarmContentObserver mAlarmOberver;
  private BroadcastReceiver mReceiver;
  /**
   * Created by the no-argument constructor, so it binds to the Looper of the thread that
   * constructs this companion; observer callbacks are posted there.
   */
  private final Handler mHandler;

  static
  {
    DAYS = new ArrayList();
    DAYS.add(Integer.valueOf(2));
    DAYS.add(Integer.valueOf(3));
    DAYS.add(Integer.valueOf(4));
    DAYS.add(Integer.valueOf(5));
    DAYS.add(Integer.valueOf(6));
    DAYS.add(Integer.valueOf(7));
    DAYS.add(Integer.valueOf(1));
  }

  public ClockCompanion(CommonDispatcher dispatcher, ConnectionUtils utils)
  {
    super(dispatcher, utils);
    this.mHandler = new Handler();
    this._appName = "clock";
    this._appKeyName = "watch_app_key_clock";
    // Relies on _ctx and _appKeyName already being set, so it must stay after the super call and
    // the key assignment.
    this._appRespPkgName = PlatformVersionChecker.getResponseWatchAppInfo(this._ctx, this._appKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
    // Only builds the receiver; it is registered and unregistered with the channel in
    // onChannelConnected and onChannelDisconnected.
    initReceiver();
  }

  private void initReceiver(){
    mReceiver = new BroadcastReceiver()
    {
      public void onReceive(Context context, final Intent intent)
      {
        // The receiver is registered for this single action, but the check also drops null intents
        // and any other action.
        if (intent == null || !ClockCompanion.ACTION_ALARMALERT_INFROM.equals(intent.getAction()))
          return;

        new Thread(new Runnable(){
          public void run(){
            // Settings are read on a worker thread rather than in onReceive; when the watch clock
            // is disabled or alarm sync is off, the alert is ignored.
            if (!isShowNotification())
              return;
            
            String msg = intent.getStringExtra(BUNDLE_ALARM_DESCRIPTION);
            int id = intent.getIntExtra(BUNDLE_ALARM_ID, -1);
            // The trigger time arrives in milliseconds and is reduced to whole seconds; without
            // the extra it falls back to the current time.
            long time = intent.getLongExtra(BUNDLE_ALARM_TIME,  System.currentTimeMillis()) / 1000;
          }
        }).start();
        
      }
    };
  }
  public void init()
  {
    super.init();
    // Each registration ties a message name to the inner class that builds or handles that message
    // for this app.
    registerAppMessage("data.alarmlist", UpdateAlarmClockToWatch.class);
    registerAppMessage("req.addalarm", AddAlarmClockFromWatch.class);
    registerAppMessage("req.elablealarm", EnableAlarmClockFromWatchClass.class);
    registerAppMessage("req.cancelalarmnotification", CancelAlarmNotificationFromWatch.class);
    registerAppMessage("data.receive_alarm", ReceiveAlarmClockFromWatch.class);
  }

  public void deinit()
  {
    super.deinit();
  }

  public void onChannelConnected(MessageChannel channel)
  {
    // Uses mHandler, so change notifications are delivered on the constructing thread's Looper
    // before onChange starts its own worker thread.
    mAlarmOberver = new AlarmContentObserver(mHandler);
    
    try{
      // true also reports changes to URIs below the alarm table, such as single alarm rows; a
      // failure is only logged, so the connection continues without alarm change updates.
      _ctx.getContentResolver().registerContentObserver(ALARM_URI, true, mAlarmOberver);
    }catch (Exception e){
      Logger.warn(TAG, "register observer failed");
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_ALARMALERT_INFROM);
    try{
      _ctx.registerReceiver(mReceiver, filter);
    }catch (Exception e){
      Logger.warn(TAG, "register receiver failed");
    }
    
    // Reading settings and sending over the connection are kept off the caller's thread.
    new Thread(new Runnable()
    {
      public void run()
      {
        if (ClockCompanion.this.isSyncAlarm())
        {
          CommonUtils.sendNTFSettings(ClockCompanion.this._conn, ClockCompanion.this._appKeyName, ClockCompanion.this._appRespPkgName);
        }
      }
    }).start();
  }

  public void onChannelDisconnected(MessageChannel channel)
  {
    try{
      // Both unregister calls are guarded because the platform throws when a receiver was never
      // registered, for example when registration failed on connect.
      _ctx.getContentResolver().unregisterContentObserver(mAlarmOberver);
    }catch (Exception e){
      Logger.warn(TAG, "unregister observer failed");
    }
    
    try{
      _ctx.unregisterReceiver(mReceiver);
    }catch (Exception e){
      Logger.warn(TAG, "unregister receiver failed");
    }
    
  }

  private void SendUpdateAlarmClockList()
  {
  }

  /**
   * Appends one item per provider row to the given list and returns that same list; on any
   * exception the rows added so far are kept and the error is logged. Because a missing column
   * makes continue jump to moveToNext in this do-while, a table without any one of the six columns
   * yields no items at all.
   */
  private List<UpdateAlarmClockList.AlarmItem> queryAlarmInfoFromHTCClock(List<UpdateAlarmClockList.AlarmItem> list)
  {
    ContentProviderClient client = null;
    Cursor cursor = null;
    try
    {
      // An unstable client is used so that a crash of the provider process does not take this
      // process down; it must be released in finally.
      client = this._ctx.getContentResolver().acquireUnstableContentProviderClient(ALARM_URI);
      if (client != null)
        cursor = client.query(ALARM_URI, null, null, null, "_id ASC");
      if ((cursor != null) && (cursor.moveToFirst())){
        do{
          int id = cursor.getColumnIndex(AlarmColumn.ID);
          if (id == -1)
            continue;
          int hour = cursor.getColumnIndex(AlarmColumn.HOUR);
          if (hour == -1)
            continue;
          int min = cursor.getColumnIndex(AlarmColumn.MIN);
          if (min == -1)
            continue;
          int repeat = cursor.getColumnIndex(AlarmColumn.DAY_OF_WEEK);
          if (repeat == -1)
            continue;
          int state = cursor.getColumnIndex(AlarmColumn.ENABLED);
          if (state == -1)
            continue;
          int msg = cursor.getColumnIndex(AlarmColumn.MSG);
          if (msg == -1)
            continue;
          
          UpdateAlarmClockList.AlarmItem alarmItem = new UpdateAlarmClockList.AlarmItem();
          alarmItem.alarmId = cursor.getInt(id);
          alarmItem.hour = cursor.getInt(hour);
          alarmItem.minute = cursor.getInt(min);
          alarmItem.label = cursor.getString(msg);
          // The ringtone field carries the enabled state as the text "true" or "false": an enabled
          // value of 0 gives "false", any other value "true".
          alarmItem.ringtone = cursor.getInt(state) == 0 ? Boolean.FALSE.toString() : Boolean.TRUE.toString();
          alarmItem.repeatDays = getWeekOfDay(cursor.getInt(repeat));
          list.add(alarmItem);
        }while (cursor.moveToNext());
      }
    }
    catch (Exception e)
    {
      Logger.error("ClockCompanion", "Get alarm data failed.", e);
    }
    finally
    {
      if (client != null)
        client.release();
      if (cursor != null)
        cursor.close();
    }

    return list;
  }

  /**
   * Returns an empty list for zero or negative input. Example with 5: the binary string is "101",
   * so i is 2; j=2 reads '1' and adds DAYS[0]=2, j=1 reads '0', j=0 reads '1' and adds DAYS[2]=4,
   * then j=-1 returns [2, 4], Monday and Wednesday.
   */
  private ArrayList<Integer> getWeekOfDay(int daysOfWeek)
  {
    ArrayList list = new ArrayList();
    if (daysOfWeek > 0)
    {
      // 127 means every day; otherwise bit n (counted from the lowest) selects DAYS[n]
      if (daysOfWeek == 127)
      {
        Iterator iterator = DAYS.iterator();
        while (iterator.hasNext())
        {
          Integer day = (Integer)iterator.next();
          list.add(Integer.valueOf(day.intValue()));
        }
      }
      else
      {
        String binary = Integer.toBinaryString(daysOfWeek);
        char[] bits = binary.toCharArray();
        int i = bits.length - 1;
        // toBinaryString of a positive value is never empty, so this check always passes here; the
        // loop exits only through the return at j below zero.
        if (i >= 0)
          for (int j = i; ; j--)
          {
            if (j < 0)
              return list;
            if (bits[j] == '1')
              list.add(DAYS.get(i - j));
          }
      }
    }
    return list;
  }

  /**
   * Returns true only when a client can be acquired and the query returns a non-null cursor; any
   * exception, including a missing provider or a denied permission, gives false.
   */
  public static boolean canQueryAlarmDB(Context context)
  {
    ContentProviderClient client = null;
    Cursor cursor = null;
    boolean canQuery = false;
    try
    {
      client = context.getContentResolver().acquireUnstableContentProviderClient(ALARM_URI);
      if (client != null)
      {
        cursor = client.query(ALARM_URI, null, null, null, null);
        if (cursor != null)
        {
          canQuery = true;
        }
      }
    }
    catch (Exception e)
    {
      Logger.error("ClockCompanion", " alarm data failed.", e);
    }
    finally
    {
      if (client != null)
        client.release();
      if (cursor != null)
        cursor.close();
    }

    return canQuery;
  }

  /**
   * Returns true when there is no connection or when the settings hold no entry; otherwise both
   * the clock notification enabled flag and the sync-alarms option must be true.
   */
  private boolean isSyncAlarm()
  {
    boolean isSync = true;
    if (this._conn != null)
    {
      String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();
      Map<String, HashMap<CompanionConst.SyncItem, String>> notificationMap = AppSettings.GetInstance().getNotificationCheckedMap(deviceAddr);
      HashMap<CompanionConst.SyncItem, String> clockNtfMap = notificationMap.get("watch_app_key_clock");
      boolean isNtfEnabled = true;
      // An entry that is present but not "true" (ignoring case) parses to false and turns syncing
      // off.
      if ((clockNtfMap != null) && (clockNtfMap.containsKey(CompanionConst.SyncItem.isEnabled)))
        isNtfEnabled =Boolean.parseBoolean(clockNtfMap.get(CompanionConst.SyncItem.isEnabled));
      
      Map<String, HashMap<String, String>> optionMap = AppSettings.GetInstance().getOptionMap(deviceAddr);
      HashMap<String, String> clockOptionMap = optionMap.get("watch_app_key_clock");
      boolean isSyncAlarms = true;
      if ((clockOptionMap != null) && (clockOptionMap.containsKey("option_key_sync_alarms")))
        isSyncAlarms = Boolean.parseBoolean(clockOptionMap.get("option_key_sync_alarms"));
      
      isSync = isNtfEnabled && isSyncAlarms;
    }
    return isSync;
  }
  
  /**
   * Applies the same two settings checks as isSyncAlarm to decide whether an alarm alert is
   * handled.
   */
  private boolean isShowNotification()
  {
    boolean isSync = true;
    if (this._conn != null)
    {
      String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();
      Map<String, HashMap<CompanionConst.SyncItem, String>> notificationMap = AppSettings.GetInstance().getNotificationCheckedMap(deviceAddr);
      HashMap<CompanionConst.SyncItem, String> clockNtfMap = notificationMap.get("watch_app_key_clock");
      boolean isNtfEnabled = true;
      if ((clockNtfMap != null) && (clockNtfMap.containsKey(CompanionConst.SyncItem.isEnabled)))
        isNtfEnabled =Boolean.parseBoolean(clockNtfMap.get(CompanionConst.SyncItem.isEnabled));
      
      Map<String, HashMap<String, String>> optionMap = AppSettings.GetInstance().getOptionMap(deviceAddr);
      HashMap<String, String> clockOptionMap = optionMap.get("watch_app_key_clock");
      boolean isSyncAlarms = true;
      if ((clockOptionMap != null) && (clockOptionMap.containsKey("option_key_sync_alarms")))
        isSyncAlarms = Boolean.parseBoolean(clockOptionMap.get("option_key_sync_alarms"));
      
      isSync = isNtfEnabled && isSyncAlarms;
    }
    return isSync;
  }
  
  /**
   * Receives alarm-table changes while the channel is connected.
   */
  private class AlarmContentObserver extends ContentObserver
  {
    public AlarmContentObserver(Handler handler){
      super(handler);
    }
    
    @Override
    public void onChange(boolean selfChange)
    {
      super.onChange(selfChange);
      // The settings check reads stored preferences, so it runs on a new thread instead of the
      // handler's thread.
      new Thread(new Runnable(){
        public void run(){
          if (isSyncAlarm()){
          }
        }
      }).start();
    }
    
  }
  
  /**
   * Column names of the provider's alarm table; the query requires ID, HOUR, MIN, DAY_OF_WEEK,
   * ENABLED and MSG.
   */
  private static final class AlarmColumn
  {
    public static final String ALARM_TIME = "alarmtime";
    public static final String ALERT = "alert";
    public static final String DAY_OF_WEEK = "daysofweek";
    public static final String ENABLED = "enabled";
    public static final String HOUR = "hour";
    public static final String ID = "_id";
    public static final String MIN = "minutes";
    public static final String MSG = "message";
    public static final String SNOOZED = "snoozed";
    public static final String VIBRATE = "vibrate";
  }

  /**
   * Handles a watch request to create an alarm by handing it to the phone's alarm app through the
   * platform SET_ALARM intent.
   */
  public class AddAlarmClockFromWatch extends AddAlarmClock
  {
    public void onReceivedAction()
    {
      String str = "onReceive: AddAlarmClockFromWatch";
      if (body.label != null)
        str = str + " description= " + body.label;
      str = str + " hour= " + body.hour + " min= " + body.minute;
      if (body.repeatDays != null)
        str = str + " weekdays= " + body.repeatDays.toString();
      Logger.info("ClockCompanion", str);

      ClockCompanion appReceiver = (ClockCompanion)_appContext;
      Intent intent = new Intent("android.intent.action.SET_ALARM");
      intent.putExtra("android.intent.extra.alarm.MESSAGE", body.label);
      intent.putExtra("android.intent.extra.alarm.HOUR", body.hour);
      intent.putExtra("android.intent.extra.alarm.MINUTES", body.minute);
      // SKIP_UI asks the alarm app to create the alarm without showing its own screen.
      intent.putExtra("android.intent.extra.alarm.SKIP_UI", true);
      intent.putExtra("android.intent.extra.alarm.VIBRATE", true);
      if ((body.repeatDays != null) && (!body.repeatDays.isEmpty()))
      {
        ArrayList<Integer> days = new ArrayList<Integer>();
        try
        {
          // Parsing stops at the first entry that is not an integer, and values parsed before it
          // are kept: ["2", "x", "4"] gives [2] plus a warning.
          for (String day : body.repeatDays)
          {
            int value = Integer.parseInt(day);
            days.add(Integer.valueOf(value));
          }
        }
        catch (Exception e)
        {
          Logger.warn("ClockCompanion", "day is not integer.", e);
        }
        // When no day could be parsed, or no days were sent, all seven DAYS are used, so such an
        // alarm repeats every day.
        if (!days.isEmpty())
          intent.putExtra("android.intent.extra.alarm.DAYS", days);
        else
          intent.putExtra("android.intent.extra.alarm.DAYS", ClockCompanion.DAYS);
      }
      else
      {
        intent.putExtra("android.intent.extra.alarm.DAYS", ClockCompanion.DAYS);
      }
      // Needed because the activity is started from a non-Activity context.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try
      {
        // A missing alarm app makes startActivity throw; that is caught and logged, so the watch
        // request is simply dropped.
        appReceiver._ctx.startActivity(intent);
      }
      catch (Exception e)
      {
        Logger.warn("ClockCompanion", "activity not found", e);
      }
    }
  }

  public class CancelAlarmNotificationFromWatch extends CancelAlarmNotification
  {
    public CancelAlarmNotificationFromWatch()
    {
    }

    public void onReceivedAction()
    {
      Logger.debug("ClockCompanion", "cancel alarm onReceivedAction:" + this.body.alarmId);
      ClockCompanion companion = (ClockCompanion)this._appContext;
      // Forwards the watch's snooze or dismiss choice for one alarm id as a broadcast for the
      // alarm app to handle.
      Intent intent = new Intent(ACTION_SNOOZE_DISMISS_RECEIVE);
      intent.putExtra(BUNDLE_ALARM_ACTION, body.action);
      intent.putExtra(BUNDLE_ALARM_ID, this.body.alarmId);
      try
      {
        companion._ctx.sendBroadcast(intent);

      }
      catch (Exception e)
      {
        Logger.warn("ClockCompanion", "broadcast failed", e);
      }
    }
  }

  public class EnableAlarmClockFromWatchClass extends EnableAlarmClock
  {
    public EnableAlarmClockFromWatchClass()
    {
    }

    /**
     * Only builds a log line from the request, and writes it only when DebugFlags.DEBUG is set; no
     * alarm is changed.
     */
    public void onReceivedAction()
    {
      StringBuilder builder = new StringBuilder().append("onReceive: EnableAlarmClockFromWatchClass index=").append(this.body.alarmId);
      if (this.body.enable != null)
        builder.append(" enable= ").append(this.body.enable);
      String str = builder.toString();
      if (DebugFlags.DEBUG)
        Logger.info("ClockCompanion", str);
    }
  }

  public class ReceiveAlarmClockFromWatch extends ReceiveAlarmClock
  {
    /**
     * Fills the body with the alarm's name, id and trigger time, then serializes the whole message
     * with Gson and reparses it as JSON; returns null when the JSON cannot be parsed.
     */
    public JSONObject genMsg(int id, long time, String msg){
      JSONObject jobj= null;
      ClockCompanion appSender = (ClockCompanion)this._appContext;
      body.alarmName = msg;
      body.alarmId = id;
      body.triggerTime = time;
      try{
        jobj = new JSONObject(appSender._gson.toJson(this));
        return jobj;
      }catch (JSONException e){
        Logger.error(ClockCompanion.TAG, "", e);
      }
      return jobj;
    }
  }

  /**
   * Builds the watch-app summary from the per-device settings; it returns "" when context is null
   * or addr is empty.
   */
  public static String getWatchAppDescription(Context context, String addr){
    String desc = "";
    
    if (context != null && !TextUtils.isEmpty(addr)){
      AppSettings appSetting = AppSettings.GetInstance();
      Map<String, HashMap<String, String>> optionMap = appSetting.getOptionMap(addr);
      Map<String, HashMap<SyncItem, String>> notificationMap = appSetting.getNotificationCheckedMap(addr);
      
      // Empty defaults stand in for absent map entries, so parseBoolean receives null and yields
      // false for every flag.
      HashMap<String, String> clockOptionMap = new HashMap<String, String>();
      HashMap<SyncItem, String> clockNtfMap = new HashMap<SyncItem, String>();
      if(optionMap != null && optionMap.containsKey("watch_app_key_clock")){
        clockOptionMap = optionMap.get("watch_app_key_clock");
      }
      if (notificationMap != null && notificationMap.containsKey("watch_app_key_clock")){
        clockNtfMap = notificationMap.get("watch_app_key_clock");
      }
      boolean isOnScreenChecked = Boolean.parseBoolean(clockNtfMap.get(SyncItem.isOnScreenChecked));
      boolean isVibrateChecked = Boolean.parseBoolean(clockNtfMap.get(SyncItem.isVibrateChecked));
      boolean isLedChecked= Boolean.parseBoolean(clockNtfMap.get(SyncItem.isLEDChecked));;
      boolean isSyncAlarms = Boolean.parseBoolean(clockOptionMap.get("option_key_sync_alarms"));
      
      List<String> metalist = new ArrayList<String>();
      
      if (isOnScreenChecked)    metalist.add(context.getResources().getString(AppResources.string.wardrobe_pref_screen));
      if (isVibrateChecked)   metalist.add(context.getResources().getString(AppResources.string.wardrobe_pref_vibrate));
      
      // Zero labels give ""; one label is used as is; two labels are formatted into the combined
      // string, for example screen and vibrate both checked.
      switch(metalist.size())
      {
        case 1:desc = metalist.get(0); break; 
        //单独一项
        case 2: desc = context.getResources().getString(AppResources.string.wardrobe_pref_ntf3, metalist.get(0), metalist.get(1));break; 
        //两项
        case 3:desc = context.getResources().getString(AppResources.string.wardrobe_pref_ntf2, metalist.get(0), metalist.get(1),metalist.get(2)); break; 
        //三项
        case 4:desc = context.getResources().getString(AppResources.string.wardrobe_pref_ntf1, metalist.get(0));break; 
        //四项
        default: desc = "";
      }
      
    }
    
    return desc;
  }

  public class UpdateAlarmClockToWatch extends UpdateAlarmClockList
  {
    /**
     * Fills the message's alarm list from the provider and serializes the whole message through
     * Gson; returns null when the JSON cannot be parsed.
     */
    public JSONObject genMsg()
    {
      JSONObject jobj= null;
      ClockCompanion appSender = (ClockCompanion)this._appContext;
      // The query appends into body.alarms in place, so the list is expected to be non-null and
      // empty here.
      appSender.queryAlarmInfoFromHTCClock(this.body.alarms);
      try{
        jobj = new JSONObject(appSender._gson.toJson(this));
        return jobj;
      }catch (JSONException e){
        Logger.error(ClockCompanion.TAG, "", e);
      }
      return jobj;
    }
    
    @Override
    public void onReceivedAction()
    {
      super.onReceivedAction();
      Logger.debug("ClockCompanion", "onReceivedAction, UpdateAlarmClockToWatch");
      // Runs the settings check off the caller's thread, as the other settings reads here do.
      new Thread(new Runnable(){
        public void run(){
          ClockCompanion appReceiver = (ClockCompanion)UpdateAlarmClockToWatch.this._appContext;
          if (appReceiver.isSyncAlarm()){
            appReceiver.SendUpdateAlarmClockList();
          }
        }
      }).start();
      
    }
  }
  
}
