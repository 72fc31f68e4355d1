/*
 * Shows the result of pairing three devices, read from the intent extras cb_is_paired,
 * cs_is_paired and ch_is_paired. onCreate reads those flags and the optional nested bundle, wires
 * the buttons and the three ring views, and calls initLayout. initLayout picks a check or cross
 * icon per device and chooses the ready or not-ready texts; mIsSuccessfully stays true only when
 * all three are paired. The first time the window gains focus, onWindowFocusChanged reveals the
 * texts and buttons and starts the rings. When each ring ends, it animates its device image and
 * status icon. The next button branches on entrance type and on whether any device paired, and the
 * back key is swallowed.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.calypso.animation.CalypsoAnimations;
import com.htc.calypso.animation.GradientRingAnimationView;
import com.htc.calypso.tutorial.TutorialLauncher;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.watch.calypso.DevicePickerActivity;
import com.htc.watch.companion.ui.base.BaseActivity;

public class ConnWizardCB3In1Completed extends BaseActivity
{

	private Context mContext;
	private ImageView mCBImage;
	private ImageView mCSImage;
	private ImageView mCHImage;
	private ImageView mCBImageStatus;
	private ImageView mCSImageStatus;
	private ImageView mCHImageStatus;
	private TextView mDescriptionFIrst;
	private TextView mDescriptionSecond;
	private TextView mLearnMore;
	private Button mAddOtherDevice;
	private Button mButton;
	private Handler mHandler;
	private boolean mFirstAnimation = true;
	private boolean mCBPaired;
	private boolean mCSPaired;
	private boolean mCHPaired;
	private boolean mIsSuccessfully = true;
	private Bundle mBundle;
	private Intent mSkipIntent;
	/**
	 * Defaults to the settings entrance and is replaced only when the nested bundle exists; if
	 * that bundle lacks calypso_entrance, getInt yields 0.
	 */
	private int mEntranceType = CalypsoConstants.Entrance.SETTINGS.getValue();

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	private static final String TAG = "CB3In1Completed";

	@Override
	protected void onCreate(Bundle aSavedInstanceState)
	{
		// These flags are assigned before super.onCreate, so they are already set while the base
		// class's onCreate runs.
		mIsBox = true;
		setIsOOBE(true);
		mSupportTranslucentActionBar = true;
		mSkipAnyConnectInfo = true;
		super.onCreate(aSavedInstanceState);
		setBackUpEnabled(false);
		mContext = this;
		mHandler = new Handler(getMainLooper());

		Intent intent = getIntent();
		adjustWindow();
		if (intent != null)
		{
			mCBPaired = intent.getBooleanExtra("cb_is_paired", false);
			mCSPaired = intent.getBooleanExtra("cs_is_paired", false);
			mCHPaired = intent.getBooleanExtra("ch_is_paired", false);
			// The nested Bundle is also handed to TutorialLauncher. Inside it, the same key holds
			// the Parcelable intent that the next button starts when nothing paired.
			mBundle = intent.getBundleExtra("oobe_complete_intent");
			if (mBundle != null)
			{
				mEntranceType = mBundle.getInt("calypso_entrance");
				mSkipIntent = mBundle.getParcelable("oobe_complete_intent");

			}

		}
		else
		{
			// With no intent every device counts as unpaired, so initLayout shows crosses and the
			// not-ready texts.
			mCBPaired = false;
			mCSPaired = false;
			mCHPaired = false;
			Logger.log(TAG, "intent is null");
		}
		setContentView(AppResources.layout.main_cb_3_in_1_completed);
		mDescriptionFIrst = ((TextView) findViewById(AppResources.id.cb_oobe_connect_description_first));
		mDescriptionSecond = ((TextView) findViewById(AppResources.id.cb_oobe_connect_description_second));
		TextStyleUtil.applyTextStyle(this, mDescriptionFIrst, 0);
		TextStyleUtil.applyTextStyle(this, mDescriptionSecond, 1);
		// invisible before text animation
		mDescriptionFIrst.setVisibility(View.INVISIBLE);
		mDescriptionSecond.setVisibility(View.INVISIBLE);

		mLearnMore = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_third);
		mAddOtherDevice = (Button) findViewById(AppResources.id.found_other_device);

		// initLayout below overrides this with GONE when all three are paired, or VISIBLE
		// otherwise.
		mAddOtherDevice.setVisibility(View.INVISIBLE);

		mLearnMore.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			}
		});

		mCBImage = (ImageView) findViewById(AppResources.id.cb_image);
		mCSImage = (ImageView) findViewById(AppResources.id.cs_image);
		mCHImage = (ImageView) findViewById(AppResources.id.ch_image);
		mCBImageStatus = (ImageView) findViewById(AppResources.id.cb_status_image);
		mCSImageStatus = (ImageView) findViewById(AppResources.id.cs_status_image);
		mCHImageStatus = (ImageView) findViewById(AppResources.id.ch_status_image);
		mButton = (Button) findViewById(AppResources.id.next_button);
		mButton.setVisibility(View.INVISIBLE);
		mButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// From settings, the tutorial opens only if at least one device paired, and the
				// screen always finishes. For example, with nothing paired it simply closes.
				if (mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue())
				{
					if (mCBPaired || mCSPaired || mCHPaired)
					{
						TutorialLauncher.launch(mContext, true, mBundle);
					}
					finish();
				}
				else
				{
					// From other entrances, the tutorial opens if any device paired; otherwise the
					// saved skip intent is started, or the null case is logged, before finishing.
					if (mCBPaired || mCSPaired || mCHPaired)
					{
						TutorialLauncher.launch(mContext, true, mBundle);
					}
					else
					{
						if (mSkipIntent != null)
						{
							startActivity(mSkipIntent);
						}
						else
						{
							Logger.log(TAG, "mSkipIntent is null");
						}
					}
					finish();
				}
			}
		});

		mAddOtherDevice.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Carries the entrance type forward so the device picker can keep the same flow,
				// and closes this screen.
				Intent intent = new Intent(mContext, DevicePickerActivity.class);
				intent.putExtra("calypso_entrance", mEntranceType);
				startActivity(intent);
				finish();
			}
		});
		initLayout();

		// The ring diameter is 1.5 times the band image's intrinsic width, and the stroke is one
		// twenty-second of that in integer division. For example, a width of 100 gives a ring of
		// 150 and a stroke of 150 / 22 = 6. If the drawable is null, both stay 0.
		Drawable one = getResources().getDrawable(AppResources.drawable.cb_device_picker_srn_ua_band_black_copy_5);
		int width = 0;
		if (one != null)
		{
			// ring is 1.5 times the device image width
			width = (int) (one.getIntrinsicWidth() * 1.5);
		}

		mCircle1 = (GradientRingAnimationView) findViewById(AppResources.id.circle1);
		mCircle1.setCircleWidth(width);
		mCircle1.setStrokeWidth(mCircle1.getCircleWidth() / 22);
		// Ring 1 belongs to the CB slot. Its status icon is hidden while the ring runs, then the
		// device image animates and the icon reappears with its own animation.
		mCircle1.setListener(new GradientRingAnimationView.GradientRingAnimationListener()
		{

			@Override
			public void onAnimationStart()
			{
				mCBImageStatus.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationEnd()
			{
				mCBImage.startAnimation(CalypsoAnimations.createDeviceImageAnimation());
				mCBImageStatus.setVisibility(View.VISIBLE);
				mCBImageStatus.startAnimation(CalypsoAnimations.createStatusIconAnimation());
			}

		});

		// Ring 2 repeats the same start and end handling for the CS slot.
		mCircle2 = (GradientRingAnimationView) findViewById(AppResources.id.circle2);
		mCircle2.setCircleWidth(width);
		mCircle2.setStrokeWidth(mCircle2.getCircleWidth() / 22);
		mCircle2.setListener(new GradientRingAnimationView.GradientRingAnimationListener()
		{

			@Override
			public void onAnimationStart()
			{
				mCSImageStatus.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationEnd()
			{
				mCSImage.startAnimation(CalypsoAnimations.createDeviceImageAnimation());
				mCSImageStatus.setVisibility(View.VISIBLE);
				mCSImageStatus.startAnimation(CalypsoAnimations.createStatusIconAnimation());
			}

		});

		// Ring 3 repeats the same start and end handling for the CH slot.
		mCircle3 = (GradientRingAnimationView) findViewById(AppResources.id.circle3);
		mCircle3.setCircleWidth(width);
		mCircle3.setStrokeWidth(mCircle3.getCircleWidth() / 22);
		mCircle3.setListener(new GradientRingAnimationView.GradientRingAnimationListener()
		{

			@Override
			public void onAnimationStart()
			{
				mCHImageStatus.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationEnd()
			{
				mCHImage.startAnimation(CalypsoAnimations.createDeviceImageAnimation());
				mCHImageStatus.setVisibility(View.VISIBLE);
				mCHImageStatus.startAnimation(CalypsoAnimations.createStatusIconAnimation());
			}

		});

	}

	GradientRingAnimationView mCircle1;
	GradientRingAnimationView mCircle2;
	GradientRingAnimationView mCircle3;

	private void initLayout()
	{
		// Reset on each call so that any single unpaired device below clears it.
		mIsSuccessfully = true;
		if (mCBPaired)
		{
			mCBImage.setBackgroundResource(AppResources.drawable.cb_device_picker_srn_ua_band_black_copy_5);
			mCBImageStatus.setBackgroundResource(AppResources.drawable.cb_icon_check);
		}
		else
		{
			mIsSuccessfully = false;
			mCBImage.setBackgroundResource(AppResources.drawable.cb_device_picker_srn_ua_band_black_copy_disable);
			mCBImageStatus.setBackgroundResource(AppResources.drawable.cb_icon_x);

		}
		if (mCSPaired)
		{
			mCSImage.setBackgroundResource(AppResources.drawable.cb_device_picker_srn_ua_scale_black_copy_2);
			mCSImageStatus.setBackgroundResource(AppResources.drawable.cb_icon_check);
		}
		else
		{
			mIsSuccessfully = false;
			mCSImage.setBackgroundResource(AppResources.drawable.cb_device_picker_srn_ua_scale_black_copy_disable);
			mCSImageStatus.setBackgroundResource(AppResources.drawable.cb_icon_x);

		}

		if (mCHPaired)
		{
			mCHImage.setBackgroundResource(AppResources.drawable.cb_device_picker_srn_ua_hr_black_copy_2);
			mCHImageStatus.setBackgroundResource(AppResources.drawable.cb_icon_check);

		}
		else
		{
			mIsSuccessfully = false;

			mCHImage.setBackgroundResource(AppResources.drawable.cb_device_picker_srn_ua_hr_black_copy_disable);
			mCHImageStatus.setBackgroundResource(AppResources.drawable.cb_icon_x);
		}

		// The texts and the visibility of the add-device button depend only on whether all three
		// devices paired.
		if (mIsSuccessfully)
		{
			mDescriptionFIrst.setText(getString(AppResources.string.wardrobe_health_box_settings_ready_first));
			mDescriptionSecond.setText(getString(AppResources.string.wardrobe_health_box_settings_ready_second));
			mAddOtherDevice.setVisibility(View.GONE);
		}
		else
		{
			mDescriptionFIrst.setText(getString(AppResources.string.wardrobe_health_box_settings_not_ready_first));
			mDescriptionSecond.setText(getString(AppResources.string.wardrobe_health_box_settings_not_ready_second));
			mAddOtherDevice.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public String getActionBarTitle()
	{
		// A null title leaves the action bar without text on this screen.
		return null;
	}

	/**
	 * Makes the primary content view fit the system windows on KitKat and later.
	 */
	private void adjustWindow()
	{
		// KITKAT is API level 19; on older releases the window is left as is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			View view = findViewById(android.R.id.primary);
			if (view != null)
			{
				if (!view.getFitsSystemWindows())
				{
					view.setFitsSystemWindows(true);
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// mFirstAnimation limits this to the first focus gain, so focus regained later, after a
		// dialog for example, does not replay the intro.
		if (mFirstAnimation && hasFocus)
		{
			mDescriptionFIrst.setVisibility(View.VISIBLE);
			mButton.setVisibility(View.VISIBLE);
			mButton.startAnimation(CalypsoAnimations.createButtonAnimation(mButton));
			// The add-device button fades in only when some device failed to pair.
			if (!mIsSuccessfully)
			{
				if (!(mCBPaired && mCHPaired && mCSPaired))
					mAddOtherDevice.setVisibility(View.VISIBLE);
				mAddOtherDevice.startAnimation(CalypsoAnimations.createFadeInAnimation());
			}
			// All three rings start together; each ring's end callback then reveals its own status
			// icon.
			mCircle1.start();
			mCircle2.start();
			mCircle3.start();

			mDescriptionFIrst.startAnimation(CalypsoAnimations.createTextAnimation(mDescriptionFIrst));
			// The second description line starts 100 ms after the first, posted on the main looper
			// handler created in onCreate.
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mDescriptionSecond.setVisibility(View.VISIBLE);
					mDescriptionSecond.startAnimation(CalypsoAnimations.createTextAnimation(mDescriptionSecond));
				}
			}, 100);
			mFirstAnimation = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key never reaches super.onKeyDown, so this screen can only be left through its
		// buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return false;// do not accept back key
		}
		return super.onKeyDown(keyCode, event);
	}

}
