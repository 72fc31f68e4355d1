/*
 * Edits the current user's profile on an Android screen. It fills the bound views from a User,
 * then keeps the edited birthdate, height, weight, max heart rate, photo and detected location in
 * fields. After each change it asks hasDataChanged2 whether anything differs, so
 * EditProfileActivity can enable saving. Location detection runs through a permission callback,
 * the platform Geocoder and a reverse-geocode loader fallback, bounded by a timer. prepareSave
 * snapshots the user, builds a validated patch and saves it off the main thread; a failure offers
 * retry or a rollback to the snapshot. A profile-sync broadcast, received between start and stop,
 * either finishes the screen or reports that the band is not connected.
 */
package com.ua.telrovik.settings.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.service.CheckUserProfileService;
import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.config.UnderArmourApplication;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GeocodeListener;
import com.ua.telrovik.settings.loaders.GeocodeResult;
import com.ua.telrovik.ui.ActivityNavigator;
import com.ua.telrovik.ui.dialogs.BirthdayPickerDialog;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.RadioButton;
import com.ua.telrovik.ui.widget.SuffixEditText;
import com.ua.telrovik.ui.widget.UaTextInputLayout;
import com.ua.telrovik.util.BitmapUtils;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.DateTime;
import com.ua.telrovik.util.ProfileUtils;
import com.ua.telrovik.util.ShareUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.StringUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.telrovik.util.permissions.AbstractFragmentPermissionsCallback;
import com.ua.telrovik.util.permissions.PermissionUtils;
import com.ua.telrovik.util.sharedpref.UserUtils;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZone;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.location.LocationImpl;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilder;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.UserManagerImpl;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditAccountProfileFragment extends BaseFragment {
    
    @InjectView(R.id.profile_user_profile_image) ImageView profileImageView;
    @InjectView(R.id.profile_user_first_name) EditText firstNameEditText;
    @InjectView(R.id.profile_user_last_name) EditText lastNameEditText;
    @InjectView(R.id.profile_user_birthday_layout) UaTextInputLayout birthdayLayout;
    @InjectView(R.id.profile_user_birthday) EditText birthdayEditText;
    @InjectView(R.id.profile_user_male_radio) RadioButton maleRadioButton;
    @InjectView(R.id.profile_user_female_radio) RadioButton femaleRadioButton;
    @InjectView(R.id.profile_user_personal_statement) EditText personalStatementEditText;
    @InjectView(R.id.profile_user_about_me) EditText aboutMeEditText;
    @InjectView(R.id.profile_user_height) SuffixEditText heightEditText;
    @InjectView(R.id.profile_user_weight) SuffixEditText weightEditText;
    @InjectView(R.id.profile_user_max_hr) EditText maxHrEditText;
    @InjectView(R.id.profile_user_location) EditText locationEditText;
    
    /**
     * Max heart rate as the text of the last zone's end value. It stays null until zones are
     * loaded, computed or read from the cache, and isHeartRateChanged compares it with the cached
     * zones.
     */
    private String maxHrText;
    /**
     * Location chosen on this screen. It starts as the user's location in populateFields and is
     * replaced by geocoding. It is reset to the user's location on every error, on No and on
     * cancel.
     */
    private Location detectedLocation;
    /**
     * Set only by onHeartRateZonesLoaded; when no zones are cached, this flag alone decides
     * whether max heart rate counts as changed.
     */
    private boolean maxHrSet;
    /**
     * Reset on every view creation so populateFields runs once for each new view, on its first
     * start.
     */
    private boolean fieldsPopulated;
    
    /**
     * Displays birthdays as full month name, two-digit day and four-digit year in the default
     * locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
    /**
     * Display units; restored from saved state, then overwritten in populateFields from the user's
     * measurement system.
     */
    private boolean metric = true;
    /**
     * Birthdate being edited. Its month is zero-based, because the picker's monthOfYear is stored
     * directly and GregorianCalendar is built from it unchanged.
     */
    private LocalDate birthdate;
    
    public static final int CAMERA_REQUEST_CODE = StringUtils.getResultCodeFromString("CAMERA_REQUEST");
    public static final int GALLERY_REQUEST_CODE = StringUtils.getResultCodeFromString("GALLERY_REQUEST");
    public static final int PROFILE_PICTURE_CODE = StringUtils.getResultCodeFromString("EP_SELECT_PROFILE_PICTURE_ACTION_CODE");
    /**
     * Detection gets 15 seconds before LocationTimeoutTask reports that no location was found.
     */
    private static final long LOCATION_TIMEOUT_MS = 15000L;
    
    /**
     * One timer serves every detection attempt. Each new attempt cancels the previous
     * pendingTimeoutTask, and onDestroySafe cancels the timer itself.
     */
    private Timer locationTimer = new Timer();
    private TimerTask pendingTimeoutTask;
    
    private static final String KEY_USER = "user";
    private static final String KEY_METRIC = "mMetric";
    private static final String KEY_DATE = "mDate";
    private static final String KEY_PHOTO = "mPhoto";
    
    
    /**
     * Height in whole centimetres, used while metric is true. heightWatcher updates it only from
     * all-digit text.
     */
    int heightCm;
    /**
     * Height as feet and inches, used while metric is false; (0, 0) together with a zero heightCm
     * means no height is held yet, so populateFields loads the user's.
     */
    Pair<Integer, Integer> heightFeetInches = new Pair<>(0, 0);
    /**
     * Weight in pounds and kilograms, held side by side. The watcher edits only the one matching
     * metric, and both being zero makes populateFields load the user's weight.
     */
    double weightLbs;
    double weightKg;
    
    @Inject
    UserManager userManager;
    /**
     * Working copy of the profile, taken from UserManager or saved state. A confirmed detected
     * location and the snapshot rollback replace it with a rebuilt User.
     */
    User user;
    
    @Inject
    HeartRateZonesManager heartRateZonesManager;

    @Inject
    CacheFileLoaderCallbacks cacheFileCallbacks;

    @Inject
    GoogleReverseGeocodeLoaderCallbacks geocodeCallbacks;

    @Inject
    SharedPreferencesUtils sharedPreferences;
    
    /**
     * Photo chosen or shot on this screen. Its presence alone marks the data as changed, and
     * saveUser sends it as a file Uri.
     */
    private File photoFile;

    private LocationPermissionsCallback locationPermissionsCallback;
    private ExternalStoragePermissionsCallback photoPermissionsCallback;

    /**
     * Values taken in prepareSave before saving, used by the abandon choice after a failed save.
     */
    private ProfileSnapshot snapshot;

    private LocationManager mLocationManager;
    /**
     * A single listener instance is reused for every one-shot update, so onDestroySafe can remove
     * it.
     */
    private final SingleLocationListener locationListener = new SingleLocationListener();
    private final BroadcastReceiver syncReceiver = new SyncStatusReceiver();
    
    public static EditAccountProfileFragment newInstance() {
        return new EditAccountProfileFragment();
    }
    
    
    @Override
    public int getLayoutId() {
        return R.layout.edit_account_profile;
    }


    @Override
    protected String getTrackViewAnalyticKey() {
        return "Profile_Edit";
    }
    
    
    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);
        
        // The listener is set before any photo is cached, so cache results always reach this view.
        cacheFileCallbacks.setListener(photoCacheListener());
        fieldsPopulated = false;
        
        // Taken on every view creation; geolocate and requestLocationUpdate rely on it.
        mLocationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Saved state restores the edited user, birthdate, units and photo, so unsaved edits
        // survive recreation. A restored user also skips the reload from UserManager below.
        if (savedInstanceState != null) {
            User savedUser = savedInstanceState.getParcelable(KEY_USER);
            if (savedUser != null) {
                user = savedUser;
            }
            LocalDate savedDate = savedInstanceState.getParcelable(KEY_DATE);
            if (savedDate != null) {
                birthdate = savedDate;
            }
            metric = savedInstanceState.getBoolean(KEY_METRIC, true);
            photoFile = (File)savedInstanceState.getSerializable(KEY_PHOTO);
        }

        // The Enter key is consumed so the personal statement stays on one line. Newlines that
        // still arrive, for example by paste, are replaced by newlineStrippingWatcher.
        personalStatementEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override public boolean onKey(View view, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_ENTER;
                }});
        personalStatementEditText.addTextChangedListener(newlineStrippingWatcher());
        
        // Max heart rate and location are not typed into: they cannot take focus and respond to
        // clicks, which open the heart rate editor and start location detection.
        maxHrEditText.setFocusable(false);
        maxHrEditText.setClickable(true);
        heightEditText.addTextChangedListener(heightWatcher());
        weightEditText.addTextChangedListener(weightWatcher());
        
        locationEditText.setFocusable(false);
        locationEditText.setClickable(true);
        
        // The placeholder is shown first; populateFields replaces it on start when a profile
        // picture exists.
        Picasso.with(getContext()).load(R.drawable.profile_placeholder).transform(new CircleTransform()).into(profileImageView);

        // Only when nothing was restored: the current user is loaded and its display measurement
        // system is copied to shared preferences.
        if (user == null) {
            user = userManager.getCurrentUser();
            sharedPreferences.setMeasurementSystem(user.getDisplayMeasurementSystem());
        }
        return view;
    }


    @Override
    public void onStartSafe() {
        super.onStartSafe();
        // Registered here and unregistered in onStopSafe, so sync results are handled only while
        // the screen is started.
        getActivity().registerReceiver(syncReceiver, new IntentFilter("com.htc.watch.companion.service.SYNC_PROFILE_ACTION"));

        // Runs on the first start after the view is created, so local edits survive later
        // restarts.
        if (!fieldsPopulated) {
            populateFields();
            fieldsPopulated = true;
        }
        // A photo restored from saved state or taken by the camera is loaded into the image view
        // again on each start.
        if (photoFile != null) {
            refreshPhoto();
        }
        // Zones are fetched only when none are cached and no max HR text is held yet. Otherwise
        // cached zones supply the max HR text when none is held.
        HeartRateZones cachedZones = sharedPreferences.getHeartRateZones();
        if (cachedZones == null && maxHrText == null) {
            fetchHeartRateZones();
        } else if (maxHrText == null) {
            // For example, with five cached zones, getZone(4).getEnd() becomes the max heart rate
            // text.
            maxHrText = "" + cachedZones.getZone(cachedZones.getZones().size() - 1).getEnd();
        }
        
        if (maxHrText != null && maxHrEditText != null) {
            maxHrEditText.setText(maxHrText);
        }
        
        // Runs after the fields are populated, so the first comparison sees the user's values in
        // the views.
        updateSaveState();
    }
    
    
    @Override
    public void onStopSafe() {
        getActivity().unregisterReceiver(syncReceiver);
        super.onStopSafe();
    }


    @Override
    public void onDestroySafe() {
        // Cancelling the timer drops any pending timeout, and removeUpdates stops a one-shot
        // location request that has not answered.
        locationTimer.cancel();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);
        }
        super.onDestroySafe();
    }


    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        
        super.onSaveInstanceStateSafe(outState);

        // Only non-null values are stored. onCreateViewSafe reads these same keys and defaults
        // units to metric when the key is missing.
        if (photoFile != null) {
            outState.putSerializable(KEY_PHOTO, photoFile);
        }
        
        if (user != null) {
            outState.putParcelable(KEY_USER, user);
        }

        if (birthdate != null) {
            outState.putParcelable(KEY_DATE, birthdate);
        }

        outState.putBoolean(KEY_METRIC, metric);
    }
    
    
    @OnClick(R.id.profile_user_profile_image)
    public void onProfilePhotoClicked() {
        // Created on first use. The callback checks the storage permission and shows the photo
        // source dialog once it is held.
        if (photoPermissionsCallback == null) {
            photoPermissionsCallback = new ExternalStoragePermissionsCallback();
        }
        photoPermissionsCallback.call();
    }
    
    @OnFocusChange(R.id.profile_user_birthday)
    public void onBirthdayFocused(boolean hasFocus) {
        if (hasFocus) {
            // An empty field gets its hint expanded while the picker is open; the dismiss listener
            // collapses it again if no date was chosen.
            if (birthdayEditText.getText().toString().isEmpty()) {
                birthdayLayout.expandHint();
            }

            UiUtils.hideSoftKeyboard(getActivity());
            // Joda months run from 1 to 12 while birthdate keeps a zero-based month, hence the +1.
            // For example, (1990, 0, 15) opens the picker at 15 January 1990. With no birthdate,
            // the picker opens 13 years before today.
            org.joda.time.LocalDate activeDate = (birthdate != null)
                ? new org.joda.time.LocalDate(birthdate.getYear(), birthdate.getMonth() + 1, birthdate.getDayOfMonth())
                : org.joda.time.LocalDate.now().minusYears(13);
            BirthdayPickerDialog birthdayPicker = new BirthdayPickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Both the display and birthdate take the picker's zero-based month
                        // unchanged. The setText call fires onFieldTextChanged, which refreshes
                        // the save state.
                        GregorianCalendar date = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        birthdate = new LocalDate(year, monthOfYear, dayOfMonth);
                        birthdayEditText.setText(dateFormat.format(date.getTime()));
                    }
                }, activeDate);
            
            birthdayPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    if (birthdayEditText.getText().toString().isEmpty()) {
                        birthdayLayout.collapseHint();
                    }
                    // Clearing focus lets the next tap on the field gain focus again and reopen
                    // the picker.
                    birthdayEditText.clearFocus();
                }
            });
            
            // The styling calls follow show(), because AlertDialog's getButton returns a button
            // only once the dialog has been created.
            birthdayPicker.show();
            birthdayPicker.setAccentColor(getContext(), R.color.ua_red);
            birthdayPicker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ua_black));
            birthdayPicker.applyStyle();
        }
    }
    
    @OnCheckedChanged({R.id.profile_user_male_radio, R.id.profile_user_female_radio})
    public void onGenderChecked() {

        // Any gender change also hides the keyboard and moves focus off the text fields before
        // re-checking for changes.
        UiUtils.hideSoftKeyboard(getActivity());
        clearFieldFocus();
        updateSaveState();
    }

    /**
     * Casts the host activity to EditProfileActivity to open its max heart rate editor.
     */
    @Optional @OnClick(R.id.profile_user_max_hr)
    public void onMaxHrClicked() {
        ((EditProfileActivity)getActivity()).editMaxHeartRate();
    }
    
    @OnClick(R.id.profile_user_location)
    public void onLocationClicked() {
        // The placeholder text stays until detection sets a result.
        locationEditText.setText(R.string.edit_profile_detecting_location);
        if (locationPermissionsCallback == null) {
            locationPermissionsCallback = new LocationPermissionsCallback();
        }
        locationPermissionsCallback.call();
    }

    @OnTextChanged({R.id.profile_user_first_name, R.id.profile_user_last_name,
        R.id.profile_user_birthday, R.id.profile_user_weight, R.id.profile_user_height,
        R.id.profile_user_max_hr})
    public void onFieldTextChanged() {
        updateSaveState();
    }
    
    /**
     * Takes the last zone's end as max heart rate and marks it as set; a null result changes
     * nothing. The field itself is written later, in onStartSafe.
     */
    public void onHeartRateZonesLoaded(HeartRateZones zones) {
        if (zones != null) {
            maxHrSet = true;
            maxHrText = "" + (zones.getZones().get(zones.getZones().size()-1)).getEnd();
        }
    }
    
    private TextWatcher newlineStrippingWatcher() {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            // Replaces each newline with a space, so "a\nb" becomes "a b". Clearing and appending
            // edits the Editable in place, which calls this watcher again, but the second pass
            // finds no newline and stops.
            @Override public void afterTextChanged(Editable s) {
                String currentText = s.toString();
                if (currentText.contains("\n")) {
                    currentText = currentText.replaceAll("\n", " ");
                    s.clear();
                    s.append(currentText);
                }
                updateSaveState();
            }
        };
    }
    
    
    private TextWatcher heightWatcher() {
        return new TextWatcher() {
            // True when the latest edit removed more characters than it inserted.
            private boolean deleting;
            @Override public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                deleting = count < before;
            }
            
            @Override public void afterTextChanged(Editable s) {
                String currentText = s.toString();
                if (metric) {
                    // Metric text loses its " cm" suffix. heightCm changes only when the rest is
                    // all digits, so a partly typed value keeps the previous number.
                    currentText = currentText.replaceAll(" cm", "");
                    
                    if (StringUtils.isDigits(currentText.trim())) {
                        heightCm = Integer.valueOf(currentText.trim());
                    }
                } else {
                    // Imperial text loses its quote marks and is rebuilt with the first digit as
                    // feet and the rest as inches. For example, "5" becomes "5'" and "511" becomes
                    // "5'11\"". Empty text returns early, without refreshing the save state.
                    currentText = currentText.replaceAll("\"","").replaceAll("'","");
                    if (currentText.length() == 1) {
                        currentText += "'";
                    } else if (currentText.length() >= 2) {
                        currentText = currentText.substring(0, 1) + "'" + currentText.substring(1) + "\"";
                    } else {
                        return;
                    }
                    
                    // "5'11\"" splits into ["5", "11"], giving (5, 11). "5'" yields a single
                    // element, so heightFeetInches keeps its previous value.
                    String[] vals = currentText.replace("\"", "").split("'");
                    if (vals != null && vals.length == 2) {
                        int feet = 0;
                        int inches = 0;
                        
                        if (StringUtils.isDigits(vals[0].trim())) {
                            feet = Integer.valueOf(vals[0].trim());
                        }
                        
                        if (StringUtils.isDigits(vals[1].trim())) {
                            inches = Integer.valueOf(vals[1].trim());    
                        }
                         
                        heightFeetInches = new Pair<>(feet, inches);
                    }
                    
                    // setText fires this watcher again. On that second pass the reformatted text
                    // rebuilds to the same string, so this check ends the loop. The cursor is then
                    // moved to the end. A deletion is left as typed so quote marks can be removed.
                    if (!deleting && !heightEditText.getText().toString().equals(currentText)) {
                        heightEditText.setText(currentText);
                        heightEditText.setSelection(heightEditText.getText().length());
                    }
                }
                
                updateSaveState();
            }
        };
    }
    
    private TextWatcher weightWatcher() {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override public void afterTextChanged(Editable s) {
                String currentText = s.toString();
                
                if (metric) {
                    currentText = currentText.replaceAll(" kg", "");

                    if (StringUtils.isDigits(currentText.trim())) {
                        // Metric weight is rounded to one decimal. Only weightKg changes;
                        // weightLbs keeps whatever it held before.
                        weightKg = ConversionUtils.round(Double.valueOf(currentText.trim()), 1);
                        } 
                    } else {
                    // Imperial weight loses its " lbs" suffix and is rounded to one decimal into
                    // weightLbs only.
                    currentText = currentText.replaceAll(" lbs", "");

                    if (StringUtils.isDigits(currentText.trim())) {
                        weightLbs = ConversionUtils.round(Double.valueOf(currentText.trim()), 1);
                    }
                } 
                
                updateSaveState();
                }
            };
    }
    
    /**
     * Fills every bound view from user but keeps values already held from saved state or earlier
     * edits. Birthdate, height and weight come from user only when the fields are unset. Text
     * fields receive a ProfileFieldWatcher after their text is set.
     */
    private void populateFields() {
        // The picture is loaded only when the user has one with a non-empty URL and no new
        // photoFile is pending. A locally cached picture is preferred over the remote URL.
        if (user.getUserProfilePhoto() != null
            && !TextUtils.isEmpty(ProfileUtils.getPictureUrl(getActivity(), user.getUserProfilePhoto()))) {
            Uri uri = BitmapUtils.getCachedProfilePicture();
            if (uri != null && photoFile == null) {
                Picasso.with(getContext()).load(uri).transform(new CircleTransform()).fit().centerCrop().into(profileImageView);
            } else if (photoFile == null) {
                Picasso.with(getContext()).load(ProfileUtils.getPictureUrl(getActivity(), user.getUserProfilePhoto())).transform(new CircleTransform()).fit().centerCrop().into(profileImageView);
            }
        }
        
        MeasurementSystem system = user.getDisplayMeasurementSystem();
        // Any system other than METRIC, including null, selects imperial display.
        metric = (system != null && system ==  MeasurementSystem.METRIC) ? true : false;
        
        if (birthdate == null) {
            birthdate = user.getBirthdate();
        }
        // A missing birthdate shows the not-available string. GregorianCalendar takes the stored
        // zero-based month directly.
        birthdayEditText.setText((birthdate == null) ? BaseApplication.getResourceString(R.string.not_available)
                        : dateFormat.format(new GregorianCalendar(birthdate.getYear(), birthdate.getMonth(), birthdate.getDayOfMonth()).getTime()));
        
        Gender gender = user.getGender();
        // A null gender leaves both radios unchecked; any value other than MALE checks female.
        if (gender != null) {
            if (gender == Gender.MALE) {
                maleRadioButton.setChecked(true);
            } else {
                femaleRadioButton.setChecked(true);
            }
        }
        bindTextField(firstNameEditText, user.getFirstName());
        bindTextField(lastNameEditText, user.getLastName());
        bindTextField(personalStatementEditText, user.getProfileStatement());
        bindTextField(aboutMeEditText, user.getIntroduction());
        
        if (heightCm == 0 && heightFeetInches != null
            && heightFeetInches.first == 0 && heightFeetInches.second == 0) {
            if (user.getHeight() != null) {
                // Height in metres becomes whole centimetres, for example 1.78 to 178, and is also
                // converted to feet and inches for the imperial display.
                heightCm = (int) Math.round(user.getHeight() * 100);
                heightFeetInches = ConversionUtils.metersToFeetInches(user.getHeight());
            }
        }
        
        if (metric) {
            ProfileUtils.setCm(heightCm, heightEditText, getString(R.string.not_available));
        } else {
            ProfileUtils.setFeetAndInches(heightFeetInches.first, heightFeetInches.second, heightEditText, getString(R.string.not_available));
        }
        
        if (weightLbs == 0 && weightKg == 0) {
            if (user.getWeight() != null) {
                // The stored kilograms are converted to pounds and also kept rounded to one
                // decimal, so either unit can be shown.
                weightLbs = ConversionUtils.kgToPounds(user.getWeight());
                weightKg = ConversionUtils.round(user.getWeight(), 1); 

            }
        }
        
        if (!metric) {
            ProfileUtils.setPounds(weightLbs, weightEditText, getString(R.string.not_available));
        } else {
            ProfileUtils.setKg(ConversionUtils.round(weightKg, 1), weightEditText, getString(R.string.not_available));
        }
        
        detectedLocation = user.getLocation();
        // ProfileUtils builds the display text from the user and the detected location, which at
        // this point is the user's own.
        locationEditText.setText(ProfileUtils.getLocation(user, detectedLocation));
    }
    
    /**
     * A null value becomes empty text. A new watcher is added on every call, so each
     * populateFields run adds one more watcher to these four fields.
     */
    private void bindTextField(EditText field, String value) {
        if (value == null) {
            field.setText("");
        } else {
            field.setText(value);
        }
        field.addTextChangedListener(new ProfileFieldWatcher());
    }
    
    /**
     * Compares every edited value with user and ORs the results. A NullPointerException anywhere
     * counts as a change, and any other exception counts as no change. It is synchronized because
     * text watchers and dialog callbacks all call it through updateSaveState.
     */
    protected synchronized boolean hasDataChanged2() {
        boolean changed = false;
        
        try {
            if (photoFile != null) {
                changed = true;
            }
            
            // A birthdate change counts only when both the edited and the stored birthdate exist.
            if ((birthdate != null && user.getBirthdate() != null
                    && !user.getBirthdate().equals(birthdate))) {
                changed = true;
            }
            
            // Field text is compared with the user's value, so an empty field against a null value
            // counts as a change.
            if (!firstNameEditText.getText().toString().equals(user.getFirstName())) {
                changed = true;
            }
            
            if (!lastNameEditText.getText().toString().equals(user.getLastName())) {
                changed = true;
            }
            
            if (!personalStatementEditText.getText().toString().equals(user.getProfileStatement())) {
                changed = true;
            }
            
            if (!aboutMeEditText.getText().toString().equals(user.getIntroduction())) {
                changed = true;
            }
            
            // A change counts only when the checked radio contradicts a known gender; with no
            // stored gender, neither case applies.
            if ((maleRadioButton.isChecked() && user.getGender() == Gender.FEMALE) 
            	|| (femaleRadioButton.isChecked()) && user.getGender() == Gender.MALE) {
                changed = true;
            }
            
            // A detected location counts as unchanged when it shares a region or a locality with
            // the user's, per isSameLocation.
            if (detectedLocation != null && !isSameLocation(detectedLocation, user.getLocation())) {
                changed = true;
            }
            
            if (metric) {
                // Metric compares whole centimetres, for example 178 against a stored 1.78 m
                // rounded to 178. A missing stored height counts as changed once any positive
                // height is entered.
                if (user.getHeight() != null && heightCm != Math.round(user.getHeight() * 100)) {
                    changed = true;
                } else if (user.getHeight() == null && heightCm > 0) {
                    changed = true;
                }
            
                // Weights are compared at one decimal of a kilogram.
                if (user.getWeight() != null && ConversionUtils.round(weightKg, 1) != ConversionUtils.round(user.getWeight(), 1)) {
                    changed = true;
                } else if (user.getWeight() == null && weightKg > 0) {
                        changed = true;
                }
            } else {
                // Imperial height is converted to metres and then to centimetres, so (5, 11) is
                // compared with the stored height rounded to centimetres.
                if (user.getHeight() != null && Math.round(user.getHeight() * 100) != Math.round((ConversionUtils.feetInchesToMeters(heightFeetInches) * 100))) {
                    changed = true;
                } else if (user.getHeight() == null && heightFeetInches != null && heightFeetInches.first > 0) {
                    changed = true;
                }

                // Pounds are converted to kilograms before the one-decimal comparison.
                if (user.getWeight() != null && ConversionUtils.round(user.getWeight(), 1) != ConversionUtils.round(ConversionUtils.poundsToKg(weightLbs), 1)) {
                    changed = true;
                } else if (user.getWeight() == null && weightLbs > 0) {
                    changed = true;
                }
            }
            
            if (isHeartRateChanged()) {
                changed = true;
            }
        } catch (NullPointerException e) {
            // assume there are changes if the user object has a null field
            UaLog.error("hasDataChanged(): something is null, probably in the user object", e);
            changed = true;
        } catch (Exception e) {
            UaLog.error("hasDataChanged(): unknown error", e);
            changed = false;
        }
        return changed;
    }

    /**
     * With cached zones, the max heart rate text is compared as text with the last zone's end.
     * Without them, only a value delivered to onHeartRateZonesLoaded counts as a change.
     */
    private boolean isHeartRateChanged() {
        boolean changed = false;
        
        HeartRateZones heartRateZones = sharedPreferences.getHeartRateZones();
        if (heartRateZones != null) {
            HeartRateZone zone = heartRateZones.getZone(heartRateZones.getZones().size() - 1);
            changed = !maxHrText.equals("" + zone.getEnd()); 
        } else {
            changed = maxHrSet;
        }
        
        return changed;
    }
    
    /**
     * Set at view creation. A cached file is shown in the image view and the save state refreshed;
     * a failure goes to onPhotoCacheFailed.
     */
    private CacheFileCallback photoCacheListener() {
        return new CacheFileCallback() {
            @Override
            public void onFileCached(Uri uri, File file) {
                Picasso.with(EditAccountProfileFragment.this.getContext()).load(file).transform(new CircleTransform()).fit().centerCrop().into(profileImageView);
                updateSaveState();
            }

            @Override
            public void onError(Exception e) {
                onPhotoCacheFailed(e);
            }
        };
    }

    protected void onPhotoCacheFailed(Exception error) {
        showDebugToast(R.string.edit_profile_photo_could_not_be_saved);
        UaLog.error("setImageViewContent error", error);
        // Dropping photoFile means the photo no longer counts as a change and is not sent on save.
        photoFile = null;
        updateSaveState();
    }

    private void showPhotoSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.edit_profile_choose_photo_location);
        builder.setItems(R.array.edit_profile_photo_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The index follows the order of edit_profile_photo_options: 0 opens the gallery
                // and 1 the camera. Any other index only dismisses.
                switch (item) {
                    case 0:
                        // Choose from gallery
                        pickFromGallery();
                        break;
                    case 1:
                        // Choose camera
                        takePhoto();
                        break;
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        // Touching outside cancels the dialog without a choice.
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    private void pickFromGallery() {
        ShareUtils.invokePhotoGallery(getActivity(), GALLERY_REQUEST_CODE);
    }

    private void takePhoto() {
        // The camera helper returns the file it will write to. Storing it now keeps it through
        // saved state until the result arrives.
        photoFile = ShareUtils.invokeCamera(getActivity(), CAMERA_REQUEST_CODE);
    }
    
    public void refreshPhoto() {
        setPhoto(photoFile);
        }

    /**
     * A null file shows the photo error toast and keeps any earlier photoFile.
     */
    public void setPhoto(File photoFile) {
        if (photoFile != null) {
            this.photoFile = photoFile;
            Picasso.with(getContext()).load(this.photoFile).transform(new CircleTransform()).into(profileImageView);
            updateSaveState();
        }else{
            showToast(R.string.personalize_photo_error);
        }
    }

    private void fetchHeartRateZones() {
        if (userManager.getCurrentUser() != null) {
            // Zones are computed from the current user's age, and the last zone's end becomes the
            // max heart rate text. maxHrSet is left as it is.
            HeartRateZones zones = heartRateZonesManager.calculateHeartRateZonesWithAge(
                DateTime.getAge(userManager.getCurrentUser()));
    
            if (zones != null) {
                maxHrText = String.valueOf(
                    zones.getZones().get(zones.getZones().size() - 1).getEnd());
            }
        }
    }

    private boolean isOldEnough() {
        // A missing birthdate counts as not old enough, so buildUserPatch rejects it.
        return (birthdate != null && ProfileUtils.validateUserOldEnough(birthdate));
    }

    private void showNotOldEnoughError() {
        showMessageDialog(getString(R.string.notOldEnough));
    }

    private void showMessageDialog(String message) {
        ActivityNavigator.createMessageDialog((Context)getActivity(), message).show();
    }
    
    private void clearFieldFocus() {
        lastNameEditText.clearFocus();
        firstNameEditText.clearFocus();
        birthdayEditText.clearFocus();
        weightEditText.clearFocus();
        heightEditText.clearFocus();
        maxHrEditText.clearFocus();
        // Focus moves to the profile image so no text field keeps it or its keyboard.
        profileImageView.requestFocus();
    }
    
    /**
     * Fills detectedLocation from the first Geocoder result. On the first call with no last-known
     * location, it requests one fresh update; that update calls back with firstCall false, so a
     * second null reports an error instead of looping.
     */
    private void geolocate (android.location.Location location, boolean firstCall) throws SecurityException {
        Context appContext = UnderArmourApplication.getInstance().getApplicationContext();
        Locale currentLocale = Locale.getDefault();
        Geocoder geocoder = new Geocoder(appContext, currentLocale);
        
        if (location != null) {
            try {
                // detectedLocation is replaced before the lookup. If no address comes back, it
                // stays empty until showLocationError resets it to the user's location.
                detectedLocation = new LocationImpl();
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (!addresses.isEmpty()) {
                    detectedLocation.setCountry(addresses.get(0).getCountryCode());
                    detectedLocation.setRegion(addresses.get(0).getAdminArea());
                    
                    // Locality falls back from locality to sub-locality to sub-admin area, taking
                    // the first non-empty one.
                    if (addresses.get(0).getLocality() != null &&
                            !addresses.get(0).getLocality().isEmpty()) {
                        detectedLocation.setLocality(addresses.get(0).getLocality());
                    } else if (addresses.get(0).getSubLocality() != null &&
                            !addresses.get(0).getSubLocality().isEmpty()) {
                        detectedLocation.setLocality(addresses.get(0).getSubLocality());
                    } else {
                        detectedLocation.setLocality(addresses.get(0).getSubAdminArea());
                    }
                    
                    onLocationFound();
                } else {
                    UaLog.warn("No results received in Geolocate");
                    showLocationError(R.string.edit_profile_no_location_found);
                }
            } catch (IOException e) {
                // When the platform Geocoder fails with an IOException, the loader-based reverse
                // geocode takes over and reports through GeocodeResultListener.
                reverseGeocode(location);
                UaLog.warn("IOException in Geolocate: ", e);
            }
        } else if (firstCall) {
            // A null Looper delivers the single update on the calling thread's Looper.
            mLocationManager.requestSingleUpdate(new Criteria(), locationListener, null);
        } else {
            UaLog.warn("Null result received in Geolocate");
            showLocationError(R.string.edit_profile_no_location_found);
        }
    }
    
    private void reverseGeocode(android.location.Location location) {
        geocodeCallbacks.setListener(new GeocodeResultListener());
        geocodeCallbacks.loadLocation(
                getLoaderManager(), location.getLatitude(), location.getLongitude());
    }
    
    private void onLocationTimeout() {
        reportLocationError(null, R.string.edit_profile_no_location_found);
    }
    
    private void reportGeocodeFailure(Exception e) {
        reportLocationError(e, R.string.edit_profile_no_location_found);
    }
    
    private void showLocationError(int messageResId) {
        reportLocationError(null, messageResId);
    }
    
    /**
     * Every location failure ends here: it logs, shows a toast and resets detectedLocation to the
     * user's location, so a failed attempt never counts as a change.
     */
    private void reportLocationError(Exception e, int messageResId) {
        UaLog.error("reverseGeocodeGoogleApi failed: "
                + (e == null ? "" : e));
        showToast(messageResId);
        detectedLocation = user.getLocation();
    }

    /**
     * Cancels the pending timeout first. There are three outcomes: an all-empty result is an
     * error, a location different from the user's opens a confirmation dialog, and a matching one
     * shows a toast and updates the field.
     */
    private void onLocationFound() {
        if (pendingTimeoutTask != null) {
            pendingTimeoutTask.cancel();
        }
        if (detectedLocation == null) {
            UaLog.error("profile: location is null when onLocationFound was called");
            return;
        }

        if (StringUtils.isEmpty(detectedLocation.getLocality())
                && StringUtils.isEmpty(detectedLocation.getRegion())
                && StringUtils.isEmpty(detectedLocation.getCountry())) {
            showLocationError(R.string.edit_profile_no_gps_coverage);
            UaLog.warn("Got back empty location from reverse geocode");
        } else if (!isSameLocation(detectedLocation, user.getLocation()) && getActivity() != null) {
            DialogInterface.OnClickListener locationDialogListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch(which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // updateSaveState runs while user still holds the old location, so the
                        // difference is reported before user is rebuilt with detectedLocation.
                        updateSaveState();
                        UserBuilder builder = UserManagerImpl.getUserBuilder(user);
                        builder.setLocation(detectedLocation);
                        user = builder.build();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        detectedLocation = user.getLocation();
                        break;
                    }
                    locationEditText.setText(ProfileUtils.getLocation(user, detectedLocation));
                }
            };
            
            // Cancelling the dialog behaves like No: the user's location is restored and
            // displayed.
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    detectedLocation = user.getLocation();
                    locationEditText.setText(ProfileUtils.getLocation(user, detectedLocation));
                }
            };
            
            String message = String.format(Locale.getDefault(),
                    getString(R.string.edit_profile_dialog_detected_location_body),
                    ProfileUtils.getLocation(user, detectedLocation));
            
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.edit_profile_dialog_detected_location)
                    .setMessage(message)
                    .setPositiveButton(R.string.yes, locationDialogListener)
                    .setNegativeButton(R.string.no, locationDialogListener)
                    .setOnCancelListener(cancelListener)
                    .show();
        } else if (getActivity() != null) {
            String locationDetectedText = getString(R.string.edit_profile_location_didnt_change,
                    ProfileUtils.getLocation(user, detectedLocation));
            
            Toast toast = Toast.makeText(getActivity(), locationDetectedText, Toast.LENGTH_SHORT);
            toast.show();
            
            locationEditText.setText(ProfileUtils.getLocation(user, detectedLocation));
        }
    }
    
    /**
     * Either location null gives false. Two locations with the same region but different
     * localities count as the same.
     */
    private boolean isSameLocation(Location locationOne, Location locationTwo) {

        /*
         * Return true if the locations have the same city or the same state, return false if neither
         * city or state have a match
         */
        return locationOne != null
                && locationTwo != null
                && ((locationOne.getRegion() != null && locationTwo.getRegion() != null
                        && locationOne.getRegion().equals(locationTwo.getRegion()))
                        || (locationOne.getLocality() != null && locationTwo.getLocality() != null
                        && locationOne.getLocality().equals(locationTwo.getLocality())));
    }

    /**
     * The result reaches the activity only when the host is EditProfileActivity; otherwise nothing
     * happens.
     */
    private void updateSaveState() {
        if (getActivity() instanceof EditProfileActivity) {
            ((EditProfileActivity)getActivity()).setDataChanged(hasDataChanged2());
        }
    }

    /**
     * The snapshot is taken before the patch is built. A null patch means validation failed and
     * its error dialog is already shown, so nothing is saved.
     */
    public void prepareSave() {
        snapshot = new ProfileSnapshot(user);
        User userPatch = buildUserPatch(user);
        if (userPatch != null) {
            saveUser(userPatch, false);
        }
    }

    /**
     * Returns an empty string when the fragment is detached, so error messages can be collected
     * without touching resources.
     */
    private String getStringSafe(int resourceId) {
        return (isAdded()) ? getResources().getString(resourceId) : "";
    }

    private void saveUser(final User userPatch, boolean forceSave) {

        // Weight is always sent in kilograms; imperial values go through poundsToKg.
        final double weight = (metric) ? weightKg : ConversionUtils.poundsToKg(weightLbs);

        // The spinner and the disabled fields stay until the save completes or fails.
        showSpinner();
        setFieldsEnabled(false);
        // The save runs on the IO scheduler and its callbacks on the main thread, so the UI calls
        // below are made on the main thread.
        UserUtils.getSaveUserProfileObservable(
            userPatch, (photoFile != null) ? Uri.fromFile(photoFile) : null, weight, forceSave)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                onSaveComplete();
            }

            @Override
            public void onError(Throwable e) {

                UaLog.error("failed to save user", e);
                hideSpinner();
                setFieldsEnabled(true);

                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.error_save_profile);
                builder
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            // Retry repeats the same patch with forceSave set to true.
                            saveUser(userPatch, true);
                        }
                    })
                    .setNegativeButton(R.string.abandon, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            // Abandon restores the snapshot values into user and clears every held
                            // edit, so populateFields reloads them all from user before the save
                            // state is re-checked.
                            applyProfileSnapshot(user);
                            birthdate = null;
                            heightCm = 0;
                            heightFeetInches = new Pair<>(0, 0);
                            weightLbs = 0;
                            weightKg = 0;
                            populateFields();
                            updateSaveState();
                        }
                    })
                    .setCancelable(false);
                builder.show();
            }

            @Override
            public void onNext(Object o) {
                // only completion or failure is handled
            }
        });
    }

    /**
     * Finishes the host activity and records that the band save succeeded.
     */
    private void onSaveComplete() {
        hideSpinner();
        getActivity().finish();
        sharedPreferences.setUABandSuccessfullySaved(true);
    }

    private void setFieldsEnabled(boolean enabled) {
        profileImageView.setEnabled(enabled);
        firstNameEditText.setEnabled(enabled);
        lastNameEditText.setEnabled(enabled);
        personalStatementEditText.setEnabled(enabled);
        aboutMeEditText.setEnabled(enabled);
        maleRadioButton.setEnabled(enabled);
        femaleRadioButton.setEnabled(enabled);
        birthdayEditText.setEnabled(enabled);
        heightEditText.setEnabled(enabled);
        weightEditText.setEnabled(enabled);
        maxHrEditText.setEnabled(enabled);
        locationEditText.setEnabled(enabled);
    }

    /**
     * Starts from a patch builder and sets only the names, statement, introduction, gender, height
     * and weight that differ from user. Birthdate is always set when old enough, and location
     * whenever one is held. Missing names or a missing or underage birthdate append messages; any
     * message shows the input error dialog and returns null.
     */
    User buildUserPatch(User user) {
        UserBuilder builder = UserManagerImpl.getUserBuilderPatch(user);

        StringBuilder errors = new StringBuilder();

        String firstname = firstNameEditText.getText().toString();
        if (firstname != null && !firstname.isEmpty()) {
            if (!firstname.equals(user.getFirstName())) {
                builder.setFirstName(firstname);
            }
        } else {
            errors.append(getStringSafe(R.string.edit_profile_first_name_missing));
        }

        String lastname = lastNameEditText.getText().toString();
        if (lastname != null && !lastname.isEmpty()) {
            if (!lastname.equals(user.getLastName())) {
                builder.setLastName(lastname);
            }
        } else {
            errors.append(getStringSafe(R.string.edit_profile_last_name_missing));
        }

        String personalStmt = personalStatementEditText.getText().toString();
        if (personalStmt != null && !personalStmt.equals(user.getProfileStatement())) {
            builder.setProfileStatement(personalStmt);
        }

        String introduction = aboutMeEditText.getText().toString();
        if (introduction != null && !introduction.equals(user.getIntroduction())) {
            builder.setIntroduction(introduction);
        }

        // Gender always resolves to a value: when male is unchecked the result is FEMALE, even if
        // neither radio is checked.
        Gender gender = maleRadioButton.isChecked() ? Gender.MALE : Gender.FEMALE;
        if (gender != null && gender != user.getGender()) {
            builder.setGender(gender);
        }

        if (isOldEnough()) {
            builder.setBirthdate(birthdate);
        } else {
            showNotOldEnoughError();
            errors.append(getStringSafe(R.string.edit_profile_birthday_invalid));
        }

        // -1.0 marks no height. Metric uses centimetres over 100, so 178 gives 1.78; otherwise
        // positive feet are converted. No height clears the field, heights below 1 m are never
        // set, and other heights are compared at two decimals.
        double height = -1.0;
        if (metric && heightCm > 0) {
            height = (double)heightCm / 100.0;
        } else if (heightFeetInches.first > 0) {
            height = ConversionUtils.feetInchesToMeters(heightFeetInches);
        }
        if (height == -1.0) {
            builder.setHeight(null);
        } else if (user.getHeight() == null && height >= 1) {
            builder.setHeight(height);
        } else {
            if (height >= 1 && ConversionUtils.round(height, 2) != ConversionUtils.round(user.getHeight(), 2)) {
                builder.setHeight(height);
            }
        }

        // Weight is in kilograms. A user without a stored weight always gets the new value, even
        // 0; otherwise it is set only when positive and different at one decimal.
        double weight = (metric) ? weightKg : ConversionUtils.poundsToKg(weightLbs);
        if (weight == -1) {
            builder.setWeight(null);
        } else {
            if (user.getWeight() == null) {
                builder.setWeight(weight);
            } else if (weight > 0 && ConversionUtils.round(weight, 1) != ConversionUtils.round(user.getWeight(), 1)) {
                builder.setWeight(weight);
            }
        }

        if (detectedLocation != null) {
            builder.setLocation(detectedLocation);
        }

        User userUpdate = null;

        // Messages are appended in the order first name, last name, birthday, and shown together
        // in one dialog.
        if (!errors.toString().isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(errors.toString())
                    .setTitle(R.string.edit_profile_input_error_dialog_title)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            userUpdate = builder.build();
        }

        return userUpdate;
    }

    /**
     * Rebuilds this.user from the given user with every snapshot value. Without a snapshot, user
     * is left unchanged.
     */
    private void applyProfileSnapshot(User user) {
        if (snapshot != null) {
            UserBuilder builder = UserManagerImpl.getUserBuilder(user);
            builder.setFirstName(snapshot.firstName);
            builder.setLastName(snapshot.lastName);
            builder.setProfileStatement(snapshot.profileStatement);
            builder.setIntroduction(snapshot.introduction);
            builder.setGender(snapshot.gender);
            builder.setBirthdate(snapshot.birthdate);
            builder.setHeight(snapshot.height);
            builder.setWeight(snapshot.weight);
            builder.setLocation(snapshot.location);
            this.user = builder.build();
        }
    }

    /**
     * Copies of the user's editable values at the moment prepareSave runs.
     */
    private static class ProfileSnapshot {

        String firstName;
        String lastName;
        String profileStatement;
        String introduction;
        Gender gender;
        LocalDate birthdate;
        Double height;
        Double weight;
        Location location;

        public ProfileSnapshot(User user) {
            firstName = user.getFirstName();
            lastName = user.getLastName();
            profileStatement = user.getProfileStatement();
            introduction = user.getIntroduction();
            gender = user.getGender();
            birthdate = user.getBirthdate();
            height = user.getHeight();
            weight = user.getWeight();
            location = user.getLocation();
        }
    }

    /**
     * Retry restarts CheckUserProfileService only while the activity is alive and the SDK's
     * current user has a birthdate. Dismiss finishes the screen as if the save had completed.
     */
    private void showBandNotConnectedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.edit_profile_band_not_connected);
        builder
            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        com.ua.zenvenix.user.User user = CompanionApplication.getInstance()
                            .getUASDK().getUserManager().getCurrentUser();
                        if (user != null && user.getBirthdate() != null) {
                            activity.startService(CheckUserProfileService.getIntent(getActivity()));
                        }
                    }
                }
            })
            .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    onSaveComplete();
                }
            });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Codes 2 and 4 match those the two permission callbacks pass to their constructors; each
        // callback is created in its click handler before it requests permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 2: location request, 4: external storage request
        if (requestCode == 2) {
            locationPermissionsCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == 4) {
            photoPermissionsCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * When the permission is held, detection starts. A SecurityException is treated like a
     * declined permission, which only cancels the pending timeout.
     */
    private class LocationPermissionsCallback extends AbstractFragmentPermissionsCallback {

        LocationPermissionsCallback() {
            super(EditAccountProfileFragment.this,
                PermissionUtils.LOCATION_PERMISSIONS, 2);
        }

        @Override
        public void onHasPermission() {
            try {
                requestLocationUpdate();
            } catch (SecurityException e) {
                UaLog.error("Location permissions error.", e);
                onDeclinedPermission();
            }
        }

        @Override
        public void onDeclinedPermission() {
            if (pendingTimeoutTask != null) {
                pendingTimeoutTask.cancel();
            }
        }

        @Override
        public void onAlwaysDeclinedPermission() {
            PermissionUtils.showUserAlwaysDeclinedLocationPermissionDialog(EditAccountProfileFragment.this.getActivity());
        }

        @Override
        public void onShowRequestPermissionRationale() {
            ActivityNavigator.showLocationRationaleDialog(EditAccountProfileFragment.this.getActivity(), rationaleDialogClickListener);
        }
    }

    /**
     * Uses the best enabled provider. Any earlier timeout is cancelled and purged and a new
     * 15-second one scheduled before geolocating. With no provider, geolocate(null, false) reports
     * the error at once.
     */
    private void requestLocationUpdate() throws SecurityException {
        String provider = mLocationManager.getBestProvider(new Criteria(), true);
        
        if (pendingTimeoutTask != null) {
            pendingTimeoutTask.cancel();
        }
        
        locationTimer.purge();
        pendingTimeoutTask = new LocationTimeoutTask();
        locationTimer.schedule(pendingTimeoutTask
            , LOCATION_TIMEOUT_MS);
        
        if (provider != null) {
            geolocate(mLocationManager.getLastKnownLocation(provider), true);
        } else {
            geolocate((android.location.Location)null, false);
        }
    }

    /**
     * When storage permission is held, the photo source dialog opens. A declined request does
     * nothing.
     */
    private class ExternalStoragePermissionsCallback extends AbstractFragmentPermissionsCallback {

        ExternalStoragePermissionsCallback() {
            super(EditAccountProfileFragment.this,
                PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS, 4);
        }

        @Override
        public void onHasPermission() {
            showPhotoSourceDialog();
        }

        @Override
        public void onDeclinedPermission() {
            // nop
        }

        @Override
        public void onAlwaysDeclinedPermission() {
            PermissionUtils.showUserAlwaysDeclinedExternalStorageDialog(EditAccountProfileFragment.this.getActivity());
        }

        @Override
        public void onShowRequestPermissionRationale() {
            ActivityNavigator.showExternalStorageRationaleDialog(EditAccountProfileFragment.this.getActivity(), rationaleDialogClickListener);
        }
    }

    /*********************************************************************
     * Classes
     *********************************************************************/

    private class ProfileFieldWatcher implements TextWatcher {

        @Override public void beforeTextChanged(CharSequence cs, int start, int before, int after) {}
        @Override public void onTextChanged(CharSequence cs, int start, int before, int after) {}

        /**
         * Every edit in the four bound text fields refreshes the save state.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            updateSaveState();
        }
    }

    /**
     * A result goes through onLocationFound. An error is offered first to the authentication
     * handler and then to the network handler; reportGeocodeFailure runs only if neither handles
     * it.
     */
    private class GeocodeResultListener implements GeocodeListener {
        @Override
        public void onGeocodeResult(GeocodeResult reverseGeocodeResult) {
            detectedLocation = reverseGeocodeResult.getLocation();
            onLocationFound();
        }
        @Override
        public void onGeocodeError(Exception error, GoogleReverseGeocodeLoaderCallbacks callback) {
            if (!handleAuthenticationErrors(error)) {
                if (!handleNetworkErrors(error, callback)) {
                    reportGeocodeFailure(error);
                }
            }
        }
    }

    private class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed connection shows the retry dialog and clears the band-saved flag; any other
            // sync result finishes the screen.
            if (intent.getBooleanExtra("extra_connection_failed", false)) {
                showBandNotConnectedDialog();
                sharedPreferences.setUABandSuccessfullySaved(false);
            } else {
                onSaveComplete();
            }
        }
    }

    /**
     * Only onLocationChanged acts; it geolocates with firstCall false, so a null location reports
     * an error instead of requesting again.
     */
    private class SingleLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(android.location.Location location) {
            geolocate(location, false);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private class LocationTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // The timer fires on its own thread, so the timeout is posted to the UI thread before
            // it shows a toast or touches fields.
            runOnUiThreadSafe(new Runnable() {
                @Override public void run() { onLocationTimeout(); }
            });
        }
    }
}
