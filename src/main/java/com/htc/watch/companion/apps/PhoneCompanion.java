/*
 * Bridges phone-call activity on the handset to a connected watch, and carries out call commands
 * that come back from it. A PhoneStateListener turns telephony state changes into phone-state
 * messages and keeps the latest RINGING, OFFHOOK and IDLE message, so a newer state can cancel an
 * older one that hasn't been sent. A call-log ContentObserver debounces changes, then a runnable
 * sends unread missed calls newer than mLastSendTime as a notification group. Incoming
 * req.answer_call, req.reject_call and req.makecall messages are handled by PhoneEvents, which
 * shares the saved ringer mode with the listener's IDLE branch. Static helpers read per-watch
 * settings to build a settings summary and to decide whether call data may be sent.
 */
package com.htc.watch.companion.apps;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;

import com.htc.comm.core.MessageChannel;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.watch.appmessages.companion.PhoneAppMessage;
import com.htc.watch.appmessages.notifications.UpdateNotificationGroupsAppMessage;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.apps.notification.NotificationHub;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.service.NotificationServiceJB;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.ContactUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.SystemUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class PhoneCompanion extends CompanionBase
{
    public static final String APP_NAME = "phone";
    private static final String TAG = "PhoneCompanion";
    /**
     * Columns read from the call log by getLastCallDate and getMissedCall. Both look columns up by
     * name, so the order here does not matter.
     */
    private static final String[] CALL_PROJECTION =
    { CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME };
    
    /**
     * Holds the last phone-state message built for each state. If the previous message is still
     * unsent when a newer one of the same state arrives, it is marked cancelled, so a stale state
     * never reaches the watch after a newer one.
     */
    private ChannelMessage mRingingMessage = null;
    private ChannelMessage mOffhookMessage = null;
    private ChannelMessage mIdleMessage = null;
    
    /**
     * Ringer mode saved when the watch asks to answer a call; -1 means nothing is saved. It is
     * restored on IDLE or on reject only while mShouldSetRingerModer is true, and that flag is
     * then cleared, so the silent mode is undone once.
     */
    private int mRingerMode = -1;
    private boolean mShouldSetRingerModer = false;
    private CallObserver mCallObserver = null;
    /**
     * Set false only by an OFFHOOK that did not follow RINGING, which is an outgoing call. The
     * next IDLE is then dropped and resets the flag, so an outgoing call sends neither OFFHOOK nor
     * IDLE to the watch.
     */
    private boolean mShouldSendPhoneState = true;
    
    /**
     * Starts as RINGING, so the first OFFHOOK seen after registration is treated like an answered
     * incoming call and is sent.
     */
    private int mOldStatus = TelephonyManager.CALL_STATE_RINGING;
    /**
     * CallObserver posts the delayed missed-call query to this handler, which is bound to the
     * thread that built the companion.
     */
    private Handler mHandler = new Handler();   
    /**
     * Debounce delay in milliseconds. A burst of call-log changes closer together than two seconds
     * produces one query, run two seconds after the last change.
     */
    private static final int MISS_CALL_QUERY_INTERVAL = 2 * 1000;
 
    public PhoneCompanion(CommonDispatcher disp, ConnectionUtils conn)
    {
        super(disp, conn);
        _appName = APP_NAME;
        _appKeyName = "watch_app_key_phone";
        // Package of the watch app's responder. It becomes the missed-call group key and the
        // package passed when dismissing notifications.
        _appRespPkgName = PlatformVersionChecker.getResponseWatchAppInfo(_ctx, _appKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
    }
    
    @Override
    public void init()
    {
        super.init();
        // Each of these message types is routed to PhoneEvents, whose onReceivedAction branches on
        // the type string.
        registerAppMessage("req.answer_call", PhoneEvents.class);
        registerAppMessage("req.reject_call", PhoneEvents.class);
        registerAppMessage("req.makecall", PhoneEvents.class);
    }
    
    @Override
    public void deinit()
    {
        super.deinit();
        try
        {
            // Any exception here, for example when the observer was never registered, is only
            // logged, so deinit still completes.
            _ctx.getContentResolver().unregisterContentObserver(mCallObserver);
        }
        catch (Exception e)
        {
            Logger.debug(TAG, "unregister failed:" + e);
        }
    }
    
    @Override
    public void onChannelConnected(MessageChannel channel)
    {
        super.onChannelConnected(channel);
        // Seconds since the epoch. sSyncTime is reset when it is unset (-1) or lies in the future
        // compared with now, for example after the clock was moved back.
        long curTime = System.currentTimeMillis()/1000;
        if (sSyncTime == -1 || sSyncTime > curTime)
        {
            CommonUtils.saveSyncTimeLog(TAG, sSyncTime, curTime);
            sSyncTime = curTime;
        }
        
        // Settings are sent on a new thread so the connect callback returns without waiting on the
        // send.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, _appKeyName, _appRespPkgName);
            }
        }).start();
    }
    
    @Override
    public void onChannelDisconnected(MessageChannel channel)
    {
        
    }

    /**
     * Registers one anonymous listener for LISTEN_CALL_STATE. Each callback passes through three
     * gates (a known device address, the app selected with incoming calls shown, a connection
     * check), then a switch fills the message body and decides whether the state is sent.
     */
    void registerPhoneStateListener()
    {
        TelephonyManager tm = (TelephonyManager)_ctx.getSystemService(Context.TELEPHONY_SERVICE); 
        tm.listen(new PhoneStateListener()
        {            
            @Override
            public void onCallStateChanged(int state, String incomingNumber)
            {
                super.onCallStateChanged(state, incomingNumber);
                String addr = AppSettings.GetInstance().getLastDeviceAddress();
                // With no last device address there are no per-watch settings to check, so the
                // state is dropped. mOldStatus and the pending messages stay unchanged.
                if (TextUtils.isEmpty(addr))
                {
                    Logger.warn(TAG, "addr is null");
                    return;
                }
                
                if (state == TelephonyManager.CALL_STATE_RINGING)
                {
                    // The first RINGING seeds mLastSendTime from the call log, so later
                    // missed-call queries report only calls newer than that.
                    if (mLastSendTime < 0)
                    {
                        mLastSendTime = getLastCallDate();
                    }
                }
                
                // if not in AppList or not show IncomingCall, don't send call_state
                if(AppSettings.GetInstance().isInSelectedAppListByDefaultKey(_appKeyName, addr)
                        && AppSettings.GetInstance().isShowIncomingCalls(_appKeyName, addr))
                {
                    Logger.info(TAG, "[CallState]:" + state);
                } 
                else
                {
                    Logger.warn(TAG, "call state info not enable");
                    // Reset here so a stale false from an earlier outgoing call cannot suppress a
                    // state once sharing is enabled again.
                    mShouldSendPhoneState = true;
                    return;
                }
                
                // A missing connection only triggers a reconnect broadcast. The message is still
                // built and handed to sendMessage below.
                if(!_conn.isConnected())
                {
                    Logger.debug(TAG, "no connect, force reconnect");
                    _ctx.sendBroadcast(new Intent("com.htc.connection.bt.reconnect"));
                }
                
                PhoneAppMessage msg = new PhoneAppMessage();               
                PhoneAppMessage.UpdatePhoneStateBody body = msg.body;
                switch (state)
                {
                    case TelephonyManager.CALL_STATE_IDLE:                        
                        body.state = "IDLE";
                        // Undoes the silent ringer set when the watch answered, using the mode
                        // saved at that moment.
                        if(mShouldSetRingerModer && mRingerMode != -1)
                        {
                            AudioManager am = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
                            am.setRingerMode(mRingerMode);
                            mShouldSetRingerModer = false;
                        }
                        mOldStatus = state;
                        // An IDLE that follows an outgoing call is swallowed, and the flag goes
                        // back to true for the next call.
                        if (!mShouldSendPhoneState)
                        {
                            Logger.debug(TAG, "idle:" + mShouldSendPhoneState);
                            mShouldSendPhoneState = true;
                            return;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        body.state = "RINGING";
                        body.number = incomingNumber;
                        String contactName = null;
                        // The contact lookup runs only for a non-empty number. If no contact
                        // matches, name is left unset.
                        if(!TextUtils.isEmpty(body.number))
                        {
                            contactName = ContactUtils.getContactName(_ctx, incomingNumber);
                        } 
                        if (!TextUtils.isEmpty(contactName))
                        {
                            body.name = contactName;
                        }
                        // Hidden or withheld numbers arrive empty. The private-number label
                        // replaces any name in that case.
                        if(TextUtils.isEmpty(body.number))
                        {
                            // use string for private number
                            body.name = _ctx.getString(AppResources.strings.wardrobe_petra_private_number_title);
                        }
                        
                        mShouldSendPhoneState = true;
                        mOldStatus = state;
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        /**
                         * 1: handle this two case: make call and answer call
                         * 2: from ringing to offhook should send phone state
                         */
                        body.state = "OFFHOOK";
                        // Trace: RINGING then OFFHOOK (answered call) keeps the flag true and
                        // sends OFFHOOK. IDLE then OFFHOOK (outgoing call) sets it false, returns
                        // here, and the IDLE that follows also returns without sending.
                        if (mOldStatus == TelephonyManager.CALL_STATE_RINGING)
                        {
                            mShouldSendPhoneState = true;
                        }
                        else
                        {
                            mShouldSendPhoneState = false;
                        }
                        mOldStatus = state;
                        if (!mShouldSendPhoneState)
                        {
                            Logger.debug(TAG, "offhook:" + mShouldSendPhoneState);
                            return;
                        }
                        break;
                }
                
                // A null result means no message could be built. Nothing is tracked or sent, and
                // the flag is not reset.
                ChannelMessage temp = transferAppMessageHeaderToMessage(msg);
                if (temp != null)
                {
                    if (body.state.equals("RINGING"))
                    {
                        // Only a ringing message that is still unsent is cancelled; one already
                        // sent is simply replaced.
                        if(mRingingMessage != null && !mRingingMessage.sent)
                        {
                            mRingingMessage.cancelled = true;
                        }
                        mRingingMessage = temp;
                    } else if (body.state.equals("IDLE"))
                    {
                        // IDLE ends the call, so unsent RINGING and OFFHOOK messages are cancelled
                        // and cleared. The previous IDLE message is cancelled whether or not it
                        // was sent.
                        if(mRingingMessage != null && !mRingingMessage.sent)
                        {
                            mRingingMessage.cancelled = true;
                            mRingingMessage = null;
                        }
                        if(mOffhookMessage != null && !mOffhookMessage.sent)
                        {
                            mOffhookMessage.cancelled = true;
                            mOffhookMessage = null;
                        }
                        if(mIdleMessage != null)
                        {
                            mIdleMessage.cancelled = true;
                        }
                        mIdleMessage = temp;
                    } else if(body.state.equals("OFFHOOK"))
                    {
                        if(mOffhookMessage != null && !mOffhookMessage.sent)
                        {
                            mOffhookMessage.cancelled = true;
                        }
                        mOffhookMessage = temp;
                    }
                    // The tracking fields above are updated even when phone-call sync is off, so
                    // cancellation still applies to messages that were never sent.
                    if(isNoPhoneCalls())
                    {
                    	// If disable phone call sync that don't sending phone call. 
                    }
                    else {
                    	_conn.sendMessage(temp);
                    }
                    // After a send the flag is back to true, ready for the next call.
                    mShouldSendPhoneState = true;
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);
    }
    
    /**
     * Returns the date, in seconds, of the newest missed call, or of the newest incoming call if
     * there is no missed call. Each query takes one row by appending LIMIT 1 to the default
     * newest-first sort. When neither yields a positive date, the result is the current time minus
     * ten seconds.
     */
    private long getLastCallDate()
    {
        StringBuilder queryWhere = new StringBuilder();
        queryWhere.append(CallLog.Calls.TYPE).append("=?");
        Cursor cursor = null;
        long date = -1;
        try 
        {
            cursor = _ctx.getContentResolver().query(CallLog.Calls.CONTENT_URI, CALL_PROJECTION,
                    queryWhere.toString(), new String[]
                    { String.valueOf(CallLog.Calls.MISSED_TYPE) }, CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT 1 ");
            // With the newest-first sort, the first row is the most recent call of that type.
            if(cursor != null && cursor.moveToFirst())
            {
                String data = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
                try {
                    date = Long.parseLong(data);
                    // shift from ms to second
                    date = date / 1000;
                } catch (NumberFormatException e)
                {
                    Logger.debug(TAG, "parsing last long error1:" + date);
                    // A date that cannot be parsed falls back to -1, which the final return
                    // replaces with ten seconds ago.
                    date = -1;
                }
            } else
            {
                // The first cursor is closed before the variable is reused for the incoming-call
                // query. The finally block then closes only the second one.
                if(cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
                cursor = _ctx.getContentResolver().query(CallLog.Calls.CONTENT_URI, CALL_PROJECTION,
                        queryWhere.toString(), new String[]
                        { String.valueOf(CallLog.Calls.INCOMING_TYPE) }, CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT 1 ");
                if(cursor != null && cursor.moveToFirst())
                {
                    String data = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
                    try {
                        date = Long.parseLong(data);
                        date = date / 1000;
                    } catch (NumberFormatException e)
                    {
                        // If parsing fails, date keeps its earlier -1, because the failed
                        // assignment never happened.
                        Logger.debug(TAG, "parsing last long error2:" + date);
                    }
                }              
            }
        }catch(Exception e)
        {
            Logger.debug(TAG, "query last call failed:" + e.getMessage());
        }
        finally
        {
            // Closes whichever cursor is current, including after an exception in either query.
            if (cursor != null)
            {
                cursor.close();
                cursor = null;
            }
        }
        // fall back to ten seconds ago when no valid date was found
        return date <= 0 ? ((System.currentTimeMillis() - 10 * 1000)/1000) : date;
    }
    
    /**
     * Collects up to ten unread missed calls with dates later than mLastSendTime, newest first,
     * and returns their count with the items. As a side effect it advances mLastSendTime to the
     * newest date returned.
     */
    private Pair<Integer, ArrayList<Object>> getMissedCall()
    {
        ArrayList<Object> dataList = new ArrayList<Object>();
        Cursor cursor = null;
        try 
        {
            // read unread missed calls only
            StringBuilder queryWhere = new StringBuilder();
            // IS_READ = 0 restricts the query to missed calls the user has not yet seen in the
            // call log.
            queryWhere.append(CallLog.Calls.TYPE).append("=?").append(" AND ").append(CallLog.Calls.IS_READ).append("=?");
            cursor = _ctx.getContentResolver().query(CallLog.Calls.CONTENT_URI, CALL_PROJECTION,
                    queryWhere.toString(), new String[]
                    { String.valueOf(CallLog.Calls.MISSED_TYPE), "0" }, CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT 10 ");
            if (cursor != null && cursor.moveToFirst())
            {
                while(true)
                {
                    String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                    String date = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
                    String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                    String id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));

                    UpdateNotificationGroupsAppMessage.MissedCallItem item = new UpdateNotificationGroupsAppMessage.MissedCallItem();
                    item.number = number;
                    item.name = name;
                    
                    // shift from ms to second
                    item.date = Long.parseLong(date)/1000;
                    // The id comes from the number, so repeated missed calls from one number share
                    // the same id.
                    item.id = "call:" + number;

                    if (TextUtils.isEmpty(item.number) && TextUtils.isEmpty(item.name))
                    {
                        // use string for private number
                        item.name = _ctx.getString(AppResources.strings.wardrobe_petra_private_number_title);
                    }
                    Logger.debug(TAG, "id:" + id + ", date:" + item.date + ", lastTime:" + mLastSendTime);
                    // Example: with mLastSendTime 1000 and rows dated 1005, 1002 and 998, only the
                    // first two are added.
                    if (item.date > mLastSendTime)
                    {
                        dataList.add(item);
                    }
                    // The scan stops at the cursor's last row or once ten items are collected,
                    // whichever comes first.
                    if (cursor.isLast())
                    {
                        break;
                    }
                    if (dataList.size() == 10)
                    {
                        //Once calls synchronization by incremental sync, 
                        //we only send latest 10 PIMs at one time. 
                        Logger.warn(TAG, "reach maximum detail size:10");
                        break;
                    }
                    cursor.moveToNext();
                }           
            }
        } catch (Exception e)
        {
            Logger.error(TAG, "", e);
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        
        if(!dataList.isEmpty())
        {
            // The first item is the newest because of the sort order. Storing its date means the
            // next query reports only calls missed after it.
            mLastSendTime = ((UpdateNotificationGroupsAppMessage.MissedCallItem)dataList.get(0)).date;
        }
        return new Pair<Integer, ArrayList<Object>>(dataList.size(), dataList);
    }
    
    /**
     * Places a call with ACTION_CALL, aimed first at the com.android.phone package. If starting
     * that fails, it retries with the telecom server package, and a second failure is only logged.
     */
    void makeCall(String number)
    {
        Intent i = new Intent(Intent.ACTION_CALL);          
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("tel:" + number));            
        try {
            i.setPackage("com.android.phone");
            _ctx.startActivity(i);
        } catch (Exception e) {
            Logger.warn(TAG, "activity not found", e);
            try {
                i.setPackage("com.android.server.telecom");
                _ctx.startActivity(i);
            } catch (Exception ex) {
                Logger.warn(TAG, "activity not found2", ex);
            }
        }
    }
    
    /**
     * Answers by sending a headset-hook key-up as an ordered media-button broadcast. Only
     * receivers holding CALL_PRIVILEGED get it.
     */
    void answerCall()
    {
        //send MEDIA_BUTTON broadcast to phone app to answer a call
        Intent btn = new Intent(Intent.ACTION_MEDIA_BUTTON);
        btn.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        _ctx.sendOrderedBroadcast(btn, Manifest.permission.CALL_PRIVILEGED);
    }
    
    /**
     * Hangs up through the hidden ITelephony interface, using reflection. It fetches the "phone"
     * service binder from ServiceManager, wraps it through asInterface on the first public nested
     * class of ITelephony, and invokes endCall. Any failure along the way is logged and the call
     * continues.
     */
    void endCall()
    {
        try
        {
            Class<?> classTelephony = Class.forName( "com.android.internal.telephony.ITelephony" );
            Class<?> classBinder = classTelephony.getClasses()[0];

            Class<?> classServiceManager = Class.forName( "android.os.ServiceManager" );
            Class<?> classServiceManagerNative = Class.forName( "android.os.ServiceManagerNative" );

            Method methodGetService = classServiceManager.getMethod( "getService", String.class );
            Method methodTempInterface = classServiceManagerNative.getMethod( "asInterface", IBinder.class );

            // A placeholder Binder is wrapped by ServiceManagerNative.asInterface to obtain an
            // object on which getService can be invoked.
            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface( null, "fake" );

            Object serviceManagerObject = methodTempInterface.invoke( null, tmpBinder );
            IBinder retbinder = (IBinder) methodGetService.invoke( serviceManagerObject, "phone" );
            Method serviceMethod = classBinder.getMethod( "asInterface", IBinder.class );

            Object telephonyObject = serviceMethod.invoke( null, retbinder );
            Method telephonyEndCall = classTelephony.getMethod( "endCall" );
            telephonyEndCall.invoke( telephonyObject );
        }
        catch ( Exception e )
        {
            Logger.error(TAG, "could not connect to telephony subsystem", e);
        }
    }
    
    /**
     * Switches the speakerphone on or off through AudioManager.
     */
    private void enableSpeaker(boolean on)
    {
        AudioManager audioMgr = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
        audioMgr.setSpeakerphoneOn(on);
    }
    /**
     * Reuses a single observer instance, so calling this again registers the same object. The true
     * flag also reports changes on URIs below the call-log URI.
     */
    private void registerCallObserver()
    {
        if(mCallObserver == null)
        {
            mCallObserver = new CallObserver(new Handler());
        }
        _ctx.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, mCallObserver);
    }
    /**
     * Opens the call log in a fresh task that replaces any existing one, after waking the screen
     * and unlocking the keyguard.
     */
    private void openCallLogActivity()
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setType(CallLog.Calls.CONTENT_TYPE);

        // start in a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
        // clear the existing task
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(_ctx, intent);
    }

    /**
     * Clears the system missed-call notification through ITelephony via reflection. Unlike
     * endCall, it calls the static ServiceManager.getService directly and finds the nested class
     * by its simple name "Stub". It then looks up cancelMissedCallsNotification on the runtime
     * class of the returned instance.
     */
    private void cancelMissedCallsNotification()
    {
        // clear missed calls notification through ITelephony via reflection
        try
        {
            // Load both ServiceManager and ITelephony
            Class<?>   psmClz = Class.forName("android.os.ServiceManager");
            Class<?>   ptsClz = Class.forName("com.android.internal.telephony.ITelephony");
            Class<?>[] ptsSubClz = ptsClz.getDeclaredClasses();

            // Retrieve ITelephony instance
            Object telephonyBinder = psmClz.getMethod("getService", String.class).invoke(null, "phone");

            Class<?> ptsStubClz = null;
            for (Class<?> subClz : ptsSubClz)
            {
                if (subClz.getSimpleName().equals("Stub"))
                {
                    ptsStubClz = subClz;
                    break;
                }
            }

            if (ptsStubClz != null)
            {
                Method asInterfaceMethod = ptsStubClz.getDeclaredMethod("asInterface", Class.forName("android.os.IBinder"));
                Object telephonyInstance = asInterfaceMethod.invoke(null, telephonyBinder);
                if (telephonyInstance != null)
                {
                    Method cancelMissedCallsMethod = telephonyInstance.getClass().getMethod("cancelMissedCallsNotification");
                    cancelMissedCallsMethod.invoke(telephonyInstance);                
                }
                else
                {
                    Logger.warn(TAG, "Telephony service is null, can't call cancelMissedCallsNotification");
                }
            }
            else
            {
                Logger.debug(TAG, "Unable to locate ITelephony.Stub class!");
            }
        }
        catch (ClassNotFoundException ex)
        {
            Logger.error(TAG, "Failed to clear missed calls notification due to ClassNotFoundException!", ex);
        }
        catch (InvocationTargetException ex)
        {
            Logger.error(TAG, "Failed to clear missed calls notification due to InvocationTargetException!", ex);
        }
        catch (NoSuchMethodException ex)
        {
            Logger.error(TAG, "Failed to clear missed calls notification due to NoSuchMethodException!", ex);
        }
        catch (Throwable t)
        {
            Logger.error(TAG, "Failed to clear missed calls notification due to Throwable!", t);
        }
    }
    
    /**
     * Same call-log launch as openCallLogActivity, but the view is filtered to missed calls
     * through EXTRA_CALL_TYPE_FILTER.
     */
    @TargetApi(21)
    private void openCallLogActivity21()
    {
        // L50 Calls log
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setType(CallLog.Calls.CONTENT_TYPE);
        intent.putExtra(CallLog.Calls.EXTRA_CALL_TYPE_FILTER, CallLog.Calls.MISSED_TYPE);
        
        // clear the existing task
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); 
        // start in a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
        SystemUtils.sendIntentAfterWakpUpAndOpenKeyguardLock(_ctx, intent);
    }
    
    /**
     * The message id is only logged. Which launcher runs depends only on whether isL50 reports
     * true.
     */
    public void openNotification(String messageId)
    {
        Logger.debug(TAG, "[phone] open notification, id:" + messageId);
        if (PlatformVersionChecker.isL50())
        {
            openCallLogActivity21();
        } 
        else
        {
            openCallLogActivity();
        }
    }
    
    /**
     * Asks whichever notification listener suits the platform to dismiss by package, with a null
     * key. If neither isKK44 nor isJB43 is true, or the instance is null, nothing happens.
     */
    public void dismissNotification(String messageIds)
    {
        Logger.debug(TAG, "[phone] dismiss notification, id:" + messageIds);
        if (PlatformVersionChecker.isKK44())
        {
            NotificationService obj = NotificationService.getInstance();
            if (obj != null)
            {
                obj.dismissNotification(null, _appRespPkgName);
            }
        } 
        else if (PlatformVersionChecker.isJB43())
        {
            NotificationServiceJB obj = NotificationServiceJB.getInstance();
            if (obj != null)
            {
                obj.dismissNotification(null, _appRespPkgName);
            }
        }
    }
    
    /**
     * Builds a short summary of the phone app's notification settings for one watch. Labels of the
     * checked screen and vibrate options go into a list, and the list size picks the format
     * string; e.g. both checked gives size 2 and wardrobe_pref_ntf3 filled with both labels. With
     * no context, no watch id or nothing checked, the result is an empty string.
     */
    public static String getWatchAppDescription(Context context, String watchId)
    {
        String description = "";
        if(context == null || TextUtils.isEmpty(watchId))
        {
            return description;
        }
        LinkedHashMap<String, HashMap<String, String>> option_hash_map                      = AppSettings.GetInstance().getOptionMap(watchId);
        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> ntf_checked_hash_map    = AppSettings.GetInstance().getNotificationCheckedMap(watchId);

        HashMap<String, String> mNTFOptionMap                                                   = new HashMap<String, String>();
        HashMap<CompanionConst.SyncItem, String> mNTFCheckedMap                                 = new HashMap<CompanionConst.SyncItem, String>();

        // Missing maps leave the empty defaults in place, and Boolean.parseBoolean of a missing
        // entry is false, so the option counts as unchecked.
        if ((option_hash_map != null) && option_hash_map.containsKey("watch_app_key_phone"))
        {
            mNTFOptionMap = option_hash_map.get("watch_app_key_phone");
        }
        if ((ntf_checked_hash_map != null) && ntf_checked_hash_map.containsKey("watch_app_key_phone"))
        {
            mNTFCheckedMap = ntf_checked_hash_map.get("watch_app_key_phone");
        }

        Boolean isScreenChecked = Boolean.parseBoolean(mNTFCheckedMap.get(CompanionConst.SyncItem.isOnScreenChecked));
        Boolean isVibrateChecked = Boolean.parseBoolean(mNTFCheckedMap.get(CompanionConst.SyncItem.isVibrateChecked));
        Boolean isSoundChecked = Boolean.parseBoolean(mNTFCheckedMap.get(CompanionConst.SyncItem.isLEDChecked));
        Boolean isShowIncomingCallsChecked = Boolean.parseBoolean(mNTFOptionMap.get("option_key_incoming_calls"));
        Boolean isShowMissedCallChecked = Boolean.parseBoolean(mNTFOptionMap.get("option_key_missed_calls"));
        ArrayList<String> tempArrayList = new ArrayList<String>();
        
        if(isScreenChecked)
        {
            tempArrayList.add(context.getResources().getString(AppResources.strings.wardrobe_pref_screen));
        }
        if(isVibrateChecked)
        {
            tempArrayList.add(context.getResources().getString(AppResources.strings.wardrobe_pref_vibrate));
        }
        switch(tempArrayList.size())
        {
            case 1:
                description = tempArrayList.get(0);
                break;
            case 2:
                description = context.getResources().getString(AppResources.strings.wardrobe_pref_ntf3, tempArrayList.get(0), tempArrayList.get(1));
                break;
            case 3:
                description = context.getResources().getString(AppResources.strings.wardrobe_pref_ntf2, tempArrayList.get(0), tempArrayList.get(1), tempArrayList.get(2));
                break;
            case 4:
                description = context.getResources().getString(AppResources.strings.wardrobe_pref_ntf1, tempArrayList.get(0));
                break;
            default:
                description = "";
                break;
        }
        return description;
    }
    /**
     * True unless the phone entry's isEnabled flag, or the active app's
     * option_key_show_phone_calls, is set to something other than "true". A missing key counts as
     * true here, unlike isNoPhoneCalls.
     */
    private static boolean isShowNotification()
    {
        boolean result = true;
        String deviceId = AppSettings.GetInstance().getLastDeviceAddress();
        LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> ntf_checked_hash_map = AppSettings
                .GetInstance().getNotificationCheckedMap(deviceId);

        boolean isInSelectedAppList = true;
        if (ntf_checked_hash_map.containsKey("watch_app_key_phone"))
        {
            HashMap<CompanionConst.SyncItem, String> temp = ntf_checked_hash_map
                    .get("watch_app_key_phone");
            if(temp != null && temp.containsKey(CompanionConst.SyncItem.isEnabled))
            {
                isInSelectedAppList = Boolean.parseBoolean(temp.get(CompanionConst.SyncItem.isEnabled));
            }
        }
        boolean isOnOptionChecked = true;
        final LinkedHashMap<String, HashMap<String, String>> optionHashMap = AppSettings.GetInstance().getOptionMap(deviceId);
        if (optionHashMap.containsKey("watch_app_key_active"))
        {
            final HashMap<String, String> temp = optionHashMap.get("watch_app_key_active");
            if (temp != null && temp.containsKey("option_key_show_phone_calls"))
            {
                isOnOptionChecked = Boolean.parseBoolean(temp.get("option_key_show_phone_calls"));
            }
            else
            {
                Logger.debug(TAG, "no OPTION_KEY_MISSED_CALLS");
            }
        }
        else
        {
            Logger.debug(TAG, "no DEFAULT_WATCH_APP_KEY_ACTIVE");
        }
        result = (isInSelectedAppList && isOnOptionChecked);
        return result;
    }
    /**
     * True means phone-call state should not be sent. That happens when notification permission is
     * missing, or when workout mode is on and option_key_show_phone_calls is not "true". Trace:
     * permission granted and workout off gives !false || x = true, so the method returns false.
     * Workout on with the option false gives false, so it returns true.
     */
    public boolean isNoPhoneCalls() {
        boolean bResult = false;
    	String deviceId = AppSettings.GetInstance().getLastDeviceAddress();
    	boolean bIsWorkoutMode = AppSettings.GetInstance().isStartWorkoutMode(deviceId);
    	boolean bIsPhoneCall = false;
    	
        LinkedHashMap<String, HashMap<String, String>> optionHashMap = AppSettings.GetInstance().getOptionMap(deviceId);
        
        if (optionHashMap.containsKey("watch_app_key_active"))
        {
        	HashMap<String, String> temp = optionHashMap.get("watch_app_key_active");
            if (temp != null && !temp.isEmpty() && temp.containsKey("option_key_show_phone_calls"))
            {
            	bIsPhoneCall = Boolean.parseBoolean(temp.get("option_key_show_phone_calls"));
            }
        }
        
        Logger.info(TAG, "isStartWorkoutMode : " + bIsWorkoutMode);
        Logger.info(TAG, "isShowPhoneCalls : " + bIsPhoneCall);

        boolean isEnable = CommonUtils.haveNotificationPermission();
        Logger.info(TAG, "Notification service is enable : " + isEnable);
        if (isEnable) {
        	bResult = !bIsWorkoutMode || bIsPhoneCall;
        	if (bResult) {
        		bResult = false;
        	}
        	else {
        		bResult = true;
        	}
		}
        else {
			bResult = true;
		}
    	
    	return bResult;
    }
    /**
     * Sending is allowed only with a live connection, the notification and option checks passing,
     * isNoNTF false and power saving off. When it is refused, the first failing condition in that
     * order is logged.
     */
    private boolean shouldSendMissCall()
    {
        boolean shouldSend = false;
        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        boolean ntf = isShowNotification(); // only check for ntf and options
        boolean noCall = CommonUtils.isNoNTF();
        boolean powersaving = AppSettings.GetInstance().getPowerSavingMode(addr);
        if(_conn != null && _conn.isConnected() && ntf && !noCall && !powersaving)
        {
            shouldSend = true;
        } 
        else
        {
            if(_conn == null)
            {
                Logger.debug(TAG, "connection is null");
            } else if(!_conn.isConnected())
            {
                Logger.debug(TAG, "disconnect");
            } else if(!ntf)
            {
                Logger.debug(TAG, "not show ntf");
            }else if(noCall)
            {
                Logger.debug(TAG, "not show ntf under workout mode");
            }
            else if(powersaving)
            {
            	Logger.debug(TAG, "not show ntf under power saving mode");
            }
        }
        return shouldSend;
    }

    /**
     * Same decision as shouldSendMissCall without the connection checks, so it can be called
     * statically.
     */
    public static boolean isNotifyMissedCall()
    {
        boolean shouldSend = false;
        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        boolean ntf = isShowNotification(); // only check for ntf and options
        boolean noCall = CommonUtils.isNoNTF();
        boolean powersaving = AppSettings.GetInstance().getPowerSavingMode(addr);
        if(ntf && !noCall && !powersaving)
        {
            shouldSend = true;
        } 
        else
        {
            if(!ntf)
            {
                Logger.debug(TAG, "not show ntf");
            }else if(noCall)
            {
                Logger.debug(TAG, "not show ntf under workout mode");
            }
            else if(powersaving)
            {
            	Logger.debug(TAG, "not show ntf under power saving mode");
            }
        }
        return shouldSend;
    }

    /**
     * Runs after the debounce delay. It queries new missed calls first and checks the send
     * conditions afterwards, so mLastSendTime advances even when sending is blocked, and those
     * calls are not offered again later.
     */
    private class sendMissCallRunnable implements Runnable
    {
        public void run()
        {
            //only one call ntf here
            UpdateNotificationGroupsAppMessage.NotificationGroup group = new UpdateNotificationGroupsAppMessage.NotificationGroup();
            // A fixed group id, also used by sendEmptyMissedCallData, so both describe the same
            // missed-call group.
            group.id = "10000";
            group.key = _appRespPkgName;
            group.title = _ctx.getString(AppResources.strings.wardrobe_petra_miss_call_title);
            Pair<Integer, ArrayList<Object>> data = getMissedCall();
            group.show_number = data.first;
            group.items = data.second;
            group.appName = _ctx.getString(AppResources.strings.wardrobe_phone); // use app's real name
            group.openable = "1";  // missed calls are always openable.
            
            // No missed calls newer than mLastSendTime: nothing is built or sent.
            if(group.show_number.intValue() <= 0)
            {
                Logger.debug(TAG, "missed call is 0");
                return;
            }
            UpdateNotificationGroupsAppMessage message = new UpdateNotificationGroupsAppMessage();
            // "add" delivers the new items; the empty-group message in sendEmptyMissedCallData
            // uses "sync" instead.
            message.body.action = "add";
            message.body.groups.add(group);

            message.body.side_channel = null;
            message.body.ntf_page = null;
            if(shouldSendMissCall())
            {
                sendAppMessage(message, "notifications");
            }
        }
    }
    
    /**
     * Handles the three registered request types. _appContext is cast to PhoneCompanion so the
     * handler can reach the companion's audio state and call helpers.
     */
    class PhoneEvents extends PhoneAppMessage
    {
        public void onReceivedAction()
        {
            super.onReceivedAction();
            PhoneCompanion pc = (PhoneCompanion)_appContext;
            if (type.equals("req.answer_call"))
            {
                Logger.debug(TAG, "call answered start");
                // Saves the current ringer mode and silences the ringer. The saved mode is
                // restored later in the listener's IDLE branch or on a reject.
                AudioManager aud = (AudioManager) pc._ctx.getSystemService(Context.AUDIO_SERVICE);
                pc.mRingerMode = aud.getRingerMode();
                aud.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                pc.mShouldSetRingerModer = true;
                
            } else if (type.equals("req.reject_call"))
            {
                // Reject hangs up, turns the speaker off and restores the ringer mode if an answer
                // request silenced it.
                pc.endCall();
                pc.enableSpeaker(false);
                if (pc.mShouldSetRingerModer && pc.mRingerMode != -1)
                {
                    AudioManager am = (AudioManager) pc._ctx.getSystemService(Context.AUDIO_SERVICE);
                    am.setRingerMode(pc.mRingerMode);
                    pc.mShouldSetRingerModer = false;
                }
                Logger.debug(TAG, "call ended");
                
            } else if(type.equals("req.makecall"))
            {
                // The speaker is turned on right after the call intent is started, so the call can
                // be heard away from the phone.
                pc.makeCall(body.number);
                pc.enableSpeaker(true);
                Logger.debug(TAG, "make a call");
            }
        }
    }
    
    /**
     * Watches the call log. Only the onChange(boolean, Uri) overload does work, the others just
     * defer to the base class.
     */
    private class CallObserver extends ContentObserver
    {

        public CallObserver(Handler handler)
        {
            super(handler);
        }
        
        @Override
        public boolean deliverSelfNotifications()
        {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange)
        {
            super.onChange(selfChange);
        }
        @Override
        public void onChange(boolean selfChange, Uri uri)
        {
            super.onChange(selfChange, uri);
            // initialize the last send time on the first change
            if (mLastSendTime < 0)
            {
                // Seeds mLastSendTime the first time the log changes, so calls already in the log
                // before then are not reported.
                mLastSendTime = getLastCallDate();
            }
        	// Dropping all pending callbacks before posting gives the debounce. Example: changes
        	// at 0 s, 0.5 s and 1.2 s leave one query, run at 3.2 s.
        	mHandler.removeCallbacksAndMessages(null);
        	mHandler.postDelayed(new sendMissCallRunnable(), MISS_CALL_QUERY_INTERVAL);
        }
        
    }
    /**
     * The group built here has the same id and key as the one from sendMissCallRunnable, with zero
     * items and show_number 0.
     */
    public static void sendEmptyMissedCallData(Context context)
    {
        if(context == null)
        {
            Logger.debug(TAG, "failed, context is null.");
            return;
        }
        if(context != null)
        {
            return;
        }
        UpdateNotificationGroupsAppMessage.NotificationGroup group = new UpdateNotificationGroupsAppMessage.NotificationGroup();
        group.id = "10000";
        group.key = PlatformVersionChecker.getResponseWatchAppInfo(context, "watch_app_key_phone", PlatformVersionChecker.GET_APP_PACKAGE);
        group.title = context.getString(AppResources.strings.wardrobe_petra_miss_call_title);
        group.show_number = 0;
        group.items = new ArrayList<Object>();
        group.appName = context.getString(AppResources.strings.wardrobe_phone); // use app's real name
        group.openable = "1";  // missed calls are always openable. 
        UpdateNotificationGroupsAppMessage message = new UpdateNotificationGroupsAppMessage();
        // "sync" with an empty item list, as opposed to the "add" used for new missed calls.
        message.body.action = "sync";
        message.body.groups.add(group);
        message.body.side_channel = null;
        message.body.ntf_page = null;
        CommonDispatcher disp = CommonDispatcher.getInstance();
        PhoneCompanion phone = disp != null ? (PhoneCompanion) disp.getCompanion(APP_NAME) : null;
        if(phone != null)
        {
        }
    }
    
    /**
     * Reads the active notifications from the notification listener that suits the platform. If
     * none of them comes from the listed dialer packages, sendEmptyMissedCallData is called. It
     * returns early when the listener instance is null.
     */
    public static void checkMissedCallNotification(Context ctx)
    {
        StatusBarNotification[] notifications = null;
        if(PlatformVersionChecker.isKK44())
        {
            NotificationService obj = NotificationService.getInstance();
            if(obj == null)
            {
                return;
            }

            notifications = NotificationHub.handleActiveNotifications(obj.getActiveNotifications());
        } else
        {
            NotificationServiceJB obj = NotificationServiceJB.getInstance();
            if(obj == null)
            {
                return;
            }
            notifications = NotificationHub.handleActiveNotifications(obj.getActiveNotifications());
        }
        // An empty or missing notification list counts as having no missed-call notification.
        boolean noMissCallNtf = (notifications == null || notifications.length == 0);
        if(!noMissCallNtf)
        {
            noMissCallNtf = true;
            String[] knownMissedCallApps = {"com.android.phone", "com.android.server.telecom", "com.google.android.dialer" };
            // search the notifications for one posted by a known dialer app
            for(String pkg: knownMissedCallApps)
            {
                int size = notifications.length;
                for(int i = 0; i < size; i++)
                {
                    if(pkg.equals(notifications[i].getPackageName()))
                    {
                        noMissCallNtf = false;
                    }
                }
                if(!noMissCallNtf)
                {
                    break;
                }
            }
        }
        if(noMissCallNtf)
        {
            sendEmptyMissedCallData(ctx);
        }
    }
}
