/*
 * Shows one goal editor, chosen by the GoalType passed in the launching Intent, loads the user's
 * active goal and saves a new value. onCreate picks the matching controller from four lazily
 * injected ones, lets it style the header and configure the DynamicNumberPicker, keeps the picker
 * disabled, and starts a loader whose callback fills userGoals, sets the picker value (stored or
 * default) and enables the picker. Saving hands the goals and the picker value to the controller.
 * The outcome comes back through the event bus: success returns the new goal as a RESULT_OK extra
 * and finishes, failure re-enables saving.
 */
package com.ua.telrovik.dash.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import nl.qbusict.cupboard.CupboardFactory;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.events.DashValuesEvent;
import com.ua.telrovik.dash.events.UserGoalErrorEvent;
import com.ua.telrovik.dash.events.UserGoalUpdatedEvent;
import com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.BodyFatGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.FitnessGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.StepGoalSettingController;
import com.ua.telrovik.dash.controllers.goalsetting.WeightGoalSettingController;
import com.ua.telrovik.dash.model.GoalType;
import com.ua.telrovik.data.usergoalcache.ActiveUserGoalLoaderCallbacks;
import com.ua.telrovik.settings.activities.CompleteAccountActivity;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.DynamicNumberPicker;
import com.ua.telrovik.ui.widget.RadioButton;
import com.ua.telrovik.usergoal.UserGoalHelper;
import com.ua.telrovik.util.uasdk.GoalUtils;
import com.ua.telrovik.widget.RecordAppWidgetProvider;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.usergoal.UserGoal;
import com.ua.zenvenix.user.User;

import dagger.Lazy;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GoalSettingActivity extends BaseAppCompatActivity {

    /**
     * Intent extra keys: the page holds the GoalType ordinal, the value is the starting goal
     * value, and the type string chooses the fitness picker mode.
     */
    protected static final String EXTRA_GOAL_PAGE = "extraGoalPage";
    protected static final String EXTRA_TODAYS_VALUE = "extraTodaysValue";
    protected static final String EXTRA_GOAL_TYPE = "extraGoalType";

    /**
     * Only loader used here; initLoader with the same id reuses an existing loader rather than
     * starting a new one.
     */
    private static final int LOADER_ID = 1;

    /**
     * Result extra key under which the saved UserGoal is returned to the caller.
     */
    public static final String NEW_USER_GOAL = "newUserGoal";

    /**
     * Lazy wrappers, so only the controller for the chosen goal type is created.
     */
    @Inject Lazy<StepGoalSettingController> lazyStepController;
    @Inject Lazy<FitnessGoalSettingController> lazyFitnessController;
    @Inject Lazy<WeightGoalSettingController> lazyWeightController;
    @Inject Lazy<BodyFatGoalSettingController> lazyBodyFatController;

    /**
     * Set in onCreate from the goal type and used by every later handler.
     */
    private BaseGoalSettingController controller;
    private GoalEventSubscriber eventSubscriber;
    /**
     * Null until the loader delivers; saveGoal treats null and empty the same way.
     */
    private List<UserGoal> userGoals;

    @InjectView(R.id.goal_setting_save_button) Button saveButton;
    @InjectView(R.id.goal_setting_description_layout) ViewGroup descriptionLayout;
    @InjectView(R.id.goal_setting_description_image) ImageView descriptionImage;
    @InjectView(R.id.goal_setting_description_title) TextView descriptionTitle;
    @InjectView(R.id.goal_setting_description_text) TextView descriptionText;
    @InjectView(R.id.goal_setting_number_picker) DynamicNumberPicker numberPicker;
    @InjectView(R.id.goal_setting_radio) LinearLayout goalSettingRadioButtonGroup;
    @InjectView(R.id.fitness_goal_radio_duration) RadioButton durationRadio;
    @InjectView(R.id.fitness_goal_radio_calories) RadioButton caloriesRadio;

    /**
     * Decoded from the Intent in onCreate; drives analytics, learn-more content, default values
     * and picker clamping.
     */
    private GoalType currentGoalType;


    /**
     * Passes the ordinal rather than the enum and starts for a result with request code 3, so the
     * caller can read NEW_USER_GOAL.
     */
    public static void start(Activity from, GoalType goalType, double todaysValue) {
        Intent intent = new Intent(from, GoalSettingActivity.class);
        intent.putExtra(EXTRA_GOAL_PAGE, goalType.ordinal());
        intent.putExtra(EXTRA_TODAYS_VALUE, todaysValue);

        from.startActivityForResult(intent, 3);
    }

    /**
     * Same as start, plus a type string: in onCreate, null or sessions_summary selects the time
     * picker and any other value the whole-number picker.
     */
    public static void startWithGoalType(Activity from, GoalType goalType, double todaysValue, String goalTypeString) {
        Intent intent = new Intent(from, GoalSettingActivity.class);
        intent.putExtra(EXTRA_GOAL_PAGE, goalType.ordinal());
        intent.putExtra(EXTRA_TODAYS_VALUE, todaysValue);
        intent.putExtra(EXTRA_GOAL_TYPE, goalTypeString);
        from.startActivityForResult(intent, 3);
    }

    /**
     * Starts without a result, and the NEW_TASK plus CLEAR_TASK flags replace the current task; no
     * todays value is passed, so setGoalValue receives 0.
     */
    public static void startNewGoal(Activity from, GoalType goalType) {
        Intent intent = new Intent(from, GoalSettingActivity.class);
        intent.putExtra(EXTRA_GOAL_PAGE, goalType.ordinal());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    /* ************************************************************************
     **
     ** BASE ACTIVITY
     **
     *************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the missing-extra sentinel; a missing type string stays null.
        int goalPage = getIntent().getIntExtra(EXTRA_GOAL_PAGE, -1);
        String goalType = getIntent().getStringExtra(EXTRA_GOAL_TYPE);

        // Without a page there is no controller to build, so the error is reported and the screen
        // closes before any view setup.
        if (goalPage == -1) {
            UaLog.report("GoalPage not provided in GoalSettingActivity", new InvalidParameterException("Missing GoalPage"));
            Toast.makeText(this, "Error opening Goal Setting screen", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Each case picks one lazy controller, and only that one is instantiated by its get call.
        currentGoalType = GoalType.fromOrdinal(goalPage);
        switch (currentGoalType) {
            case STEPS:
                BaseApplication.getAnalytics().trackPageView("Step_Goal");
                controller = lazyStepController.get();
                break;
            case WORKOUTS:
                BaseApplication.getAnalytics().trackPageView("Fitness_Goal");
                controller = lazyFitnessController.get();
                // Only workouts show the duration/calories radio group, with duration checked by
                // default.
                goalSettingRadioButtonGroup.setVisibility(View.VISIBLE);
                durationRadio.setChecked(true);

                // No type string or sessions_summary gives the TIME picker; any other string gives
                // WHOLE_NUMBER.
                if (goalType == null || "sessions_summary".equals(goalType)) {
                    controller.setValueType(DynamicNumberPicker.PickerType.TIME);
                } else {
                    controller.setValueType(DynamicNumberPicker.PickerType.WHOLE_NUMBER);
                }
                break;
            case WEIGHT:
                BaseApplication.getAnalytics().trackPageView("Weight_Goal");
                controller = lazyWeightController.get();
                break;
            case BODY_FAT:
                BaseApplication.getAnalytics().trackPageView("Body_Fat_Goal");
                controller = lazyBodyFatController.get();
                break;
            // Any GoalType without a case above, such as CALORIES, has no controller here and
            // aborts creation.
            default:
                UaLog.error("Unknown DetailPage for GoalSettingActivity: " + currentGoalType);
                throw new IllegalArgumentException("Unknown controller for GoalSettingActivity");
        }
        if (getIntent() != null) {
            // A missing todays value falls back to 0.
            controller.setGoalValue(getIntent().getDoubleExtra(EXTRA_TODAYS_VALUE, 0));
        }
        setTitle(controller.getTitleRes());
        showDarkCloseButton();

        descriptionLayout.setBackgroundColor(getResources().getColor(controller.getColorRes()));

        // -1 means the controller has no icon or title, so the layout's own content is left in
        // place.
        if (controller.getIconRes() != -1) {
            descriptionImage.setImageResource(controller.getIconRes());
        }
        if (controller.getDescriptionTitleRes() != -1) {
            descriptionTitle.setText(controller.getDescriptionTitleRes());
        }
        if (!TextUtils.isEmpty(controller.getDescription())) {
            descriptionText.setText(controller.getDescription());
        }
        // Bounds, step, label and mode all come from the controller, so its value type must
        // already be set, as the workouts case does above.
        numberPicker.setupPickers(controller.getDecimalPlaces(), controller.getMaxValue(), controller.getMinValue(), controller.getStepSize(), getString(controller.getPickerLabelRes()), controller.getValueType());

        // Disable input on number pickers until user goal data is retrieved.
        numberPicker.setEnabled(false);

        ActiveUserGoalLoaderCallbacks loaderCallbacks = new UserGoalLoaderCallbacks(this);

        // Loader arguments select goals by the controller's data type and data field ids.
        Bundle args = ActiveUserGoalLoaderCallbacks.createArguments(controller.getDataType().getId(), controller.getDataField().getId());

        // The picker stays disabled until the loader's callback enables it.
        getSupportLoaderManager().initLoader(LOADER_ID, args, loaderCallbacks);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goal_settings;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps registration single; onStop clears the field so the next onStart
        // registers again.
        if (eventSubscriber == null) {
            eventSubscriber = new GoalEventSubscriber();
            eventBus.register(eventSubscriber);
        }
    }

    @Override
    protected void onStop() {
        if (eventSubscriber != null) {
            // Unregistered before super.onStop, so save events posted while the screen is stopped
            // are not delivered to it.
            eventBus.unregister(eventSubscriber);
            eventSubscriber = null;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracked after the base handling, which may already be finishing the activity.
        controller.trackBackTapped();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the account completion screen returns without success, calorie mode is undone:
        // callOnClick runs durationGoalClicked to reset the picker to time, and the radios are set
        // back by hand.
        if (requestCode == CompleteAccountActivity.REQUEST_CODE && resultCode != RESULT_OK) {
            durationRadio.callOnClick();
            durationRadio.setChecked(true);
            caloriesRadio.setChecked(false);
        }
    }

    /* ************************************************************************
     **
     ** ONCLICK
     **
     *************************************************************************/

    @OnClick(R.id.goal_setting_description_button)
    public void learnMoreClick(View learnMore) {
        // The weight icon is the default, kept for WEIGHT and BODY_FAT; workouts and the default
        // branch override it.
        int iconResId = R.drawable.icon_info_weight;
        String detailPageTitle;
        switch (currentGoalType) {
            case WORKOUTS:
                BaseApplication.getAnalytics().trackAction("tap_goal_learn_more_workout");
                detailPageTitle = getString(R.string.fitness_goal_description_title);
                iconResId = R.drawable.icon_info_fitness;
                break;
            case WEIGHT:
                BaseApplication.getAnalytics().trackAction("tap_goal_learn_more_weight");
                detailPageTitle = getString(R.string.weight_goal_description_title);
                break;
            case BODY_FAT:
                BaseApplication.getAnalytics().trackAction("tap_goal_learn_more_body_fat");
                detailPageTitle = getString(R.string.bodyfat_goal_description_title);
                break;
            // STEPS and any other type land here.
            default:
                BaseApplication.getAnalytics().trackAction("tap_goal_learn_more_steps");
                detailPageTitle = getString(R.string.activity_goal_description_title);
                iconResId = R.drawable.icon_info_activity;
                break;
        }
        // Nothing opens when the controller has no learn-more file.
        if (controller.getLearnMoreFilePath() != null) {
            LearnMoreActivity.start(this, detailPageTitle, controller.getLearnMoreFilePath(), iconResId);
        }
    }

    @OnClick(R.id.goal_setting_save_button)
    public void saveGoal(View save) {
        // The spinner and the disabled button prevent a second save until an event on the bus
        // reports success or error.
        showSpinner();
        saveButton.setEnabled(false);
        controller.trackSaveTapped();
        // An empty list is passed as null, the same as a goal never loaded, so the controller sees
        // one case for "no existing goal".
        if (userGoals != null && !userGoals.isEmpty()) {
            controller.saveGoals(userGoals, numberPicker.getValue());
        } else {
            controller.saveGoals(null, numberPicker.getValue());
        }
    }

    @OnClick(R.id.fitness_goal_radio_duration)
    public void durationGoalClicked(View radio) {
        // Does nothing for controllers other than the fitness one.
        if (controller instanceof FitnessGoalSettingController) {
            controller.setValueType(DynamicNumberPicker.PickerType.TIME);
            if (!TextUtils.isEmpty(controller.getDescription())) {
                descriptionText.setText(controller.getDescription());
            }
            // The picker is reconfigured because the value type changed its bounds and label; its
            // value is then reset to the default sessions goal, not kept.
            numberPicker.setupPickers(controller.getDecimalPlaces(), controller.getMaxValue(), controller.getMinValue(), controller.getStepSize(), getString(controller.getPickerLabelRes()), controller.getValueType());
            numberPicker.setValue(UserGoalHelper.getDefaultSessionsGoal());
        }
    }

    @OnClick(R.id.fitness_goal_radio_calories)
    public void fitnessCaloriesBurnedGoalClicked(View radio) {
        if (controller instanceof FitnessGoalSettingController) {
            User currentUser = userManager.getCurrentUser();
            if (currentUser != null) {
                // A missing or negative weight or height sends the user to complete the account;
                // the picker still switches to calories, and onActivityResult reverts it if that
                // screen does not return OK.
                if ((currentUser.getWeight() == null || currentUser.getWeight() < 0.0f)
                        || (currentUser.getHeight() == null || currentUser.getHeight() < 0.0f)) {

                    CompleteAccountActivity.start(this, true, 4);
                }
            }
            controller.setValueType(DynamicNumberPicker.PickerType.WHOLE_NUMBER);
            if (!TextUtils.isEmpty(controller.getDescription())) {
                descriptionText.setText(controller.getDescription());
            }
            numberPicker.setupPickers(controller.getDecimalPlaces(), controller.getMaxValue(), controller.getMinValue(), controller.getStepSize(), getString(controller.getPickerLabelRes()), controller.getValueType());
            // The default calorie burn goal, rounded to a multiple of the controller's minimum
            // value.
            numberPicker.setValue(roundToStep(UserGoalHelper.getDefaultCalorieBurnGoal(userManager.getCurrentUser()), controller.getMinValue()));
        }
    }

    /**
     * Rounds to the nearest multiple of step, with halves going up: toRound 437 and step 50 give
     * (437 + 25) / 50 = 9.24, floor 9, times 50 = 450; 424 gives 8.98, floor 8, so 400.
     */
    private int roundToStep(double toRound, int step) {
        return (int)Math.floor((toRound + (step / 2.0)) / step) * step;
    }

    /* ************************************************************************
     **
     ** HELPER METHODS
     **
     *************************************************************************/

    private void setDefaultValue(GoalType goalType) {
        // Used only when the loader finds no stored goal value.
        switch (goalType) {
            case STEPS:
                numberPicker.setValue(10000.0);
                break;
            case WORKOUTS:
                if (controller.getValueType() == DynamicNumberPicker.PickerType.TIME) {
                    // 30 * 60 = 1800 in the TIME picker's units.
                    numberPicker.setValue(30 * 60.0);
                } else {
                    numberPicker.setValue(GoalUtils.getDefaultCalorieBurnGoalBasedOnUser(userManager.getCurrentUser()));
                }
                break;
            case WEIGHT:
                // 68 for metric, otherwise 150.
                if (sharedPreferences.getUserPreferredMeasurementSystem() == MeasurementSystem.METRIC) {
                    numberPicker.setValue(68.0);
                } else {
                    numberPicker.setValue(150.0);
                }
                break;
            case BODY_FAT:
                numberPicker.setValue(18.0);
                break;
            // CALORIES has a default here, although onCreate has no controller for it.
            case CALORIES:
                numberPicker.setValue(2000.0);
                break;
            default:
                break;
        }
    }



    /* ************************************************************************
     **
     ** INNER CLASSES
     **
     *************************************************************************/

    private class GoalEventSubscriber {

        /**
         * Save succeeded: widgets are refreshed, the new goal is returned under NEW_USER_GOAL with
         * RESULT_OK, and the screen closes.
         */
        @Subscribe
        public void onUserGoalUpdatedEvent(final UserGoalUpdatedEvent event) {
            RecordAppWidgetProvider.refreshWidgets(getApplicationContext());
            showToast(R.string.successfully_saved_usergoal);
            Intent intent = new Intent();
            intent.putExtra(NEW_USER_GOAL, event.userGoal);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Subscribe
        public void onUserGoalErrorEvent(final UserGoalErrorEvent event) {
            // Undoes the save lock from saveGoal so the user can retry.
            hideSpinner();
            saveButton.setEnabled(true);
            ActivityNavigator.showErrorDialog(GoalSettingActivity.this);
        }

        @Subscribe
        public void onNumberPickerValueChanged(final DashValuesEvent event) {
            controller.trackValueInputSelected();
            switch (currentGoalType) {
                case WORKOUTS:
                    if (controller.getValueType() == DynamicNumberPicker.PickerType.WHOLE_NUMBER) {
                        // The calorie value is thousands from the first picker plus the second
                        // picker times the controller's minimum. With maximum 5 and minimum 50,
                        // first 2 and second 3 give 2000 + 150 = 2150. First 6 gives at least
                        // 6000, above 5000, and is clamped to 5000, and a total under 50 is raised
                        // to 50.
                        int maxGoalInCal = 1000 * controller.getMaxValue();
                        int goalInCalories = (1000 * event.firstPickerValue) + (event.secondPickerValue * controller.getMinValue());
                        if (goalInCalories > maxGoalInCal) {
                            // The listener is detached while the clamped value is written and then
                            // reattached, so the write does not pass through it.
                            numberPicker.removeValueChangeListener();
                            numberPicker.setValue(maxGoalInCal);
                            numberPicker.setValueChangeListener();
                        } else if (goalInCalories < 50) {
                            numberPicker.removeValueChangeListener();
                            numberPicker.setValue(50.0);
                            numberPicker.setValueChangeListener();
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Reads the active goal rows and finishes the picker setup; it runs from the loader's
     * callback, after onCreate.
     */
    private class UserGoalLoaderCallbacks extends ActiveUserGoalLoaderCallbacks {

        protected UserGoalLoaderCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
            handleCursor(loader, cursor);
        }

        public void handleCursor(final Loader<Cursor> loader, final Cursor cursor) {
            cursor.moveToFirst();
            // userGoals is rebuilt on each delivery, so a reload drops earlier entries.
            userGoals = new ArrayList<>(1);
            Double value = null;
            String dataType = null;
            Iterable<com.ua.telrovik.data.usergoalcache.model.UserGoal> cachedGoals = CupboardFactory.cupboard().withCursor(cursor).list(com.ua.telrovik.data.usergoalcache.model.UserGoal.class);
            // Every row is converted and kept for saving, but value and dataType end up holding
            // the last row's values.
            for (com.ua.telrovik.data.usergoalcache.model.UserGoal userGoal : cachedGoals) {
                userGoals.add(userGoal.toSdkUserGoal());
                value = userGoal.value;
                dataType = userGoal.dataType;
            }

            // No rows leaves value null, so the goal type's default is used instead.
            if (value != null) {
                numberPicker.setValue(controller.toDisplayValue(value));
            } else {
                setDefaultValue(currentGoalType);
            }
            // For fitness goals the stored data type picks the radio: sessions_summary means
            // duration, any other type means calories; without a stored goal the radios stay as
            // onCreate set them.
            if (controller instanceof FitnessGoalSettingController && dataType != null) {
                if ("sessions_summary".equals(dataType)) {
                    durationRadio.setChecked(true);
                    caloriesRadio.setChecked(false);
                } else {
                    caloriesRadio.setChecked(true);
                    durationRadio.setChecked(false);
                }
            }
            // Initialization is done so we can now enable number picker input.
            numberPicker.setEnabled(true);
            // The cursor belongs to the loader, which closes it.
        }
    }
}
