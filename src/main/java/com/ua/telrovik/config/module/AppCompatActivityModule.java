package com.ua.telrovik.config.module;

import android.content.Context;

import com.ua.telrovik.account.activity.DeleteAccountActivity;
import com.ua.telrovik.account.activity.DeleteAccountCompleteActivity;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.dash.activities.AddNotesActivity;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.activities.GoalSettingActivity;
import com.ua.telrovik.dash.activities.SleepGoalsActivity;
import com.ua.telrovik.dash.activities.UAHealthboxActivity;
import com.ua.telrovik.dash.activities.details.NutritionDashboardDetailActivity;
import com.ua.telrovik.dash.activities.details.SleepDashboardDetailActivity;
import com.ua.telrovik.dash.activities.details.StepsDashboardDetailActivity;
import com.ua.telrovik.dash.activities.details.WeightDashboardDetailActivity;
import com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity;
import com.ua.telrovik.dash.activities.details.WorkoutsDashboardDetailActivity;
import com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks;
import com.ua.telrovik.dataprivacy.activities.DeleteAccountWebViewActivity;
import com.ua.telrovik.dataprivacy.activities.GDPRFragmentActivity;
import com.ua.telrovik.dataprivacy.activities.WebViewConsentsActivity;
import com.ua.telrovik.feed.activities.FeedActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.login.activities.OnboardConnectDeviceActivity;
import com.ua.telrovik.login.loaders.LoginLoaderCallbacks;
import com.ua.telrovik.login.loaders.SocialJoinLoaderCallbacks;
import com.ua.telrovik.logworkout.activities.EditWorkoutActivity;
import com.ua.telrovik.logworkout.activities.ForgotDistanceActivity;
import com.ua.telrovik.logworkout.activities.LogNutritionActivity;
import com.ua.telrovik.logworkout.activities.LogSleepListActivity;
import com.ua.telrovik.logworkout.activities.LogWeightListActivity;
import com.ua.telrovik.logworkout.activities.NutritionInfoActivity;
import com.ua.telrovik.logworkout.activities.TrackWorkoutDistanceActivity;
import com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.FetchLoggedWeightCallbacks;
import com.ua.telrovik.map.activity.MapDetailActivity;
import com.ua.telrovik.onboarding.activities.AccountExistsActivity;
import com.ua.telrovik.onboarding.activities.CreateAccountActivity;
import com.ua.telrovik.onboarding.activities.EnterLoginActivity;
import com.ua.telrovik.onboarding.activities.ForgotPasswordActivity;
import com.ua.telrovik.onboarding.activities.LandingPageActivity;
import com.ua.telrovik.settings.activities.CompleteAccountActivity;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.settings.activities.SetHeightAndWeightActivity;
import com.ua.telrovik.settings.activities.VoiceFeedbackIntervalSettingsActivity;
import com.ua.telrovik.settings.activities.VoiceFeedbackSettingsActivity;
import com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks;
import com.ua.telrovik.sleep.SleepFeaturesActivity;
import com.ua.telrovik.sleep.SleepInterstitialActivity;
import com.ua.telrovik.social.activity.PlacesActivity;
import com.ua.telrovik.ui.activities.TosActivity;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.qualifier.ForActivity;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The activity graph of the screens built on BaseAppCompatActivity, as ActivityModule is for
 * those built on BaseActivity: the activity under @ForActivity, and the loader callbacks that
 * these screens inject, each tied to the activity.
 */
@Module(
        addsTo = ApplicationModule.class,
        library = true,
        complete = false,
        injects = {
                BaseAppCompatActivity.class,
                DeleteAccountActivity.class,
                DeleteAccountCompleteActivity.class,
                AddNotesActivity.class,
                GoalSettingActivity.class,
                SleepGoalsActivity.class,
                UAHealthboxActivity.class,
                NutritionDashboardDetailActivity.class,
                SleepDashboardDetailActivity.class,
                StepsDashboardDetailActivity.class,
                WeightDashboardDetailActivity.class,
                WorkoutSummaryActivity.class,
                WorkoutsDashboardDetailActivity.class,
                WorkoutsHistoryActivity.class,
                DeleteAccountWebViewActivity.class,
                GDPRFragmentActivity.class,
                WebViewConsentsActivity.class,
                FeedActivity.class,
                OnboardConnectDeviceActivity.class,
                EditWorkoutActivity.class,
                ForgotDistanceActivity.class,
                LogNutritionActivity.class,
                LogSleepListActivity.class,
                LogWeightListActivity.class,
                NutritionInfoActivity.class,
                TrackWorkoutDistanceActivity.class,
                MapDetailActivity.class,
                AccountExistsActivity.class,
                CreateAccountActivity.class,
                EnterLoginActivity.class,
                ForgotPasswordActivity.class,
                LandingPageActivity.class,
                CompleteAccountActivity.class,
                ManageAppsDevicesActivity.class,
                SetHeightAndWeightActivity.class,
                VoiceFeedbackIntervalSettingsActivity.class,
                VoiceFeedbackSettingsActivity.class,
                SleepFeaturesActivity.class,
                SleepInterstitialActivity.class,
                PlacesActivity.class,
                TosActivity.class,
                com.ua.telrovik.ui.activities.WebViewActivity.class,
                DashboardActivity.class,
                LearnMoreActivity.class,
                com.ua.telrovik.friendsfollowing.activities.FriendsSearchActivity.class,
                com.ua.telrovik.challenges.activites.ChallengeWeightPickerActivity.class
        }
)
public class AppCompatActivityModule {

    private final BaseAppCompatActivity activity;

    public AppCompatActivityModule(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @Singleton
    @ForActivity Context providesActivityContext() {
        return activity;
    }

    @Provides
    @Singleton
    BaseAppCompatActivity providesBaseAppCompatActivity() {
        return activity;
    }

    // The activity's loaders, for the controllers that load through them (NutritionTrendsController).
    @Provides public android.support.v4.app.LoaderManager providesLoaderManager() {
        return activity.getSupportLoaderManager();
    }

    // The apps and devices hub's priorities and Google Fit screens load through these.
    @Provides public ConnectionPrioritiesLoaderCallbacks providesConnectionPrioritiesLoaderCallbacks(BaseAppCompatActivity context) {
        return new ConnectionPrioritiesLoaderCallbacks(context);
    }

    @Provides public GoogleFitDataCallbacks providesGoogleFitDataCallbacks(BaseAppCompatActivity context) {
        return new GoogleFitDataCallbacks(context);
    }

    @Provides public GetPendingFriendRequestsLoaderCallbacks providesGetPendingFriendRequestsLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetPendingFriendRequestsLoaderCallbacks(context);
    }

    @Provides public GetSearchedFriendsLoaderCallbacks providesGetSearchedFriendsLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetSearchedFriendsLoaderCallbacks(context);
    }

    // The feed's pages (FeedListFragment under FeedActivity).
    @Provides public GetFeedLoaderCallbacks providesGetFeedLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetFeedLoaderCallbacks(context);
    }

    @Provides public GetNagDataLoaderCallbacks providesGetNagDataLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetNagDataLoaderCallbacks(context);
    }

    @Provides public GetActivityStoriesLoaderCallbacks providesGetActivityStoriesLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetActivityStoriesLoaderCallbacks(context);
    }

    @Provides public GetSuggestedFriendsLoaderCallbacks providesGetSuggestedFriendsLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetSuggestedFriendsLoaderCallbacks(context);
    }

    @Provides public ChallengeInviteLoaderCallbacks providesChallengeInviteLoaderCallbacks(BaseAppCompatActivity context) {
        return new ChallengeInviteLoaderCallbacks(context);
    }

    @Provides public ForceUpgradeLoaderCallbacks providesForceUpgradeLoaderCallbacks(BaseAppCompatActivity context) {
        return new ForceUpgradeLoaderCallbacks(context);
    }

    @Provides public GetWorkoutLoaderCallbacks providesGetWorkoutLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetWorkoutLoaderCallbacks(context);
    }

    @Provides public LoginLoaderCallbacks providesLoginLoaderCallbacks(BaseAppCompatActivity context) {
        return new LoginLoaderCallbacks(context);
    }

    @Provides public SocialJoinLoaderCallbacks providesSocialJoinLoaderCallbacks(BaseAppCompatActivity context) {
        return new SocialJoinLoaderCallbacks(context);
    }

    @Provides public FetchLoggedSleepLoaderCallbacks providesFetchLoggedSleepLoaderCallbacks(BaseAppCompatActivity context) {
        return new FetchLoggedSleepLoaderCallbacks(context);
    }

    @Provides public FetchLoggedWeightCallbacks providesFetchLoggedWeightCallbacks(BaseAppCompatActivity context) {
        return new FetchLoggedWeightCallbacks(context);
    }

    @Provides public GetActivityStoryLoaderCallbacks providesGetActivityStoryLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetActivityStoryLoaderCallbacks(context);
    }

    @Provides public GetActivityStoryFromWorkoutLoaderCallbacks providesGetActivityStoryFromWorkoutLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetActivityStoryFromWorkoutLoaderCallbacks(context);
    }

    @Provides public GetActivityStoryLikesLoaderCallbacks providesGetActivityStoryLikesLoaderCallbacks(BaseAppCompatActivity context) {
        return new GetActivityStoryLikesLoaderCallbacks(context);
    }
}
