/*
 * Drives a developer settings screen whose rows switch the server host, toggle a shortened nag,
 * open onboarding, write sample basketball stats, load those stats for printing and capture the
 * device log. Dagger fills the injected services first, and ButterKnife binds the two SettingItem
 * rows and every click handler. onViewCreatedSafe then fills both rows' text from
 * DevOptionManager. The server host choice goes through a GenericPickerDialog held in the child
 * fragment manager under the tag "pickerDialog". A dialog already present under that tag gets a
 * fresh listener, so its picks still reach the current fragment.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.db.sql.types.CourtSize;
import com.ua.telrovik.db.sql.types.PickupGameType;
import com.ua.telrovik.db.sql.builders.OfficialBasketballStatBuilder;
import com.ua.telrovik.db.sql.builders.PickupBasketballStatBuilder;
import com.ua.telrovik.db.sql.builders.PracticeBasketballStatBuilder;
import com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks;
import com.ua.telrovik.db.sql.models.OfficialBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PickupBasketballStatEntry;
import com.ua.telrovik.db.sql.models.PracticeBasketballStatEntry;
import com.ua.telrovik.db.sql.services.SaveBasketballStatsService;
import com.ua.telrovik.onboarding.activities.ChooseInterestsActivity;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.ui.dialogs.GenericPickerDialog;
import com.ua.telrovik.ui.settings.SettingItem;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class DevOptionFragment extends BaseFragment {

    /**
     * The fields below are set by DevOptionFragment$$InjectAdapter. mBasketballLoaderCallback is
     * package-private, which that adapter can still reach from the same package.
     */
    @Inject protected Ua mUaSdk;
    @Inject protected DevOptionManager mDevOptionManager;
    @Inject protected SharedPreferencesUtils mSharedPreferences;
    @Inject protected ITwitterSDKManager mTwitterSDKManager;
    @Inject DebugBasketballStatsLoaderCallbacks mBasketballLoaderCallback;

    /**
     * Assigned by DevOptionFragment$$ViewInjector and cleared by its reset, so these are only
     * usable while the view exists.
     */
    @InjectView(R.id.server_host) protected SettingItem mServerHost;
    @InjectView(R.id.short_nag) protected SettingItem mShortNag;

    @OnClick(R.id.server_host)
    public void onServerHostClicked() {
        // Builds the option labels in the manager's list order. The title embeds the row's current
        // text, so a row showing "dev" gives the title "Server Host (dev)".
        List<ServerHost> serverHostList = mDevOptionManager.getServerHostList();
        ArrayList<String> listOptions = new ArrayList<>(serverHostList.size());
        for (ServerHost serverHost : serverHostList) {
            listOptions.add(serverHost.getName());
        }
        GenericPickerDialog pickerDialog = GenericPickerDialog.newInstance(String.format("Server Host (%s)", mServerHost.getSettingText()), listOptions);
        pickerDialog.setPickerListener(new ServerHostPickerListener(this));
        // The tag "pickerDialog" must match the lookup in onViewCreatedSafe, which reattaches a
        // listener to a dialog it finds under that tag.
        pickerDialog.show(getChildFragmentManager(), "pickerDialog");
    }

    @OnClick(R.id.short_nag)
    public void onShortNagClicked() {
        // Flips the stored flag, for example from on to off, then redraws the row from the manager
        // so the text follows the stored value.
        mDevOptionManager.setShortenNagEnabled(!mDevOptionManager.isShortenNagEnabled());
        refreshShortNagText();
    }

    @OnClick(R.id.onboarding)
    protected void goToOnboardingScreen() {
        ChooseInterestsActivity.start(getActivity());
    }

    /**
     * Reads the flag from the manager instead of taking a parameter, so the toggle and the initial
     * setup in onViewCreatedSafe show the same value.
     */
    private void refreshShortNagText() {
        if (mDevOptionManager.isShortenNagEnabled())
            mShortNag.setSettingText(getString(R.string.dev_option_nag_on));
        else
            mShortNag.setSettingText(getString(R.string.dev_option_nag_off));
    }

    @OnClick(R.id.add_basketball_workout)
    protected void addBasketballWorkout() {
        PracticeBasketballStatBuilder practiceBasketballStatBuilder = new PracticeBasketballStatBuilder();
        // The values are fixed samples in which made counts stay below attempts: 6 of 7 field
        // goals, 8 of 9 threes and 10 of 11 free throws. Each builder reads the current user's id
        // through mUaSdk.getUserManager().
        practiceBasketballStatBuilder.setWorkoutId("2").setUserId(mUaSdk.getUserManager().getCurrentUserRef().getId()).setStartTime(new Date())
                .setDuration(2L).setFieldGoalsMade(6).setFieldGoalsAttempted(7).setThreePointersMade(8)
                .setThreePointersAttempted(9).setFreeThrowsMade(10).setFreeThrowsAttempted(11);

        PracticeBasketballStatEntry practiceStatEntry = practiceBasketballStatBuilder.build();
        // Each entry goes to SaveBasketballStatsService with the activity as context, so one tap
        // saves three entries with workout ids "2", "1" and "3".
        SaveBasketballStatsService.saveEntry(getActivity(), practiceStatEntry);

        // setDate and setStartTime each receive their own new Date(), so the two can differ by a
        // few milliseconds.
        OfficialBasketballStatBuilder officialBasketballStatBuilder = new OfficialBasketballStatBuilder();
        // The official builder has no team score, game format, result, defensive rebounds or assists.
        officialBasketballStatBuilder.setWorkoutId("1").setUserId(mUaSdk.getUserManager().getCurrentUserRef().getId()).setDate(new Date())
                .setDuration(2L).setStartTime(new Date()).setTeamName("Team1").setOpponentName("Opponent1")
                .setOpponentScore(4)
                .setMinutesPlayed(5).setPoints(6).setFieldGoalsMade(7).setFieldGoalsAttempted(8)
                .setThreePointersMade(9).setThreePointersAttempted(10).setFreeThrowsMade(11).setFreeThrowsAttempted(12)
                .setOffensiveRebounds(13)
                .setSteals(16).setBlocks(17).setTurnovers(18);

        OfficialBasketballStatEntry officialBasketballStatEntry = officialBasketballStatBuilder.build();
        SaveBasketballStatsService.saveEntry(getActivity(), officialBasketballStatEntry);

        PickupBasketballStatBuilder pickupBasketballStatBuilder = new PickupBasketballStatBuilder();
        // The pickup builder has no games played, points, rebounds or assists.
        pickupBasketballStatBuilder.setWorkoutId("3").setUserId(mUaSdk.getUserManager().getCurrentUserRef().getId()).
                setStartTime(new Date()).setDuration(2L).setWins(4)
                .setGameType(PickupGameType.MIXED).setCourtSize(CourtSize.FULL);

        PickupBasketballStatEntry pickupBasketballStatEntry = pickupBasketballStatBuilder.build();
        SaveBasketballStatsService.saveEntry(getActivity(), pickupBasketballStatEntry);
    }

    @OnClick(R.id.print_workout_db)
    public void printDb() {
        // A new listener tied to this instance is set before every load, and the load runs on this
        // fragment's own loader manager.
        mBasketballLoaderCallback.setListener(new BasketballLoaderListener(this));
        mBasketballLoaderCallback.startLoading(getLoaderManager());
    }

    /**
     * Runs "logcat -d", which prints the current log buffer and exits, so the read loop stops at
     * end of stream. Each line keeps its line break. The log is written to the cache file and read
     * back into a byte array sized from the file length.
     */
    @OnClick(R.id.logging)
    public void printLog() {
        try {
            // The output is read to the end before the finally block destroys the process, so
            // destroy only runs once the buffer has been drained.
            Process process = Runtime.getRuntime().exec("logcat -d");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            StringBuilder log=new StringBuilder();
            String line = "";
            try{
                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line).append('\n');
                }
            }finally {
                process.destroy();
                bufferedReader.close();
            }
            File logFile = saveLogToFile(log.toString());

            // The file length in bytes sizes the array; a 3072-byte log gives a 3072-element
            // array.
            int length = (int) logFile.length();
            byte[] bytes = new byte[length];

            //convert file into array of bytes
            FileInputStream fileInputStream = new FileInputStream(logFile);
            try{
                fileInputStream.read(bytes);
            }finally {
                fileInputStream.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Overwrites log.txt in the activity's cache directory on each call, encoding the string with
     * the platform default charset. Returns the file, or returns null after logging the error if
     * opening or writing throws.
     */
    private File saveLogToFile(String logAsStr) {
        File log = null;
        try {
            // The path is built by appending "/log.txt" to the cache directory's string form.
            log = new File(getActivity().getCacheDir() + "/log.txt");
            FileOutputStream fileOutputStream = new FileOutputStream(log);
            try{
                fileOutputStream.write(logAsStr.getBytes());
            }finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            UaLog.error("Exception", "File write failed: " + e.toString());
            log = null;
        }
        return log;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dev_option;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Both rows are filled once the view exists, because the SettingItem fields are only bound
        // by then.
        mServerHost.setSettingText(mDevOptionManager.getServerHost().getName());
        refreshShortNagText();
        // A dialog found by the child fragment manager under this tag gets a
        // ServerHostPickerListener tied to this instance; null means no picker is open.
        final GenericPickerDialog pickerDialog = (GenericPickerDialog) getChildFragmentManager().findFragmentByTag("pickerDialog");
        if (pickerDialog != null) {
            pickerDialog.setPickerListener(new ServerHostPickerListener(this));
        }
    }
}
