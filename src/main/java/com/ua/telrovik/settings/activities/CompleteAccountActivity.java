/*
 * Collects first name, last name, gender, birth date, height and weight. It pre-fills them from
 * the current user and shows height and weight in metric or imperial, depending on the user's
 * display measurement system. Height and weight are held in per-unit fields: dialogs update those
 * of the active system, while validation and saving convert them to meters and kilograms. On
 * continue, every missing or invalid entry is reported in one dialog; otherwise the patched user
 * is saved on an IO thread. The activity then returns RESULT_OK and finishes, or offers a retry on
 * failure. Callers open it through start, passing a reason that picks the description text.
 */
package com.ua.telrovik.settings.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.answers.CustomEvent;
import com.ua.telrovik.R;
import com.ua.telrovik.analytics.AnalyticsTracker;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.settings.fragments.ImperialHeightDialogFragment;
import com.ua.telrovik.settings.fragments.ImperialWeightDialogFragment;
import com.ua.telrovik.settings.fragments.MetricHeightDialogFragment;
import com.ua.telrovik.settings.fragments.MetricWeightDialogFragment;
import com.ua.telrovik.ui.dialogs.BirthdayPickerDialog;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.ui.widget.CheckBox;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.DateTime;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.telrovik.util.sharedpref.UserUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilder;
import com.ua.zenvenix.user.UserManagerImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

import org.joda.time.LocalDate;

import rx.Subscriber;

/**
 * Activity for prompting users to fill out their profile data.
 */
public class CompleteAccountActivity extends BaseAppCompatActivity {

    /**
     * Masking with 0xffff keeps the code non-negative and within 0..65535, whatever the class hash
     * is.
     */
    public static final int REQUEST_CODE = CompleteAccountActivity.class.hashCode() & 0xffff;

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String HIGHLIGHT_EMPTY_VIEWS_EXTRA = "HighlightEmptyViews";
    private static final String REASON_FOR_DISPLAYING_EXTRA = "ReasonForDisplaying";

    private static final String HEIGHT_DIALOG_TAG = "HeightDialog";
    private static final String WEIGHT_DIALOG_TAG = "WeightDialog";

    /**
     * Each reason value selects the description text in onCreate. Any other value leaves the
     * layout's description unchanged.
     */
    public static final int REASON_MANAGE_APPS = 0;
    public static final int REASON_WEIGHT_DETAILS = 1;
    public static final int REASON_TRACK_WORKOUT = 2;
    public static final int REASON_LOG_WORKOUT = 3;
    public static final int REASON_FITNESS_GOAL_CALORIES = 4;

    /**
     * Source retention means the IntDef only drives lint checks. Nothing limits the int at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REASON_MANAGE_APPS, REASON_WEIGHT_DETAILS, REASON_TRACK_WORKOUT,
            REASON_LOG_WORKOUT, REASON_FITNESS_GOAL_CALORIES})
    public @interface ReasonType {};

    /**
     * Package-private so the view injector can assign them directly. They are null until injection
     * has run.
     */
    @InjectView(R.id.complete_account_parent_layout) LinearLayout parentLayout;
    @InjectView(R.id.complete_account_description) TextView description;
    @InjectView(R.id.first_name) EditText firstNameEditText;
    @InjectView(R.id.last_name) EditText lastNameEditText;
    @InjectView(R.id.birth_date) TextView birthDateText;
    @InjectView(R.id.male_checkbox) CheckBox maleCheckBox;
    @InjectView(R.id.female_checkbox) CheckBox femaleCheckBox;
    @InjectView(R.id.height) TextView heightText;
    @InjectView(R.id.weight) TextView weightText;

    /**
     * Kept so a second tap on the birth date can dismiss the dialog already open before creating a
     * new one.
     */
    private BirthdayPickerDialog dobDialog;

    /**
     * Assigned on every path through onCreate, either from the user or from the
     * thirteen-years-back default, so later code reads it without a null check.
     */
    private DateTime birthDate;

    // Units
    private boolean useMetric;

    // Feet, Inches
    private Pair<Integer, Integer> heightFeetInches = new Pair<>(0, 0);

    // Height in centimeters
    private int heightCm;

    // Weight in kilograms
    private double weightKg;

    // Weight in pounds
    private double weightPounds;

    /**
     * Taken from the intent. When true, populateFields marks empty required fields with a red
     * underline.
     */
    private boolean highlightEmptyViews;

    /** Reason this activity is displayed. */
    @ReasonType
    private int reasonForDisplaying;


    /**
     * Uses startActivityForResult, so the caller receives REQUEST_CODE with RESULT_OK only after a
     * successful save.
     */
    public static void start(final Activity activity, final boolean highlightEmptyViews,
                             final @ReasonType int reasonForShowing) {
        Intent intent = new Intent(activity, CompleteAccountActivity.class);
        intent.putExtra(HIGHLIGHT_EMPTY_VIEWS_EXTRA, highlightEmptyViews);
        intent.putExtra(REASON_FOR_DISPLAYING_EXTRA, reasonForShowing);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_your_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.complete_account_tile));
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));

        if (getIntent() != null) {
            highlightEmptyViews = getIntent().getBooleanExtra(HIGHLIGHT_EMPTY_VIEWS_EXTRA, false);
            // A missing extra gives -1, which matches no case and leaves the description as laid
            // out.
            reasonForDisplaying = getIntent().getIntExtra(REASON_FOR_DISPLAYING_EXTRA, -1);
            switch (reasonForDisplaying) {
                case REASON_MANAGE_APPS:
                    description.setText(getString(R.string.complete_account_description_manage_apps));
                    break;
                case REASON_WEIGHT_DETAILS:
                    description.setText(getString(R.string.complete_account_description_weight_details));
                    break;
                case REASON_TRACK_WORKOUT:
                    description.setText(getString(R.string.complete_account_description_track_workout));
                    break;
                case REASON_LOG_WORKOUT:
                    description.setText(getString(R.string.complete_account_description_log_workout));
                    break;
                case REASON_FITNESS_GOAL_CALORIES:
                    description.setText(getString(R.string.complete_account_description_fitness_goal_calories));
                    break;
                default:
                    break;
            }
        }

        // With no current user, useMetric stays false, the birth date gets the default and
        // populateFields fills nothing. The screen then shows imperial, empty fields.
        User user = userManager.getCurrentUser();
        MeasurementSystem system = user != null ? user.getDisplayMeasurementSystem() : null;
        // Any system other than METRIC, including null, selects imperial display and pound/feet
        // storage.
        useMetric = system != null && system == MeasurementSystem.METRIC;
        if(user != null && user.getBirthdate() != null) {
            birthDate = ConversionUtils.localDateToDateTime(user.getBirthdate());
        } else {
            // Logged only when a user exists, since a null user has no missing field to report.
            if (user != null) {
                logMessage("Completing account because birthdate was missing");
            }
            // Make sure user is over 13 years of age.
            Calendar cal = Calendar.getInstance();
            // Subtracting 13 from the year gives the same day and month thirteen years back. That
            // date is used as the initial picker date when the user has none.
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 13);
            birthDate = new DateTime(cal.getTimeInMillis());
        }

        if(user != null && user.getHeight() == null) {
            logMessage("Completing account because height was missing");
        }

        if(user != null && user.getWeight() == null) {
            logMessage("Completing account because weight was missing");
        }

        populateFields(user);
        parentLayout.requestFocus(); // Set focus to layout
    }

    /**
     * Opens the birthday picker on the stored birth date. The newest selectable date is thirteen
     * years before today, so a younger age cannot be picked.
     */
    @OnClick(R.id.birth_date)
    public void showDOBDialog() {
        if (dobDialog != null) {
            dobDialog.dismiss();
            dobDialog = null;
        }

        // Make sure user is over 13 years of age.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 13);
        // Selection goes through BirthDateSetListener, which updates both the text and birthDate.
        dobDialog = new BirthdayPickerDialog(this, new BirthDateSetListener(), new LocalDate(birthDate.getTime()))
                .setDialogTitle(getString(R.string.setDOB))
                .setMaxDate(new LocalDate(cal.getTime()));

        dobDialog.show();
        dobDialog.initPicker();
    }

    /**
     * The gender rows, not the checkboxes, carry the click handlers. Both route through setGender
     * so exactly one box ends up checked.
     */
    @OnClick(R.id.male_layout)
    public void maleClicked() {
        setGender(Gender.MALE);
    }

    @OnClick(R.id.female_layout)
    public void femaleClicked() {
        setGender(Gender.FEMALE);
    }

    /**
     * The dialog type depends on useMetric, and its tag is the constant for this dialog kind.
     */
    @OnClick(R.id.height)
    public void onHeightClicked() {
        createHeightDialog().show(getSupportFragmentManager(), HEIGHT_DIALOG_TAG);
    }

    @OnClick(R.id.weight)
    public void onWeightClicked() {
        createWeightDialog().show(getSupportFragmentManager(), WEIGHT_DIALOG_TAG);
    }

    /**
     * validateInput shows its own error dialog on failure, so nothing else happens here in that
     * case.
     */
    @OnClick(R.id.complete_account_continue_button)
    public void onCompleteAccountClicked() {
        if (validateInput()) {
            saveProfile();
        }
    }

    /**
     * Sends the event only when the release boolean resource is false. Builds where it is true log
     * nothing.
     */
    private void logMessage(String message) {
        if (!getResources().getBoolean(R.bool.release)) {
            AnalyticsTracker.logEvent(new CustomEvent(message));
        }
    }

    private void saveProfile() {
        // Metric uses kilograms as stored; imperial converts stored pounds to kilograms.
        final double weightInKilograms = useMetric ? weightKg : ConversionUtils.poundsToKg(weightPounds);
        // In metric with heightCm above zero, 180 cm becomes 1.8 m. Otherwise the feet/inches pair
        // is converted if its feet part is positive, else -1 marks the height as missing.
        final double heightInMeters = useMetric && heightCm > 0 ? heightCm/100.0 :
                heightFeetInches.first > 0 ? ConversionUtils.feetInchesToMeters(heightFeetInches) : -1;

        // The builder starts as a patch of the current user, so attributes not set below keep
        // their current values.
        UserBuilder userBuilder = UserManagerImpl.getUserBuilderPatch(userManager.getCurrentUser());
        userBuilder.setFirstName(firstNameEditText.getText().toString());
        userBuilder.setLastName(lastNameEditText.getText().toString());
        // Set gender if either checkbox is checked, if neither is checked, then keep the gender the same.
        if (maleCheckBox.isChecked()) {
            userBuilder.setGender(Gender.MALE);
        } else if (femaleCheckBox.isChecked()) {
            userBuilder.setGender(Gender.FEMALE);
        }
        userBuilder.setBirthdate(ConversionUtils.dateTimeToLocalDate(birthDate));
        userBuilder.setHeight(heightInMeters);

        // The save runs on the IO scheduler and its callbacks on the main thread, so the view and
        // dialog calls inside them are made on the UI thread. Weight is passed separately from the
        // built user.
        UserUtils.getSaveUserProfileObservable(userBuilder.build(), null, weightInKilograms, false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
            // Success reports RESULT_OK to the caller started through start and closes the screen.
            @Override
            public void onCompleted() {
                hideSpinner();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                UaLog.error("error saving user profile", e);
                hideSpinner();
                showSaveErrorDialog();
            }

            @Override
            public void onNext(Object tVoid) {}
        });
    }

    /**
     * Every check appends its message instead of returning early, so all problems appear together
     * in one dialog. Success is false exactly when some message was appended.
     */
    private boolean validateInput() {
        boolean success = true;

        StringBuilder errorSb = new StringBuilder();
        if(TextUtils.isEmpty(firstNameEditText.getText().toString())) {
            errorSb.append(getString(R.string.edit_profile_first_name_missing));
        }

        if(TextUtils.isEmpty(lastNameEditText.getText().toString())) {
            errorSb.append(getString(R.string.edit_profile_last_name_missing));
        }

        if(!maleCheckBox.isChecked() && !femaleCheckBox.isChecked()) {
            errorSb.append(getString(R.string.edit_profile_gender_missing));
        }

        // The age check is skipped if birthDate is null, which onCreate does not leave it.
        if(birthDate != null && !ProfileUtils.validateUserOldEnough(new java.util.Date(birthDate.getTime()))) {
            errorSb.append(getString(R.string.edit_profile_birthday_invalid));
        }

        // Height
        final double heightInMeters = useMetric && heightCm > 0 ? heightCm/100.0 :
                heightFeetInches.first > 0 ? ConversionUtils.feetInchesToMeters(heightFeetInches) : -1;

        // Height needs both a positive converted value and non-empty display text. For example, an
        // imperial pair of (0, 0) gives -1 and the missing-height message.
        if (heightInMeters <= 0 || TextUtils.isEmpty(heightText.getText().toString())) {
            errorSb.append(getString(R.string.edit_profile_height_missing));
        }

        // Weight
        final double weightInKilograms = useMetric ? weightKg : ConversionUtils.poundsToKg(weightPounds);
        // Imperial 0 pounds converts to a value that is not above zero, which adds the
        // missing-weight message.
        if (weightInKilograms <= 0 || TextUtils.isEmpty(weightText.getText().toString())) {
            errorSb.append(getString(R.string.edit_profile_weight_missing));
        }

        if(!errorSb.toString().isEmpty()) {
            success = false;
            showInputError(errorSb.toString());
        }

        return success;
    }

    /**
     * Shows the collected messages with a single OK button that only dismisses the dialog.
     */
    public void showInputError(String message) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        MessageDialog dialog = new MessageDialog();
        dialog.setTitle(getString(R.string.edit_profile_input_error_dialog_title));
        dialog.setMessage(message);
        dialog.setPositiveButtonText(getString(R.string.ok));

        DialogHelper.showDialog(this, dialog, clickListener);
    }

    /**
     * Highlighting runs before any value is filled in. The watchers it adds then see each setText
     * below and switch fields that receive a value back to the normal underline.
     */
    private void populateFields(User user) {
        if(highlightEmptyViews) {
            highlightEmptyFields();
        }

        if(user != null) {
            if(!TextUtils.isEmpty(user.getFirstName())) {
                firstNameEditText.setText(user.getFirstName());
            }

            if(!TextUtils.isEmpty(user.getLastName())) {
                lastNameEditText.setText(user.getLastName());
            }

            // Re-reads the birth date so the field and birthDate agree with the user's stored
            // date.
            if(user.getBirthdate() != null) {
                birthDate = ConversionUtils.localDateToDateTime(user.getBirthdate());
                birthDateText.setText(DateTime.getDisplayDate(birthDate.getTime()));
            }

            // Any gender other than FEMALE checks the male box.
            if(user.getGender() != null) {
                if(user.getGender() == Gender.FEMALE) {
                    maleCheckBox.setChecked(false);
                    femaleCheckBox.setChecked(true);
                } else {
                    maleCheckBox.setChecked(true);
                    femaleCheckBox.setChecked(false);
                }
            }

            if(user.getHeight() != null) {
                // Stored meters are turned into whole centimeters, e.g. 1.778 m gives 177.8,
                // rounded to 178. The feet/inches pair is filled from the same meters, so both
                // units hold the user's height.
                heightCm = (int) Math.round(user.getHeight() * 100);
                heightFeetInches = ConversionUtils.metersToFeetInches(user.getHeight());
            } else {
                heightCm = 0;
                heightFeetInches = new Pair<>(0, 0);
            }

            if(useMetric) {
                ProfileUtils.setCm(heightCm, heightText, "");
            } else {
                ProfileUtils.setFeetAndInches(heightFeetInches.first, heightFeetInches.second, heightText, "");
            }

            // Only the active unit's weight field is filled: pounds for imperial, kilograms
            // rounded to one decimal for metric. The other stays 0, since useMetric does not
            // change while the activity lives.
            if(user.getWeight() != null) {
                if(!useMetric) {
                    weightPounds = ConversionUtils.kgToPounds(user.getWeight());
                    ProfileUtils.setPounds(weightPounds, weightText, "");
                } else {
                    weightKg = ConversionUtils.round(user.getWeight(), 1);
                    ProfileUtils.setKg(ConversionUtils.round(weightKg, 1), weightText, "");
                }
            } else {
                if (!useMetric) {
                    ProfileUtils.setPounds(0, weightText, "");
                } else {
                    ProfileUtils.setKg(0, weightText, "");
                }
            }
        }
    }

    /**
     * Each required field that is empty gets a red underline and a RequiredFieldWatcher. From then
     * on its underline follows whether the text is empty.
     */
    private void highlightEmptyFields() {
        if (TextUtils.isEmpty(firstNameEditText.getText().toString())) {
            firstNameEditText.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_underline_red));
            firstNameEditText.addTextChangedListener(new RequiredFieldWatcher(firstNameEditText));
        }

        if (TextUtils.isEmpty(lastNameEditText.getText().toString())) {
            lastNameEditText.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_underline_red));
            lastNameEditText.addTextChangedListener(new RequiredFieldWatcher(lastNameEditText));
        }

        if(TextUtils.isEmpty(birthDateText.getText().toString())) {
            birthDateText.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_underline_red));
            birthDateText.addTextChangedListener(new RequiredFieldWatcher(birthDateText));
        }

        if (TextUtils.isEmpty(heightText.getText().toString())) {
            heightText.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_underline_red));
            heightText.addTextChangedListener(new RequiredFieldWatcher(heightText));
        }

        if (TextUtils.isEmpty(weightText.getText().toString())) {
            weightText.setBackground(ContextCompat.getDrawable(this, R.drawable.textview_underline_red));
            weightText.addTextChangedListener(new RequiredFieldWatcher(weightText));
        }
    }

    /**
     * The dialog opens preset to the current value. Its listener updates the display text and only
     * the active unit's field: heightCm for metric, heightFeetInches for imperial.
     */
    private BaseDialogFragment createHeightDialog() {
        BaseDialogFragment dialog;
        if(useMetric) {
            dialog = new MetricHeightDialogFragment();
            ((MetricHeightDialogFragment)dialog).setListener(new MetricHeightDialogFragment.OnHeightSelectedListener() {
                @Override
                public void onHeightSelected(int heightCm) {
                    ProfileUtils.setCm(heightCm, heightText, "");
                    // In metric mode the feet/inches pair keeps the user's original height.
                    // saveProfile and validateInput fall back to it only while heightCm is zero.
                    CompleteAccountActivity.this.heightCm = heightCm;
                }
            });
            ((MetricHeightDialogFragment)dialog).setHeight(heightCm);
        } else {
            dialog = new ImperialHeightDialogFragment();
            ((ImperialHeightDialogFragment)dialog).setListener(new ImperialHeightDialogFragment.OnHeightSelectedListener() {
                @Override
                public void onHeightSelected(int feet, int inches) {
                    ProfileUtils.setFeetAndInches(feet, inches, heightText, "");
                    heightFeetInches = new Pair<>(feet, inches);
                }
            });
            ((ImperialHeightDialogFragment)dialog).setHeight(heightFeetInches.first,
                    heightFeetInches.second);
        }

        return dialog;
    }

    /**
     * Chosen weights are rounded to one decimal before being stored and shown, so the saved value
     * matches the displayed one.
     */
    private BaseDialogFragment createWeightDialog() {
        BaseDialogFragment dialog;

        if(useMetric) {
            dialog = new MetricWeightDialogFragment();
            ((MetricWeightDialogFragment)dialog).setListener(new MetricWeightDialogFragment.OnWeightSelectedListener() {
                @Override public void onWeightSelected(double weightKg) {
                    CompleteAccountActivity.this.weightKg = ConversionUtils.round(weightKg, 1);
                    ProfileUtils.setKg(CompleteAccountActivity.this.weightKg, weightText, "");
                }
            });
            ((MetricWeightDialogFragment)dialog).setWeight(ConversionUtils.round(weightKg, 1));
        } else {
            dialog = new ImperialWeightDialogFragment();
            ((ImperialWeightDialogFragment)dialog).setListener(new ImperialWeightDialogFragment.OnWeightSelectedListener() {
                @Override
                public void onWeightSelected(double weightPounds) {
                    CompleteAccountActivity.this.weightPounds = ConversionUtils.round(weightPounds, 1);
                    ProfileUtils.setPounds(CompleteAccountActivity.this.weightPounds, weightText, "");
                }
            });
            ((ImperialWeightDialogFragment)dialog).setWeight(ConversionUtils.round(weightPounds, 1));
        }

        return dialog;
    }

    /**
     * Acts only when the chosen gender's box is unchecked. Tapping the row of the already checked
     * gender changes nothing, so a chosen gender cannot be cleared. Afterwards exactly one box is
     * checked.
     */
    private void setGender(Gender gender) {
        boolean isMale = gender == Gender.MALE;
        if(!isMale && femaleCheckBox.isChecked() == false || isMale && maleCheckBox.isChecked() == false) {
            femaleCheckBox.setChecked(false);
            maleCheckBox.setChecked(false);

            if(isMale) {
                maleCheckBox.setChecked(true);
                femaleCheckBox.setChecked(false);
            } else {
                maleCheckBox.setChecked(false);
                femaleCheckBox.setChecked(true);
            }
        }
    }

    /**
     * Retry calls saveProfile again with the current field values, without revalidating. Any other
     * button only dismisses, leaving the user on this screen.
     */
    public void showSaveErrorDialog() {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: // Retry
                        dialog.dismiss();
                        saveProfile();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        };

        MessageDialog dialog = new MessageDialog();
        dialog.setMessage(getString(R.string.error_save_profile));
        dialog.setPositiveButtonText(getString(R.string.retry));
        dialog.setNegativeButtonText(getString(R.string.abandon));

        DialogHelper.showDialog(this, dialog, clickListener);
    }

    /**
     * Toggles the red underline of one required field as its text changes. Only afterTextChanged
     * does any work.
     */
    private class RequiredFieldWatcher implements TextWatcher {

        private final View view;

        RequiredFieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text gets the red underline; any non-empty text restores the normal one.
            if(TextUtils.isEmpty(editable.toString())) {
                view.setBackground(ContextCompat.getDrawable(CompleteAccountActivity.this, R.drawable.textview_underline_red));
            } else {
                view.setBackground(ContextCompat.getDrawable(CompleteAccountActivity.this, R.drawable.textview_underline));
            }
        }
    }

    /**
     * Stores the picked date and shows it. The next showDOBDialog then opens on this date.
     */
    private class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
            // DatePicker months run from 0, Joda months from 1, so a picked month of 0 becomes
            // month 1.
            org.joda.time.LocalDate jodaDate = new org.joda.time.LocalDate(i, i2+1, i3);
            DateTime dateTime = new DateTime(jodaDate.toDate());
            birthDateText.setText(DateTime.getDisplayDate(dateTime.getTime()));
            birthDate = dateTime;
        }
    }
}
