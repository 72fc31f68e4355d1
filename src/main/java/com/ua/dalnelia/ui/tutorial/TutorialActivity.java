package com.ua.dalnelia.ui.tutorial;

import android.animation.Animator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.R;
import com.ua.dalnelia.ui.ScrollingPagerAdapter;
import com.ua.dalnelia.ui.UiActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Collections;
import java.util.List;

/**
 * Base class for Tutorial activities.
 */
public abstract class TutorialActivity extends UiActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /** Interface elements. */
    private CirclePageIndicator indicator;
    private Button completionButton;
    private ViewPager pager;
    private ScrollingPagerAdapter adapter;

    /** Fragments. */
    private List<FragmentSpecifier> tutorialFragments;

    /** Animation Tuning */
    private final int ANIMATION_DURATION = 300;
    /**
     * These are the alpha bounds for the completion button fades, and ANIMATION_DURATION is in
     * milliseconds.
     */
    private final int INVISIBLE_ALPHA = 0;
    private final int VISIBLE_ALPHA = 1;

    /** Custom Features */
    private boolean showCompletionButton = true;
    /**
     * setLastFragment only toggles the toolbar skip button when this flag is set.
     */
    private boolean showSkipButton = true;

    /**
     * Standard Android class callback.
     *
     * @param savedInstanceState See Android.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // The button and its listener must exist before setTutorialFragments runs, because
        // setLastFragment reads the button's visibility.
        completionButton = (Button) findViewById(R.id.tutorial_completion_button);
        completionButton.setOnClickListener(this);
        setToolbarLayout(R.id.tutorial_toolbar);

        // This calls the subclass's abstract method from inside onCreate. Subclass fields set
        // after super.onCreate are not yet available to it.
        setTutorialFragments(getTutorialFragmentList());
    }

    /**
     * Sets the List of FragmentSpecifier objects.  Note that if this List is changed,
     * the function must be called again to update the view.
     *
     * @param fragments a new List of FragmentSpecifier objects.
     */
    public void setTutorialFragments(List<FragmentSpecifier> fragments) {

        // Check if passed object is null.
        if (fragments == null) {
            // A null list is treated as an empty tutorial. Then no page is ever the last one, and
            // the skip button stays enabled.
            tutorialFragments = Collections.emptyList();
        } else {
            tutorialFragments = fragments;
        }

        // A new adapter is built on each call, so a list changed in place only shows after calling
        // this again.
        setupViewPager();
        // No page-selected event arrives for the initial page, so a one-page tutorial is marked as
        // last here.
        setLastFragment((tutorialFragments.size() == 1));
    }

    /**
     * Sets the text for the completion button.
     *
     * @param text New button text.
     */
    public void setCompletionButtonText(String text) {
        if (text != null) {
            completionButton.setText(text);
        }
    }

    /**
     * Sets the typeface for the completion button.
     *
     * @param typeface See @TypeFace.
     */
    public void setCompletionButtonTypeface(Typeface typeface) {
        if (typeface != null) {
            completionButton.setTypeface(typeface);
        }
    }

    /**
     * Sets whether the completion button is shown when the
     * last fragment has been reached.
     *
     * @param showOnLast (boolean) controls behavior with button.
     */
    public void showCompletionButtonOnLast(boolean showOnLast) {
        // This only affects later page changes. A button that is already showing stays visible.
        this.showCompletionButton = showOnLast;
    }

    /**
     * Function for setting if the skip button is shown or not.
     *
     * @param show true if button shown, false if not.
     */
    public void showSkipButton(boolean show) {
        this.showSkipButton = show;
        // The setting is applied immediately as well as stored for later page changes.
        showActionBarRightButton(show);
    }

    /**
     * Subclasses should override this method to supply their fragments.
     *
     * @return list of FragmentSpecifiers
     */
    protected abstract List<FragmentSpecifier> getTutorialFragmentList();

    /**
     * Sets up a simple viewpager and circle-fragment indicator for the activity.
     */
    private void setupViewPager() {
        pager = (ViewPager) findViewById(R.id.tutorial_view_pager);
        adapter = new ScrollingPagerAdapter(fragmentManager, tutorialFragments);

        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter);

        // init the indicator
        indicator = (CirclePageIndicator)findViewById(R.id.tutorial_page_indicator);
        indicator.setViewPager(pager);
        // The indicator takes over the pager's page-change listener, so page events reach this
        // activity through the indicator.
        indicator.setOnPageChangeListener(this);
    }

    /**
     * Helper function that updates the buttons depending on whether the last fragment is selected.
     * Hides the skip button on last fragment and fades in the completion button.
     *
     * @param lastFragment denotes if the last fragment has been reached.
     */
    private void setLastFragment(boolean lastFragment) {

        // If so, hide the skip button.
        if (lastFragment) {
            if (showSkipButton) {
                showActionBarRightButton(false);
            }

            // Fade in the hidden completion button.
            if (showCompletionButton && (completionButton.getVisibility() == View.INVISIBLE
                    || completionButton.getAlpha() < VISIBLE_ALPHA)) {
                fadeIn(completionButton);
            }

        } else {

            // Otherwise reset/un-hide the button.
            if (showSkipButton) {
                showActionBarRightButton(true);
            }

            // Fade out the visible completion button.
            if (completionButton.getVisibility() == View.VISIBLE) {
                fadeOut(completionButton);
            }
        }
    }

    /**
     * Helper function to fade in an object
     * @param view
     */
    private void fadeIn(final View view){
        view.animate().alpha(VISIBLE_ALPHA).setDuration(ANIMATION_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible as the animation starts, so the rising alpha can be
                // seen.
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        }).start();
    }

    /**
     * Helper function to fade out an object
     * @param view
     */
    private void fadeOut(final View view){
        view.animate().alpha(INVISIBLE_ALPHA).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only after the alpha reaches zero, so the fade-out stays
                // visible.
                view.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        }).start();
    }


    ///////////////////////////////////////////////////////////////////////
    // On Page Change Listeners
    ///////////////////////////////////////////////////////////////////////

        @Override
        public void onPageScrolled(int position, float v, int i) {}

        @Override
        public void onPageSelected(int i) {
            // The last index is size - 1. With an empty list that is -1, which never matches.
            setLastFragment((i == (tutorialFragments.size() - 1)));
        }

        @Override
        public void onPageScrollStateChanged(int i) {}

    ///////////////////////////////////////////////////////////////////////
    // On Click Listeners
    ///////////////////////////////////////////////////////////////////////

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tutorial_completion_button) {
                finish();
            } else if (id == R.id.toolbar_right_button) {
                // Skip jumps straight to the last page, and the buttons are updated right away.
                indicator.setCurrentItem(tutorialFragments.size() - 1);
                setLastFragment(true);
            }
        }

}
