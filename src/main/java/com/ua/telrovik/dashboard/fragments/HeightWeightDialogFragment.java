/*
 * Asks for the user's height and weight in their preferred units. onViewCreatedSafe reads the
 * measurement system, labels the units and seeds heightCm, metricWeight, imperialWeight and
 * imperialHeight from the current user; tapping a container opens a metric or imperial picker
 * dialog seeded from those fields. doneClicked converts the fields back to meters and kilograms
 * and sends them through UserManager.updateUser, while skipClicked opens the next screen chosen by
 * the DashboardAction and dismisses. A listener set with setListener is told whenever the dialog
 * is dismissed.
 */
package com.ua.telrovik.dashboard.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;
import com.ua.telrovik.logworkout.activities.TrackWorkoutActivity;
import com.ua.telrovik.settings.fragments.ImperialHeightDialogFragment;
import com.ua.telrovik.settings.fragments.ImperialWeightDialogFragment;
import com.ua.telrovik.settings.fragments.MetricHeightDialogFragment;
import com.ua.telrovik.settings.fragments.MetricWeightDialogFragment;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * Lint requires fragments to have a public no-argument constructor so the system can re-create
 * them. This class also has a DashboardAction constructor, and that warning is suppressed.
 */
@SuppressLint("ValidFragment")
public class HeightWeightDialogFragment extends BaseDialogFragment {

    /**
     * Filled by HeightWeightDialogFragment$$ViewInjector.inject from the dialog layout.
     */
    @InjectView(R.id.dialog_height_text) TextView mHeightText;
    @InjectView(R.id.dialog_height_unit) TextView mHeightUnit;
    @InjectView(R.id.dialog_weight_text) TextView mWeightText;
    @InjectView(R.id.dialog_weight_unit) TextView mWeightUnit;

    @InjectView(R.id.dialog_weight_height_done_button) Button mDoneButton;

    @Inject UserManager mUserManager;
    private DialogDismissListener listener;

    @Inject SharedPreferencesUtils mSharedPreferencesUtil;

    /**
     * Only one pair is used at a time: heightCm and metricWeight in metric mode, imperialHeight as
     * (feet, inches) and imperialWeight in pounds otherwise.
     */
    int heightCm;
    double metricWeight;
    double imperialWeight;
    Pair<Integer, Integer> imperialHeight;
    private boolean metricUnits;

    /**
     * Stays null with the no-argument constructor, in which case openNextScreen starts nothing.
     */
    private DashboardAction source;

    public HeightWeightDialogFragment() {
        super();
    }

    public HeightWeightDialogFragment(DashboardAction source) {
        super();
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_height_weight;
    }

    @Override
    public Dialog onCreateDialogSafe(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialogSafe(savedInstanceState);
        /* Disable the title for this dialog */
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);

        // Back presses and outside touches cannot dismiss the dialog.
        setCancelable(false);

        MeasurementSystem measurementSystem = mSharedPreferencesUtil.getMeasurementSystem();
        // Any value other than METRIC, including none stored, falls back to imperial units.
        metricUnits = measurementSystem != null && measurementSystem == MeasurementSystem.METRIC;

        /* Initialize the screen in the correct units */
        if (metricUnits) {
            mHeightUnit.setText(R.string.metric_cm);
            mWeightUnit.setText(R.string.metric_kilograms);
        } else {
            mHeightUnit.setText(R.string.imperial_feet);
            mWeightUnit.setText(R.string.imperial_pounds);
        }

        /* Set the default values */
        heightCm = 0;
        metricWeight = 0;
        imperialWeight = 0;
        // Reset on each view creation, so a user without a stored height or weight leaves the
        // values at zero.
        imperialHeight = new Pair<Integer,Integer>(0,0);

        try {
            User currentUser = mUserManager.getCurrentUser();
            if (currentUser != null) {
                if (currentUser.getHeight() != null && currentUser.getHeight() > 0) {
                    if (metricUnits) {
                        // The user's height is in meters: 1.755 m becomes round(175.5) = 176 cm.
                        heightCm = (int) Math.round(currentUser.getHeight() * 100);
                        UserUtils.setMetricHeightText(heightCm, mHeightText);
                    } else {
                        imperialHeight = UnitConverter.metersToFeetAndInches(currentUser.getHeight());
                        UserUtils.setImperialHeightText(imperialHeight.first, imperialHeight.second, mHeightText);
                    }
                }

                // A missing or non-positive weight leaves the text untouched and the value at 0.
                if (currentUser.getWeight() != null && currentUser.getWeight() > 0) {
                    if (!metricUnits) {
                        imperialWeight = UnitConverter.kilogramsToPounds(currentUser.getWeight());
                        UserUtils.setImperialWeightText(imperialWeight, mWeightText);
                    } else {
                        metricWeight = UnitConverter.round(currentUser.getWeight(), 1);
                        UserUtils.setMetricWeightText(UnitConverter.round(metricWeight, 1), mWeightText);
                    }
                }
            }
        } catch (UaException exception) { /* Keep the default values */ }
    }

    @OnClick(R.id.dialog_weight_height_skip_button)
    void skipClicked() {
        // Skipping saves nothing; the next screen opens and the dialog closes, which triggers
        // onDismiss.
        openNextScreen();
        dismiss();
    }

    @OnClick(R.id.dialog_weight_height_done_button)
    void doneClicked() {
        try {
            User currentUser = mUserManager.getCurrentUser();
            // Without a current user nothing is saved and the dialog stays open.
            if (currentUser == null) {
                return;
            }
            double height;
            double weight;

            if (metricUnits) {
                // Example: 176 cm becomes 1.76 m; the imperial branch converts through
                // UnitConverter, so the User always receives meters and kilograms.
                height = ((double)heightCm)/100.0;
                weight = metricWeight;
            } else {
                height = UnitConverter.feetAndInchesToMeters(imperialHeight);
                weight = UnitConverter.poundsToKilograms(imperialWeight);
            }

            currentUser.setWeight(weight);
            currentUser.setHeight(height);
            // The outcome is handled by UserUpdateCallback; a UaException from getCurrentUser or
            // updateUser leaves the user unsaved and the dialog open.
            mUserManager.updateUser(currentUser, new UserUpdateCallback(this));
        } catch (UaException e) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // No listener is required; onDismiss still runs the base handling.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @OnClick(R.id.dialog_height_container)
    void heightClicked() {
        // The picker is shown in this fragment's FragmentManager under a fixed tag.
        createHeightDialog().show(getFragmentManager(), "height_dialog");
    }

    @OnClick(R.id.dialog_weight_container)
    void weightClicked() {
        createWeightDialog().show(getFragmentManager(), "weight_dialog");
    }

    private BaseDialogFragment createHeightDialog() {
        BaseDialogFragment newFragment;
        // Each picker starts from the value currently held in this fragment, and its listener is
        // given this fragment.
        if (metricUnits) {
            newFragment = new MetricHeightDialogFragment();
            ((MetricHeightDialogFragment) newFragment).setListener(new MetricHeightSelectedListener(this));
            ((MetricHeightDialogFragment) newFragment).setHeight(heightCm);
        } else {
            newFragment = new ImperialHeightDialogFragment();
            ((ImperialHeightDialogFragment) newFragment).setListener(new ImperialHeightSelectedListener(this));
            ((ImperialHeightDialogFragment) newFragment).setHeight(imperialHeight.first, imperialHeight.second);
        }
        return newFragment;
    }

    private BaseDialogFragment createWeightDialog() {
    BaseDialogFragment newFragment;
    if (metricUnits) {
        newFragment = new MetricWeightDialogFragment();
        ((MetricWeightDialogFragment) newFragment).setListener(new MetricWeightSelectedListener(this));
        ((MetricWeightDialogFragment) newFragment).setWeight(UnitConverter.round(metricWeight, 1));
    } else {
        newFragment = new ImperialWeightDialogFragment();
        ((ImperialWeightDialogFragment) newFragment).setListener(new ImperialWeightSelectedListener(this));
        ((ImperialWeightDialogFragment) newFragment).setWeight(UnitConverter.round(imperialWeight, 1));
    }
        return newFragment;
    }

    /**
     * Enables done only when both values are positive; in imperial mode only feet are checked, so
     * 0 ft 11 in keeps it disabled.
     */
    final void updateDoneButton() {
        if (metricUnits) {
            mDoneButton.setEnabled(heightCm > 0 && metricWeight > 0);
        } else {
            mDoneButton.setEnabled(imperialHeight != null && imperialHeight.first > 0 && imperialWeight > 0);
        }
    }

    final void openNextScreen() {
        // LOG_WORKOUT launches LogWorkoutActivity and TRACK_WORKOUT starts TrackWorkoutActivity;
        // any other action or null opens nothing.
        if (source == DashboardAction.LOG_WORKOUT) {
            LogWorkoutActivity.launch(getActivity());
        } else if (source == DashboardAction.TRACK_WORKOUT) {
            TrackWorkoutActivity.start(getActivity());
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the dismissal notification.
     */
    public void setListener(DialogDismissListener listener) {
        this.listener = listener;
    }
}
