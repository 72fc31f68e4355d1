/*
 * Abstract dialog fragment that places subclass content inside a scroll view, between two spacer
 * views sized from the screen height. onViewCreatedSafe adds the content, sizes the spacers and
 * content, attaches the touch, spring and back-key listeners, then shows the scroll view after
 * getShowDelay milliseconds. One Rebound spring, driven toward 1 or 0 by expandSpring and
 * collapseSpring, is shared with the listener that moves the content. Taps on either spacer or the
 * container all go through dismissDialog, which fades the scroll view out.
 */
package com.ua.telrovik.config;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.ua.telrovik.R;
import com.ua.telrovik.util.DisplayUtils;

public abstract class BaseSpringDialogFragment extends BaseDialogFragment {

    @InjectView(R.id.spring_dialog_scrollview)
    ScrollView mScrollView;

    @InjectView(R.id.spring_dialog_top_dummy_view)
    View mTopDummyView;

    @InjectView(R.id.spring_dialog_bottom_dummy_view)
    View mBottomDummyView;

    @InjectView(R.id.spring_dialog_content_container)
    LinearLayout mContentContainer;

    /**
     * Each instance builds its own spring system and spring at construction, so the spring exists
     * before the view is created.
     */
    protected SpringSystem springSystem = SpringSystem.create();
    protected Spring spring = springSystem.createSpring();

    @OnClick(R.id.spring_dialog_top_dummy_view)
    void scrollViewTopOnClicked() {
        dismissDialog();
    }

    @OnClick(R.id.spring_dialog_bottom_dummy_view)
    void scrollViewBottomOnClicked() {
        dismissDialog();
    }

    @OnClick(R.id.spring_dialog_container)
    void scrollViewContainerOnClicked() {
        dismissDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spring_dialog;
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // createContentView must return a view that has no parent yet, since addView rejects a
        // child that is already attached.
        mContentContainer.addView(createContentView());
        ViewGroup.LayoutParams params = mTopDummyView.getLayoutParams();
        int spacing = getResources().getDimensionPixelSize(R.dimen.spring_dialog_scroll_view_padding);
        int height = DisplayUtils.getScreenHeight(getAppContext());
        // The top spacer is one full screen tall, so the content starts below the visible area.
        // With a 1920 px screen and 48 px spacing, the spacers are 1920 and 48 px and the content
        // is 1824 px tall.
        params.height = height;
        mTopDummyView.setLayoutParams(params);

        params = mContentContainer.getLayoutParams();
        params.height = height - spacing * 2;
        mContentContainer.setLayoutParams(params);

        params = mBottomDummyView.getLayoutParams();
        params.height = spacing;
        mBottomDummyView.setLayoutParams(params);

        // The touch listener receives the same content height set above, 1824 px in the example.
        mScrollView.setOnTouchListener(new ScrollViewTouchListener(this, height - spacing * 2));
        configureSpring(mContentContainer);
        attachTouchListener(mContentContainer);
        attachBackKeyListener();
        showScrollViewDelayed(getShowDelay());
    }

    private void configureSpring(View messageView) {
        // Rebound's SpringConfig takes tension then friction; a friction of 3 against a tension of
        // 100 lets the content overshoot and bounce.
        SpringConfig config = new SpringConfig(100, 3);
        // The spring is treated as at rest once its speed drops below 0.8.
        spring.setRestSpeedThreshold(0.8f);
        spring.setSpringConfig(config);
        spring.addListener(new SpringUpdateListener(this, messageView));
    }

    protected void attachTouchListener(View messageRoot) {
        messageRoot.setOnTouchListener(new DismissTouchListener(this));
    }

    /**
     * Slides the content away, fades it out, and then dismisses the dialog.
     */
    public void dismissDialog() {
        hideScrollView();
    }

    public Dialog getBaseDialog() {
        return getDialog();
    }

    protected abstract int getShowDelay();
    protected abstract View createContentView();

    void expandSpring() {
        // The listener created in configureSpring maps the spring's value onto the content view; 1
        // is the expanded end.
        spring.setEndValue(1.0f);
    }

    void collapseSpring() {
        spring.setEndValue(0.0f);
    }

    private void attachBackKeyListener() {
        // Relies on the dialog already existing when the view is created; the listener receives
        // this fragment so back presses can reach it.
        getBaseDialog().setOnKeyListener(new BackKeyListener(this));
    }

    void showScrollView() {
        showScrollViewDelayed(0);
    }

    private void showScrollViewDelayed(int delay) {
        // The scroll view becomes visible and enabled at once, while ShowScrollViewRunnable runs
        // only after the delay on the view's message queue.
        mScrollView.setVisibility(View.VISIBLE);
        mScrollView.setEnabled(true);
        mScrollView.postDelayed(new ShowScrollViewRunnable(this), delay);
    }

    void hideScrollView() {
        // Disabled before the scroll to top and fade-out begin, which happen while the view is
        // still on screen.
        mScrollView.setEnabled(false);
        mScrollView.post(new ScrollToTopRunnable(this));

        Animation fadeOutAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.fade_out);
        // Sets a 300 ms duration in code, replacing whatever duration the fade_out resource
        // declares.
        fadeOutAnim.setDuration(300);
        fadeOutAnim.setAnimationListener(new FadeOutAnimationListener(this));
        mScrollView.startAnimation(fadeOutAnim);
    }
}
