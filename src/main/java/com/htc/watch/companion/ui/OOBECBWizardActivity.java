/*
 * Runs a four-page setup wizard, launching each page with startActivityForResult. mnCurStep
 * indexes the parallel arrays mActivityActionList and ACTIVITY_ID. onActivityResult reads each
 * child's result code: cancel steps back, unrecognised codes step forward, and specific codes jump
 * to a given page, end the wizard, or hand off to CalypsoLauncher. The current step and the
 * first-launch flag are kept in instance state, so recreating the activity does not relaunch a
 * page. The bundle received under "oobe_complete_intent" is forwarded to most pages, and its
 * parcelable is the dashboard intent started when the wizard is skipped.
 */
package com.htc.watch.companion.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.htc.logging.Logger;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.calypso.CalypsoLauncher;
import com.htc.watch.companion.PetraImpl;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseHtcWizardActivity;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.ua.zenvenix.LocalDate;

import java.util.HashMap;

public class OOBECBWizardActivity extends BaseHtcWizardActivity{

    @Override
    public String getActionBarTitle() {
        return null;
    }

    private static final String OOBE_CB_FIRST_LAUNCH = "oobeCbFirstLaunch";
    private static final String OOBE_CB_CUR_STEP = "oobeCbCurStep";
    /**
     * Index i gives both the page class and its request code in ACTIVITY_ID. The helper methods
     * below hard-code indices 0 to 3, so reordering this array changes which page each of them
     * opens.
     */
    private static Class<?>[] mActivityActionList = {
            ConnWizardCBScanning.class,
            ConnWizardDisplayConnectedIconActivity.class,
            UAUpdateProfile.class,
            ConnWizardCBNotificationPermission.class
            };
    private final static int ACTIVITY_ID[] = {
        101,
        102,
        103,
        104
        };
    private int mPageSize = ACTIVITY_ID.length;
    /**
     * A value of -1 means no page has been shown yet; the first nextActivity(true) makes it 0. If
     * the intent carries stage n, the first page opened is n+1, so stage 1 opens index 2 with
     * request code 103.
     */
    private int mnCurStep = -1;
    private int mPrevRequestCode = -1;
    private static final int DEFAULT_VALUE = -1;
    private boolean firstLaunch = true;
    /**
     * This records the direction of the last nextActivity call, so a page that cannot be launched
     * is passed over in that same direction.
     */
    private boolean mBackToPrevious = false;

    private Intent mStartDashboadIntent = null;
    private Bundle mBundle = null;
    /**
     * This stays POST_OOBE unless the incoming bundle is present. If the bundle is present but
     * lacks "calypso_entrance", Bundle.getInt returns 0.
     */
    private int mEntranceType = CalypsoConstants.Entrance.POST_OOBE.getValue();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = "OOBECBWizardActivity";
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("wardrobe_oobe_stage")) {
                mnCurStep = intent.getIntExtra("wardrobe_oobe_stage", DEFAULT_VALUE);
            }

            if (intent.hasExtra("oobe_complete_intent")){
                mBundle = intent.getBundleExtra("oobe_complete_intent");
                mStartDashboadIntent = mBundle.getParcelable("oobe_complete_intent");
                mEntranceType = mBundle.getInt("calypso_entrance");
            }
        }

        if(mActivityActionList != null)
        {
            // On recreation the saved flag is false, so no new page is started; the running
            // child's result still arrives through onActivityResult.
            if(savedInstanceState != null && savedInstanceState.containsKey(OOBE_CB_FIRST_LAUNCH))
            {
                firstLaunch = savedInstanceState.getBoolean(OOBE_CB_FIRST_LAUNCH);
                mnCurStep = savedInstanceState.getInt(OOBE_CB_CUR_STEP, mnCurStep);
            }

            if(firstLaunch)
            {
                Logger.debug(TAG, "mPageSize = " + mPageSize);
                firstLaunch = false;
                nextActivity(true);
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(OOBE_CB_FIRST_LAUNCH, firstLaunch);
        outState.putInt(OOBE_CB_CUR_STEP, mnCurStep);
    }

    private void executeCurrentActivity() {
        // An index outside 0 to mPageSize-1 logs a warning and ends the wizard.
        if (mnCurStep >= 0 && mnCurStep < mPageSize) {
            Intent intent = new Intent(OOBECBWizardActivity.this, mActivityActionList[mnCurStep]);
            intent.putExtra("oobe_complete_intent", mBundle);
            startActivityForResult(intent, ACTIVITY_ID[mnCurStep], null);
        }
        else {
            Logger.warn(TAG, "!!! Index out of bound: mnCurStep = " + mnCurStep);
            finish();
        }
    }

    private void startSetUserProfilePage() {
        Intent intent = new Intent(this, mActivityActionList[2]);
        startActivityForResult(intent, ACTIVITY_ID[2], null);
    }

    private void startOOBECompletedPage(boolean ooblNotCompleted) {
        // In the 3-in-1 flow, the ready page replaces the wizard, which finishes without waiting
        // for a result. Otherwise page 1 opens with the not-completed flag.
        if (AppSettings.GetInstance().is3in1Flow()) {
            Intent intent = new Intent(this, ConnWizardCB3in1Ready.class);
            intent.putExtra("oobe_complete_intent", mBundle);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, mActivityActionList[1]);
            intent.putExtra("oobe_not_completed", ooblNotCompleted);
            intent.putExtra("oobe_complete_intent", mBundle);
            startActivityForResult(intent, ACTIVITY_ID[1], null);
        }
    };

    private void  start2NotificationPermission() {
        Intent intent = new Intent(this, mActivityActionList[3]);
        startActivityForResult(intent, ACTIVITY_ID[3], null);
    }

    private void startSearchHealthBox(boolean ooblNotCompleted) {
        Intent intent = new Intent(this, mActivityActionList[0]);
        intent.putExtra("search_health_box", ooblNotCompleted);
        intent.putExtra("oobe_complete_intent", mBundle);
        startActivityForResult(intent, ACTIVITY_ID[0], null);
    }

    @Override
    public void startActivityForResult(Intent intent, int nRequestCode, Bundle options)
    {
        Logger.info(TAG, "startActivityForResult nRequestCode == " + nRequestCode + ", mnCurStep == " + mnCurStep);
        if (isFinishing())
        {
            Logger.debug(TAG, "Activity is finishing !");
            return;
        }

        try {
            addProgressBarExtra(intent);
            super.startActivityForResult(intent, nRequestCode, options);
        }
        catch(ActivityNotFoundException e) {
            Logger.warn(TAG, "ActivityNotFoundException, nRequestCode = " + nRequestCode);
            nextActivity(!mBackToPrevious);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
        // The codes are checked in order, and any code not listed here falls through to the final
        // else branch.
        if( resultCode == Activity.RESULT_CANCELED) {
           Logger.warn(TAG, "Activity RESULT_CANCELED");
           nextActivity(false);
        } else if (resultCode == 987456123) {
            Logger.debug(TAG, "skip result");;
            finishOOBE();
            finish();
        } else if (resultCode == 1231454215) {
            Logger.debug(TAG, "skip oobe");
            Intent intent = new Intent(this, ConnWizardCB3In1Completed.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cb_is_paired", false);
            intent.putExtra("cs_is_paired", false);
            intent.putExtra("ch_is_paired", false);
            intent.putExtra("oobe_complete_intent", mBundle);
            startActivity(intent);
            finish();
        } else if (987456423 == resultCode) {
            // After the profile check, the completed page opens with oobe_not_completed set to
            // false.
            hasHeightWeight();
            startOOBECompletedPage(false);
        } else if (5846876 == resultCode) {
            Logger.debug(TAG, "SKIP_BAND_SETUP");
            startOOBECompletedPage(true);
        } else if (556883 == resultCode) {
            // This branch and the next both reopen page 1; they differ only in the
            // oobe_not_completed flag.
            Intent intent_tutorial = new Intent(this, mActivityActionList[1]);
            intent_tutorial.putExtra("oobe_not_completed", true);
            intent_tutorial.putExtra("oobe_complete_intent", mBundle);
            startActivityForResult(intent_tutorial, ACTIVITY_ID[1], null);
        } else if (556884 == resultCode) {
            Intent intent_setting = new Intent(OOBECBWizardActivity.this, mActivityActionList[1]);
            intent_setting.putExtra("oobe_not_completed", false);
            intent_setting.putExtra("oobe_complete_intent", mBundle);
            startActivityForResult(intent_setting, ACTIVITY_ID[1], null);
        } else if (473426482 == resultCode) {
            Logger.debug(TAG, "SKIP_TO_NOTIFICATION_PERMISSION");
            start2NotificationPermission();
        } else if (483456482 == resultCode) {
            // Band setup is handed to CalypsoLauncher with the stored addresses, the dashboard
            // intent as the skip action and the entrance type, and the wizard then finishes.
            String csBda = AppSettings.GetInstance().getCSBDA();
            String chBda = AppSettings.GetInstance().getCHBDA();

            Bundle bundle = new Bundle();

            bundle.putString("cs_bda", csBda);
            bundle.putString("ch_bda", chBda);
            bundle.putParcelable("skip_action", mStartDashboadIntent);
            bundle.putInt("calypso_entrance", mEntranceType);
            CalypsoLauncher.launch(this, CalypsoConstants.DeviceType.BAND, bundle);

            finish();
        } else if (473456482 == resultCode) {
            startOOBECompletedPage(false);
        } else if (413456482 == resultCode) {
            startSearchHealthBox(false);
        } else {
            // RESULT_OK is set first, then code 2 overrides it with RESULT_CANCELED and steps
            // back. Any other code steps forward: page 0 returning RESULT_OK (-1) moves to step 1.
            setResult(Activity.RESULT_OK, data);

            if (2 == resultCode) {
                setResult(Activity.RESULT_CANCELED, data);
                nextActivity(false);
            }
            else {
                nextActivity(true);
            }
        }
    }

    /**
     * Returns true only when both height and weight parse to non-zero values; a height of "170"
     * with an empty weight gives false. Gender, age and unit are only logged. Float.valueOf throws
     * NumberFormatException on a non-numeric value.
     */
    private boolean hasHeightWeight() {
        boolean result = false;
        HashMap<String, String> userProfileData = AppSettings.GetInstance().getUserProfileData();
        float localHeight = 0.0f;
        float localWeight = 0.0f;
        String localGender = "";
        int localAge = 0;
        String localDateOfBirth = "";
        String unit = "";

        if (!TextUtils.isEmpty(userProfileData.get("user_profile_height"))) {
            localHeight = Float.valueOf(userProfileData.get("user_profile_height"));
        }

        if (!TextUtils.isEmpty(userProfileData.get("user_profile_weight"))) {
            localWeight = Float.valueOf(userProfileData.get("user_profile_weight"));
        }

        if (!TextUtils.isEmpty(userProfileData.get("user_profile_gender"))) {
            localGender = userProfileData.get("user_profile_gender");
        }

        if (!TextUtils.isEmpty(userProfileData.get("user_profile_date_of_birth"))) {
            localDateOfBirth = userProfileData.get("user_profile_date_of_birth");
            localAge = PetraImpl.getAge(LocalDate.fromString(localDateOfBirth));
        }

        if (!TextUtils.isEmpty(userProfileData.get("user_profile_units"))) {
            unit = userProfileData.get("user_profile_units");
        }

        Logger.debug(TAG, "OOBE wizard localHeight : " + localHeight + ", localWeight : " + localWeight
                + ", localGender : " + localGender + ", localAge : " + localAge + ", unit : " + unit);
        if (localHeight != 0.0f && localWeight != 0.0f) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private void finishOOBE() {
        // Writes 200 to "oobe_status" before starting the dashboard; apply() saves it
        // asynchronously.
        getSharedPreferences("wardrobe_oobe_stage", MODE_PRIVATE).edit().putInt("oobe_status", 200).apply();
        startUARDashBoard();
    }

    private void startUARDashBoard() {
        if (mStartDashboadIntent != null) {
            startActivity(mStartDashboadIntent);
        } else {
            Logger.debug(TAG, "mStartDashboadIntent is null !");
        }
    }

    private boolean getOpenNotificationSharePreference() {
        // Returns false when the key is absent or reading the preferences throws.
        boolean isOpen = false;
        SharedPreferences settings;
        try {
            settings = getSharedPreferences("wardrobe_oobe_stage", MODE_PRIVATE);
            isOpen = settings.getBoolean("open_notification", false);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return isOpen;
    }

    protected void nextActivity(boolean bForward) {

        // Locks on the activity so the step change and the launch that follows run together.
        // Stepping back from step 0 sets status 300 and finishes. Stepping forward from step 3
        // reaches 4, which is not below mPageSize (4), so the wizard finishes.
        synchronized (this) {
            mBackToPrevious = !bForward;

            if (bForward)
            {
                mnCurStep++;
            }
            else {
                mnCurStep--;
                if (mnCurStep < 0) {
                    Logger.debug(TAG, "press back key and reach to first page");
                    PlatformVersionChecker.setOOBEStauts(this, 300);
                    finish();
                    return;
                }
            }

            if ( mnCurStep < 0 || mnCurStep >= mPageSize) {
                Logger.debug(TAG, "mnCurStep = " + mnCurStep + ", mActivityList length = " + mPageSize);
                finish();
            } else {
                executeCurrentActivity();
            }
        }
    }

    private void disableHintNotification() {
        NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification posted under this tag with id 1002.
        mgr.cancel("HTC_COMPANION_REQUEST_PERMISSION", 1002);
    }

    private void addProgressBarExtra(Intent intent) {
        // Progress is derived from mnCurStep, not from the page actually launched: step 2 gives 3
        // of 4. The jump helpers leave mnCurStep unchanged, so they report the last sequential
        // step.
        int maxProgressNumber = mPageSize;
        int progressNumber = (mnCurStep+1);
        intent.putExtra(  "ProgressBarNumber", progressNumber );
        intent.putExtra( "ProgressBarMaxNumber", maxProgressNumber );
        Logger.verbose(TAG, " setProgressBar  ProgressBarNumber = " + progressNumber + " ProgressBarMaxNumber = " + mPageSize );
    }
}
