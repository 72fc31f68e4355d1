/*
 * Supplies the objects an activity needs, all of them built around one BaseActivity passed in at
 * construction. The Context, BaseActivity and MultiProgressController providers are singletons, so
 * everything injected through one graph made from this module shares them. Every loader-callbacks
 * provider takes BaseActivity as a parameter; the graph resolves it through providesBaseActivity
 * and wraps that activity in a new callbacks object on each request. The module extends
 * ApplicationModule's graph, so the listed activities can also receive application-level bindings.
 */
package com.ua.telrovik.config.module;

import android.content.Context;

import com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity;
import com.ua.telrovik.challenges.activites.ChallengeDatePickerActivity;
import com.ua.telrovik.challenges.activites.ChallengeDurationPickerActivity;
import com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity;
import com.ua.telrovik.challenges.activites.ChallengeReviewActivity;
import com.ua.telrovik.challenges.activites.ChallengeRulesActivity;
import com.ua.telrovik.challenges.activites.ChallengeSelectFriendsActivity;
import com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity;
import com.ua.telrovik.challenges.activites.ChallengesActivity;
import com.ua.telrovik.challenges.activites.FutureChallengeActivity;
import com.ua.telrovik.challenges.activites.NameYourChallengeActivity;
import com.ua.telrovik.challenges.activites.SelectNewChallengeActivity;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.SplashActivity;
import com.ua.telrovik.config.qualifier.ForActivity;
import com.ua.telrovik.dashboard.activities.AboutActivity;
import com.ua.telrovik.dashboard.activities.ActigraphyTrackerActivity;
import com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity;
import com.ua.telrovik.dashboard.activities.BaseWebViewActivity;
import com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity;
import com.ua.telrovik.dashboard.activities.MyDashboardActivity;
import com.ua.telrovik.dashboard.activities.SinglePostActivity;
import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.dashboard.activities.VideoPlayerActivity;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks;
import com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks;
import com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity;
import com.ua.telrovik.friendsfollowing.activities.SuggestedFriendsActivity;
import com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPageLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.gcm.activities.NotificationsActivity;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks;
import com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks;
import com.ua.telrovik.login.activities.LoginTourActivity;
import com.ua.telrovik.login.activities.PersonalizeActivity;
import com.ua.telrovik.login.loaders.FbJoinLoaderCallbacks;
import com.ua.telrovik.login.loaders.LoginLoaderCallbacks;
import com.ua.telrovik.login.loaders.RegistrationLoaderCallbacks;
import com.ua.telrovik.logworkout.activities.LogSleepActivity;
import com.ua.telrovik.logworkout.activities.LogWeightActivity;
import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;
import com.ua.telrovik.logworkout.activities.TrackWorkoutActivity;
import com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity;
import com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.LogWeightLoaderCallbacks;
import com.ua.telrovik.onboarding.activities.ChooseInterestsActivity;
import com.ua.telrovik.onboarding.activities.OnboardingActivity;
import com.ua.telrovik.onboarding.activities.OnboardingAddContactsActivity;
import com.ua.telrovik.onboarding.activities.OnboardingFollowActivity;
import com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.settings.activities.DevOptionActivity;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.activities.HelpActivity;
import com.ua.telrovik.settings.activities.PrivacyActivity;
import com.ua.telrovik.settings.activities.SettingsActivity;
import com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GetConnectionsLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GetPrivacySettingsLoaderCallbacks;
import com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks;
import com.ua.telrovik.settings.loaders.SetPrivacySettingsLoaderCallbacks;
import com.ua.telrovik.shop.activities.ShopWebViewActivity;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.social.activity.EditPostActivity;
import com.ua.telrovik.social.activity.PhotoFilterActivity;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;
import com.ua.telrovik.ui.MultiProgressController;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * This module is used to provide only those dependencies which are needed in activity context
 */
@Module(
        addsTo = ApplicationModule.class,
        library = true,
        complete = true,
        injects = {
                DevOptionActivity.class,
                EditProfileActivity.class,
                SplashActivity.class,
                LoginTourActivity.class,
                MyDashboardActivity.class,
                SettingsActivity.class,
                CreatePostActivity.class,
                PhotoFilterActivity.class,
                PersonalizeActivity.class,
                VideoPlayerActivity.class,
                SinglePostActivity.class,
                UserDashboardModalActivity.class,
                AthleteDashboardModalActivity.class,
                BrandDashboardModalActivity.class,
                BaseWebViewActivity.class,
                ActigraphyTrackerActivity.class,
                FriendsFollowsActivity.class,
                SuggestedFriendsActivity.class,
                PrivacyActivity.class,
                HelpActivity.class,
                OnboardingActivity.class,
                ChooseInterestsActivity.class,
                OnboardingFollowActivity.class,
                OnboardingAddContactsActivity.class,
                NotificationsActivity.class,
                LogWorkoutActivity.class,
                TrackWorkoutActivity.class,
                TrackWorkoutProgressActivity.class,
                AboutActivity.class,
                ChallengesActivity.class,
                SelectNewChallengeActivity.class,
                NameYourChallengeActivity.class,
                AcceptChallengeInviteActivity.class,
                FutureChallengeActivity.class,
                ChallengeLeaderboardActivity.class,
                ChallengeDatePickerActivity.class,
                ChallengeSelectFriendsActivity.class,
                ChallengeReviewActivity.class,
                ChallengeDurationPickerActivity.class,
                ChallengeTypePickerActivity.class,
                ChallengeRulesActivity.class,
                LogSleepActivity.class,
                LogWeightActivity.class,
                ShopWebViewActivity.class,
                AboutActivity.class,
                EditPostActivity.class
        }
)
public class ActivityModule {
    // The single activity behind every binding here. The Context, the BaseActivity and the
    // argument to each callbacks constructor are all this same object.
    private final BaseActivity activity;

    // Build one module per activity. A Dagger 1 singleton lives once per object graph, so a graph
    // built with this module gives @Singleton bindings the lifetime of that activity's graph, not
    // of the application.
    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    // The ForActivity qualifier gives this binding its own key, so injecting @ForActivity Context
    // yields the activity itself. A Context injected without the qualifier does not come from this
    // method.
    @Provides
    @Singleton
    @ForActivity Context providesActivityContext() { return activity; }

    // This is the binding behind every BaseActivity parameter below, and behind the BaseActivity
    // key the binding adapters request in attach. Since it is a singleton, each provider gets the
    // same activity instance.
    @Provides
    @Singleton
    BaseActivity providesBaseActivity() {
        return activity;
    }


    // A singleton, so every class injected from the same graph shares one controller. For example,
    // two fragments of one activity that both inject it see the same progress state.
    @Provides @Singleton MultiProgressController providesMultiProgressController(BaseActivity context) {
        return new MultiProgressController(context);
    }

    // Unscoped: each injection creates a new LoginLoaderCallbacks. Two fields of this type in one
    // activity therefore hold two separate objects, each wrapping the same activity.
    @Provides public LoginLoaderCallbacks providesLoginLoader(BaseActivity context) {
        return new LoginLoaderCallbacks(context);
    }

    @Provides public RegistrationLoaderCallbacks providesRegistrationLoader(BaseActivity context) {
        return new RegistrationLoaderCallbacks(context);
    }

    // The user and users callbacks are separate types with separate providers, so injecting one
    // never yields the other.
    @Provides public GetUserLoaderCallbacks providesGetUserLoader(BaseActivity context) {
        return new GetUserLoaderCallbacks(context);
    }

    @Provides public GetUsersLoaderCallbacks providesGetUsersLoader(BaseActivity context) {
        return new GetUsersLoaderCallbacks(context);
    }

    // The friendship, page-follow and pending-request callbacks come from three independent
    // providers that share only the activity argument.
    @Provides public GetFriendshipsLoaderCallbacks providesGetFriendshipsLoader(BaseActivity context) {
        return new GetFriendshipsLoaderCallbacks(context);
    }

    @Provides public GetPageFollowUsersLoaderCallbacks providesGetPageFollowUsersLoader(BaseActivity context) {
        return new GetPageFollowUsersLoaderCallbacks(context);
    }

    @Provides public GetPendingFriendRequestsLoaderCallbacks providesGetPendingFriendRequestsLoader(BaseActivity context) {
        return new GetPendingFriendRequestsLoaderCallbacks(context);
    }

    // Each call constructs new actigraphy callbacks around the activity, so state left by one
    // instance is not visible through another injection.
    @Provides public GetActigraphyLoaderCallbacks providesGetActigraphyLoader(BaseActivity context) {
        return new GetActigraphyLoaderCallbacks(context);
    }

    @Provides public GetUserProfileLoaderCallbacks providesGetUserProfileLoader(BaseActivity context) {
        return new GetUserProfileLoaderCallbacks(context);
    }

    @Provides public GetAthleteProfileLoaderCallbacks providesGetAthleteProfileLoader(BaseActivity context) {
        return new GetAthleteProfileLoaderCallbacks(context);
    }

    @Provides public GetBrandProfileLoaderCallbacks providesGetBrandProfileLoader(BaseActivity context) {
        return new GetBrandProfileLoaderCallbacks(context);
    }

    // The feed and featured-feed callbacks are distinct bindings even though both are built the
    // same way; an activity needing both must inject both.
    @Provides public GetFeedLoaderCallbacks providesGetFeedLoader(BaseActivity context) {
        return new GetFeedLoaderCallbacks(context);
    }

    @Provides public GetChallengeTalkbackLoaderCallbacks providesGetChallengeTalkbackLoader(BaseActivity context) {
        return new GetChallengeTalkbackLoaderCallbacks(context);
    }

    @Provides public GetFeaturedFeedLoaderCallbacks providesGetFeaturedFeedLoader(BaseActivity context) {
        return new GetFeaturedFeedLoaderCallbacks(context);
    }

    // The connections callbacks and the actigraphy-settings callbacks take the same activity. An
    // activity that injects them both receives one shared BaseActivity and two unshared callbacks
    // objects.
    @Provides public GetConnectionsLoaderCallbacks providesGetConnectionsLoader(BaseActivity context) {
        return new GetConnectionsLoaderCallbacks(context);
    }

    @Provides public GetActigraphySettingsLoaderCallbacks providesGetActigraphySettingsLoader(BaseActivity context) {
        return new GetActigraphySettingsLoaderCallbacks(context);
    }

    @Provides public GetActivityStoryLoaderCallbacks providesGetActivityStoryLoader(BaseActivity context) {
        return new GetActivityStoryLoaderCallbacks(context);
    }

    // This method and provideGetWorkoutLoader are called by name from their binding adapters.
    // Renaming either one means changing the matching adapter's call and the method-name string it
    // passes to its superclass.
    @Provides public GetActivityStoriesLoaderCallbacks provideGetActivityStoriesLoader(BaseActivity context) {
        return new GetActivityStoriesLoaderCallbacks(context);
    }

    // The adapter for this binding is unscoped too, so each injected GetWorkoutLoaderCallbacks is
    // new.
    @Provides public GetWorkoutLoaderCallbacks provideGetWorkoutLoader(BaseActivity context) {
        return new GetWorkoutLoaderCallbacks(context);
    }

    @Provides public GetPagesLoaderCallbacks providesGetPagesLoader(BaseActivity context) {
        return new GetPagesLoaderCallbacks(context);
    }

    @Provides public GetDashboardDataLoaderCallbacks providesGetDashboardDataLoader(BaseActivity context) {
        return new GetDashboardDataLoaderCallbacks(context);
    }

    // The suggested-friends, suggested-following and searched-friends callbacks each need only the
    // activity. Adding a constructor parameter to any of them requires a matching provider
    // parameter, and the graph must be able to resolve it.
    @Provides public GetSuggestedFriendsLoaderCallbacks providesGetSuggestedFriendsLoader(BaseActivity context) {
        return new GetSuggestedFriendsLoaderCallbacks(context);
    }

    @Provides public GetSuggestedFollowingLoaderCallbacks providesGetSuggestedFollowingLoader(BaseActivity context) {
        return new GetSuggestedFollowingLoaderCallbacks(context);
    }

    @Provides public GetSearchedFriendsLoaderCallbacks providesGetSearchedFriendsLoader(BaseActivity context) {
        return new GetSearchedFriendsLoaderCallbacks(context);
    }

    // Because the module is marked complete, every parameter type used by this method and its
    // neighbours has to resolve within this module or the ApplicationModule graph. Otherwise graph
    // validation fails.
    @Provides public ConnectionPrioritiesLoaderCallbacks providesConnectionPrioritiesLoader(BaseActivity context) {
        return new ConnectionPrioritiesLoaderCallbacks(context);
    }

    @Provides public FbJoinLoaderCallbacks providesFbJoinLoader(BaseActivity context) {
        return new FbJoinLoaderCallbacks(context);
    }

    // The get and set privacy callbacks are two different types. Injecting one does not supply the
    // other, even though a privacy screen may use both.
    @Provides public GetPrivacySettingsLoaderCallbacks providesGetPrivacySettingsLoader(BaseActivity context) {
        return new GetPrivacySettingsLoaderCallbacks(context);
    }

    @Provides public SetPrivacySettingsLoaderCallbacks providesSetPrivacySettingsLoader(BaseActivity context) {
        return new SetPrivacySettingsLoaderCallbacks(context);
    }

    // Each social-sync, force-upgrade and reverse-geocode request builds its own callbacks object.
    @Provides public SocialSyncLoaderCallbacks providesSocialSyncLoader(BaseActivity context) {
        return new SocialSyncLoaderCallbacks(context);
    }

    @Provides public ForceUpgradeLoaderCallbacks providesForceUpgradeLoader(BaseActivity context) {
        return new ForceUpgradeLoaderCallbacks(context);
    }

    @Provides public GoogleReverseGeocodeLoaderCallbacks providesGoogleReverseGeocodeLoader(BaseActivity context) {
        return new GoogleReverseGeocodeLoaderCallbacks(context);
    }

    @Provides public GetFollowingLoaderCallbacks providesGetFollowingLoader(BaseActivity context) {
        return new GetFollowingLoaderCallbacks(context);
    }

    @Provides public GetPageLoaderCallbacks providesGetPageLoader(BaseActivity context) {
        return new GetPageLoaderCallbacks(context);
    }

    // The cache-file callbacks follow the same pattern: the activity goes in, and a new object
    // comes out on each injection.
    @Provides public CacheFileLoaderCallbacks providesCacheFileLoader(BaseActivity context) {
        return new CacheFileLoaderCallbacks(context);
    }

    @Provides public GetActivityStoryLikesLoaderCallbacks providesGetActivityStoryLikesLoaderCallbacks(BaseActivity context) {
        return new GetActivityStoryLikesLoaderCallbacks(context);
    }

    @Provides public SubscriptionsLoaderCallbacks providesSubscriptionLoaderCallbacks(BaseActivity context) {
        return new SubscriptionsLoaderCallbacks(context);
    }

    @Provides public GetNagDataLoaderCallbacks providesGetNagDataLoaderCallbacks(BaseActivity context) {
        return new GetNagDataLoaderCallbacks(context);
    }

    // The challenge, invite and leaderboard callbacks are separate unscoped bindings. A challenge
    // screen injecting all three gets three objects that share nothing but the activity.
    @Provides public ChallengeLoaderCallbacks providesChallengeLoaderCallbacks(BaseActivity context) {
        return new ChallengeLoaderCallbacks(context);
    }

    @Provides public ChallengeInviteLoaderCallbacks providesChallengeInvitesLoaderCallbacks(BaseActivity context) {
        return new ChallengeInviteLoaderCallbacks(context);
    }

    @Provides public ChallengeLeaderboardLoaderCallbacks providesChallengeLeaderboardLoaderCallbacks(BaseActivity context) {
        return new ChallengeLeaderboardLoaderCallbacks(context);
    }

    @Provides public ContactLoaderCallbacks providesContactLoaderCallbacks(BaseActivity context) {
        return new ContactLoaderCallbacks(context);
    }

    // The deeplink-group and challenge-user-images callbacks are built here the same way, with a
    // fresh object per request.
    @Provides public GetDeeplinkGroupLoaderCallbacks providesGetDeeplinkGroupLoaderCallbacks(BaseActivity context) {
        return new GetDeeplinkGroupLoaderCallbacks(context);
    }

    @Provides public ChallengeUserImagesLoaderCallbacks providesChallengeUserImagesLoaderCallbacks(BaseActivity context) {
        return new ChallengeUserImagesLoaderCallbacks(context);
    }

    // The sleep and weight logging callbacks each get their own provider. Both wrap the activity,
    // and neither is cached.
    @Provides public LogSleepLoaderCallbacks providesLogSleepLoaderCallbacks(BaseActivity context) {
        return new LogSleepLoaderCallbacks(context);
    }

    @Provides public LogWeightLoaderCallbacks providesLogWeightLoaderCallbacks(BaseActivity context) {
        return new LogWeightLoaderCallbacks(context);
    }

    // The aggregates callbacks are unscoped as well, so a graph screen that injects them twice
    // gets two instances.
    @Provides public AggregatesLoaderCallbacks providesAggregateLoaderCallbacks(BaseActivity context) {
        return new AggregatesLoaderCallbacks(context);
    }

    // The three onboarding providers differ only in the type they construct. Each returns a new
    // object built on the same activity.
    @Provides public GetOnboardingAthletesLoaderCallbacks providesGetOnboardingAthletesLoaderCallbacks(BaseActivity context) {
        return new GetOnboardingAthletesLoaderCallbacks(context);
    }

    @Provides public GetOnboardingSuggestedFriendsLoaderCallbacks providesGetOnboardingSuggestedFriendsLoaderCallbacks(BaseActivity context) {
        return new GetOnboardingSuggestedFriendsLoaderCallbacks(context);
    }

    @Provides public GetOnboardingSuggestedFacebookFriendsLoaderCallbacks providesGetOnboardingSuggestedFacebookFriendsLoaderCallbacks(BaseActivity context) { return new GetOnboardingSuggestedFacebookFriendsLoaderCallbacks(context); }

    // The basketball stats and debug stats callbacks are separate bindings, so an activity
    // injecting the debug type does not receive the regular one.
    @Provides public GetBasketballStatsLoaderCallbacks providesGetBasketballStatsLoaderCallbacks(BaseActivity context) { return new GetBasketballStatsLoaderCallbacks(context); }

    @Provides public DebugBasketballStatsLoaderCallbacks providesDebugBasketballStatsLoaderCallbacks(BaseActivity context) { return new DebugBasketballStatsLoaderCallbacks(context); }

    // The method name says ResultCallbacks, but the binding key is the return type
    // GoogleFitDataCallbacks. Only that type decides what is injected.
    @Provides public GoogleFitDataCallbacks providesGoogleFitDataResultCallbacks(BaseActivity context) { return new GoogleFitDataCallbacks(context); }

}
