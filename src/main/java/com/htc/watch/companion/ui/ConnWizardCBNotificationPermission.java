/*
 * A setup screen that asks for notification listener access and lets the user continue once it is
 * granted, or skip. On first focus it animates in a headline, a description, the button and two
 * pop-in images. Tapping the button finishes with result 987456423 when NotificationService
 * reports the service enabled; otherwise it opens the system notification listener settings.
 * onResume and onCreateOptionsMenu each re-check that status to set the button label and show or
 * hide the skip menu item, so the screen reflects the state after returning from settings.
 */
package com.htc.watch.companion.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.resources.AppResources;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

public class ConnWizardCBNotificationPermission extends BaseActivity {
    private final static String TAG = "CBNotificationPermission";
    private TextView mHeadline;
    private TextView mDescriptionView;
    private TextView mTurnOnPermission;
    /**
     * Null until onCreateOptionsMenu runs, which may come after onResume; that is why onResume
     * checks it for null.
     */
    private MenuItem mSkipItem;
    private Button mButton;
    private ImageView mImage1;
    private ImageView mImage2;
    private Handler mHandler;
    private boolean mIs3in1Flow = false;
    private boolean mFirstAnimation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsOOBE(true);
        mSupportTranslucentActionBar = true;
        mSkipAnyConnectInfo = true;
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.main_cb_oobe_notification_permission);
        setBackUpEnabled(false);

        mHandler = new Handler(getMainLooper());

        adjustWindow();

        mIs3in1Flow = AppSettings.GetInstance().is3in1Flow();

        mImage1 = (ImageView) findViewById(AppResources.id.cb_oobe_notification_permission_image_1);
        mImage2 = (ImageView) findViewById(AppResources.id.cb_oobe_notification_permission_image_2);

        // Both images stay hidden until the first focus gain pops them in.
        mImage1.setVisibility(View.INVISIBLE);
        mImage2.setVisibility(View.INVISIBLE);

        mHeadline = (TextView) findViewById(AppResources.id.cb_oobe_notification_permission_headline);

        mTurnOnPermission = (TextView) findViewById(AppResources.id.cb_turn_on_notification);

        mButton = (Button) findViewById(AppResources.id.next_button);

        mButton.setVisibility(View.INVISIBLE);

        mDescriptionView = (TextView) findViewById(AppResources.id.cb_oobe_notification_permission_second);
        TextStyleUtil.applyTextStyle(this, mDescriptionView, 1);
        mHeadline.setVisibility(View.INVISIBLE);
        mDescriptionView.setVisibility(View.INVISIBLE);

        // This link opens settings regardless of state, but onResume sets it GONE in both
        // branches.
        mTurnOnPermission.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openNotificationSetting();
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The status is checked at tap time, so a grant made in settings takes effect
                // without recreating the screen.
                if (NotificationService.isEnableService()) {
                    // The same result code is used by the skip menu item, so the caller receives
                    // 987456423 whether access was granted or skipped.
                    ConnWizardCBNotificationPermission.this.setResult(987456423);
                    finish();
                } else {
                    openNotificationSetting();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen, so the label and
        // skip item follow the current status.
        if (NotificationService.isEnableService()) {
            mButton.setText(AppResources.string.wardrobe_cb_oobe_continue_button);
            mTurnOnPermission.setVisibility(View.GONE);
            if (mSkipItem != null) {
                mSkipItem.setVisible(false);
            }
        } else {
            mButton.setText(AppResources.string.wardrobe_cb_oobe_turn_on_notification);
            mTurnOnPermission.setVisibility(View.GONE);
            if (mSkipItem != null) {
                mSkipItem.setVisible(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    private void openNotificationSetting() {
        // setFlags replaces any flags with CLEAR_TASK, and NEW_TASK is then added, because
        // CLEAR_TASK only takes effect together with NEW_TASK.
        Intent fpintent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        fpintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fpintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(fpintent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void adjustWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View primaryView = findViewById(android.R.id.primary);
            if (primaryView != null && (!primaryView.getFitsSystemWindows())) {
                primaryView.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(AppResources.menu.oobe_menu, menu);
        // Kept in a field so onResume can toggle the skip item later; it is hidden when the
        // service is already enabled.
        mSkipItem = menu.findItem(AppResources.id.oobe_skip_menu);
        UpdateTextStyle(mSkipItem);
        if (NotificationService.isEnableService()) {
            mSkipItem.setVisible(false);
        } else {
            mSkipItem.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including ones other than skip, so none fall through to the
        // superclass.
        int id = item.getItemId();
        if (id == AppResources.id.oobe_skip_menu) {
            setResult(987456423);
            finish();
            return true;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first gain of focus; mFirstAnimation is cleared inside.
        if (mFirstAnimation && hasFocus) {

            mHeadline.setVisibility(View.VISIBLE);
            // The description is made visible immediately but starts its entrance animation only
            // 100 ms after the headline.
            mDescriptionView.setVisibility(View.VISIBLE);
            mHeadline.startAnimation(com.htc.calypso.animation.CalypsoAnimations.textEnterAnimation(mHeadline));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDescriptionView.startAnimation(com.htc.calypso.animation.CalypsoAnimations
                            .textEnterAnimation(mDescriptionView));
                }
            }, 100);
            mButton.setVisibility(View.VISIBLE);
            mButton.startAnimation(com.htc.calypso.animation.CalypsoAnimations.viewEnterAnimation(mButton));
            mFirstAnimation = false;

            // Image 2 pops in first. Image 1 is posted on its own view to appear 200 ms after
            // image 2's animation starts.
            mImage2.setVisibility(View.VISIBLE);
            Animation animation = com.htc.calypso.animation.CalypsoAnimations.popInAnimation();
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    mImage1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mImage1.setVisibility(View.VISIBLE);
                            mImage1.startAnimation(com.htc.calypso.animation.CalypsoAnimations.popInAnimation());
                        }
                    }, 200);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            mImage2.startAnimation(animation);
        }
    }

}
