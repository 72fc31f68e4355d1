/*
 * Shows the confirmation screen at the end of a watch connection setup flow, in one of two modes
 * chosen by the "oobe_not_completed" intent extra. onCreate reads that flag and the optional
 * "oobe_complete_intent" bundle, fills in texts and the scan image, and hides most views.
 * onWindowFocusChanged then reveals them with staged animations the first time the window gains
 * focus. The next button runs finishOOBE, which either launches the tutorial or returns a result
 * code depending on mode and entrance type. The add-another button opens DevicePickerActivity, and
 * the back key is swallowed.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.calypso.animation.CalypsoAnimations;
import com.htc.calypso.animation.CircleBubbleAnimationView;
import com.htc.calypso.tutorial.TutorialLauncher;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.watch.calypso.DevicePickerActivity;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.PlatformVersionChecker;

public class ConnWizardDisplayConnectedIconActivity extends BaseActivity {
	private static final String TAG = "ConnWizardDisplayConnectedIconActivity";
	private Context mContext;
	private Button mAddAnotherButton;
	private Button mButton;
	private boolean mNotCompleted;
	private TextView mDescriptionFIrst;
	private TextView mDescriptionSecond;
	private TextView mDescriptionThird; // for OOBE NOT completed
	private ImageView mScanImage;
	CircleBubbleAnimationView mCircleBubbleAnimationView;
	private boolean mFirstAnimation = true;
	private Handler mHandler;

	private Bundle mBundle;
    /**
     * This stays the SETTINGS value of CalypsoConstants.Entrance when the intent carries no
     * "oobe_complete_intent" bundle.
     */
    int mEntranceType = CalypsoConstants.Entrance.SETTINGS.getValue();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These flags are set before super.onCreate so they are already in place while the base
		// class's onCreate runs.
		setIsOOBE(true);
		mSupportTranslucentActionBar = true;
		mSkipAnyConnectInfo = true;
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mNotCompleted = intent.getBooleanExtra("oobe_not_completed", false);
		PlatformVersionChecker.setOOBEStauts(this, 0);
		setContentView(AppResources.layout.main_cb_oobe_connected);
		setBackUpEnabled(false);
        
        
        Intent intent2 = getIntent();
        if(intent2!=null){
            mBundle = intent2.getBundleExtra("oobe_complete_intent");
            if(mBundle!=null){
                // If the bundle exists but lacks "calypso_entrance", Bundle.getInt yields 0 and
                // replaces the SETTINGS default.
                mEntranceType = mBundle.getInt("calypso_entrance");
            }
        }else{
            Logger.debug(TAG, "intent is null");
        }
        
        Logger.debug(TAG, "EntranceType : "+mEntranceType);
        

		// The handler is bound to the main looper, so the delayed runnable posted from
		// onWindowFocusChanged touches views on the UI thread.
		mHandler = new Handler(getMainLooper());
        // This runs after setContentView so that findViewById in adjustWindow can find the view it
        // adjusts.
        adjustWindow();
		mContext = this;
		mDescriptionFIrst = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_first);
		mDescriptionSecond = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_second);

		mCircleBubbleAnimationView = (CircleBubbleAnimationView) findViewById(AppResources.id.circleBubble);
		mScanImage = (ImageView) findViewById(AppResources.id.cb_oobe_scann_image);

		// Both descriptions start invisible and are faded in by the first-focus animation
		// sequence.
		mDescriptionFIrst.setVisibility(View.INVISIBLE);
		mDescriptionSecond.setVisibility(View.INVISIBLE);
        TextStyleUtil.applyTextStyle(this, mDescriptionFIrst,0);
        TextStyleUtil.applyTextStyle(this,mDescriptionSecond,1);
		mDescriptionThird = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_third);
		RelativeLayout scanImageLayout = (RelativeLayout) findViewById(AppResources.id.oobe_scan_image_group);

		// The mode picks all three texts and the scan image drawable; the not-completed mode uses
		// the disabled render image.
		if (mNotCompleted) {
			mDescriptionFIrst.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_connect_first_not_completed));
			mDescriptionSecond.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_connect_second_not_completed));
			mDescriptionThird.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_try_again));
			mScanImage.setBackgroundResource(AppResources.drawable.cb_render_diabled);
		} else {
			mDescriptionFIrst.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_connect_first));
			mDescriptionSecond.setText(getString(AppResources.string.wardrobe_cb_oobe_description_of_connect_second));
			mDescriptionThird.setText(getString(AppResources.string.wardrobe_cb_oobe_completed_tip));
			mScanImage.setBackgroundResource(AppResources.drawable.cb_render);
		}

		// The third description shows only in the not-completed mode, where it serves as the
		// try-again tip; its click handler likewise acts only in that mode.
		if (!mNotCompleted) {
			mDescriptionThird.setVisibility(View.INVISIBLE);
		}

		mDescriptionThird.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mNotCompleted) {
					// The result code is set before finish so the activity that started this one
					// receives it.
					setResult(413456482);
					finish();
				}
			}
		});

		mButton = (Button) findViewById(AppResources.id.next_button);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finishOOBE();
			}
		});
		// Both buttons stay hidden until the first focus animation makes them visible.
		mButton.setVisibility(View.INVISIBLE);
        
		mAddAnotherButton = (Button) findViewById(AppResources.id.add_another_button);
		mAddAnotherButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, DevicePickerActivity.class);
				startActivity(intent);
				finish();
			}

		});
		mAddAnotherButton.setVisibility(View.INVISIBLE);

		// In the not-completed mode the scan image and bubble are shown at once, because the focus
		// sequence skips their scale, fade and bubble animations; in the completed mode the image
		// waits for the delayed runnable.
		if (mNotCompleted) {
			mScanImage.setVisibility(View.VISIBLE);
			mCircleBubbleAnimationView.setVisibility(View.VISIBLE);
		} else {
			mScanImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Four outcomes: SETTINGS entrance and not completed just finishes; any other entrance and not
	 * completed returns a result code and finishes; both completed cases launch the tutorial with
	 * mBundle and then finish.
	 */
	private void finishOOBE() {
        if(mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue()){
            if (mNotCompleted) {
                finish();
            }else{
                TutorialLauncher.launch(mContext, true, mBundle);
                finish();
            }
        }else{
            if (mNotCompleted) {
                setResult(987456123);
                finish();
            }else{
                TutorialLauncher.launch(mContext, true, mBundle);
                finish();
            }
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public String getActionBarTitle() {
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down events skip super.onKeyDown and report unhandled, so the back key does not
		// close this screen through this path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// do nothing
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

    private void adjustWindow(){        
       // On KitKat and later, the android.R.id.primary view, if present, is made to fit system
       // windows so its content is padded clear of the system bars.
       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
        
            final View itemView = findViewById(android.R.id.primary);
            if (itemView != null) {
                if(itemView.getFitsSystemWindows()==false){
                    itemView.setFitsSystemWindows(true);
                }
            }
        }
    }

	/**
	 * Used only from the scale animation's end in the completed mode. On each animation frame the
	 * second description is brought to the front so it stays drawn above the bubble.
	 */
	private void startRedBubbleAnimation() {
		mCircleBubbleAnimationView.setVisibility(View.VISIBLE);

		mCircleBubbleAnimationView.setAnimationListener(new CircleBubbleAnimationView.CircleBubbleAnimationListener() {
			@Override
			public void onAnimationStart(CircleBubbleAnimationView view) {
			}

			@Override
			public void onAnimationEnd(CircleBubbleAnimationView view) {
			}

			@Override
			public void onAnimationUpdate() {
				mDescriptionSecond.bringToFront();
			}
		});
		mCircleBubbleAnimationView.start();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// mFirstAnimation makes this run once, on the first focus gain; later focus changes only
		// reach super.
		if (mFirstAnimation && hasFocus) {
			mDescriptionFIrst.setVisibility(View.VISIBLE);
			mDescriptionFIrst.startAnimation(CalypsoAnimations.createAnimation(mDescriptionFIrst));

			// Timeline: the first description and next button animate at once, the second
			// description after 100 ms, and the scan image after 50 ms.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mDescriptionSecond.setVisibility(View.VISIBLE);
					mDescriptionSecond.startAnimation(CalypsoAnimations
							.createAnimation(mDescriptionSecond));
				}
			}, 100);

			mButton.setVisibility(View.VISIBLE);
			mButton.startAnimation(CalypsoAnimations.createAnimation((View) mButton));
            
            // From settings the add-another button is GONE, so it takes no layout space; other
            // entrances animate it in.
            if(mEntranceType == CalypsoConstants.Entrance.SETTINGS.getValue()){
                //start from settings
                mAddAnotherButton.setVisibility(View.GONE);
            }else{
                mAddAnotherButton.setVisibility(View.VISIBLE);
                mAddAnotherButton.startAnimation(CalypsoAnimations.createAnimation(mAddAnotherButton));
            }
			mButton.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The scan image becomes visible in both modes; only the completed mode scales
					// it, then fades it while the bubble starts.
					mScanImage.setVisibility(View.VISIBLE);

					Animation scaleAnimation = CalypsoAnimations.createScaleAnimation();
					scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							Animation fadeAnimation = CalypsoAnimations.createFadeAnimation();
							if (!mNotCompleted) {
								startRedBubbleAnimation();
								mScanImage.startAnimation(fadeAnimation);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					if (!mNotCompleted) {
						mScanImage.startAnimation(scaleAnimation);
					}

				}
			}, 50);
			mFirstAnimation = false;
		}
	}
}
