/*
 * Compares the signed-in user's height, weight, gender and age with the last profile stored in
 * AppSettings, and when any of them differs it sends the profile to the watch through the "active"
 * companion and stores what was sent. Work runs on the IntentService worker thread, one intent at
 * a time. getIntent builds the start intent; its re_scheduler_check_user_profile extra set to true
 * skips the comparison and only re-arms the alarm. Each handled non-null intent ends by setting an
 * RTC alarm 24 hours ahead that restarts the service with no extra, so the full check repeats
 * daily. The result is broadcast with SYNC_PROFILE_ACTION, plain on completion or with
 * EXTRA_CONNECTION_FAILED on a failed send, and a failed send returns before the next alarm is
 * set.
 */
package com.htc.watch.companion.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.htc.logging.Logger;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.PetraImpl;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.Ua;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

import java.util.HashMap;

public class CheckUserProfileService extends IntentService
{
    private static final String TAG = "CheckUserProfileService";

    /**
     * Value is in seconds (24 * 3600 = 86400); reScheduler multiplies it by 1000 to get 86,400,000
     * ms.
     */
    private static final long DEFAULT_CHECK_USER_PROFILE_TIME = 24 * (60 * 60);
    /**
     * Used for both the completion and the failure broadcast, so a receiver tells them apart only
     * by EXTRA_CONNECTION_FAILED.
     */
    public static final String SYNC_PROFILE_ACTION = "com.htc.watch.companion.service.SYNC_PROFILE_ACTION";
    public static final String EXTRA_CONNECTION_FAILED = "extra_connection_failed";

    /**
     * The name becomes the name of the IntentService worker thread.
     */
    public CheckUserProfileService(String name)
    {
        super(name);
    } // service needs default constructor
    
    public CheckUserProfileService()
    {
       super("CheckUserProfileService");
    }

    /**
     * Starts a full profile check followed by rescheduling.
     */
    public static android.content.Intent getIntent(android.content.Context context)
    {
        return getIntent(context, false);
    }

    /**
     * Passing true makes onHandleIntent skip the profile check and the completion broadcast and
     * only set the next alarm.
     */
    public static android.content.Intent getIntent(android.content.Context context, boolean itSchedulerNext)
    {
        android.content.Intent i = new android.content.Intent(context, CheckUserProfileService.class);
        i.putExtra("re_scheduler_check_user_profile", itSchedulerNext);
        return i;
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // A null intent is only logged, so nothing is checked and no alarm is set.
        if (intent != null)
        {
            // The extra defaults to false when absent, so the alarm intent from reScheduler, which
            // carries no extra, runs the full check.
            if (!intent.getBooleanExtra("re_scheduler_check_user_profile", false))
            {
                CommonDispatcher dispatcher = CommonDispatcher.getInstance();

                if (dispatcher != null)
                {
                    // Holds the last successfully sent profile as strings; it is changed and
                    // written back only after a successful send.
                    HashMap<String, String> profileData = AppSettings.GetInstance().getUserProfileData();
                    Ua uaSdk = CompanionApplication.getInstance().getUASDK();

                    // check user login or not
                    if (uaSdk.getAuthenticationManager().isAuthenticated())
                    {
                        // uaUser may be null; every helper below maps a null user or field to 0 or
                        // "" instead of failing.
                        User uaUser = uaSdk.getUserManager().getCurrentUser();

                        // A missing height or weight becomes 0, which then matches a stored
                        // profile that also has no value.
                        double heightLine = getHeight(uaUser);
                        double weightLine = getWeight(uaUser);
                        // Stays "" when the user or gender is missing, matching the "" that
                        // getLocalGender returns for an empty store.
                        String genderLine = "";

                        if (uaUser != null)
                        {
                            Gender gender = uaUser.getGender();

                            if (gender != null)
                            {
                                // The enum constant name is compared case-insensitively below
                                // because the stored copy is kept lowercase.
                                genderLine = gender.name();

                                if (genderLine == null)
                                {
                                    Logger.e(TAG, "Gender name is null");
                                    genderLine = "";
                                }
                            }
                            else
                            {
                                Logger.e(TAG, "Gender is null for user: " + uaUser.getUsername());
                            }
                        }
                        else
                        {
                            Logger.e(TAG, "User object is null, cannot get Gender");
                        }

                        // Age is computed from the birthdate by PetraImpl.getAge, or 0 when there
                        // is none.
                        int ageLine = getAge(uaUser);

                        // The local defaults (0 and "") are the same as the remote ones, so a user
                        // with no data and an empty store compare equal and nothing is sent.
                        double localHeightLine = getLocalHeight(profileData);
                        double localWeightLine = getLocalWeight(profileData);
                        String localGenderLine = getLocalGender(profileData);
                        int localAgeLine = getLocalAge(profileData);

                        Logger.d(TAG, "localHeight : " + localHeightLine + ", localWeight : " + localWeightLine + ", localGender : " + localGenderLine +
                            ", localAge : " + localAgeLine);
                        Logger.d(TAG, "height : " + heightLine + ", weight : " + weightLine + ", gender : " + genderLine.toLowerCase() + ", age : " + ageLine);

                        // Sends when any value differs; for example, a remote height of 175.04
                        // against a stored 175.0 differs by 0.04, under 0.1, so counts as equal,
                        // while a weight of 70.2 against 70.0 differs by 0.2 and triggers a send.
                        // A non-null uaUser is required because the send reads its measurement
                        // system and birthdate.
                        if (uaUser != null && (!equalsWithinErrorMargin(heightLine, localHeightLine) || !equalsWithinErrorMargin(weightLine, localWeightLine)
                            || !localGenderLine.equalsIgnoreCase(genderLine) || ageLine != localAgeLine))
                        {
                            // getCompanion("active") must return an ActiveCompanion, or the cast
                            // throws ClassCastException.
                            ActiveCompanion activeCompanion = (ActiveCompanion) dispatcher.getCompanion("active");
                            // Body fat is sent but never compared, so a change in body fat alone
                            // does not trigger a send.
                            float bodyFat = AppSettings.GetInstance().getBodyFat();
                            // Gender is sent lowercased, the same form that is stored below.
                            boolean bResult = activeCompanion.sendUserProfile(weightLine, heightLine, genderLine.toLowerCase(), ageLine,
                                uaUser.getDisplayMeasurementSystem(), bodyFat);

                            if (bResult)
                            {
                                // The birthdate is stored instead of the age, so getLocalAge
                                // recomputes the stored age on each check from the date read back
                                // through LocalDate.fromString; both sides then age together and a
                                // birthday alone causes no resend.
                                profileData.put("user_profile_date_of_birth", uaUser.getBirthdate() != null ? uaUser.getBirthdate().toString() : "");
                                profileData.put("user_profile_gender", genderLine.toLowerCase());
                                profileData.put("user_profile_height", String.valueOf(heightLine));
                                profileData.put("user_profile_weight", String.valueOf(weightLine));

                                // Saved only on success, so after a failed send the old values
                                // remain and the next check compares against them again.
                                AppSettings.GetInstance().setUserProfileData(profileData);
                            }
                            else
                            {
                                // On failure the return skips both the completion broadcast and
                                // reScheduler, so this run schedules no next check.
                                android.content.Intent connectionErrorIntent = new android.content.Intent();
                                connectionErrorIntent.setAction(SYNC_PROFILE_ACTION);
                                connectionErrorIntent.putExtra(EXTRA_CONNECTION_FAILED, true);
                                sendBroadcast(connectionErrorIntent);
                                return;
                            }
                        }
                    }
                }

                // send sync profile complete message
                sendCompletedIntent();
            }

            // Reached for skip-flag intents and after every path except a failed send.
            reScheduler();
        }
        else
        {
            Logger.d(TAG, "Intent is null !");
        }
    }
    
    /**
     * The stored text must parse as a double; an absent or empty entry yields 0.
     */
    private double getLocalHeight(HashMap<String, String> profileData)
    {
        return (!TextUtils.isEmpty(profileData.get("user_profile_height"))) ?
            Double.valueOf(profileData.get("user_profile_height")) : 0;
    }

    private double getLocalWeight(HashMap<String, String> profileData)
    {
        return  (!TextUtils.isEmpty(profileData.get("user_profile_weight"))) ?
            Double.valueOf(profileData.get("user_profile_weight")) : 0;
    }

    private String getLocalGender(HashMap<String, String> profileData)
    {
        return  (!TextUtils.isEmpty(profileData.get("user_profile_gender"))) ?
            profileData.get("user_profile_gender") : "";
    }

    /**
     * The stored birthdate string is parsed and turned into an age; an absent or empty entry
     * yields 0.
     */
    private int getLocalAge(HashMap<String, String> profileData)
    {
        return  (!TextUtils.isEmpty(profileData.get("user_profile_date_of_birth"))) ?
            PetraImpl.getAge(LocalDate.fromString(profileData.get("user_profile_date_of_birth"))) : 0;
    }

    private int getAge(User uaUser)
    {
        int ageLine = 0;

        if (uaUser != null && uaUser.getBirthdate() != null)
        {
            ageLine = PetraImpl.getAge(uaUser.getBirthdate());
        }

        return ageLine;
    }

    private double getWeight(User uaUser)
    {
        double weightLine = 0;

        if (uaUser != null && uaUser.getWeight() != null)
        {
            weightLine = uaUser.getWeight().doubleValue();
        }

        return weightLine;
    }

    private double getHeight(User uaUser)
    {
        double heightLine = 0;

        if (uaUser != null && uaUser.getHeight() != null)
        {
            heightLine = uaUser.getHeight().doubleValue();
        }

        return heightLine;
    }

    /**
     * For example, if now is T ms, the alarm is set for T + 86,400,000. RTC does not wake the
     * device, so the alarm is delivered once the device is next awake after that time. Request
     * code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each run, so setting it again
     * replaces the pending alarm instead of adding a second one.
     */
    private void reScheduler()
    {
        long nextCheck = System.currentTimeMillis() + DEFAULT_CHECK_USER_PROFILE_TIME * 1000;

        android.app.AlarmManager alarmMgr = (android.app.AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        android.content.Intent intent = new android.content.Intent();
        intent.setClass(CheckUserProfileService.this, CheckUserProfileService.class);

        PendingIntent pendingIntent = PendingIntent.getService(CheckUserProfileService.this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.set(android.app.AlarmManager.RTC, nextCheck, pendingIntent);
    }

    /**
     * Values closer than 0.1 count as equal: 60.05 and 60.0 match, while 60.1 and 60.0 do not,
     * because the difference must be strictly less.
     */
    private boolean equalsWithinErrorMargin(double number1, double number2)
    {
        final double epsillon = 0.1;
        return Math.abs(number1 - number2) < epsillon;
    }

    /**
     * The completion broadcast differs from the failure broadcast only in lacking
     * EXTRA_CONNECTION_FAILED.
     */
    private void sendCompletedIntent()
    {
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(SYNC_PROFILE_ACTION);
        sendBroadcast(intent);
    }
}
