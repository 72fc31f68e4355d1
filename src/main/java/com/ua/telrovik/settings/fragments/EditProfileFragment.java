/*
 * Lets the user edit their profile and passes the result to a background save service. The user is
 * loaded through injected loader callbacks and copied into views and working fields by
 * populateFields. Click handlers open date, height, weight and photo dialogs with listeners bound
 * to this fragment. notifyActivityOfChanges tells the host activity whether the working values
 * differ from the loaded user. saveProfile validates and applies the fields with
 * applyFieldsToUser, starts the service and finishes the activity. Location detection geocodes off
 * the main thread, falls back to a loader-based reverse geocode and is bounded by a timer.
 */
package com.ua.telrovik.settings.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.config.UnderArmourApplication;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.telrovik.ui.adapters.ColoredArrayAdapter;
import com.ua.telrovik.ui.dialogs.DateDialogFragment;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.CircleTransform;
import com.ua.telrovik.util.DateFormatter;
import com.ua.telrovik.util.FileUtils.FileFromSuffix;
import com.ua.telrovik.util.StringUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.location.Location;
import com.ua.zenvenix.location.LocationImpl;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class EditProfileFragment extends BaseFragment {

    /**
     * Request codes are derived from the constant names by a helper. The two picker flows use
     * different codes, so their results arrive under distinguishable codes.
     */
    public static final int EP_SELECT_PROFILE_PICTURE_ACTION_CODE = StringUtils.getResultCodeFromString("EP_SELECT_PROFILE_PICTURE_ACTION_CODE");
    public static final int EP_KITKAT_SELECT_PROFILE_PICTURE_ACTION_CODE = StringUtils.getResultCodeFromString("EP_KITKAT_SELECT_PROFILE_PICTURE_ACTION_CODE");
    public static final int EP_CAMERA_REQUEST = StringUtils.getResultCodeFromString("EP_CAMERA_REQUEST");

    private static final int DOB_YOUNGEST_USER = 13;                  //this is the youngest age accepted on record

    /**
     * The three loader-callback objects come from the dependency graph. onCreateViewSafe sets
     * listeners on two of them, and reverseGeocode sets the geocode listener each time it runs.
     */
    @Inject
    GetUserLoaderCallbacks mUserCallbacks;

    @Inject
    GoogleReverseGeocodeLoaderCallbacks mGeocodeCallbacks;

    @Inject
    CacheFileLoaderCallbacks mCacheFileCallbacks;

    /**
     * View fields assigned by EditProfileFragment$$ViewInjector. Its reset sets them back to null.
     */
    @InjectView(R.id.edit_profile_photo_view) ImageView mProfilePictureImageView;
    @InjectView(R.id.edit_profile_first_name) EditText mFirstNameEditText;
    @InjectView(R.id.edit_profile_last_name) EditText mLastNameEditText;
    @InjectView(R.id.edit_profile_personal_statement) EditText mPersonalStatementEditText;
    @InjectView(R.id.edit_profile_about_me) EditText mAboutMeEditText;
    @InjectView(R.id.edit_profile_gender) Spinner mGenderSpinner;
    @InjectView(R.id.edit_profile_birthday) TextView mBirthdateTextView;
    @InjectView(R.id.edit_profile_height_display) TextView mHeightTextView;
    @InjectView(R.id.edit_profile_weight_display) TextView mWeightTextView;
    @InjectView(R.id.edit_profile_location) TextView mLocationTextView;
    @InjectView(R.id.edit_profile_location_spinner) ProgressBar mLocationSpinner;

    private LocationManager locationManager;
    /**
     * Selects metric or imperial for the height and weight dialogs, the comparisons and the save.
     * populateFields overwrites it from the user's display system, and it survives recreation
     * under "mMetric".
     */
    private boolean useMetric = true;
    /**
     * Working birthdate. It is null when the user has none, and in that case applyFieldsToUser
     * leaves the stored birthdate untouched.
     */
    DateFormatter birthDate;
    private DateDialogFragment dateDialog;
    /**
     * A new picture awaiting save. While it is non-null, hasDataChanged reports a change and
     * saveProfile attaches it to the save request.
     */
    private File photoFile;
    User profileUser;
    /**
     * Two-part imperial height, passed as first and second to the imperial dialog and display. A
     * first part of 0 is treated as no imperial height.
     */
    Pair<Integer, Integer> imperialHeight = new Pair<>(0, 0);
    int heightCm;
    double metricWeight;
    double imperialWeight;
    /**
     * Working location. geolocate replaces it with a blank object while geocoding, and
     * handleGeocodeError resets it to the user's stored location.
     */
    Location location;
    /**
     * One timer shared by all location timeouts. onLocationClicked cancels the previous task
     * before scheduling a new one.
     */
    private Timer locationTimer = new Timer();
    private TimerTask locationTimeoutTask;

    /**
     * Kept as fields so the same listener instance can be passed to removeUpdates in
     * onDestroySafe; a new instance would not match the pending request.
     */
    private final AdapterView.OnItemSelectedListener genderSelectedListener = new GenderSelectedListener(this);
    private final LocationUpdateListener locationListener = new LocationUpdateListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @OnClick(R.id.edit_profile_birthday_container)
    public void showDOBDialog() {

        //lets make sure that there is not already a dialog shown
        if(dateDialog != null) {
            dateDialog.dismiss();
            dateDialog = null;
        }

        //Open or create a DateFormatter with user's birthdate (or current date)
        final DateFormatter date = (birthDate != null) ? birthDate : new DateFormatter(new Date());

        //Latest date the user can set as their DOB
        Calendar youngestUserCal = Calendar.getInstance();
        // Subtracting 13 from the current year gives the latest allowed birthdate, so someone born
        // exactly thirteen years ago today is the youngest accepted.
        youngestUserCal.set(Calendar.YEAR, youngestUserCal.get(Calendar.YEAR) - DOB_YOUNGEST_USER);
        Date youngestUserDate = youngestUserCal.getTime();

        // The tag "DateDialog" is how onViewCreatedSafe finds this dialog again after recreation
        // to reattach its listener.
        dateDialog = DateDialogFragment.newInstance(date.getDate(), R.string.setDOB, youngestUserDate);
        dateDialog.setListener(new DobSetListener(this));
        dateDialog.show(getChildFragmentManager(), "DateDialog");

    }

    @OnClick(R.id.edit_profile_photo_view)
    public void onProfilePhotoClicked() {
        showPhotoOptionsDialog();
    }

    @OnClick(R.id.edit_profile_set_profile_image)
    public void onCameraClicked() {
        showPhotoOptionsDialog();
    }

    @OnClick(R.id.location_container)
    public void onLocationClicked() {
        mLocationSpinner.setVisibility(View.VISIBLE);
        mLocationTextView.setText(R.string.edit_profile_detecting_location);
        // Only enabled providers are considered. With none, geolocate(null, false) fails at once
        // with the no-location message.
        String locationProvider = locationManager.getBestProvider(new Criteria(), true);
        if (locationProvider != null) {
            // A provider with no cached fix returns null here. Passing true then makes geolocate
            // request a single fresh update instead of failing.
            geolocate(locationManager.getLastKnownLocation(locationProvider), true);
        } else {
            geolocate(null, false);
        }
        // Cancelling the old task and purging cancelled tasks from the timer leaves one pending
        // timeout. A repeated click restarts the window of 15 × 1000 = 15000 ms.
        if (locationTimeoutTask != null) {
            locationTimeoutTask.cancel();
        }
        locationTimer.purge();
        locationTimeoutTask = new LocationTimeoutTask(this);
        locationTimer.schedule(locationTimeoutTask, 15 * DateUtils.SECOND_IN_MILLIS);
    }

    @OnClick(R.id.edit_profile_height_layout)
    public void onHeightClicked() {
        final BaseDialogFragment heightDialog = createHeightDialog();
        heightDialog.show(getFragmentManager(), "edit_profile_height_dialog");
    }

    @OnClick(R.id.edit_profile_weight_layout)
    public void onWeightClicked() {
        final BaseDialogFragment weightDialog = createWeightDialog();
        weightDialog.show(getFragmentManager(), "edit_profile_weight_dialog");
    }

    private void showPhotoOptionsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.edit_profile_choose_photo_location);
        builder.setItems(R.array.edit_profile_photo_options, new PhotoOptionClickListener(this));
        AlertDialog photoDialog = builder.create();
        // Touching outside the list dismisses it without choosing a photo source.
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
        // Listeners are set before onViewCreatedSafe can start any loader, so results from
        // loadUser or displayPhoto find a listener in place.
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);
        mUserCallbacks.setListener(createUserLoaderCallback());
        mCacheFileCallbacks.setListener(createCacheFileCallback());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return v;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        if (savedInstanceState != null) {
            // These keys match those written in onSaveInstanceStateSafe. A missing user or date
            // keeps the current field value, while a missing mPhoto sets photoFile to null and a
            // missing mMetric gives true.
            User user = savedInstanceState.getParcelable("mUser");
            if (user != null) {
                profileUser = user;
            }
            DateFormatter date = (DateFormatter) savedInstanceState.getSerializable("mDate");
            if (date != null) {
                birthDate = date;
            }
            useMetric = savedInstanceState.getBoolean("mMetric", true);
            photoFile = (File) savedInstanceState.getSerializable("mPhoto");
            // Re-reports the change state so the activity's flag matches the restored values.
            notifyActivityOfChanges();
        }
        mPersonalStatementEditText.setOnKeyListener(new PersonalStatementKeyListener(this));
        mPersonalStatementEditText.addTextChangedListener(new PersonalStatementTextWatcher(this));
        mGenderSpinner.setAdapter(ColoredArrayAdapter.create(getContext(), R.array.edit_profile_gender));

        // The drawable placeholder is shown first. populateFields or showCurrentPhoto may replace
        // it below.
        com.squareup.picasso.Picasso.with(getContext())
               .load(R.drawable.profile_placeholder)
               .transform(new CircleTransform())
               .into(mProfilePictureImageView);
        // With a restored user the fields are filled directly and no load is started.
        if (profileUser == null) {
            loadUser();
        } else {
            populateFields();
        }

        // A date dialog that survived recreation still holds the listener from before, so a new
        // one bound to this fragment is attached.
        dateDialog = (DateDialogFragment) getChildFragmentManager().findFragmentByTag("DateDialog");
        if(dateDialog != null) {
            dateDialog.setListener(new DobSetListener(this));
        }

        // Runs after populateFields so that a pending new photo replaces any stored photo it
        // loaded.
        if (photoFile != null) {
            showCurrentPhoto();
        }
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);
        // Null values are not written, so on restore they read back as absent and keep the
        // defaults handled in onViewCreatedSafe.
        if (photoFile != null) {
            outState.putSerializable("mPhoto", photoFile);
        }
        if (profileUser != null) {
            outState.putParcelable("mUser", profileUser);
        }
        if (birthDate != null) {
            outState.putSerializable("mDate", birthDate);
        }
        outState.putBoolean("mMetric", useMetric);
    }

    @Override
    public void onStopSafe() {
        // destroy loaders when we leave the fragment
        mUserCallbacks.destroyLoader(getLoaderManager());
        mCacheFileCallbacks.destroyLoader(getLoaderManager());
        mGeocodeCallbacks.destroyLoader(getLoaderManager());
        super.onStopSafe();
    }

    @Override
    public void onPauseSafe() {
        super.onPauseSafe();
        // cancel the pending location timeout
        if (locationTimeoutTask != null) {
            locationTimeoutTask.cancel();
        }
    }

    @Override
    public void onDestroySafe() {
        // release a single location update that is still pending
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroySafe();
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Profile_Edit";
    }

    /**
     * Builds a dialog for the user to change their height
     * @return a heightDialog set to the users combination of Imperial or Metric that is currently defined
     */
    private BaseDialogFragment createHeightDialog() {
        final BaseDialogFragment heightDialog;
        // The dialog type follows useMetric and starts at the current working value: heightCm for
        // metric, or both parts of imperialHeight otherwise.
        if(useMetric) {
            heightDialog = new MetricHeightDialogFragment();
            ((MetricHeightDialogFragment)heightDialog).setListener(new MetricHeightCallback(this));
            ((MetricHeightDialogFragment)heightDialog).setHeight(heightCm);
        } else {
            heightDialog = new ImperialHeightDialogFragment();
            ((ImperialHeightDialogFragment)heightDialog).setListener(new ImperialHeightCallback(this));
            ((ImperialHeightDialogFragment)heightDialog).setHeight(imperialHeight.first, imperialHeight.second);
        }
        return heightDialog;
    }

    /**
     * Builds a dialog for the user to change weight preference
     * @return a weightDialog set to the users combination of Imperial or Metric that is currently defined
     */
    private BaseDialogFragment createWeightDialog() {
        final BaseDialogFragment weightDialog;
        // The starting weight is rounded to one decimal place, so a working weight of 72.46 opens
        // the dialog at 72.5.
        if (useMetric) {
            weightDialog = new MetricWeightDialogFragment();
            ((MetricWeightDialogFragment) weightDialog).setListener(new MetricWeightCallback(this));
            ((MetricWeightDialogFragment) weightDialog).setWeight(UnitConverter.round(metricWeight, 1));
        } else {
            weightDialog = new ImperialWeightDialogFragment();
            ((ImperialWeightDialogFragment) weightDialog).setListener(new ImperialWeightCallback(this));
            ((ImperialWeightDialogFragment) weightDialog).setWeight(UnitConverter.round(imperialWeight, 1));
        }
        return weightDialog;
    }

    /**
     * Bind a text value to correct text display view and add a text change listener
     *
     * @param field view to bind value to
     * @param value text value to bind to view
     */
    private void bindTextField(final EditText field, final String value) {
        if (value == null) {
            field.setText("");
        } else {
            field.setText(value);
        }
        // The text is set before the watcher is added, so filling the field does not trigger the
        // watcher.
        field.addTextChangedListener(new FieldTextWatcher(this));
    }

    /**
     * Tells the activity whether any profile data has changed.
     */
    final synchronized void notifyActivityOfChanges() {
        ((EditProfileActivity) getActivity()).setDataChanged(hasDataChanged());
    }

    /**
     * Starts loading the user profile
     */
    private void loadUser() {
        mUserCallbacks.startLoader(getLoaderManager());
    }

    /**
     * Straight-forward method to get the user to save their profile if everything seems to be entered correctly.
     */
    public void saveProfile() {
        // applyFieldsToUser edits profileUser in place and returns it. It returns null after
        // showing an error dialog, in which case nothing is saved and the screen stays open.
        final User user = applyFieldsToUser(profileUser);
        if (user != null) {
            Intent saveIntent = new Intent(getActivity(), SaveUserProfileService.class);

            saveIntent.putExtra("SaveableUser", user);
            saveIntent.putExtra("ShowToast", true);
            if (photoFile != null) {
                // Only a pending new photo is attached, as a file Uri.
                saveIntent.putExtra("ProfilePicture", Uri.fromFile(photoFile));
            }

            // The activity finishes right after starting the service, so the save continues in the
            // service after this screen is gone.
            getActivity().startService(saveIntent);
            getActivity().finish();
        }
    }

    /**
     * Copies each view and working field onto user, writing only values that differ, and collects
     * messages for missing names and an invalid birthdate. Fields are written as they are checked,
     * so user is already modified even when an error makes the method return null.
     */
    User applyFieldsToUser(User user) {
        StringBuilder error = new StringBuilder();

        String firstName = mFirstNameEditText.getText().toString();
        if (firstName != null && !firstName.isEmpty()) {
            if (!firstName.equals(user.getFirstName())) {
                user.setFirstName(firstName);
            }
        }
        else {
            error.append(getStringSafe(R.string.edit_profile_first_name_missing));
        }

        String lastName = mLastNameEditText.getText().toString();
        if (lastName != null && !lastName.isEmpty()) {
            if (!lastName.equals(user.getLastName())) {
                user.setLastName(lastName);
            }
        }
        else {
            error.append(getStringSafe(R.string.edit_profile_last_name_missing));
        }

        // The statement and introduction may be empty; an empty string still replaces a different
        // stored value.
        String personalStatement = mPersonalStatementEditText.getText().toString();
        if (personalStatement != null && !personalStatement.equals(user.getProfileStatement())) {
            user.setProfileStatement(personalStatement);
        }

        String aboutMe = mAboutMeEditText.getText().toString();
        if (aboutMe != null && !aboutMe.equals(user.getIntroduction())) {
            user.setIntroduction(aboutMe);
        }

        Gender gender;
        // Spinner position 0 means male and every other position means female, matching the
        // positions populateFields selects.
        if (mGenderSpinner.getSelectedItemPosition() == 0) {
            gender = Gender.MALE;
        } else {
            gender = Gender.FEMALE;
        }
        if (gender != null && gender != user.getGender()) {
            user.setGender(gender);
        }

        // An invalid date adds an error. A valid new date is applied when it differs from the
        // stored birthdate or none is stored.
        if(birthDate != null && !UserUtils.isValidBirthdate(birthDate.getDate())) {
            error.append(getStringSafe(R.string.edit_profile_birthday_invalid));
        } else if(birthDate != null) {
            if (user.getBirthdate() == null || !user.getBirthdate().equals(UnitConverter.toDate(birthDate))) {
                user.setBirthdate(UnitConverter.toDate(birthDate));
            }
        }

        // A value of -1 marks no height. A positive heightCm is used when useMetric is set;
        // otherwise a positive imperial first part is converted, even when useMetric is true but
        // heightCm is 0. For example, heightCm 180 gives 1.8 m.
        double heightInM = -1;
        if(useMetric && heightCm > 0) {
            heightInM = ((double)heightCm)/100;
        } else if (imperialHeight.first > 0) {
            heightInM = UnitConverter.toMeters(imperialHeight);
        }
        // Only -1 clears the height, and this method does not write heights under 1 m, so 0.95 m
        // leaves the stored height as it was. An existing height is replaced only when the
        // one-decimal rounded values differ: 1.82 against 1.80 both round to 1.8, so the old value
        // stays.
        if (heightInM == -1) {
            user.setHeight(null);
        } else if (user.getHeight() == null && heightInM >= 1) {
            user.setHeight(heightInM);
        } else if (heightInM >= 1) {
            if (UnitConverter.round(heightInM, 1) != UnitConverter.round(user.getHeight().doubleValue(), 1)) {
                user.setHeight(heightInM);
            }
        }

        double weight;
        if(useMetric) {
            weight = metricWeight;
        } else {
            weight = UnitConverter.toMetricWeight(imperialWeight);
        }
        // -1 clears the weight. With no stored weight only a positive value is written.
        // Otherwise only a positive weight that differs after rounding to one place replaces it.
        if (weight == -1) {
            user.setWeight(null);
        } else if (user.getWeight() == null && weight > 0) {
            user.setWeight(weight);
        } else if (weight > 0) {
            if (UnitConverter.round(weight, 1) != UnitConverter.round(user.getWeight().doubleValue(), 1)) {
                user.setWeight(weight);
            }
        }

        // A detected location is applied as it is, while null keeps the user's stored location.
        if (location != null) {
            user.setLocation(location);
        }

        // All collected messages appear together in one dialog. For example, missing first and
        // last names give both messages at once.
        if (!error.toString().isEmpty()) {
            new AlertDialog.Builder(getActivity()).setMessage(error.toString())
                                                  .setTitle(R.string.edit_profile_input_error_dialog_title)
                                                  .setPositiveButton(R.string.ok, null)
                                                  .show();
            return null;
        }
        return user;
    }

    /**
     * Open chooser so user can select a photo
     */
    final void pickPhoto() {
        final Intent photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Before API 19 a plain content chooser is used. From 19 on, CATEGORY_OPENABLE limits
        // results to content that can be opened as a stream, and a separate request code marks
        // this path.
        if(Build.VERSION.SDK_INT < 19) {
            photoIntent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(photoIntent, getStringSafe(R.string.edit_profile_choose_photo_location)), EP_SELECT_PROFILE_PICTURE_ACTION_CODE);
        } else {
            photoIntent.addCategory(Intent.CATEGORY_OPENABLE);
            photoIntent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(photoIntent, getStringSafe(R.string.edit_profile_choose_photo_location)), EP_KITKAT_SELECT_PROFILE_PICTURE_ACTION_CODE);
        }
    }

    /**
     * Open the camera so the user can take a picture for their profile photo
     */
    final void capturePhoto() {
        // The returned file is stored immediately, before the camera returns, so the result
        // handling and a saved-state restore can find it.
        photoFile = ActivityShareUtils.startCameraForResult(getActivity(), EP_CAMERA_REQUEST);
    }

    public void showCurrentPhoto() {
        displayPhoto(photoFile);
    }

    /**
     * Picks the image in this order: a non-empty newPhotoFile, the decoder's photo Uri, the user's
     * remote photo URL, then the drawable placeholder. Only the first branch keeps photoFile set;
     * the others reset it to null, so no new photo is reported as changed or sent on save.
     * newPhotoFile and profileUser must be non-null.
     */
    public void displayPhoto(File newPhotoFile) {
        Uri photoPlaceHolder = BitmapDecoder.getPhotoUri();

        String userPhoto = UserUtils.getProfilePhotoUrl(getActivity(), profileUser.getUserProfilePhoto());
        photoFile = newPhotoFile;
        // File.length is 0 for an empty or missing file, so such a file falls through to the other
        // sources.
        if (photoFile.length() > 0) {
            try {
                final Bitmap bitmap = BitmapDecoder.decodeBitmap(newPhotoFile, getResources().getDisplayMetrics());
                // The decoded bitmap is handed to the cache loader with the thumbnail suffix and a
                // jpg extension. Its result goes to the listener set in onCreateViewSafe.
                mCacheFileCallbacks.startLoadBitmap(getLoaderManager(), bitmap, FileFromSuffix.EDIT_PROFILE_THUMBNAIL, "jpg", true);
            } catch (final IOException ioe) {
                // A decode failure clears the pending photo through onPhotoError.
                onPhotoError(ioe);
            }

        } else if(photoPlaceHolder != null) {
            com.squareup.picasso.Picasso.with(getContext())
                   .load(photoPlaceHolder)
                   .transform(new CircleTransform())
                   .fit()
                   .centerCrop()
                   .into(mProfilePictureImageView);
            photoFile = null;
        } else if(userPhoto != null) {
            com.squareup.picasso.Picasso.with(getContext())
                   .load(userPhoto)
                   .transform(new CircleTransform())
                   .fit()
                   .centerCrop()
                   .into(mProfilePictureImageView);
            photoFile = null;
        } else {
            com.squareup.picasso.Picasso.with(getContext())
                   .load(R.drawable.profile_placeholder)
                   .transform(new CircleTransform())
                   .into(mProfilePictureImageView);
            photoFile = null;
        }
    }

    private CacheFileCallback createCacheFileCallback() {
        return new CacheFileCallbackImpl(this);
    }

    protected void onPhotoError(final Exception throwable) {
        showDebugToast(R.string.edit_profile_photo_could_not_be_saved);
        UaLog.error("setImageViewContent error", throwable);
        // With photoFile cleared, the re-notification makes the failed photo stop counting as a
        // change.
        photoFile = null;
        notifyActivityOfChanges();
    }

    private UserLoaderCallback createUserLoaderCallback() {
        return new UserLoaderCallbackImpl(this);
    }

    /**
     * Populate the fields based off of the users data
     */
    final void populateFields() {
        // The stored photo is loaded only when the user has a non-empty photo URL and no new photo
        // is pending. The decoder's Uri takes precedence over the URL.
        if ((profileUser.getUserProfilePhoto() != null) && (!UserUtils.getProfilePhotoUrl(getActivity(), profileUser.getUserProfilePhoto()).isEmpty())) {
            Uri photoUri = BitmapDecoder.getPhotoUri();
            if(photoUri != null && photoFile == null) {
                com.squareup.picasso.Picasso.with(getContext())
                       .load(photoUri)
                       .transform(new CircleTransform())
                       .fit()
                       .centerCrop()
                       .into(mProfilePictureImageView);
            } else if (photoFile == null) {
                com.squareup.picasso.Picasso.with(getContext())
                       .load(UserUtils.getProfilePhotoUrl(getActivity(), profileUser.getUserProfilePhoto()))
                       .transform(new CircleTransform())
                       .fit()
                       .centerCrop()
                       .into(mProfilePictureImageView);
            }
        }
        MeasurementSystem measurementSystem = profileUser.getDisplayMeasurementSystem();
        // A missing measurement system selects imperial.
        useMetric = measurementSystem != null && measurementSystem == MeasurementSystem.METRIC; //t = metric, f = imperial
        // set date label; check first if date is set
        birthDate = UnitConverter.toDateFormatter(profileUser.getBirthdate());
        mBirthdateTextView.setText((birthDate == null) ? BaseApplication.getStringResource(R.string.not_availible) : DateFormatter.format(birthDate.getDate()));
        mGenderSpinner.setOnItemSelectedListener(genderSelectedListener);
        // Any gender other than MALE, including null, selects position 1.
        if (profileUser.getGender() == Gender.MALE) {
            mGenderSpinner.setSelection(0);
        } else {
            mGenderSpinner.setSelection(1);
        }
        bindTextField(mFirstNameEditText, profileUser.getFirstName());
        bindTextField(mLastNameEditText, profileUser.getLastName());
        bindTextField(mPersonalStatementEditText, profileUser.getProfileStatement());
        bindTextField(mAboutMeEditText, profileUser.getIntroduction());
        if (profileUser.getHeight() != null) {
            // Meters become whole centimeters by rounding, so 1.755 m gives 175.5 and then 176.
            // Both representations are kept so either height dialog can open without converting.
            heightCm = (int)Math.round(profileUser.getHeight() * 100);
            imperialHeight = UnitConverter.toImperialHeight(profileUser.getHeight());
        } else {
            heightCm = 0;
            imperialHeight = new Pair<Integer, Integer>(0, 0);
        }

        if (useMetric) {
            UserUtils.showMetricHeight(heightCm, mHeightTextView);
        } else {
            UserUtils.showImperialHeight(imperialHeight.first, imperialHeight.second, mHeightTextView);
        }
        if (profileUser.getWeight() != null) {
            // Only the weight in the active unit system is loaded. The other keeps its previous
            // value, which is 0 on a fresh fragment.
            if(!useMetric) {
                imperialWeight = UnitConverter.toImperialWeight(profileUser.getWeight());
                UserUtils.showImperialWeight(imperialWeight, mWeightTextView);
            } else {
                metricWeight = UnitConverter.round(profileUser.getWeight(), 1);
                UserUtils.showMetricWeight(UnitConverter.round(metricWeight, 1), mWeightTextView);
            }
        } else {
            UserUtils.showImperialWeight(0.0, mWeightTextView);
            UserUtils.showMetricWeight(0.0, mWeightTextView);
        }
        // location starts as the stored location, so hasDataChanged sees no location change until
        // a detection replaces it.
        location = profileUser.getLocation();
        mLocationTextView.setText(UserUtils.formatLocation(profileUser.getLocation()));
    }

    /**
     * Checks whether any field differs from the loaded user.
     *
     * @return true if something was changed on any widget
     */
    private synchronized boolean hasDataChanged() {
        // Each check can only set the flag, so their order does not matter. A NullPointerException
        // anywhere reports a change, and any other exception reports no change.
        try {
            boolean hasDataChanged = false;
            if (photoFile != null) {
                hasDataChanged = true;
            }

            // The birthdate is compared only when both the working and the stored dates exist.
            if(birthDate != null && (profileUser.getBirthdate() != null)) {
                if (!profileUser.getBirthdate().equals(UnitConverter.toDate(birthDate))) {
                    hasDataChanged = true;
                }
            }

            if (!mFirstNameEditText.getText().toString().equals(profileUser.getFirstName())) {
                hasDataChanged = true;
            }

            if (!mLastNameEditText.getText().toString().equals(profileUser.getLastName())) {
                hasDataChanged = true;
            }

            if (!mPersonalStatementEditText.getText().toString().equals(profileUser.getProfileStatement())) {
                hasDataChanged = true;
            }

            if (!mAboutMeEditText.getText().toString().equals(profileUser.getIntroduction())) {
                hasDataChanged = true;
            }

            if ((mGenderSpinner.getSelectedItemPosition() == 0) && profileUser.getGender() == Gender.FEMALE) {
                hasDataChanged = true;
            } else if ((mGenderSpinner.getSelectedItemPosition() == 1) && profileUser.getGender() == Gender.MALE) {
                hasDataChanged = true;
            }

            if (location != null && !isSameLocation(location, profileUser.getLocation())) {
                hasDataChanged = true;
            }

            // Metric height is compared in whole centimeters, so a stored 1.804 m rounds to 180
            // and matches a heightCm of 180. The imperial branch converts imperialHeight to meters
            // and compares both sides in rounded centimeters the same way.
            if (useMetric) {
                //because the units may be a cm off but it will display the same
                if (profileUser.getHeight() != null && heightCm != Math.round(profileUser.getHeight() * 100)) {
                    hasDataChanged = true;
                } else if (profileUser.getHeight() == null && heightCm > 0) {
                    hasDataChanged = true;
                }
                if (profileUser.getWeight() != null && UnitConverter.round(metricWeight, 1) != UnitConverter.round(profileUser.getWeight(), 1)) {
                    hasDataChanged = true;
                } else if (profileUser.getWeight() == null && metricWeight > 0) {
                    hasDataChanged = true;
                }
            } else {
                //because the units may be a cm off but it will display the same
                if (profileUser.getHeight() != null && Math.round(profileUser.getHeight() * 100) != Math.round(UnitConverter.toMeters(imperialHeight) * 100)) {
                    hasDataChanged = true;
                } else if (profileUser.getHeight() == null && imperialHeight != null && imperialHeight.first > 0) {
                    hasDataChanged = true;
                }
                // Weights are compared in kilograms after rounding both sides to one decimal
                // place, so the imperial working weight is converted first.
                if (profileUser.getWeight() != null && UnitConverter.round(profileUser.getWeight(), 1) != UnitConverter.round(UnitConverter.toMetricWeight(imperialWeight), 1)) {
                    hasDataChanged = true;
                } else if (profileUser.getWeight() == null && imperialWeight > 0) {
                    hasDataChanged = true;
                }
            }
            return hasDataChanged;
        } catch (NullPointerException e) {
            UaLog.error("hasDataChanged(): something is null, probably in the user object", e);
            return true;
        } catch (Exception e) {
            UaLog.error("hasDataChanged(): unknown error", e);
        }
        return false;
    }

    /**
     * Getting a string resource but checks to see whether the fragment is currently added to activity.
     *
     * @param stringId id of string resource
     * @return text value of string
     */
    private String getStringSafe(int stringId) {
        // Returns an empty string while the fragment is detached, so messages built then come out
        // empty.
        return isAdded() ? getResources().getString(stringId) : "";
    }

    final void refreshLocationText() {
        mLocationTextView.setText(UserUtils.formatLocation(location));
        mLocationSpinner.setVisibility(View.GONE);
    }

    /**
     * Converts the android.location.Location passed in into an address and sets the location data.
     *
     * @param locationResult last known location, may be null
     * @param tryListener request a single location update when locationResult is null
     */
    void geolocate(final android.location.Location locationResult, boolean tryListener) {
        // The geocoder uses the application context and the default locale, so place names follow
        // the device language.
        final Locale defaultLocale = Locale.getDefault();
        final Geocoder geoCoder = new Geocoder(UnderArmourApplication.getInstance().getApplicationContext(), defaultLocale);
        if (locationResult != null) {
            // location holds a blank object until the lookup succeeds or an error path restores
            // the stored location.
            location = new LocationImpl();
            // The platform geocoder may wait on the network, so it looks up off the main thread
            // and its result is handled back on the main thread, while the fragment is added.
            new AsyncTask<Void, Void, List<Address>>() {
                private IOException error;

                @Override
                protected List<Address> doInBackground(Void... params) {
                    try {
                        // At most one address is requested.
                        return geoCoder.getFromLocation(locationResult.getLatitude(), locationResult.getLongitude(), 1);
                    } catch (IOException e) {
                        error = e;
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(List<Address> addressResult) {
                    // A result arriving after the fragment is detached is dropped, since the views
                    // and resources it would use are no longer available.
                    if (!isAdded()) {
                        return;
                    }
                    if (error != null) {
                        // A geocoder IOException falls back to the loader-based reverse geocode
                        // instead of showing an error.
                        reverseGeocode(locationResult);
                        UaLog.warn("IOException in Geolocate: ", error);
                    } else if (addressResult != null && !addressResult.isEmpty()) {
                        // The locality falls back to sub-locality, then to sub-admin area, when
                        // earlier parts are null or empty.
                        location.setCountry(addressResult.get(0).getCountryName());
                        // Only the first address is used, matching the request for at most one
                        // result.
                        location.setRegion(addressResult.get(0).getAdminArea());
                        if(addressResult.get(0).getLocality() != null && !addressResult.get(0).getLocality().isEmpty()) {
                            location.setLocality(addressResult.get(0).getLocality());
                        } else if(addressResult.get(0).getSubLocality() != null && !addressResult.get(0).getSubLocality().isEmpty()) {
                            location.setLocality(addressResult.get(0).getSubLocality());
                        } else {
                            location.setLocality(addressResult.get(0).getSubAdminArea());
                        }
                        onLocationFound();
                    } else {
                        UaLog.warn("No results received in Geolocate");
                        showLocationError(R.string.edit_profile_no_location_found);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (tryListener) {
                // A null looper delivers the update on the calling thread's looper. The fix
                // reaches locationListener, which onDestroySafe removes.
                locationManager.requestSingleUpdate(new Criteria(), locationListener, null);
            } else {
                UaLog.warn("Null result received in Geolocate");
                showLocationError(R.string.edit_profile_no_location_found);
            }
        }
    }

    private void reverseGeocode(android.location.Location locationResult) {
        // The listener is set on every call so the loader's result reaches this fragment's
        // GeocodeCallbackImpl.
        mGeocodeCallbacks.setListener(new GeocodeCallbackImpl(this));
        mGeocodeCallbacks.loadLocation(getLoaderManager(), locationResult.getLatitude(), locationResult.getLongitude());
    }

    final void onLocationFound() {
        // A null location is only logged; no dialog or toast follows.
        if (location == null) {
            UaLog.error("profile: mLocation is null when onLocationFound was called");
        } else if (StringUtils.isEmpty(location.getLocality())
                   && StringUtils.isEmpty(location.getRegion())
                   && StringUtils.isEmpty(location.getCountry())) {
            // A result with empty locality, region and country is treated as no coverage and
            // restores the stored location.
            showLocationError(R.string.edit_profile_no_gps_coverage);
            UaLog.warn("Got back empty location from reverse geocode");
        } else {
            // A location that differs from the stored one is offered in a yes/no dialog, and
            // cancelling it goes to its own listener.
            if (!isSameLocation(location, profileUser.getLocation())) {
                final DialogInterface.OnClickListener dialogClickListener = new LocationDialogClickListener(this);
                final DialogInterface.OnCancelListener cancelListener = new LocationDialogCancelListener(this);
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final String dialog_text = getStringSafe(R.string.edit_profile_dialog_detected_location_body_one)
                                           + " "
                                           + UserUtils.formatLocation(location)
                                           + getStringSafe(R.string.edit_profile_dialog_detected_location_body_two);
                builder.setTitle(getStringSafe(R.string.edit_profile_dialog_detected_location))
                       .setMessage(dialog_text)
                       .setPositiveButton(R.string.yes, dialogClickListener)
                       .setNegativeButton(R.string.no, dialogClickListener)
                       .setOnCancelListener(cancelListener)
                       .show();
            } else {
                // An unchanged location only shows a toast and refreshes the label, which also
                // hides the spinner.
                String locationString = getStringSafe(R.string.edit_profile_location_didnt_change) + " " + UserUtils.formatLocation(location);
                showToast(locationString);
                refreshLocationText();
            }
        }
    }

    /**
     * A matching region or a matching locality is enough, so two places in the same region with
     * different localities count as the same. A null location on either side gives false.
     */
    private boolean isSameLocation(Location location1, Location location2) {
        if (location1 != null && location2 != null) {
            if ((location1.getRegion() != null && location2.getRegion() != null
                    && location1.getRegion().equals(location2.getRegion()))
                || (location1.getLocality() != null && location2.getLocality() != null
                    && location1.getLocality().equals(location2.getLocality()))) {
                return true;
            }
        }
        return false;
    }

    final void onLocationNotFound() {
        handleGeocodeError(null, R.string.edit_profile_no_location_found);
    }

    private void onGeocodeError(Exception exception) {
        handleGeocodeError(exception, R.string.edit_profile_no_location_found);
    }

    private void showLocationError(int resid) {
        handleGeocodeError(null, resid);
    }

    /**
     * Every location error path ends here: it logs, shows a toast, restores the stored location
     * and hides the spinner through refreshLocationText. profileUser must be non-null.
     */
    private void handleGeocodeError(Exception exception, int resid) {
        UaLog.error("reverseGeocodeGoogleApi failed: " + ((exception == null) ? "" : exception));
        showToast(resid);
        location = profileUser.getLocation();
        refreshLocationText();
    }

}
