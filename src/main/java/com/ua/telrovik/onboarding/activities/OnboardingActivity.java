/*
 * Runs an in-app tour as a sequence of tooltip steps drawn over the screen. On start it registers
 * its event subscriber, builds the tooltip holder once and calls showStep with the step saved in
 * preferences. showStep saves each new step, posts a step-changed event and dispatches to one
 * builder per step. A builder sets texts and images, picks which action button is shown, attaches
 * that step's click listener, moves the tooltip and skip button through their RelativeLayout
 * params and reports the step to analytics. Those params objects persist across steps, so builders
 * clear alignment rules that an earlier step may have set.
 */
package com.ua.telrovik.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.analytic.AnalyticsScreen;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.ActivityEvents;
import com.ua.telrovik.onboarding.events.OnboardingStepChangedEvent;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;

import javax.inject.Inject;

/**
 * Onboarding activity hosts the elements for the onboarding process.
 */
public class OnboardingActivity extends BaseActivity {

    /**
     * Holds the persisted tour step, read on every start and written on every step change.
     */
    @Inject
    SharedPreferencesUtils mSharedPreference;

    private ActivityEventSubscriber eventSubscriber = new ActivityEventSubscriber(this);

    /**
     * Created on the first start and kept afterwards, so later starts reuse the same views and
     * their current layout.
     */
    OnboardingTooltipHolder tooltip;

    com.nineoldandroids.animation.ValueAnimator animator;

    /**
     * Set in onActivityCreated and used only as the parent when inflating the tooltip, so the
     * tooltip's root gets layout params from the decor view.
     */
    ViewGroup decorView;

    /**
     * Starts as UNKNOWN, which showStep never stores, so the first showStep call always differs
     * and builds a step.
     */
    OnboardingStep currentStep = OnboardingStep.UNKNOWN;

    // shared by the skip button and the button of the last step
    private View.OnClickListener tooltipClickListener = new TooltipClickListener(this);

    /**Performs all the necessary actions to launch this activity.
     * 
     * @param context Application Context */
    public static void launch(Context context) {
        Intent i = new Intent(context, OnboardingActivity.class);
        // If this activity is already in the task, the activities above it are closed and the
        // existing instance is brought forward instead of a second one being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_onboarding;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        decorView = (ViewGroup) getWindow().getDecorView();
        // With this flag the window receives no touch events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();

        // Registered before showStep posts its step event and unregistered in onStopCleanup, so
        // each start and stop pair registers it once.
        mEventBus.register(eventSubscriber);
		
		/* Onboarding tooltip view container */
        if (tooltip == null) {
            // The inflate call does not attach the view to the decor view; a second start after a
            // stop skips this branch and reuses the holder.
            tooltip = new OnboardingTooltipHolder(this, (RelativeLayout) getLayoutInflater().inflate(R.layout.view_onboarding_tooltip, decorView, false));
        }
        tooltip.skipButton.setOnClickListener(tooltipClickListener);
        // On a restart where the saved step equals currentStep, showStep does nothing, so the
        // tooltip keeps its earlier layout.
        showStep(mSharedPreference.getOnboardingTourState());
    }

    @Override
    protected void onStopCleanup() {
        mEventBus.unregister(eventSubscriber);

        super.onStopCleanup();
    }

    @Override
    protected void onDestroyHook() {
        super.onDestroyHook();
    }

    @Override
    public String getScreenName() {
        return "Coachmarks";
    }

    /**
     * Not calling super keeps the back key from finishing this activity.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }

    /**
     * Show the current step and update the tooltip accordingly
     *
     * @param step the step to show; UNKNOWN shows the activity graph step
     */
    void showStep(OnboardingStep step) {
        // UNKNOWN is mapped to ACTIGRAPHY, so a saved UNKNOWN state opens the actigraphy step and
        // UNKNOWN itself is never stored.
        if (OnboardingStep.UNKNOWN == step) {
            step = OnboardingStep.ACTIGRAPHY;
        }

        // Repeating the current step is a no-op: nothing is saved, posted, laid out or tracked, so
        // analytics record a step only when it changes.
        if (currentStep != step) {
            currentStep = step;
            // Saved before the layout work, so if the activity stops mid-step the next start
            // resumes at this step.
            mSharedPreference.setOnboardingTourState(currentStep);
            // Other subscribers on the bus learn the new step before the tooltip is rebuilt.
            mEventBus.post(new OnboardingStepChangedEvent(step));

            // Each case maps to one builder; for example PROFILE goes to logout, which builds the
            // profile tooltip. Steps without a case only update the saved state and post the
            // event.
            switch (currentStep) {
                case ACTIGRAPHY:
                    createUpgradeLoaderCallbacks();
                    break;
                case PROFILE:
                    logout();
                    break;
                case POST:
                    retryPendingLoaders();
                    break;
                case MENU:
                    showMenuStep();
                    break;
                case SOCIAL:
                    showSocialStep();
                    break;
                case CHALLENGE:
                    showChallengeStep();
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    /**
     * Shows the activity graph step.
     */
    private void createUpgradeLoaderCallbacks() {
        final Drawable image = getResources().getDrawable(R.drawable.tutorial_4_5_popup);
        final String title = getString(R.string.onboarding_tutorial_title_actigraphy);
        final String counter = getString(R.string.onboarding_tutorial_progress_actigraphy);
        final String description = getString(R.string.onboarding_tutorial_text_actigraphy);
        final String buttonText = getString(R.string.onboarding_tutorial_button_actigraphy);


        // Position the button relative to this view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.topActionButton.getLayoutParams();
        // Top margin is 80 percent of the screen width, truncated to int; e.g. a width of 1080 px
        // gives 864 px.
        params.setMargins(0, (int) (0.8 * DisplayUtils.getScreenWidth(getApplicationContext())), 0, 0);
        tooltip.topActionButton.setLayoutParams(params);


        //Define button and its functionality
        tooltip.tooltipActionButton.setVisibility(View.GONE);
        tooltip.topActionButton.setVisibility(View.VISIBLE);
        tooltip.topActionButton.setText(buttonText);

        // Each step installs a new listener, replacing the previous step's listener on the same
        // button.
        tooltip.topActionButton.setOnClickListener(new ActigraphyNextClickListener(this));


        //Modify tooltip layout accordingly
        RelativeLayout.LayoutParams tooltipRLParams = (RelativeLayout.LayoutParams) tooltip.tooltipContainer.getLayoutParams();
        // The tooltip sits one action bar height down from the top.
        tooltipRLParams.setMargins(0, DisplayUtils.getActionBarHeight(getApplicationContext()), 0, 0);
        tooltip.tooltipContainer.setLayoutParams(tooltipRLParams);

        RelativeLayout.LayoutParams skipRLParams = (RelativeLayout.LayoutParams) tooltip.skipButton.getLayoutParams();
        // Bottom margin is the skip dimension plus checkForceUpgrade's extra, e.g. 48 + 0 px below
        // Lollipop.
        skipRLParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.onboarding_skip_button_margin_bottom) + checkForceUpgrade());
        tooltip.skipButton.setLayoutParams(skipRLParams);

        // The step image goes to the inner tooltip image, and the null header image hides the
        // header.
        showTooltip(null, title, counter, description, image);

        //Analytics track
        trackStep(AnalyticsScreen.ACTIVITY_GRAPH);
    }

    /**
     * Extra bottom margin used on Lollipop and later.
     */
    private int checkForceUpgrade() {
        // Returns 0 below API 21, so callers can always add the result to a margin; on API 21 and
        // up it supplies the Lollipop bottom dimension.
        int newMargin = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            newMargin = getResources().getDimensionPixelSize(R.dimen.onboarding_margin_bottom_lollipop);
        }
        return newMargin;
    }

    /**
     * Shows the profile step.
     */
    private void logout() {
        // Asks the dashboard, through the bus, to show its profile section before the tooltip is
        // laid out.
        mEventBus.post(new ActivityEvents.DashboardNavigationEvent(ActivityEvents.DashboardSection.PROFILE));

        final Drawable image = getResources().getDrawable(R.drawable.tutorial_5_popup);
        final String title = getString(R.string.onboarding_tutorial_title_profile);
        final String counter = getString(R.string.onboarding_tutorial_progress_profile);
        final String description = getString(R.string.onboarding_tutorial_text_profile);
        final String buttonText = getString(R.string.onboarding_tutorial_button_profile);

        // Position the button relative to this view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.topActionButton.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.onboarding_tooltip_button_margin_top), 0, 0);
        tooltip.topActionButton.setLayoutParams(params);

        // Define button and its functionality
        tooltip.topActionButton.setVisibility(View.VISIBLE);
        tooltip.topActionButton.setText(buttonText);

        tooltip.topActionButton.setOnClickListener(new ProfileNextClickListener(this));


        /* Modify tooltip layout accordingly. */
        RelativeLayout.LayoutParams tooltipRLParams = (RelativeLayout.LayoutParams) tooltip.tooltipContainer.getLayoutParams();
        // Top alignment plus the margin below places the tooltip from the top edge.
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Top margin = two action bar heights + status bar + 15 dp; e.g. 2 * 168 + 72 + 45 = 453
        // px at density 3.
        tooltipRLParams.setMargins(0, 2 * getResources().getDimensionPixelSize(R.dimen.action_bar_height_total) + DisplayUtils.getStatusBarHeight(getApplicationContext()) + DisplayUtils.dpToPx(15, getApplicationContext()), 0, 0);
        tooltip.tooltipContainer.setLayoutParams(tooltipRLParams);

        // Display what we need
        showTooltip(image, title, counter, description, null);

        RelativeLayout.LayoutParams popupRLParams = (RelativeLayout.LayoutParams) tooltip.headerImage.getLayoutParams();
        // Shifts the header image from the right; POST resets this margin to 0, and the challenge
        // step sets a left margin instead.
        popupRLParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.onboarding_tooltip_profile_right_margin);
        tooltip.headerImage.setLayoutParams(popupRLParams);

        //Analytics track
        trackStep(AnalyticsScreen.WELCOME);
    }

    /**
     * Shows the create post step.
     */
    private void retryPendingLoaders() {
        final Drawable image = getResources().getDrawable(R.drawable.tutorial_4_5_popup);
        final String title = getString(R.string.onboarding_tutorial_title_createpost);
        final String counter = getString(R.string.onboarding_tutorial_progress_createpost);
        final String description = getString(R.string.onboarding_tutorial_text_createpost);
        final String buttonText = getString(R.string.onboarding_tutorial_button_createpost);

        //Position the button relative to this view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.bottomActionButton.getLayoutParams();
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.onboarding_tooltip_button_margin_bottom));
        tooltip.bottomActionButton.setLayoutParams(params);


        //Define button and its functionality
        tooltip.tooltipActionButton.setVisibility(View.GONE);
        tooltip.topActionButton.setVisibility(View.GONE);
        // This step uses the bottom button, so the other two are hidden.
        tooltip.bottomActionButton.setVisibility(View.VISIBLE);
        tooltip.bottomActionButton.setText(buttonText);

        tooltip.bottomActionButton.setOnClickListener(new PostNextClickListener(this));


        // Modify tooltip layout accordingly
        RelativeLayout.LayoutParams tooltipRLParams = (RelativeLayout.LayoutParams) tooltip.tooltipContainer.getLayoutParams();
        // Rules persist in the shared params, so the top rule another step set is cleared with
        // anchor 0 before bottom alignment is added.
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Bottom margin = (screen height - screen width) - section header height - action bar
        // height + Lollipop extra; e.g. (1920 - 1080) - 120 - 168 + 0 = 552 px.
        tooltipRLParams.setMargins(0, 0, 0, (DisplayUtils.getScreenHeight(getApplicationContext()) - DisplayUtils.getScreenWidth(getApplicationContext())) - getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height) - DisplayUtils.getActionBarHeight(getApplicationContext()) + checkForceUpgrade());
        tooltip.tooltipContainer.setLayoutParams(tooltipRLParams);


        RelativeLayout.LayoutParams skipRLParams = (RelativeLayout.LayoutParams) tooltip.skipButton.getLayoutParams();
        // The skip button moves to the top for this step, and MENU moves it back to the bottom.
        skipRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        skipRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        skipRLParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.onboarding_skip_button_margin_top), 0, 0);
        tooltip.skipButton.setLayoutParams(skipRLParams);


        showTooltip(null, title, counter, description, image);

        RelativeLayout.LayoutParams popupRLParams = (RelativeLayout.LayoutParams) tooltip.headerImage.getLayoutParams();
        // Clears the right margin PROFILE set, since the header params carry over between steps.
        popupRLParams.rightMargin = 0;
        tooltip.headerImage.setLayoutParams(popupRLParams);


        //Analytics track
        trackStep(AnalyticsScreen.ADD_POST);
    }

    /**
     * Show how the menu can be used to navigate around the app.
     */
    private void showMenuStep() {
        final Drawable image = getResources().getDrawable(R.drawable.tutorial_3_popup);
        final String title = getString(R.string.onboarding_tutorial_title_menu);
        final String counter = getString(R.string.onboarding_tutorial_progress_menu);
        final String description = getString(R.string.onboarding_tutorial_text_menu);
        final String buttonText = getString(R.string.onboarding_tutorial_button_menu);

        //Position the button relative to this view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.topActionButton.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.onboarding_tooltip_button_margin_top), 0, 0);
        tooltip.topActionButton.setLayoutParams(params);


        //Define button and its functionality
        tooltip.tooltipActionButton.setVisibility(View.GONE);
        // Hides the bottom button that POST showed and brings back the top one.
        tooltip.bottomActionButton.setVisibility(View.GONE);
        tooltip.topActionButton.setVisibility(View.VISIBLE);
        tooltip.topActionButton.setText(buttonText);

        tooltip.topActionButton.setOnClickListener(new MenuNextClickListener(this));


        //Modify tooltip layout accordingly
        RelativeLayout.LayoutParams tooltipRLParams = (RelativeLayout.LayoutParams) tooltip.tooltipContainer.getLayoutParams();
        // Reverses POST's layout: the tooltip goes back to top alignment and, below, the skip
        // button back to the bottom.
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Top margin = action bar total + status bar, e.g. 168 + 72 = 240 px.
        tooltipRLParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.action_bar_height_total) + DisplayUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
        tooltip.tooltipContainer.setLayoutParams(tooltipRLParams);

        RelativeLayout.LayoutParams skipRLParams = (RelativeLayout.LayoutParams) tooltip.skipButton.getLayoutParams();
        skipRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        skipRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        skipRLParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.onboarding_skip_button_margin_bottom) + checkForceUpgrade());
        tooltip.skipButton.setLayoutParams(skipRLParams);


        // Here the image fills the header, and the inner tooltip image is hidden.
        showTooltip(image, title, counter, description, null);

        //Analytics track
        trackStep(AnalyticsScreen.MENU);
    }

    /**
     * Lets the user know about the social component.
     */
    private void showSocialStep() {
        final Drawable image = getResources().getDrawable(R.drawable.tutorial_2_popup);
        final String title = getString(R.string.onboarding_tutorial_title_social);
        final String counter = getString(R.string.onboarding_tutorial_progress_social);
        final String description = getString(R.string.onboarding_tutorial_text_social);
        final String buttonText = getString(R.string.onboarding_tutorial_button_social);


        tooltip.topActionButton.setVisibility(View.GONE);
        tooltip.bottomActionButton.setVisibility(View.GONE);
        // This step uses the button inside the tooltip, so both outer buttons are hidden.
        tooltip.tooltipActionButton.setVisibility(View.VISIBLE);
        tooltip.tooltipActionButton.setText(buttonText);

        tooltip.tooltipActionButton.setOnClickListener(new SocialNextClickListener(this));

        // Sum of the action bar and status bar heights, e.g. 168 + 72 = 240 px, used below as the
        // top margin.
        int tooltipbottomMargin = DisplayUtils.getActionBarHeight(getApplicationContext()) + DisplayUtils.getStatusBarHeight(getApplicationContext());
        RelativeLayout.LayoutParams tooltipRLParams = (RelativeLayout.LayoutParams) tooltip.tooltipContainer.getLayoutParams();
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        tooltipRLParams.setMargins(0, tooltipbottomMargin, 0, 0);
        tooltip.tooltipContainer.setLayoutParams(tooltipRLParams);


        showTooltip(null, title, counter, description, image);


        // Unlike the header-image steps, this offsets the inner tooltip image from the left.
        RelativeLayout.LayoutParams popupRLParams = (RelativeLayout.LayoutParams) tooltip.tooltipImage.getLayoutParams();
        popupRLParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.onboarding_tooltip_social_left_margin);
        tooltip.tooltipImage.setLayoutParams(popupRLParams);


        //Analytics track
        trackStep(AnalyticsScreen.FIND_FRIENDS);
    }

    /**
     * Lets the user know about the challenge component.
     */
    private void showChallengeStep() {
        final Drawable image = getResources().getDrawable(R.drawable.tutorial_3_popup);
        final String title = getString(R.string.onboarding_tutorial_title_challenge);
        final String counter = getString(R.string.onboarding_tutorial_progress_challenge);
        final String description = getString(R.string.onboarding_tutorial_text_challenge);
        final String buttonText = getString(R.string.onboarding_tutorial_button_challenge);


        tooltip.topActionButton.setVisibility(View.GONE);
        tooltip.tooltipActionButton.setVisibility(View.GONE);
        tooltip.topActionButton.setVisibility(View.VISIBLE);
        tooltip.topActionButton.setText(buttonText);

        // No new listener object is made here; the field's instance is reused.
        tooltip.topActionButton.setOnClickListener(tooltipClickListener);

        int bottomMargin;
        int tooltipbottomMargin = 2 * DisplayUtils.getActionBarHeight(getApplicationContext()) + DisplayUtils.getStatusBarHeight(getApplicationContext());

        // E.g. 0 + (2 * 168 + 72) = 408 px below Lollipop, measured from the bottom because the
        // rule below aligns the tooltip to the bottom.
        bottomMargin = checkForceUpgrade() + tooltipbottomMargin;

        RelativeLayout.LayoutParams tooltipRLParams = (RelativeLayout.LayoutParams) tooltip.tooltipContainer.getLayoutParams();
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        tooltipRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        tooltipRLParams.setMargins(0, 0, 0, bottomMargin);
        tooltip.tooltipContainer.setLayoutParams(tooltipRLParams);

        // Skip is hidden on this step; its action is on the top button instead.
        tooltip.skipButton.setVisibility(View.GONE);

        showTooltip(image, title, counter, description, null);

        RelativeLayout.LayoutParams popupRLParams = (RelativeLayout.LayoutParams) tooltip.headerImage.getLayoutParams();
        popupRLParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.onboarding_tooltip_challenge_left_margin);
        tooltip.headerImage.setLayoutParams(popupRLParams);

        //Analytics track
        trackStep(AnalyticsScreen.CHALLENGE_FRIENDS);
    }

    /**
     * Show the onboarding tooltip with the given information.
     *
     * @param image           Image shown in the tooltip header. If null, image will not be displayed.
     * @param title           The title to be displayed in the tooltip.
     * @param progressCounter A String that shows the what step in the onboarding process this tip represents.
     * @param description     Longer description of what this part of the application is for.
     * @param tooltipImage    A second image shown in the tooltip. If null, this will not be displayed.
     */
    private void showTooltip(Drawable
                                     image, String title, String progressCounter, String description, Drawable tooltipImage) {

        // A null image also switches the view to GONE, so it takes no space in the tooltip layout.
        tooltip.headerImage.setImageDrawable(image);
        tooltip.headerImage.setVisibility(image == null ? View.GONE : View.VISIBLE);

        tooltip.titleText.setText(title);
        tooltip.progressText.setText(progressCounter);
        tooltip.descriptionText.setText(description);

        tooltip.tooltipImage.setImageDrawable(tooltipImage);
        tooltip.tooltipImage.setVisibility(tooltipImage == null ? View.GONE : View.VISIBLE);

    }

    private void trackStep(AnalyticsScreen screen) {
        // Every step sends the same event name, tap_next, told apart only by the step parameter
        // taken from the screen value.
        BaseApplication.getInstance().trackEvent("tap_next", AnalyticsManager.createParams("step", screen.getValue()));
    }
}
