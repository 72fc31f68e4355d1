/*
 * Lets the user see and set a max heart rate, either calculated from age or set on a scrolling
 * dial. A checkbox saved in shared preferences picks which of the two panels is visible, both when
 * the view is made and when the row is tapped. In auto mode onStartSafe calculates zones and
 * stores them in the SDK; otherwise it fetches the user's zone list with
 * HeartRateZonesFetchCallback. updateHeartRateZones is the shared path: it takes the end of the
 * last zone as the max and puts that value on both labels and the dial.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.settings.adapters.HeartRateDialAdapter;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.DateFormatter;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZone;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesListRef;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.user.UserManager;

import java.util.List;

import javax.inject.Inject;

public class HeartRateSettingsFragment extends BaseFragment {

    @InjectView(R.id.heartrate_autocalculate)
    CheckBox autocalculate;

    @Inject
    SharedPreferencesUtils mSharedPreferences;

    /**
     * SDK managers
     */
    @Inject
    HeartRateZonesManager heartRateZonesManager;
    @Inject
    UserManager userManager;

    /**
     * Auto Max HR views & properties
     */
    @InjectView(R.id.auto_max_heartrate)
    LinearLayout autoMaxHR;

    @InjectView(R.id.heartrate_maxvalue)
    TextView maxHRAutoValue;

    /**
     * Manual Max HR views & properties
     */
    @InjectView(R.id.manual_max_heartrate)
    RelativeLayout manualMaxHR;

    @InjectView(R.id.heartrate_dial)
    LogListView heartRateDial;

    @InjectView(R.id.hr_manual_setting)
    TextView maxHRManualValue;

    @InjectView(R.id.heartrate_slide_in_helper)
    ImageView heartRateSlidInHelper;

    /**
     * Non UI properties
     */
    private HeartRateDialAdapter dialAdapter;

    /**
     * Kept in a field so the dial's scroll listener stays with the fragment.
     */
    private it.sephiroth.android.library.widget.AbsHListView.OnScrollListener scrollListener;

    /**
     * The current max heart rate value.
     */
    int currentValue;

    /**
     * The most recent zones; a failed age calculation leaves the earlier value in place.
     */
    HeartRateZones heartRateZones;

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Settings";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heart_rate_zone;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // this will make the correct selection visible.
        autocalculate.setChecked(mSharedPreferences.isHeartRateAutoCalculate());

        // The same panel choice as onAutoCalculateClicked, made here from the stored preference.
        if (autocalculate.isChecked()) {
            manualMaxHR.setVisibility(View.GONE);
            autoMaxHR.setVisibility(View.VISIBLE);
        } else {
            autoMaxHR.setVisibility(View.GONE);
            manualMaxHR.setVisibility(View.VISIBLE);
        }

        initDial(); // populate but don't set values yet

        return v;
    }

    @Override
    public void onStartSafe() {
        if (autocalculate.isChecked()) {
            // Auto mode recalculates from age on every start and writes the result to the SDK.
            updateHeartRateZones(null, true);
        } else {
            // Manual mode loads the current user's saved zones; HeartRateZonesFetchCallback holds
            // this fragment.
            heartRateZonesManager.fetchHeartRateZonesList(HeartRateZonesListRef.getBuilder().setUser(userManager.getCurrentUserRef()).build(),
                    new HeartRateZonesFetchCallback(this));
        }
    }

    void initDial() {
        dialAdapter = new HeartRateDialAdapter(heartRateDial, R.color.settings_hr_dial_tick);
        heartRateDial.setAdapter(dialAdapter);

        scrollListener = new HeartRateDialScrollListener(this);

        heartRateDial.setOnScrollListener(scrollListener);

        // The helper is only ever shown here, never hidden.
        if (mSharedPreferences.shouldShowSlideInHelper()) {
            heartRateSlidInHelper.setVisibility(View.VISIBLE);
        }
        heartRateDial.setCurrentValue(currentValue);
        // One unit per tick on the dial.
        heartRateDial.setTickDistance(1.0);
        heartRateDial.scrollToCurrentValue();
        // The auto label starts as a fixed 60 and is replaced once updateHeartRateZones runs.
        maxHRAutoValue.setText(Integer.toString(60));
    }


    /**
     * Updates the shown max heart rate from the given or calculated heart rate zones.
     *
     * @param hrz       If a heart rate zone instance is provided, use it otherwise calulate it.
     * @param updateSDK sets a new instance in the SDK.
     */
    final void updateHeartRateZones(HeartRateZones hrz, boolean updateSDK) {
        if(hrz == null){
            try {
                // Age comes from the current user; on UaException the failure is only reported,
                // and heartRateZones keeps its earlier value.
                heartRateZones = heartRateZonesManager.calculateHeartRateZonesWithAge(DateFormatter.calculateAge(userManager.getCurrentUser()));
            } catch (UaException e) {
                UaLog.report("Trying to get User's heart rate zones when user not logged in!", e);
            }
        } else {
            heartRateZones = hrz;
        }

        if (heartRateZones != null) {
            List<HeartRateZone> zones = heartRateZones.getZones();
            // The zone list must not be empty: with 5 zones, index 4 is read and that zone's end
            // becomes the max, while 0 zones would read index -1 and throw.
            int size = heartRateZones.getZones().size();
            currentValue = zones.get((size - 1)).getEnd();

            maxHRAutoValue.setText(Integer.toString(currentValue));
            heartRateDial.setCurrentValue(currentValue);
            heartRateDial.scrollToCurrentValue();
            maxHRManualValue.setText(Integer.toString(currentValue));
            // A null heartRateZones skips all of this, so nothing is shown or saved.
            if (updateSDK) {
                heartRateZonesManager.createHeartRateZones(heartRateZones, new HeartRateZonesCreateCallback(this));
            }
        }

    }

    /**
     * Toggles between the automatically calculated and the manual max heart rate.
     */
    @OnClick(R.id.heartrate_autocalculate_layer)
    void onAutoCalculateClicked() {
        // The box is flipped before the preference is written, so the stored value matches what is
        // shown.
        autocalculate.setChecked(!autocalculate.isChecked());
        mSharedPreferences.setHeartRateAutoCalculate(autocalculate.isChecked());
        if (autocalculate.isChecked()) {
            manualMaxHR.setVisibility(View.GONE);
            autoMaxHR.setVisibility(View.VISIBLE);
            // Switching to auto recalculates and saves the zones; switching to manual only swaps
            // panels and keeps the values shown.
            updateHeartRateZones(null, true);
        } else {
            autoMaxHR.setVisibility(View.GONE);
            manualMaxHR.setVisibility(View.VISIBLE);
        }
    }

    public static HeartRateSettingsFragment newInstance() {
        return new HeartRateSettingsFragment();
    }
}
