package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.events.PrivacyPolicyOpenEvent;
import com.ua.telrovik.settings.loaders.GetPrivacySettingsLoaderCallbacks;
import com.ua.telrovik.settings.loaders.PrivacyListener;
import com.ua.telrovik.settings.loaders.PrivacySettingsGetLoader;
import com.ua.telrovik.settings.loaders.SetPrivacySettingsLoaderCallbacks;
import com.ua.telrovik.ui.adapters.ColoredArrayAdapter;
import com.ua.telrovik.ui.settings.SettingItem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.privacy.Privacy;

import javax.inject.Inject;

/**
 * Screen for choosing who can see steps, sleep and weight data. Each category gets a spinner of
 * privacy types inside its SettingItem row, with its own selection listener. When the view is
 * created, the injected get-callbacks object receives a listener and starts loading the current
 * settings. The injected set-callbacks object also receives a listener but is only started by
 * saveSetting, which packs a category and level into a Bundle. levelToPosition and positionToLevel
 * translate between Privacy.Level values and spinner positions, and onStopSafe destroys both
 * loaders.
 */
public class PrivacyFragment extends BaseFragment {

    /**
     * Both fields are assigned by the Dagger inject adapter in injectMembers before the view is
     * set up.
     */
    @Inject GetPrivacySettingsLoaderCallbacks mGetPrivacySettingsCallbacks;
    @Inject SetPrivacySettingsLoaderCallbacks mSetPrivacySettingsCallbacks;

    /**
     * saveSetting uses these as the Bundle keys for the category and the level.
     */
    public static String privacyTypeKey = "PrivacyTypeKey";

    public static String privacyLevelKey = "PrivacyLevelKey";

    @InjectView(R.id.privacy_steps)
    SettingItem mStepsItem;
    @InjectView(R.id.privacy_sleep)
    SettingItem mSleepItem;
    @InjectView(R.id.privacy_weight)
    SettingItem mWeightItem;

    /**
     * Created in onViewCreatedSafe and handed to the setting rows. They are package-private, so
     * classes in this package can reach them.
     */
    Spinner stepsSpinner;
    Spinner sleepSpinner;
    Spinner weightSpinner;

    /**
     * Package-private, so classes in the same package can read and set them.
     */
    Privacy.Level stepsLevel;
    Privacy.Level sleepLevel;
    Privacy.Level weightLevel;

    /********************
     * - Analytic Reports -
     ********************/

    @Override
    public String getTrackViewAnalyticKey() {
        // Name this screen returns for analytics view tracking.
        return "Privacy";
    }
    
    /**************
     * - Layouts -
     **************/
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        //steps
        stepsSpinner = (Spinner) getLayoutInflater(savedInstanceState).inflate(R.layout.view_privacy_spinner, null);
        // The three spinners are built the same way. Each is inflated with a null root and given
        // an adapter over R.array.privacy_types, tinted with the settings value colour. It is then
        // installed in its row before its listener is attached.
        ColoredArrayAdapter stepsStringAdapter = ColoredArrayAdapter.create(getContext(), R.array.privacy_types, getActivity().getResources().getColor(R.color.settings_value_text_color));
        stepsSpinner.setAdapter(stepsStringAdapter);
        mStepsItem.setSettingView(stepsSpinner);
        stepsSpinner.setOnItemSelectedListener(new PrivacyStepsSelectedListener(this));

        //sleep
        sleepSpinner = (Spinner) getLayoutInflater(savedInstanceState).inflate(R.layout.view_privacy_spinner, null);
        ColoredArrayAdapter sleepStringAdapter = ColoredArrayAdapter.create(getContext(), R.array.privacy_types, getActivity().getResources().getColor(R.color.settings_value_text_color));
        sleepSpinner.setAdapter(sleepStringAdapter);
        mSleepItem.setSettingView(sleepSpinner);
        sleepSpinner.setOnItemSelectedListener(new PrivacySleepSelectedListener(this));

        //weight
        weightSpinner = (Spinner) getLayoutInflater(savedInstanceState).inflate(R.layout.view_privacy_spinner, null);
        ColoredArrayAdapter weightStringAdapter = ColoredArrayAdapter.create(getContext(), R.array.privacy_types, getActivity().getResources().getColor(R.color.settings_value_text_color));
        weightSpinner.setAdapter(weightStringAdapter);
        mWeightItem.setSettingView(weightSpinner);
        weightSpinner.setOnItemSelectedListener(new PrivacyWeightSelectedListener(this));

        // setListener comes before initLoader so the get-callbacks object already has its receiver
        // when loading starts. The set-callbacks object only gets its listener here and is started
        // later from saveSetting.
        mGetPrivacySettingsCallbacks.setListener(createGetLoaderCallbacks());
        mGetPrivacySettingsCallbacks.initLoader(getLoaderManager());
        mSetPrivacySettingsCallbacks.setListener(createSetLoaderCallbacks());

        showSpinner();

    }

    @Override
    public void onStopSafe() {
        // Both loaders are destroyed before the base class stop handling runs.
        mGetPrivacySettingsCallbacks.destroyLoader(getLoaderManager());
        mSetPrivacySettingsCallbacks.destroyLoader(getLoaderManager());
        super.onStopSafe();
    }

    /****************
     * - Navigation -
     ****************/
    @OnClick(R.id.settings_privacy_policy)
    protected void onPrivacyPolicyClicked() {
        // Opening the policy is left to whatever handles PrivacyPolicyOpenEvent on the event bus.
        mEventBus.post(new PrivacyPolicyOpenEvent());
    }

    /*******************
     * - Loader Stuff -
     *******************/

    public PrivacySettingsGetLoader createGetLoaderCallbacks(){
        return new GetPrivacyLoaderCallbacksFactory(this);
    }
    public PrivacyListener createSetLoaderCallbacks(){
        return new SetPrivacyLoaderCallbacksFactory(this);
    }

    final void saveSetting(PrivacyCategory category, Privacy.Level Level){
        // Example: a call with Privacy.Level.FRIENDS stores the category and FRIENDS under the two
        // keys, starts the set loader with that Bundle and then calls showSpinner.
        Bundle bundle = new Bundle();
        bundle.putSerializable(privacyTypeKey, category);
        bundle.putSerializable(privacyLevelKey, Level);
        mSetPrivacySettingsCallbacks.startLoader(getLoaderManager(), bundle);
        showSpinner();
    }

    /*************************
     * - Spinner Positions -
     *************************/

    int levelToPosition(Privacy.Level privacyLevel) {

        int position;
        // These positions must match positionToLevel: PUBLIC is 0, FRIENDS 1 and PRIVATE 2. Any
        // other level is logged and shown as position 2.
        switch (privacyLevel) {
            case PUBLIC:
                position = 0;
                break;
            case FRIENDS:
                position = 1;
                break;
            case PRIVATE:
                position = 2;
                break;
            default:
                UaLog.error("Unknown privacyLevel: " + privacyLevel + " - Defaulting to private");
                position = 2;
                break;

        }
        return position;
    }


    Privacy.Level positionToLevel(int position) {

        Privacy.Level privacyLevel;
        // Reverse of levelToPosition. A position outside 0 to 2 is logged and then throws
        // IllegalStateException instead of returning a level.
        switch (position) {
            case 0:
                privacyLevel = Privacy.Level.PUBLIC;
                break;
            case 1:
                privacyLevel = Privacy.Level.FRIENDS;
                break;
            case 2:
                privacyLevel = Privacy.Level.PRIVATE;
                break;
            default:
                UaLog.error("Unknown position: " + position + " - Defaulting to private");
                throw new IllegalStateException("Unknown position: " + position);
        }

        return privacyLevel;
    }

}
