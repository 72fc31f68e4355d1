/*
 * Collects a new member's profile during onboarding and runs an age check before the consent step.
 * Launch helpers pack account or social sign-in details into the Intent. onCreate reads them,
 * prefills fields from the current user and then from the social extras, and fills the location
 * spinner; the chosen location decides whether a terms checkbox is shown and required. Every
 * field, radio, checkbox or location change recomputes whether Next is enabled. Next stores the
 * built User, email, password and photo in the shared UserCreationModelManager and runs
 * AgeCheckTask, whose result opens the GDPR activity, an access-denied dialog or a failure dialog.
 */
package com.ua.telrovik.onboarding.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.crashlytics.android.answers.CustomEvent;
import com.squareup.picasso.Picasso;
import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsKeys;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dataprivacy.AgeRequirementManager;
import com.ua.telrovik.dataprivacy.DataPrivacyConsentsManager;
import com.ua.telrovik.dataprivacy.UserCreationModelManager;
import com.ua.telrovik.dataprivacy.activities.GDPRFragmentActivity;
import com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentViewController;
import com.ua.telrovik.dataprivacy.fragments.PrivacyConsentSaveFailureAlertDialogFragment;
import com.ua.telrovik.gcm.ConnectToGcmService;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.onboarding.util.OnboardingMenuHelper;
import com.ua.telrovik.onboarding.util.OnboardingPreferences;
import com.ua.telrovik.settings.activities.SetHeightAndWeightActivity;
import com.ua.telrovik.analytics.AnalyticsTracker;
import com.ua.telrovik.ui.dialogs.BirthdayPickerDialog;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.RadioButton;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.ui.widget.TypefaceLoader;
import com.ua.telrovik.ui.widget.UaTextInputLayout;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.ExecutorTask;
import com.ua.telrovik.util.FileUtils;
import com.ua.telrovik.util.LocaleUtils;
import com.ua.telrovik.util.LoginUtils;
import com.ua.telrovik.util.ShareUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.telrovik.util.permissions.AbstractActivityPermissionsCallback;
import com.ua.telrovik.util.permissions.PermissionUtils;
import com.ua.telrovik.util.sharedpref.UserUtils;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;
import com.ua.zenvenix.user.UserCommunicationImpl;
import com.ua.zenvenix.user.UserManagerImpl;
import com.fennora.identity.sdk.UacfIdentitySdk;

import io.uacf.consentservices.sdk.UacfConsentLocation;
import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfSocialNetworkProvider;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Provider;

public class CreateAccountActivity extends BaseOnboardingActivity {

    private static final String EMAIL_EXTRA = "email";
    private static final String PASSWORD_EXTRA = "password";
    private static final String UACF_USER_ID_EXTRA = "uacfUserId";
    private static final String FROM_DEV_OPTIONS_EXTRA = "fromDevOptions";
    private static final String FIRST_NAME_EXTRA = "EXTRA_KEY_FIRST_NAME";
    private static final String LAST_NAME_EXTRA = "EXTRA_KEY_LAST_NAME";
    private static final String GENDER_EXTRA = "EXTRA_KEY_GENDER";
    private static final String SOCIAL_TOKEN_EXTRA = "EXTRA_KEY_SOCIAL_TOKEN";
    private static final String SOCIAL_NETWORK_EXTRA = "EXTRA_KEY_SOCIAL_NETWORK";
    private static final String SOCIAL_USER_ID_EXTRA = "EXTRA_KEY_SOCIAL_USER_ID";
    /**
     * Both request codes are derived from fixed strings. onActivityResult compares against these
     * same constants to tell camera results from gallery results.
     */
    public static final int CAMERA_REQUEST_CODE = StringUtils.getResultCodeFromString("CAMERA_REQUEST");
    public static final int GALLERY_REQUEST_CODE = StringUtils.getResultCodeFromString("GALLERY_REQUEST");
    @InjectView(R.id.create_account_profile_image)
    ImageView profileImage;

    @InjectView(R.id.create_account_first_name)
    EditText firstName;

    @InjectView(R.id.create_account_last_name)
    EditText lastName;

    @InjectView(R.id.create_account_birthday_layout)
    UaTextInputLayout birthdayLayout;

    @InjectView(R.id.create_account_birthday)
    EditText birthday;

    @InjectView(R.id.create_account_male_radio)
    RadioButton male;

    @InjectView(R.id.create_account_female_radio)
    RadioButton female;

    @InjectView(R.id.continue_button)
    AppCompatButton nextButton;

    @InjectView(R.id.containing_table_layout)
    TableLayout tableLayout;

    @InjectView(R.id.joinAgreement)
    TextView termsOfServiceAgreement;

    @InjectView(R.id.joinAgreementCheckbox)
    CheckBox termsOfServiceAgreementCheckbox;

    @Inject
    OnboardingPreferences onboardingPreferences;

    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    @Inject
    UacfIdentitySdk uacfIdentitySdk;

    @Inject
    DeviceManager deviceManager;

    @Inject
    UserManager userManager;

    @Inject
    PromotionalManager promotionalManager;

    @Inject
    RecordAuthenticationManager authenticationManager;

    @Inject
    UserCreationModelManager userCreationModelManager;

    @Inject
    AppConfig appConfig;

    @Inject
    DataPrivacyConsentsManager dataPrivacyConsentsManager;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    AgeRequirementManager ageRequirementManager;

    @Inject
    Provider<PrivacyConsentSaveFailureAlertDialogFragment> failureDialogProvider;

    /**
     * Read from the launch Intent in onCreate. onNextClicked refuses to build an account while it
     * is empty.
     */
    private String email;
    private String socialToken;
    private String socialUserId;
    /**
     * Holds the chosen birthdate with a zero-based month, as delivered by the date picker and as
     * passed to GregorianCalendar. For a picker choice of March, the stored month is 2.
     */
    private LocalDate birthdate;
    /**
     * Stays null for plain email sign-up. When it is set, onNextClicked generates a random
     * password instead of reading one from the Intent.
     */
    private UacfSocialNetworkProvider socialNetwork;
    /**
     * Set when the camera is launched, so it already points at the capture file before the result
     * arrives. It is replaced by the gallery file when one loads.
     */
    private File profilePhotoFile;
    private Spinner locationSpinner;
    /**
     * Renders the birthday field as the full month name, a two-digit day and a four-digit year,
     * using the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
    private ExternalStoragePermissionsCallback permissionsCallback;

    /**
     * Non-null only while a check is pending; onFinally clears it through cancelAgeCheck.
     */
    private AgeCheckTask ageCheckTask;

    public static void startFromDevOptions(Context context) {
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The dev-options flag makes onNextClicked skip account creation entirely and go straight
        // to height and weight.
        intent.putExtra(FROM_DEV_OPTIONS_EXTRA, true);
        context.startActivity(intent);
    }

    public static void startWithAccountDetails(Context context, String email,
            String password, String uacfId, String firstName, String lastName) {
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EMAIL_EXTRA, email);
        intent.putExtra(PASSWORD_EXTRA, password);
        intent.putExtra(UACF_USER_ID_EXTRA, uacfId);
        intent.putExtra(FIRST_NAME_EXTRA, firstName);
        intent.putExtra(LAST_NAME_EXTRA, lastName);
        context.startActivity(intent);
    }

    public static void startWithSocialDetails(Activity callingActivity, String firstName, String lastName,
            String email, String gender, String socialToken, UacfSocialNetworkProvider socialNetwork,
            String uacfUserId, String socialUserId) {
        Intent intent = new Intent(callingActivity, CreateAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(FIRST_NAME_EXTRA, firstName);
        intent.putExtra(LAST_NAME_EXTRA, lastName);
        intent.putExtra(EMAIL_EXTRA, email);
        intent.putExtra(GENDER_EXTRA, gender);
        intent.putExtra(UACF_USER_ID_EXTRA, uacfUserId);
        intent.putExtra(SOCIAL_TOKEN_EXTRA, socialToken);
        // The enum travels as its ordinal, with -1 for no network. onCreate uses -1 as its default
        // and skips all social prefill on that value.
        intent.putExtra(SOCIAL_NETWORK_EXTRA, socialNetwork != null ? socialNetwork.ordinal() : -1);
        intent.putExtra(SOCIAL_USER_ID_EXTRA, socialUserId);
        callingActivity.startActivity(intent);
    }

    @OnClick(R.id.create_account_profile_image)
    public void onPhotoClicked() {
        // Created lazily on the first tap and reused afterward, so the same callback also receives
        // the later permission result.
        if (permissionsCallback == null) {
            permissionsCallback = new ExternalStoragePermissionsCallback();
        }
        permissionsCallback.call();
    }

    @OnFocusChange(R.id.create_account_first_name)
    public void onFirstNameFocused(boolean hasFocus) {
        // The event is logged on focus gain and on focus loss alike, because hasFocus is not
        // consulted.
        BaseApplication app = BaseApplication.getInstance();
        app.trackEvent("select_reg_field",
                AnalyticsManager.buildAttributes("label", AnalyticsKeys.RegistrationField.FIRST_NAME.getValue()));
    }

    @OnFocusChange(R.id.create_account_last_name)
    public void onLastNameFocused(boolean hasFocus) {
        BaseApplication app = BaseApplication.getInstance();
        app.trackEvent("select_reg_field",
                AnalyticsManager.buildAttributes("label", AnalyticsKeys.RegistrationField.LAST_NAME.getValue()));
    }

    @OnFocusChange(R.id.create_account_birthday)
    public void onBirthdayFocused(boolean hasFocus) {
        // Only gaining focus opens the picker. Losing focus does nothing here, which matters
        // because the dismiss listener clears focus itself.
        if (hasFocus) {
            BaseApplication app = BaseApplication.getInstance();
            app.trackEvent("select_reg_field",
                    AnalyticsManager.buildAttributes("label", AnalyticsKeys.RegistrationField.BIRTHDATE.getValue()));

            // An empty field gets its floating hint expanded while the picker is open; the dismiss
            // listener collapses it again if nothing was picked.
            if (birthday.getText().toString().isEmpty()) {
                birthdayLayout.expandHint();
            }

            UiUtils.hideSoftKeyboard(this);

            org.joda.time.LocalDate startDate;

            // The picker starts on the saved birthdate if there is one, otherwise on the date
            // thirteen years before today.
            if (birthdate != null) {
                // Joda months run from 1, so the stored zero-based month is shifted up by one; a
                // stored 2 becomes 3.
                startDate = new org.joda.time.LocalDate(birthdate.getYear(),
                        birthdate.getMonth() + 1, birthdate.getDayOfMonth());
            } else {
                startDate = org.joda.time.LocalDate.now().minusYears(13);
            }

            BirthdayPickerDialog birthdayPicker = new BirthdayPickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // month is zero-based here, which GregorianCalendar and the stored birthdate
                    // both use unchanged.
                    GregorianCalendar calendar = new GregorianCalendar(year, month, day);
                    birthdate = new LocalDate(year, month, day);
                    birthday.setText(dateFormat.format(calendar.getTime()));
                }
            }, startDate);

            birthdayPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (birthday.getText().toString().isEmpty()) {
                        birthdayLayout.collapseHint();
                    }

                    // Clearing focus lets the next tap on the field gain focus again and reopen
                    // the picker.
                    birthday.clearFocus();
                }
            });

            // show must come before getButton, because an AlertDialog creates its buttons only
            // when first shown; the styling calls follow for that reason.
            birthdayPicker.show();
            birthdayPicker.setAccentColor(this, R.color.ua_red);
            birthdayPicker.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ua_black));
            birthdayPicker.applyStyle();
        }
    }

    @OnCheckedChanged({R.id.create_account_male_radio, R.id.create_account_female_radio})
    public void onGenderChecked() {
        BaseApplication app = BaseApplication.getInstance();
        app.trackEvent("select_reg_field",
                AnalyticsManager.buildAttributes("label", AnalyticsKeys.RegistrationField.GENDER.getValue()));
        UiUtils.hideSoftKeyboard(this);
        clearFieldFocus();
        updateNextButtonState();
    }

    @OnTextChanged({R.id.create_account_first_name, R.id.create_account_last_name, R.id.create_account_birthday})
    public void onFieldTextChanged() {
        updateNextButtonState();
    }

    @OnClick(R.id.continue_button)
    public void onNextClicked() {
        trackEvent("tap_create_account");
        showSpinner();
        nextButton.setEnabled(false);

        // A missing Intent and a missing flag both count as not skipping.
        boolean isSkipping = getIntent() != null && getIntent().getBooleanExtra(FROM_DEV_OPTIONS_EXTRA, false);

        if (isSkipping) {
            proceedToHeightAndWeight();
        } else {
            // Names are taken as typed, without trimming. Gender is FEMALE whenever male is
            // unchecked, which relies on Next being enabled only when one radio is checked.
            UserBuilderImpl userBuilder = UserManagerImpl.getUserBuilder();

            userBuilder.setEmail(email);
            userBuilder.setFirstName(firstName.getText().toString());
            userBuilder.setLastName(lastName.getText().toString());
            userBuilder.setBirthdate(birthdate);
            userBuilder.setGender(male.isChecked() ? Gender.MALE : Gender.FEMALE);
            // The user id extra is read straight from the Intent and is null for launches that did
            // not supply it.
            userBuilder.setUacfId(getIntent().getStringExtra(UACF_USER_ID_EXTRA));

            Locale locale = Locale.getDefault();

            // Language and measurement system both come from the device's default locale at the
            // moment Next is tapped.
            userBuilder.setPreferredLanguage(LocaleUtils.getSdkPreferredLanguage(locale));
            userBuilder.setDisplayMeasurementSystem(LocaleUtils.getMeasurementSystemFromLocale(locale));

            // Opt the user out of all email communication outside the US locale
            if (!LocaleUtils.isUSLocale()) {
                userBuilder.setCommunication(UserCommunicationImpl.getBuilder()
                        .setNewletters(false)
                        .setPromotions(false)
                        .setSystemMessages(false)
                        .build());
            }

            String accountPassword;
            // Email sign-ups reuse the password passed in the launch Intent; social sign-ups get a
            // random one instead.
            if (socialNetwork == null) {
                accountPassword = getIntent().getStringExtra(PASSWORD_EXTRA);
            } else {
                // 256 random bits printed in base 36 give a string of at most 50 characters, since
                // 36^50 exceeds 2^256.
                accountPassword = new BigInteger(256, new SecureRandom()).toString(36);
            }

            // Either missing value ends the attempt: the failure is reported and a toast is shown.
            // updateNextButtonState then re-enables Next from the form state, since it was
            // disabled above.
            if (TextUtils.isEmpty(email)) {
                UaLog.report("Failed creating account - email address is null. Social Network= " + socialNetwork);
                Toast.makeText(this, R.string.join_could_not_create_account, Toast.LENGTH_SHORT).show();
                hideSpinner();
                updateNextButtonState();
            } else if (TextUtils.isEmpty(accountPassword)) {
                UaLog.report("Failed creating account - password is null. Social Network= " + socialNetwork);
                Toast.makeText(this, R.string.join_could_not_create_account, Toast.LENGTH_SHORT).show();
                hideSpinner();
                updateNextButtonState();
            } else {
                // Nothing is sent from here. The collected data stays in the shared
                // UserCreationModelManager for later onboarding steps to read.
                userCreationModelManager.setEmail(email);
                userCreationModelManager.setPassword(accountPassword);
                userCreationModelManager.setAvatarFile(profilePhotoFile);
                userCreationModelManager.setUser((User) userBuilder.build());
                userCreationModelManager.setUser(userBuilder.build());

                // The spinner is hidden only briefly, because AgeCheckTask shows it again in
                // onPreExecute.
                hideSpinner();
                runAgeCheck();
            }
        }
    }

    /**
     * Opens the GDPR activity with two true flags and an "email" argument. finish is not called,
     * so this activity stays on the back stack.
     */
    private void proceedToGdpr() {
        startActivity(GDPRFragmentActivity.createIntent(this,
                true,
                true,
                "email"));
    }

    /**
     * Rebuilds the agreement text for the selected consent location. A location whose consent
     * standard is "US" gets the version without a checkbox, which also names the app. Any other
     * location, or none, gets the checkbox version.
     */
    private void updateTermsText() {
        UacfConsentLocation location = userCreationModelManager.getConsentLocation();

        String termsOfServiceAgreementText;

        if (location != null && location.getConsentStandard().equalsIgnoreCase("US")) {
            termsOfServiceAgreementCheckbox.setVisibility(View.GONE);

            termsOfServiceAgreementText = getString(R.string.joinAgreementWithoutCheckbox,
                    appConfig.getAppName(),
                    getString(R.string.privacyPolicy),
                    getString(R.string.termsAndConditions));

            // The text is centered when no checkbox is shown and left-aligned otherwise.
            termsOfServiceAgreement.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            termsOfServiceAgreement.setGravity(Gravity.LEFT);
            termsOfServiceAgreementCheckbox.setVisibility(View.VISIBLE);

            termsOfServiceAgreementText = getString(R.string.joinAgreement,
                    getString(R.string.privacyPolicy),
                    getString(R.string.termsAndConditions));
        }

        // Each link span is placed by searching for its label's text, so both labels must appear
        // in the formatted string; indexOf marks the first occurrence.
        SpannableString agreementString = new SpannableString(termsOfServiceAgreementText);

        agreementString.setSpan(new TermsAndConditionsSpan(),
                termsOfServiceAgreementText.indexOf(getString(R.string.termsAndConditions)),
                termsOfServiceAgreementText.indexOf(getString(R.string.termsAndConditions))
                        + getString(R.string.termsAndConditions).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementString.setSpan(new PrivacyPolicySpan(),
                termsOfServiceAgreementText.indexOf(getString(R.string.privacyPolicy)),
                termsOfServiceAgreementText.indexOf(getString(R.string.privacyPolicy))
                        + getString(R.string.privacyPolicy).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsOfServiceAgreement.setText(agreementString);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan onClick methods.
        termsOfServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnCheckedChanged(R.id.joinAgreementCheckbox)
    public void termsChecked() {
        updateNextButtonState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarElevation(R.dimen.elevation_mid_low);
        setTitle(R.string.login_create_account_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        analyticsManager.trackEvent("gdpr_native_registration");

        // A missing email is only reported here. The activity still opens, and onNextClicked
        // refuses to create the account later.
        email = getIntent().getStringExtra(EMAIL_EXTRA);

        if (TextUtils.isEmpty(email)) {
            UaLog.report("Something went wrong and email is null");
        }

        // Marks the profile as incomplete until persistNewUser clears the flag.
        onboardingPreferences.setIncompleteProfileFromSso(true);

        firstName.clearFocus();
        // Initial focus is taken off the first-name field and given to the table layout.
        tableLayout.requestFocus();

        // Runs before the social prefill, so non-empty names and a recognised gender from the
        // social extras override values taken from the current user.
        prefillFromCurrentUser();

        int socialNetworkOrdinal = getIntent().getIntExtra(SOCIAL_NETWORK_EXTRA, -1);

        if (socialNetworkOrdinal != -1) {
            String first = getIntent().getStringExtra(FIRST_NAME_EXTRA);
            String last = getIntent().getStringExtra(LAST_NAME_EXTRA);

            if(!TextUtils.isEmpty(first)) {
                firstName.setText(first);
            }

            if(!TextUtils.isEmpty(last)) {
                lastName.setText(last);
            }

            String gender = getIntent().getStringExtra(GENDER_EXTRA);

            if (!TextUtils.isEmpty(gender)) {
                // Only the exact strings "male" and "female" select a radio; any other value
                // leaves the current choice in place.
                if(gender.equals("male")) {
                    male.setChecked(true);
                } else if(gender.equals("female")) {
                    female.setChecked(true);
                }
            }

            socialToken = getIntent().getStringExtra(SOCIAL_TOKEN_EXTRA);
            // The ordinal is mapped back through values(), which relies on the enum order matching
            // the order used when the Intent was built.
            socialNetwork = UacfSocialNetworkProvider.values()[socialNetworkOrdinal];
            socialUserId = getIntent().getStringExtra(SOCIAL_USER_ID_EXTRA);

            // The social details are copied into the shared model so later onboarding steps can
            // read them alongside the form data.
            userCreationModelManager.setSocialNetworkProvider(socialNetwork);
            userCreationModelManager.setSocialAccessToken(socialToken);
            userCreationModelManager.setSocialUserId(socialUserId);
        }

        // The spinner is not bound by the view injector, so it is looked up here.
        locationSpinner = (Spinner) findViewById(R.id.location);
        locationSpinner.setOnItemSelectedListener(new LocationSelectedListener());

        // Filling the spinner last lets its selection reach LocationSelectedListener, which stores
        // the consent location and refreshes the terms text and the Next button.
        populateLocations();
    }

    private void populateLocations() {
        List<UacfConsentLocation> locations = dataPrivacyConsentsManager.getConsentLocations();
        UacfConsentLocation initialCountry = null;

        List<String> countryNames = new ArrayList<>();

        // Every location is listed by display name. The one whose ISO code equals the manager's
        // country code becomes the initial choice; if several match, the last one wins.
        for(UacfConsentLocation location : locations) {
            countryNames.add(location.getDisplayName());
            if (location.getIsoCode().equals(dataPrivacyConsentsManager.getCountryCode())) {
                initialCountry = location;
            }
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.consent_location_spinner_item, countryNames);
        adapter.setDropDownViewResource(R.layout.consent_location_spinner_item);

        locationSpinner.setAdapter(adapter);

        if (initialCountry != null) {
            // getPosition returns the first entry with an equal display name, or -1 when none
            // matches, in which case the spinner keeps its default position.
            int position = adapter.getPosition(initialCountry.getDisplayName());

            if (position > -1) {
                locationSpinner.setSelection(position);
            }
        }
    }

    private void prefillFromCurrentUser() {
        // Only non-null values are copied, so missing data leaves the fields untouched. A gender
        // other than FEMALE or MALE checks neither radio.
        User currentUser = userManager.getCurrentUser();

        if (currentUser != null) {
            if (currentUser.getFirstName() != null) {
                firstName.setText(currentUser.getFirstName());
            }
            if (currentUser.getLastName() != null) {
                lastName.setText(currentUser.getLastName());
            }
            if (currentUser.getBirthdate() != null) {
                birthdate = currentUser.getBirthdate();

                // The stored month is zero-based, which is what GregorianCalendar expects.
                GregorianCalendar calendar = new GregorianCalendar(birthdate.getYear(), birthdate.getMonth(),
                        birthdate.getDayOfMonth());
                birthday.setText(dateFormat.format(calendar.getTime()));
            }
            if (currentUser.getGender() != null) {
                if (currentUser.getGender() == Gender.FEMALE) {
                    female.setChecked(true);
                } else if (currentUser.getGender() == Gender.MALE) {
                    male.setChecked(true);
                }
            }
        }
    }

    /**
     * Next is enabled only when both names are non-blank after trimming, the birthday field has
     * text and a gender radio is checked. The terms checkbox must also be ticked unless the
     * consent standard is "US". With no location chosen, the checkbox rule applies.
     */
    private void updateNextButtonState() {
        UacfConsentLocation location = userCreationModelManager.getConsentLocation();

        if (location != null && location.getConsentStandard().equalsIgnoreCase("US")) {
            nextButton.setEnabled(firstName.getText().toString().trim().length() > 0
                    && lastName.getText().toString().trim().length() > 0
                    && birthday.getText().toString().trim().length() > 0
                    && (male.isChecked() || female.isChecked()));
        } else {
            nextButton.setEnabled(firstName.getText().toString().trim().length() > 0
                    && termsOfServiceAgreementCheckbox.isChecked()
                    && lastName.getText().toString().trim().length() > 0
                    && birthday.getText().toString().trim().length() > 0
                    && (male.isChecked() || female.isChecked()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared onboarding helper gets the first chance at each menu item; only items it does
        // not handle reach the base class.
        return OnboardingMenuHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result carries no file. The image is loaded from profilePhotoFile, which was
        // set when the camera was launched.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshProfileImage();
        }

        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A gallery result is used only if it carries a Uri with a path; otherwise it is
            // ignored without a message.
            if (data != null && data.getData() != null && data.getData().getPath() != null) {
                try {
                    // The chosen image is resolved to a File. An IOException leaves the current
                    // photo as it is and shows an error toast.
                    File photo = FileUtils.getPhoto(this, data.getData());
                    setProfileImage(photo);

                } catch (IOException e) {
                    UaLog.error("Failed to load file.", e.toString());
                    Toast toast = Toast.makeText(this, R.string.personalize_error_setting_profile_image, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }

    /**
     * Forwards permission results to the storage permissions callback, which opens the photo
     * source dialog once access is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Created here too when missing, so a result that arrives before any tap on this instance
        // still reaches a callback.
        if (permissionsCallback == null) {
            permissionsCallback = new ExternalStoragePermissionsCallback();
        }
        permissionsCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Maps permission outcomes onto this activity. A grant opens the photo source dialog and a
     * single decline does nothing. The permanent-decline case and the rationale case both show the
     * same storage dialog.
     */
    private class ExternalStoragePermissionsCallback extends AbstractActivityPermissionsCallback {

        public ExternalStoragePermissionsCallback() {
            super(CreateAccountActivity.this, PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS, 4);
        }

        @Override
        public void onHasPermission() {
            showPhotoSourceDialog();
        }

        @Override
        public void onDeclinedPermission() {
        }

        @Override
        public void onAlwaysDeclinedPermission() {
            PermissionUtils.showUserAlwaysDeclinedExternalStorageDialog(CreateAccountActivity.this);
        }

        @Override
        public void onShowRequestPermissionRationale() {
            PermissionUtils.showUserAlwaysDeclinedExternalStorageDialog(CreateAccountActivity.this);
        }
    }

    private void clearFieldFocus() {
        lastName.clearFocus();
        firstName.clearFocus();
        birthday.clearFocus();
        // Focus is parked on the profile image so that none of the text fields keeps it.
        profileImage.requestFocus();
    }

    private void showPhotoSourceDialog() {
        clearFieldFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.edit_profile_choose_photo_location);
        builder.setItems(R.array.edit_profile_photo_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choice 0 opens the gallery and choice 1 the camera, following the order of the
                // options array; any other index just closes the dialog.
                switch (which) {
                    case 0:
                        openGallery();
                        break;
                    case 1:
                        openCamera();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void openGallery() {
        ShareUtils.invokePhotoGallery(this, GALLERY_REQUEST_CODE);
    }

    private void openCamera() {
        // The file returned by the camera launch is kept so the later camera result can load it.
        profilePhotoFile = ShareUtils.invokeCamera(this, CAMERA_REQUEST_CODE);
    }

    public void refreshProfileImage() {
        setProfileImage(profilePhotoFile);
    }

    /**
     * A null file shows an error toast and leaves profilePhotoFile unchanged. Otherwise the file
     * is stored and loaded into the image view, cropped to a circle.
     */
    public void setProfileImage(File photoFile) {
        if (photoFile != null) {
            this.profilePhotoFile = photoFile;
            Picasso.with(this).load(profilePhotoFile).transform(new CircleTransform()).into(profileImage);
        } else {
            showToast(R.string.personalize_photo_error);
        }
    }

    private void runAgeCheck() {
        // A fresh task is created when none is pending. onFinally clears the field, so a later tap
        // normally gets a new task as well.
        if (ageCheckTask == null) {
            ageCheckTask = new AgeCheckTask();
            ageCheckTask.execute();
        } else {
            ageCheckTask.cancel();
            ageCheckTask.execute();
        }
    }

    public void cancelAgeCheck() {
        if (ageCheckTask != null) {
            ageCheckTask.cancel();
            ageCheckTask = null;
        }
    }

    private void showAgeDeniedDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.access_denied)
                .setCancelable(false)
                .setMessage(R.string.unable_to_allow_access)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();

        // Opening the dialog also records the age-gate screen view.
        analyticsManager.trackScreen("gdpr_age_gate");
    }

    /**
     * Clears the incomplete-profile flag set in onCreate, asks for coachmarks to be shown and
     * records the new user's id as the last user id.
     */
    private void persistNewUser(User sdkUser) {
        onboardingPreferences.setIncompleteProfileFromSso(false);
        sharedPreferencesUtils.setShouldDisplayCoachmarks(true);
        sharedPreferencesUtils.setLastUserId(sdkUser.getId());
    }

    protected void proceedToHeightAndWeight() {
        SetHeightAndWeightActivity.startFromOnboarding(this);
        finish();
    }

    /**
     * Logs a New User Created event. It saves the photo to the profile when both the user and the
     * photo file exist, then persists the new user's local state. Finally it clears device and
     * preference state, starts ConnectToGcmService and moves on to height and weight.
     */
    private void finishAccountCreation(User user) {

        CustomEvent newUserEvent = new CustomEvent("New User Created");
        newUserEvent.putCustomAttribute("app_version", "3.20.15");
        AnalyticsTracker.logEvent(newUserEvent);

        if (user != null && profilePhotoFile != null) {
            UserUtils.getSaveUserProfileObservable(user, Uri.fromFile(profilePhotoFile), null, false);
        }
        final User sdkUser = user;

        persistNewUser(sdkUser);

        BaseApplication.getInstance().onNewUserCreated();
        LoginUtils.clearCalypsoDevices(eventBus, this, true);
        LoginUtils.clearDeviceManager(deviceManager);
        petraManager.clearPreferencesAndDevices();
        startService(new Intent(this, ConnectToGcmService.class));
        proceedToHeightAndWeight();
    }

    /**
     * Outcome of the age check: SUCCESS and FAILED come from the age-gate answer, ERROR from an
     * API exception.
     */
    private enum AccountCreationResult {
        SUCCESS,
        FAILED,
        ERROR
    }

    private class AgeCheckTask extends ExecutorTask<Void, Void, AccountCreationResult> {

        @Override
        protected AccountCreationResult onExecute(Void... params) {
            return checkAgeRequirement(params);
        }

        @Override
        protected void onPostExecute(AccountCreationResult result) {
            handleAgeResult(result);
        }

        @Override
        protected void onPreExecute() {
            showSpinner();
        }

        protected AccountCreationResult checkAgeRequirement(Void... params) {
            AccountCreationResult result;

            try {
                // A true answer from shouldShowAgeGate yields SUCCESS, which leads to the GDPR
                // activity; false yields FAILED and the access-denied dialog.
                if (ageRequirementManager.shouldShowAgeGate()) {
                    result = AccountCreationResult.SUCCESS;
                } else {
                    result = AccountCreationResult.FAILED;
                }
            } catch (UacfApiException e) {
                result = AccountCreationResult.ERROR;
            }

            return result;
        }

        protected void handleAgeResult(AccountCreationResult result) {
            switch (result) {
                case SUCCESS:
                    proceedToGdpr();
                    break;

                case FAILED:
                    showAgeDeniedDialog();
                    break;

                case ERROR:
                    showConsentFailureDialog();
                    break;
            }
        }

        @Override
        protected void onFinally() {
            // Hides the spinner shown in onPreExecute and drops the task reference through
            // cancelAgeCheck.
            hideSpinner();
            cancelAgeCheck();
        }

        private void showConsentFailureDialog() {
            PrivacyConsentSaveFailureAlertDialogFragment dialog = failureDialogProvider.get();
            // The fragment is shown with the simple class name of DataPrivacyConsentViewController
            // as its tag.
            dialog.show(getSupportFragmentManager(), DataPrivacyConsentViewController.class.getSimpleName());
        }
    }

    /**
     * Opens the in-app privacy policy link with ACTION_VIEW. TermsAndConditionsSpan does the same
     * for its own link and styles its label the same way.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("com.ua.telrovik://login-nav/privacy-policy"));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so the default link colour is not applied; only
            // the underline and the condensed-medium typeface change.
            ds.setUnderlineText(true);

            Typeface typeface = TypefaceLoader.getTypeface(CreateAccountActivity.this, getString(R.string.font_condensed_medium));
            ds.setTypeface(typeface);
        }
    }

    private class TermsAndConditionsSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("com.ua.telrovik://login-nav/terms-and-conditions"));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);

            Typeface typeface = TypefaceLoader.getTypeface(CreateAccountActivity.this, getString(R.string.font_condensed_medium));
            ds.setTypeface(typeface);
        }
    }

    /**
     * Creates an account and signs the new user in. It holds the activity weakly and returns null
     * if that activity is gone. Otherwise it creates the user with the stored email and password,
     * then logs in through the matching social network when a social user id is present, or with
     * email and password otherwise.
     */
    private static class CreateUserCallable implements Callable<User> {
        private final WeakReference<CreateAccountActivity> activityRef;
        private final UserManager userManager;
        private final String email;
        private final String password;
        private final User sdkUser;
        private final RecordAuthenticationManager authManager;

        /**
         * Managers, credentials and the user are captured here. The social network, user id and
         * token are read from the activity only when the account is created.
         */
        protected CreateUserCallable(CreateAccountActivity activity, UserManager userManager, RecordAuthenticationManager authManager, String email, String password, User sdkUser) {
            activityRef = new WeakReference<>(activity);
            this.userManager = userManager;
            this.email = email;
            this.password = password;
            this.sdkUser = sdkUser;
            this.authManager = authManager;
        }

        @Override
        public User call() throws Exception {
            return createAccount();
        }

        public User createAccount() throws Exception {

            // Through the weak reference, a pending creation does not keep a finished activity
            // alive.
            CreateAccountActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }

            // The account is created before any login attempt; an exception here propagates out of
            // call and skips the login.
            User returnedUser = userManager.createUser(email, password, sdkUser);

            if (activity.socialNetwork == UacfSocialNetworkProvider.GOOGLE && !TextUtils.isEmpty(activity.socialUserId)) {
                authManager.loginWithSocialNetwork(UacfSocialNetworkProvider.GOOGLE, activity.getString(R.string.googleSignInKey), activity.socialUserId, activity.socialToken);
            } else if (activity.socialNetwork == UacfSocialNetworkProvider.FACEBOOK && !TextUtils.isEmpty(activity.socialUserId)) {
                authManager.loginWithSocialNetwork(UacfSocialNetworkProvider.FACEBOOK, activity.getString(R.string.facebookAppId), activity.socialUserId, activity.socialToken);
            } else {
                authManager.loginWithEmail(email, password);
            }

            // Without a social user id, link the social account to the new identity
            if (TextUtils.isEmpty(activity.socialUserId)) {
                if (activity.socialNetwork == UacfSocialNetworkProvider.GOOGLE) {
                    activity.uacfIdentitySdk.addSocialLink(UacfSocialNetworkProvider.GOOGLE, activity.getString(R.string.googleSignInKey), activity.socialToken);
                } else if (activity.socialNetwork == UacfSocialNetworkProvider.FACEBOOK) {
                    activity.uacfIdentitySdk.addSocialLink(UacfSocialNetworkProvider.FACEBOOK, activity.getString(R.string.facebookAppId), activity.socialToken);
                }
            }
            return returnedUser;
        }
    }

    private class LocationSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selected item's text is mapped back to a location by display name. The result
            // can be null, and with a null location updateNextButtonState and updateTermsText
            // apply the checkbox rules.
            String name = locationSpinner.getAdapter().getItem(position).toString();
            UacfConsentLocation location = dataPrivacyConsentsManager.findLocationByDisplayName(name);

            userCreationModelManager.setConsentLocation(location);

            if (location != null) {
                userCreationModelManager.setConsentLocation(location);
            }

            // The selection event is tracked before the button state and terms text are refreshed
            // for the new location.
            analyticsManager.trackEvent("gdpr_req_country_selection");

            updateNextButtonState();
            updateTermsText();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // no-op
        }
    }
}
