/*
 * A setup screen that shows two description lines and a next button when its window first gains
 * focus, then runs a chain of animations on tap and hands off to the band setup. Tapping the
 * button fades it out and cross-fades each description into its alternate text view. After 700 ms
 * the main image slides out and the alternate image slides in. Only when that last slide ends does
 * it launch the band flow through CalypsoLauncher, passing the stored addresses, the skip intent
 * and the entrance type, and then finish. The entrance type and skip intent come from a bundle
 * inside the launching intent.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.calypso.CalypsoLauncher;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

public class ConnWizardCB3in1Ready extends BaseActivity {
    private final static String TAG = "ConnWizardCB3in1Ready";
    private Button mButton;
    private TextView mDescriptionFIrst;
    private TextView mDescriptionFIrstTemp;
    private TextView mDescriptionSecond;
    private TextView mDescriptionSecondTemp;
    private ImageView mImage;
    private ImageView mImageTemp;
    private RelativeLayout mImageGroup;
    private ProgressBar mProgressBar;
    /**
     * Guards the entrance animations in onWindowFocusChanged so they play only on the first gain
     * of focus, even if focus is lost and regained later.
     */
    private boolean mFirstAnimation = true;
    /**
     * Default used when the launching intent carries no oobe bundle; it is overwritten once a
     * bundle is present.
     */
    private int mEntranceType = CalypsoConstants.Entrance.POST_OOBE.getValue();

    private Context mContext;
    /**
     * Stays null unless the oobe bundle supplies it, and is forwarded unchanged as "skip_action"
     * in the launch bundle.
     */
    private Intent mSkipIntent;
    /**
     * Bound to the main looper, so runnables posted with a delay run on the UI thread.
     */
    private Handler mHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate, so they are already in place while the base
        // class's onCreate runs.
        mIsBox = true;
        setIsOOBE(true);
        mIsCSActionBar =true;
        mSupportTranslucentActionBar =true;
        mSkipAnyConnectInfo = true;

        super.onCreate(savedInstanceState);

        mContext = this;

        mHandler = new Handler(getMainLooper());

        Intent intent = getIntent();
        if (intent != null) {
            // The outer bundle and the skip intent inside it share the key "oobe_complete_intent".
            // If the bundle exists but lacks "calypso_entrance", getInt returns 0 and replaces the
            // POST_OOBE default.
            Bundle oobeExtras = intent.getBundleExtra("oobe_complete_intent");
            if (oobeExtras != null) {
                mEntranceType = oobeExtras.getInt("calypso_entrance");
                mSkipIntent = oobeExtras.getParcelable("oobe_complete_intent");
            }
        } else {
            Logger.warn(TAG, "intent is null");
        }

        // Runs before setContentView, so it acts only if android.R.id.primary already exists in
        // the window; otherwise the null check makes it do nothing.
        adjustWindow();

        setContentView(AppResources.layout.main_cb_oobe_3in1_ready);
        mDescriptionFIrst = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_first);
        TextStyleUtil.applyTextStyle(this, mDescriptionFIrst, 0);

        mDescriptionSecond = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_second);
        TextStyleUtil.applyTextStyle(this, mDescriptionSecond, 1);

        // Each temp view gets the same style index as its visible counterpart (0 for first lines,
        // 1 for second lines), so both sides of each cross-fade are styled alike.
        mDescriptionFIrstTemp = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_first_temp);
        TextStyleUtil.applyTextStyle(this, mDescriptionFIrstTemp, 0);

        mDescriptionSecondTemp = (TextView) findViewById(AppResources.id.cb_oobe_connect_description_second_temp);
        TextStyleUtil.applyTextStyle(this, mDescriptionSecondTemp, 1);

        mImageGroup = (RelativeLayout) findViewById(AppResources.id.oobe_scan_image_group);
        mImage = (ImageView) findViewById(AppResources.id.cb_oobe_scann_image);
        mImageTemp = (ImageView) findViewById(AppResources.id.cb_oobe_scann_image_temp);

        mButton = (Button) findViewById(AppResources.id.next_button);

        mProgressBar = (ProgressBar) findViewById(AppResources.id.connecting_icon);

        // init UI
        mDescriptionFIrst.setVisibility(View.INVISIBLE);
        // Both lines stay hidden until onWindowFocusChanged reveals them with their entrance
        // animations.
        mDescriptionSecond.setVisibility(View.INVISIBLE);

        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The screen width in pixels is passed as the slide distance, so the image travels
                // the full width.
                DisplayMetrics outMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                // Built here but started only from the delayed runnable after the button fade. Its
                // listener is attached first so the slide-in follows automatically.
                final Animation animationImage = com.htc.calypso.animation.CalypsoAnimations
                        .deviceSlideOut(outMetrics.widthPixels);

                animationImage.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Swap the images: hide the one that just slid out, then show and slide in
                        // the alternate one in the same place.
                        ConnWizardCB3in1Ready.this.mImage.setVisibility(View.INVISIBLE);
                        ConnWizardCB3in1Ready.this.mImageTemp.setVisibility(View.VISIBLE);

                        DisplayMetrics outMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        Animation animationImageTemp = com.htc.calypso.animation.CalypsoAnimations
                                .deviceSlideIn(outMetrics.widthPixels);
                        animationImageTemp.setAnimationListener(new AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // The addresses are read only when the final slide-in ends, not
                                // when the screen is created, so they reflect the settings at
                                // hand-off time.
                                String csBda = AppSettings.GetInstance().getCSBDA();
                                String chBda = AppSettings.GetInstance().getCHBDA();

                                Bundle bundle = new Bundle();
                                bundle.putString("cs_bda", csBda);
                                bundle.putString("ch_bda", chBda);
                                bundle.putParcelable("skip_action", mSkipIntent);
                                bundle.putInt("calypso_entrance", mEntranceType);

                                // The launch bundle carries four values; finish() follows so this
                                // screen is not left beneath the band flow.
                                CalypsoLauncher.launch(mContext, CalypsoConstants.DeviceType.BAND, bundle);
                                finish();
                            }
                        });
                        mImageTemp.startAnimation(animationImageTemp);
                    }
                });
                Animation animation = com.htc.calypso.animation.CalypsoAnimations
                        .buttonFadeOut(mButton);
                // Sequence on tap: button fade-out, then cross-fades and logo change, then 700 ms,
                // then image slide-out, then slide-in, then launch.
                animation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mButton.setVisibility(View.INVISIBLE);
                        com.htc.calypso.animation.CalypsoAnimations
                                .crossFade(mDescriptionFIrst, mDescriptionFIrstTemp, true);
                        com.htc.calypso.animation.CalypsoAnimations
                                .crossFade(mDescriptionSecond, mDescriptionSecondTemp, false);
                        // mLogoImage is inherited from BaseActivity and swapped to the logotype at
                        // the same moment the text cross-fades start.
                        mLogoImage.setImageResource(AppResources.drawable.cb_cs_logotype);

                        // The image slide-out starts 700 ms after the cross-fades begin.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImage.startAnimation(animationImage);
                                    }
                                });
                            }
                        }, 700);
                    }
                });

                // Starting the button fade is the only direct trigger; every later step hangs off
                // animation listeners and the posted runnable.
                mButton.startAnimation(animation);
            }
        });
    }

    /**
     * On API 19 and above, sets fitsSystemWindows on the android.R.id.primary view if it exists
     * and does not already have it; on older versions, or when the view is missing, nothing
     * changes.
     */
    private void adjustWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View primaryView = findViewById(android.R.id.primary);
            if (primaryView != null && (!primaryView.getFitsSystemWindows())) {
                primaryView.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so Activity's default back handling never sees
        // the key; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mFirstAnimation && hasFocus) {

            mDescriptionFIrst.setVisibility(View.VISIBLE);
            mDescriptionFIrst
                    .startAnimation(com.htc.calypso.animation.CalypsoAnimations.textEnterAnimation(mDescriptionFIrst));

            // The second line enters 100 ms after the first, while the button enters at once
            // alongside the first line.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDescriptionSecond.setVisibility(View.VISIBLE);
                    mDescriptionSecond
                            .startAnimation(com.htc.calypso.animation.CalypsoAnimations.textEnterAnimation(mDescriptionSecond));
                }
            }, 100);


            mButton.setVisibility(View.VISIBLE);
            mButton.startAnimation(com.htc.calypso.animation.CalypsoAnimations.viewEnterAnimation(mButton));

            // Cleared after the first run so later focus changes do not replay the entrance.
            mFirstAnimation = false;
        }
    }

    /**
     * Fades any view from fully opaque to transparent over 500 ms with acceleration. It then sets
     * the view INVISIBLE, because a plain alpha animation leaves the view's real visibility
     * unchanged when it ends.
     */
    public static void fadeOutTextViewWithAlphaAnimation(final View fadeOutView) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeOutView.setVisibility(View.INVISIBLE);
            }
        });

        fadeOutView.startAnimation(alphaAnimation);
    }

}
