/*
 * Lets the user set height, weight and a metric or imperial unit for a profile, either during
 * setup or from settings. Stored values are loaded from preferences and shown in the fields. Four
 * picker dialog fragments, a metric and an imperial one each for height and weight, report their
 * positive button back to this activity. Each pick also updates the matching picker for the other
 * unit, so switching units can show the same quantity without reopening a dialog. The Next button
 * is enabled only when both fields hold values. Its click starts a worker thread that pushes the
 * profile to the UA user, the device listener and the active companion, and saves it to
 * preferences. The activity finishes without waiting for that thread.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.htc.calypso.animation.CalypsoAnimations;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.calypso.LifecycleReporter;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.CompanionListenerManager;
import com.htc.watch.companion.PetraImpl;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.ui.picker.ImperialHeightPickerFragment;
import com.htc.watch.companion.ui.picker.ImperialWeightDialog;
import com.htc.watch.companion.ui.picker.ImperialWeightPickerFragment;
import com.htc.watch.companion.ui.picker.MetricHeightPickerFragment;
import com.htc.watch.companion.ui.picker.MetricWeightDialog;
import com.htc.watch.companion.ui.picker.MetricWeightPickerFragment;
import com.htc.watch.companion.ui.picker.PickerUtils;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.Ua;
import com.ua.zenvenix.healthbox.device.integration.PetraDeviceListener;
import com.ua.zenvenix.user.User;

import java.util.HashMap;

/**
 * The activity is the click listener for all four picker dialogs and the text watcher for both
 * input fields, so picks and text edits all come back through its own callbacks.
 */
public class UAUpdateProfile extends BaseActivity implements DialogInterface.OnClickListener, TextWatcher
{
	private final static String TAG = "UAUpdateProfile";
	
	private EditText mInputHeight = null;
	private EditText mInputWeight = null;
	/**
	 * Holds the localized metric or imperial label, and every unit decision in this class compares
	 * its text against mMetric or mImperial.
	 */
	private EditText mInputUnits = null;
	private Button mCreateBtn = null;
	/**
	 * The metric and imperial pickers for one quantity are kept in step: whenever one is updated,
	 * the other gets the converted value.
	 */
	private MetricWeightPickerFragment mMetricWeightPicker = null;
	private ImperialWeightPickerFragment mImperialWeightPicker = null;
	private MetricHeightPickerFragment mMetricHeightPicker = null;
	private ImperialHeightPickerFragment mImperialHeightPicker = null;
	/**
	 * Localized unit labels, filled in onCreate; they stay empty until then.
	 */
	private String mMetric = "";
	private String mImperial = "";
	/**
	 * Hint strings; a field whose text equals its hint is treated as empty.
	 */
	private String mHeight = "";
	private String mWeight = "";
	/**
	 * Stored values are always metric, height in meters and weight in kilograms; changeTheUnit
	 * multiplies the height by 100 to get centimeters.
	 */
	private float mLocalHeight = 0;
	private float mLocalWeight = 0;
	private String mLocalUnit = "";
	/**
	 * Swallows the back key unless the screen was opened from settings.
	 */
	private boolean mLockBackKey = true;
	private int mEntrance = CalypsoConstants.Entrance.OOBE.getValue();

	private TextView mHeightTitle;
	private TextView mWeightTitle;
	private TextView mHeadView,mDescriptionView;
	/**
	 * Cleared after the first focus gain so the intro animation runs only once.
	 */
	private boolean mFirstAnimation=true;
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// These flags are set before super.onCreate so they are already in place when the base
		// class's onCreate runs.
		setIsOOBE(true);
		mSupportTranslucentActionBar = true;
		mSkipAnyConnectInfo = true;
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.specific_wardrobe_set_user_profile);
		PlatformVersionChecker.setOOBEStauts(this, 1);
		setBackUpEnabled(false);
		getString(AppResources.string.wardrobe_how_to_set_user_profile_title).toUpperCase();
		
		mHandler = new Handler(getMainLooper());
		
		adjustWindow();
		mHeadView = (TextView) findViewById(AppResources.id.cb_oobe_scann_headline);
		// The headline and description start hidden; onWindowFocusChanged reveals and animates
		// them.
		mHeadView.setVisibility(View.INVISIBLE);
		mDescriptionView = (TextView) findViewById(AppResources.id.cb_oobe_scann_description_second);
		mDescriptionView.setVisibility(View.INVISIBLE);
		
		TextStyleUtil.applyTextStyle(this, mDescriptionView, 1);

		Intent intent = getIntent();
		if (null != intent) {
			// Without an intent or the extra, the entrance stays OOBE and the back key stays
			// locked.
			mEntrance = intent.getIntExtra("profile_entrance", CalypsoConstants.Entrance.OOBE.getValue());
		}
		if (mEntrance == CalypsoConstants.Entrance.SETTINGS.getValue()) {
			mLockBackKey = false;
		}
		mHeightTitle = (TextView) findViewById(AppResources.id.height_textview);
		mWeightTitle = (TextView) findViewById(AppResources.id.weight_textview);

		// The labels and hints must be loaded before initValue, because loading preferences,
		// changing units and enabling the button all compare field text against them.
		mMetric = getString(AppResources.string.wardrobe_ua_radio_metric);
		mImperial = getString(AppResources.string.wardrobe_ua_radio_imperial);
		mHeight = getString(AppResources.string.wardrobe_ua_height_hint);
		mWeight = getString(AppResources.string.wardrobe_ua_weight_hint);
		setOOBEActionBarTitle(AppResources.drawable.cb_header_ua_record_logo);
		// Order matters: views are bound first, then filled from preferences, then the button
		// state is computed from the filled text.
		initControl();
		initValue();
		setNextButtonEnabled();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Each visible picker is dismissed in its own try block, so one failure is logged and does
		// not stop the others from closing.
		if (null != mMetricWeightPicker && mMetricWeightPicker.isVisible()) {
			try {
				mMetricWeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss mw picker failed", ex);
			}
		}

		if (null != mImperialWeightPicker && mImperialWeightPicker.isVisible()) {
		
			try {
				mImperialWeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss iw picker failed", ex);
			}
			
		}

		if (null != mMetricHeightPicker && mMetricHeightPicker.isVisible()) {
			try {
				mMetricHeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss MH picker failed", ex);
			}
		}

		if (null != mImperialHeightPicker && mImperialHeightPicker.isVisible()) {
			try {
				mImperialHeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss IH picker failed", ex);
			}
		}
	}
	
	private void initValue()
	{
		// All pickers are created up front so changeTheUnit can seed both units' pickers before
		// any dialog is shown.
		mMetricWeightPicker = new MetricWeightPickerFragment(this,this);
		mImperialWeightPicker = new ImperialWeightPickerFragment(this,this);
		mMetricHeightPicker = new MetricHeightPickerFragment(this,this);
		mImperialHeightPicker = new ImperialHeightPickerFragment(this,this);
		
		// If no unit is stored, changeTheUnit is skipped and the fields keep their hint text.
		getUserProfileFromPreference();
		if(!TextUtils.isEmpty(mLocalUnit))
		{
			changeTheUnit(mLocalHeight,mLocalWeight,mLocalUnit);
		}
		else
		{
			Logger.debug(TAG, "The user unit is empty !");
		}
		
		// The watchers are attached after the prefill, so the prefill does not trigger them;
		// onCreate calls setNextButtonEnabled itself afterwards.
		mInputHeight.addTextChangedListener(this);
		mInputWeight.addTextChangedListener(this);

		mCreateBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Saving runs on a new thread and reads the pickers and the unit field from there,
				// while setResult and finish run at once without waiting for it.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						setHeightWeight();
					}
				}).start();
				setResult(473456482);
				finish();
			}
		});
		// Hidden until the first focus animation fades it in.
		mCreateBtn.setVisibility(View.INVISIBLE);

		mInputWeight.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				popupWeightDialog();

			}
		});

		mInputHeight.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				popupHeightDialog();
			}
		});

		mInputUnits.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Tapping the unit field toggles between metric and imperial. A field still
				// showing its hint is left alone; otherwise it is refilled from the other unit's
				// picker, which onClick and changeTheUnit keep in step.
				if (mInputUnits.getText().toString().equals(mMetric))
				{
					if(!mInputWeight.getText().toString().equals(mWeight)) // if the weight is not empty
					{
						mInputWeight.setText(getString(AppResources.string.wardrobe_ua_weight_imperial_symbol, mImperialWeightPicker.getCalculateWeight()));
					}
					if(!mInputHeight.getText().toString().equals(mHeight)) // if the height is not empty
					{
						mInputHeight.setText(PickerUtils.transferStringIN(getApplicationContext(), mImperialHeightPicker.getCalculateHeight()));
					}
					mWeightTitle.setText(getString(AppResources.string.wardrobe_ua_weight_imperial_description));
					mHeightTitle.setText(getString(AppResources.string.wardrobe_ua_height_imperial_description));
					mInputUnits.setText(mImperial);
				}
				else
				{
					if(!mInputWeight.getText().toString().equals(mWeight)) // if the weight is not empty
					{
						mInputWeight.setText(getString(AppResources.string.wardrobe_ua_weight_metric_symbol, mMetricWeightPicker.getCalculateWeight()));
					}
					if(!mInputHeight.getText().toString().equals(mHeight)) // if the height is not empty
					{
						mInputHeight.setText(getString(AppResources.string.wardrobe_ua_height_metric_symbol, mMetricHeightPicker.getCalculateHeight()));
					}
					mWeightTitle.setText(getString(AppResources.string.wardrobe_ua_weight_description));
					mHeightTitle.setText(getString(AppResources.string.wardrobe_ua_height_description));
					mInputUnits.setText(mMetric);
				}
			}
		});
	}
	
	private void getUserProfileFromPreference()
	{
		// Each key is read only when its value is non-empty, so missing entries keep their
		// defaults, 0 for height and weight and "" for the unit. Float.valueOf throws
		// NumberFormatException on non-numeric text.
		HashMap<String, String> map = AppSettings.GetInstance().getUserProfileData();
		int localAge = 0;
		String localGender = "";
		
		if (!TextUtils.isEmpty(map.get("user_profile_height")))
		{
			mLocalHeight = Float.valueOf(map.get("user_profile_height"));
		}
		if (!TextUtils.isEmpty(map.get("user_profile_weight")))
		{
			mLocalWeight = Float.valueOf(map.get("user_profile_weight"));
		}
		if (!TextUtils.isEmpty(map.get("user_profile_gender")))
		{
			localGender = map.get("user_profile_gender");
		}
		if(!TextUtils.isEmpty(map.get("user_profile_date_of_birth")))
		{
			// Age and gender are used only in the debug log below.
			localAge = PetraImpl.getAge(LocalDate.fromString(map.get("user_profile_date_of_birth")));
		}
		if(!TextUtils.isEmpty(map.get("user_profile_units")))
		{
			mLocalUnit = map.get("user_profile_units");
		}

		// Any unit other than the metric label, including an empty one, gets the imperial titles.
		if (mLocalUnit.equals(mMetric))
		{
			mWeightTitle.setText(getString(AppResources.string.wardrobe_ua_weight_description));
			mHeightTitle.setText(getString(AppResources.string.wardrobe_ua_height_description));
		}
		else
		{
			mWeightTitle.setText(getString(AppResources.string.wardrobe_ua_weight_imperial_description));
			mHeightTitle.setText(getString(AppResources.string.wardrobe_ua_height_imperial_description));
		}
		Logger.debug(TAG, "localHeight : " + mLocalHeight + ", localWeight : " + mLocalWeight + ", localGender : " + localGender
				+ ", localAge : " + localAge + ", unit : " + mLocalUnit);
	}

	private void initControl()
	{
		mCreateBtn = (Button) findViewById(AppResources.id.btn_next);
		mInputHeight = (EditText) findViewById(AppResources.id.edit_height);
		mInputWeight = (EditText) findViewById(AppResources.id.edit_weight);
		mInputUnits = (EditText) findViewById(AppResources.id.edit_unit);
	}

	// Get Window Size of the device
	public static Pair<Integer, Integer> getWindowSize(Context context)
	{
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final DisplayMetrics displaymetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displaymetrics);
		final int width = displaymetrics.widthPixels;
		final int height = displaymetrics.heightPixels;
		return new Pair<Integer, Integer>(width, height);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Same dismissal as in onPause; pickers that are no longer visible are skipped by the
		// isVisible check.
		if (null != mMetricWeightPicker && mMetricWeightPicker.isVisible()) {
			try {
				mMetricWeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss mw picker failed", ex);
			}
		}

		if (null != mImperialWeightPicker && mImperialWeightPicker.isVisible()) {
			try {
				mImperialWeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss iw picker failed", ex);
			}
		}

		if (null != mMetricHeightPicker && mMetricHeightPicker.isVisible()) {
			try {
				mMetricHeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss MH picker failed", ex);
			}
		}

		if (null != mImperialHeightPicker && mImperialHeightPicker.isVisible()) {
			try {
				mImperialHeightPicker.dismiss();
			} catch (Exception ex) {
				Logger.error(TAG, "dismiss IH picker failed", ex);
			}
		}

	}

	// Implement the method of TextWatcher
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		setNextButtonEnabled();
	}

	private void setNextButtonEnabled()
	{
		boolean userAlreadyInputHW = false;
		// Both fields must differ from their hint strings; one filled field is not enough.
		if(!mInputHeight.getText().toString().equals(mHeight) && !mInputWeight.getText().toString().equals(mWeight)) 
		{
			userAlreadyInputHW = true;
		}
		
		if(userAlreadyInputHW) // if the height and weight is not empty
		{
			mCreateBtn.setEnabled(true);
			mCreateBtn.setAlpha(1.0f);
		}
		else
		{
			mCreateBtn.setEnabled(false);
			// The disabled button is dimmed to 0.7 alpha rather than hidden.
			mCreateBtn.setAlpha(0.7f);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		// Only the positive button changes anything; cancelling a picker leaves the fields as they
		// were.
		if (DialogInterface.BUTTON_POSITIVE == which)
		{
			// Only the weight dialog types are checked, so any other dialog reaching here is
			// handled as a height picker.
			if (dialog instanceof ImperialWeightDialog || dialog instanceof MetricWeightDialog)
			{
				if (mInputUnits.getText().toString().equals(mMetric))
				{
					// The picker for the active unit holds the chosen value. It is re-applied to
					// that picker, and the converted value goes to the other unit's picker, so a
					// later unit toggle shows the same weight.
					float value = mMetricWeightPicker.getWeight();
					mMetricWeightPicker.updateWeight(value);
					mImperialWeightPicker.updateWeight(PickerUtils.transferValueKG2LBS(this, value));
					mInputWeight.setText(getString(AppResources.string.wardrobe_ua_weight_metric_symbol, value));
				}
				else
				{
					float value = mImperialWeightPicker.getWeight();
					mImperialWeightPicker.updateWeight(value);
					mMetricWeightPicker.updateWeight(PickerUtils.transferValueLBS2KG(this, value));
					mInputWeight.setText(getString(AppResources.string.wardrobe_ua_weight_imperial_symbol, value));
				}
			}
			else
			{
				
				if (mInputUnits.getText().toString().equals(mMetric))
				{
					// Metric height is a whole number of centimeters; the imperial picker receives
					// it converted to inches.
					int value = mMetricHeightPicker.getHeight();
					mMetricHeightPicker.updateHeight(value);
					mImperialHeightPicker.updateHeight(PickerUtils.transferValueCM2IN(this, value)); //convert to inch

					mInputHeight.setText(getString(AppResources.string.wardrobe_ua_height_metric_symbol, value));
				}
				else
				{
					int value = mImperialHeightPicker.getHeight();
					mImperialHeightPicker.updateHeight(value); // in inch
					mMetricHeightPicker.updateHeight(PickerUtils.transferValueIN2CM(this, value)); //convert to cm

					// Imperial height is shown through transferStringIN from a whole number of
					// inches, not through a plain format string.
					mInputHeight.setText(PickerUtils.transferStringIN(this, value));
				}
			}
		}

	}

	private void changeTheUnit(float localHeight, float localWeight, String unit)
	{
		// Stored values are metric whatever the unit. Both pickers are seeded from them, and the
		// field shows the chosen unit. A stored value of 0 means nothing was saved, so that field
		// keeps its hint.
		if (mImperial.equals(unit))
		{
			mInputUnits.setText(mImperial);
			if (localWeight != 0)
			{
				mMetricWeightPicker.updateWeight(localWeight);
				mImperialWeightPicker.updateWeight(PickerUtils.transferValueKG2LBS(this,localWeight));
				// The imperial text is read back from the picker after the update, so it shows the
				// value the picker actually holds.
				float value = mImperialWeightPicker.getWeight();
				mInputWeight.setText(getString(AppResources.string.wardrobe_ua_weight_imperial_symbol, value));
			}

			if (localHeight != 0)
			{
				// The cast truncates toward zero: a stored 1.75 m becomes 175 cm.
				int value = (int) (localHeight * 100); // convert to cm
				mMetricHeightPicker.updateHeight(value);
				mImperialHeightPicker.updateHeight(PickerUtils.transferValueCM2IN(this, value));// convert to inch
				value = mImperialHeightPicker.getHeight();
				mInputHeight.setText(PickerUtils.transferStringIN(this, value));
			}
		}
		else
		{
			mInputUnits.setText(mMetric);
			if (localWeight != 0)
			{
				mMetricWeightPicker.updateWeight(localWeight); // metric
				mImperialWeightPicker.updateWeight(PickerUtils.transferValueKG2LBS(this,localWeight));
				// Metric weight is shown straight from the stored value, with no read-back from
				// the picker.
				float value = localWeight;
				mInputWeight.setText(getString(AppResources.string.wardrobe_ua_weight_metric_symbol, value));
			}

			if (localHeight != 0)
			{
				int value = (int) (localHeight * 100); // convert to cm
				mMetricHeightPicker.updateHeight(value);
				mImperialHeightPicker.updateHeight(PickerUtils.transferValueCM2IN(this, value));// convert to inch
				mInputHeight.setText(getString(AppResources.string.wardrobe_ua_height_metric_symbol, value));
			}
		}
	}

	private void popupWeightDialog()
	{
		// The unit label picks the dialog; if it matches neither label, nothing is shown.
		if (mInputUnits.getText().toString().equals(mMetric))
		{
			if (null != mMetricWeightPicker) {
				try {
					// The isAdded check keeps a second tap from adding the same fragment while it
					// is already shown.
					if (!mMetricWeightPicker.isAdded()) {
						mMetricWeightPicker.show(getFragmentManager(), "metricWeightPicker");
					}
				} catch (Exception ex) {
					Logger.debug(TAG, "show mw picker failed", ex);
				}
			}
		}
		else if (mInputUnits.getText().toString().equals(mImperial))
		{
			if (null != mImperialWeightPicker) {
				try {
					if (!mImperialWeightPicker.isAdded()) {
						mImperialWeightPicker.show(getFragmentManager(), "imperialWeightPicker");
					}
				} catch (Exception ex) {
					Logger.debug(TAG, "show iw picker failed", ex);
				}
			}
		}

	}

	private void popupHeightDialog()
	{
		// Same selection and isAdded guard as popupWeightDialog, for height.
		if (mInputUnits.getText().toString().equals(mMetric))
		{
			if (null != mMetricHeightPicker) {
				try {
					if (!mMetricHeightPicker.isAdded()) {
						mMetricHeightPicker.show(getFragmentManager(), "metricHeightPicker");
					}
				} catch (Exception ex) {
					Logger.debug(TAG, "show MH picker failed", ex);
				}
			}

		}
		else if (mInputUnits.getText().toString().equals(mImperial))
		{
			if (null != mImperialHeightPicker) {
				try {
					if (!mImperialHeightPicker.isAdded()) {
						mImperialHeightPicker.show(getFragmentManager(), "imperialHeightPicker");
					}
				} catch (Exception ex) {
					Logger.debug(TAG, "show IH picker failed", ex);
				}
			}

		}

	}

	@Override
	public String getActionBarTitle()
	{
		return getString(AppResources.string.wardrobe_cb_oobe_user_profile_title);
	}

	private void setHeightWeight()
	{
		// Runs on the worker thread started by the Next button. If the dispatcher is missing or
		// the UA account is not authenticated, nothing is sent or saved; this is only logged.
		CommonDispatcher dispatcher = CommonDispatcher.getInstance();
		if (dispatcher == null) {
			Logger.debug(TAG, "dispatcher is null");
		} else {
			final Ua ua = CompanionApplication.getInstance().getUASDK();
			ActiveCompanion activeComp = (ActiveCompanion) dispatcher.getCompanion("active");	
			if (ua.getAuthenticationManager().isAuthenticated()) 
			{
				User currentUser = ua.getUserManager().getCurrentUser();
				float localHeight = 0.0f;
				float localWeight = 0.0f;
				MeasurementSystem unit = MeasurementSystem.METRIC;
				
				// In imperial mode the picker values are in pounds and inches. They are converted
				// to kilograms and centimeters, and the user's height is set in meters,
				// centimeters divided by 100.
				if (mInputUnits.getText().toString().equals(mImperial))
				{
					currentUser.setDisplayMeasurementSystem(MeasurementSystem.IMPERIAL);
					unit = MeasurementSystem.IMPERIAL;
					double weight = PickerUtils.transferValueLBS2KG(getApplicationContext(), mImperialWeightPicker.getWeight());
					currentUser.setWeight(weight);
					int value = mImperialHeightPicker.getHeight();
					double height = PickerUtils.transferValueIN2CM(getApplicationContext(), value);
					currentUser.setHeight(height/100.0);
					
					// The local copies are metric in both branches, matching what
					// getUserProfileFromPreference and changeTheUnit expect on the next load.
					localHeight = (float) height / 100.0f;
					localWeight = (float)weight;
					
					
				}
				else
				{
					unit = MeasurementSystem.METRIC;
					currentUser.setDisplayMeasurementSystem(MeasurementSystem.METRIC);
					double weight = mMetricWeightPicker.getWeight();
					currentUser.setWeight(weight);
					double height = ((double) mMetricHeightPicker.getHeight() / 100.0);
					currentUser.setHeight(height);
					localHeight = (float)height;
					localWeight = (float)weight;
				}
				
				final PetraDeviceListener petraDeviceListener = CompanionListenerManager.getInstance().getPetraDeviceListener();
				if (null != petraDeviceListener)
				{
					final float heightValue = localHeight;
					final float weightValue = localWeight;
					final MeasurementSystem tempUnit = unit;
					// The listener is invoked through runOnUiThread rather than from this worker
					// thread, so the values are copied into final locals first.
					_conn.runOnUiThread(new Runnable()
					{
						@Override
						public void run() {
							petraDeviceListener.onUpdateProfileWithHeightWeightAndUnits(heightValue,weightValue,tempUnit);
						}
					});
				}
				else
				{
					Logger.debug(TAG, "Petra device listener is null !");
				}
				
				int age = PetraImpl.getAge(currentUser.getBirthdate());
				float bf = AppSettings.GetInstance().getBodyFat();
				// The companion receives metric values together with the chosen display unit, plus
				// the stored body-fat value.
				activeComp.sendUserProfile(localWeight, localHeight, currentUser.getGender().name().toLowerCase(), age, unit, bf);

				String unitString = CommonUtils.getUnit(unit);
				
				// The step goal and maximum heart rate from settings are sent again along with the
				// profile.
				activeComp.sendGoalAchievedStep(AppSettings.GetInstance().getStepGoal());
				activeComp.sendHeartRateZone(AppSettings.GetInstance().getMaxHeartRate());

				// store the height/weight in preference
				HashMap<String, String> map = new HashMap<String, String>();
				// Uses the same keys getUserProfileFromPreference reads. The birthdate string is
				// parsed back with LocalDate.fromString on the next load.
				map.put("user_profile_date_of_birth", currentUser.getBirthdate().toString());
				map.put("user_profile_gender", currentUser.getGender().name().toLowerCase());
				map.put("user_profile_height", String.valueOf(localHeight));
				map.put("user_profile_weight", String.valueOf(localWeight));
				map.put("user_profile_units", unitString);
				AppSettings.GetInstance().setUserProfileData(map);

			} 
			else
			{
				Logger.debug(TAG, "UA account not authenticated !");
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// While locked, returning false without calling super keeps a back press from leaving the
		// setup screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (mLockBackKey)
			{
				return false;
			}
			else
			{
				super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void adjustWindow() {
		// From KitKat on, the primary view is made to fit system windows, so its content is padded
		// below the status bar under the translucent action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View primaryView = findViewById(android.R.id.primary);
			if (null != primaryView) {
				if (!primaryView.getFitsSystemWindows()) {
					primaryView.setFitsSystemWindows(true);
				}
			}
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Lifecycle start and stop events are reported for this activity.
		LifecycleReporter.report(LifecycleReporter.Event.Type.STOP);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		LifecycleReporter.report(LifecycleReporter.Event.Type.START);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs only on the first focus gain. Focus changes when a picker dialog opens or closes,
		// so without the flag the intro would replay.
		if (mFirstAnimation && hasFocus)
		{
			mHeadView.setVisibility(View.VISIBLE);
			mDescriptionView.setVisibility(View.VISIBLE);
			mHeadView.startAnimation(CalypsoAnimations.createTextAnimation(mHeadView));
			// The description animation is delayed 100 ms on the main-looper handler so it follows
			// the headline.
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mDescriptionView.startAnimation(CalypsoAnimations.createTextAnimation(mDescriptionView));
				}
			}, 100);
			// The Next button, hidden in initValue, fades in together with the text.
			mCreateBtn.setVisibility(View.VISIBLE);
			Animation alphaAnimation = CalypsoAnimations.createViewAnimation((View) mCreateBtn);
			mCreateBtn.setAnimation(alphaAnimation);
			mFirstAnimation = false;
		}

	}
	
}
