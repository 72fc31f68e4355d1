package com.ua.telrovik.config.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Dagger 1 adapter for AppCompatActivityModule: the classes it may inject, and one provider
 * binding per module method.
 */
public final class AppCompatActivityModule$$ModuleAdapter extends ModuleAdapter<AppCompatActivityModule> {
  private static final String[] INJECTS = { "members/com.ua.telrovik.config.BaseAppCompatActivity", "members/com.ua.telrovik.account.activity.DeleteAccountActivity", "members/com.ua.telrovik.account.activity.DeleteAccountCompleteActivity", "members/com.ua.telrovik.dash.activities.AddNotesActivity", "members/com.ua.telrovik.dash.activities.GoalSettingActivity", "members/com.ua.telrovik.dash.activities.SleepGoalsActivity", "members/com.ua.telrovik.dash.activities.UAHealthboxActivity", "members/com.ua.telrovik.dash.activities.details.NutritionDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.SleepDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.StepsDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.WeightDashboardDetailActivity", "members/com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity", "members/com.ua.telrovik.dash.activities.details.WorkoutsDashboardDetailActivity", "members/com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity", "members/com.ua.telrovik.dataprivacy.activities.DeleteAccountWebViewActivity", "members/com.ua.telrovik.dataprivacy.activities.GDPRFragmentActivity", "members/com.ua.telrovik.dataprivacy.activities.WebViewConsentsActivity", "members/com.ua.telrovik.feed.activities.FeedActivity", "members/com.ua.telrovik.login.activities.OnboardConnectDeviceActivity", "members/com.ua.telrovik.logworkout.activities.EditWorkoutActivity", "members/com.ua.telrovik.logworkout.activities.ForgotDistanceActivity", "members/com.ua.telrovik.logworkout.activities.LogNutritionActivity", "members/com.ua.telrovik.logworkout.activities.LogSleepListActivity", "members/com.ua.telrovik.logworkout.activities.LogWeightListActivity", "members/com.ua.telrovik.logworkout.activities.NutritionInfoActivity", "members/com.ua.telrovik.logworkout.activities.TrackWorkoutDistanceActivity", "members/com.ua.telrovik.map.activity.MapDetailActivity", "members/com.ua.telrovik.onboarding.activities.AccountExistsActivity", "members/com.ua.telrovik.onboarding.activities.CreateAccountActivity", "members/com.ua.telrovik.onboarding.activities.EnterLoginActivity", "members/com.ua.telrovik.onboarding.activities.ForgotPasswordActivity", "members/com.ua.telrovik.onboarding.activities.LandingPageActivity", "members/com.ua.telrovik.settings.activities.CompleteAccountActivity", "members/com.ua.telrovik.settings.activities.ManageAppsDevicesActivity", "members/com.ua.telrovik.settings.activities.SetHeightAndWeightActivity", "members/com.ua.telrovik.settings.activities.VoiceFeedbackIntervalSettingsActivity", "members/com.ua.telrovik.settings.activities.VoiceFeedbackSettingsActivity", "members/com.ua.telrovik.sleep.SleepFeaturesActivity", "members/com.ua.telrovik.sleep.SleepInterstitialActivity", "members/com.ua.telrovik.social.activity.PlacesActivity", "members/com.ua.telrovik.ui.activities.TosActivity", "members/com.ua.telrovik.ui.activities.WebViewActivity", "members/com.ua.telrovik.dash.activities.DashboardActivity", "members/com.ua.telrovik.dash.activities.LearnMoreActivity", "members/com.ua.telrovik.friendsfollowing.activities.FriendsSearchActivity", "members/com.ua.telrovik.challenges.activites.ChallengeWeightPickerActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  /**
   * Arguments in order: module class, injectable keys, static injections, overrides=false,
   * includes, complete=false, library=true.
   */
  public AppCompatActivityModule$$ModuleAdapter() {
    super(AppCompatActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AppCompatActivityModule module) {
    map.contributeProvidesBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", new AppCompatActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.config.BaseAppCompatActivity", new AppCompatActivityModule$$ModuleAdapter$ProvidesBaseAppCompatActivityProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v4.app.LoaderManager", new AppCompatActivityModule$$ModuleAdapter$ProvidesLoaderManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesConnectionPrioritiesLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGoogleFitDataCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetPendingFriendRequestsLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetSearchedFriendsLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetFeedLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetNagDataLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetActivityStoriesLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetSuggestedFriendsLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesChallengeInviteLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesForceUpgradeLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetWorkoutLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.login.loaders.LoginLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesLoginLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.login.loaders.SocialJoinLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesSocialJoinLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesFetchLoggedSleepLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.logworkout.loaders.FetchLoggedWeightCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesFetchLoggedWeightCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetActivityStoryFromWorkoutLoaderCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks", new AppCompatActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLikesLoaderCallbacksProvidesAdapter(module));
  }
}
