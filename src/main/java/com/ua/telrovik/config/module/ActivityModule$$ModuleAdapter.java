/*
 * Registers, for a Dagger 1 object graph, everything ActivityModule contributes: the activity
 * classes that may be members-injected through the graph, and one provides binding per key in
 * getBindings. At graph setup the library creates this adapter, reads the injects list and flags,
 * then calls getBindings with the module instance so that each binding can later call back into
 * it. Keys are plain strings, so a binding is matched only when its text equals, character for
 * character, the key an injection point asks for. The only state the bindings share is the module
 * instance that every adapter holds.
 */
package com.ua.telrovik.config.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Typed on ActivityModule so that getBindings receives that module instance, which every provides
 * adapter below keeps and calls to produce its value.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
    /**
     * Entry points for members injection: each string is "members/" followed by a fully qualified
     * class name. Injecting an instance whose class has no entry here, such as an activity added
     * but not listed, is rejected by the graph because no inject is registered for its key. The
     * text must match the class name exactly, with package segments spelled as they stand, such as
     * "activites".
     */
    private static final String[] INJECTS = { "members/com.ua.telrovik.settings.activities.DevOptionActivity", "members/com.ua.telrovik.settings.activities.EditProfileActivity", "members/com.ua.telrovik.config.SplashActivity", "members/com.ua.telrovik.login.activities.LoginTourActivity", "members/com.ua.telrovik.dashboard.activities.MyDashboardActivity", "members/com.ua.telrovik.settings.activities.SettingsActivity", "members/com.ua.telrovik.social.activity.CreatePostActivity", "members/com.ua.telrovik.social.activity.PhotoFilterActivity", "members/com.ua.telrovik.login.activities.PersonalizeActivity", "members/com.ua.telrovik.dashboard.activities.VideoPlayerActivity", "members/com.ua.telrovik.dashboard.activities.SinglePostActivity", "members/com.ua.telrovik.dashboard.activities.UserDashboardModalActivity", "members/com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity", "members/com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity", "members/com.ua.telrovik.dashboard.activities.BaseWebViewActivity", "members/com.ua.telrovik.dashboard.activities.ActigraphyTrackerActivity", "members/com.ua.telrovik.friendsfollowing.activities.FriendsFollowsActivity", "members/com.ua.telrovik.friendsfollowing.activities.SuggestedFriendsActivity", "members/com.ua.telrovik.settings.activities.PrivacyActivity", "members/com.ua.telrovik.settings.activities.HelpActivity", "members/com.ua.telrovik.onboarding.activities.OnboardingActivity", "members/com.ua.telrovik.onboarding.activities.ChooseInterestsActivity", "members/com.ua.telrovik.onboarding.activities.OnboardingFollowActivity", "members/com.ua.telrovik.onboarding.activities.OnboardingAddContactsActivity", "members/com.ua.telrovik.gcm.activities.NotificationsActivity", "members/com.ua.telrovik.logworkout.activities.LogWorkoutActivity", "members/com.ua.telrovik.logworkout.activities.TrackWorkoutActivity", "members/com.ua.telrovik.logworkout.activities.TrackWorkoutProgressActivity", "members/com.ua.telrovik.dashboard.activities.AboutActivity", "members/com.ua.telrovik.challenges.activites.ChallengesActivity", "members/com.ua.telrovik.challenges.activites.SelectNewChallengeActivity", "members/com.ua.telrovik.challenges.activites.NameYourChallengeActivity", "members/com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity", "members/com.ua.telrovik.challenges.activites.FutureChallengeActivity", "members/com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity", "members/com.ua.telrovik.challenges.activites.ChallengeDatePickerActivity", "members/com.ua.telrovik.challenges.activites.ChallengeSelectFriendsActivity", "members/com.ua.telrovik.challenges.activites.ChallengeReviewActivity", "members/com.ua.telrovik.challenges.activites.ChallengeDurationPickerActivity", "members/com.ua.telrovik.challenges.activites.ChallengeTypePickerActivity", "members/com.ua.telrovik.challenges.activites.ChallengeRulesActivity", "members/com.ua.telrovik.logworkout.activities.LogSleepActivity", "members/com.ua.telrovik.logworkout.activities.LogWeightActivity", "members/com.ua.telrovik.shop.activities.ShopWebViewActivity", "members/com.ua.telrovik.dashboard.activities.AboutActivity", "members/com.ua.telrovik.social.activity.EditPostActivity", };
    /**
     * Empty, so no static fields of any class are injected through this module.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    /**
     * No other modules are pulled in, so every binding this module supplies is listed in
     * getBindings.
     */
    private static final Class<?>[] INCLUDES = {  };

    /**
     * Takes no arguments, so the library can create it by reflection from the module class.
     */
    public ActivityModule$$ModuleAdapter() {
        // The arguments are, in order: module class, entry points, static injections, overrides
        // false, includes, complete true and library true. With overrides false, a key that
        // another non-overriding module also binds is a duplicate-binding error rather than a
        // replacement. With library true, bindings that nothing in the graph uses are not
        // reported.
        super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }
    /**
     * Adds one provides binding per key to the group. The module argument is the instance whose
     * methods each adapter calls when its value is requested. The order of the calls does not
     * change lookups, but each key may be contributed only once, so repeating a line would raise a
     * duplicate-binding error.
     */
    @Override public void getBindings(BindingsGroup map, ActivityModule module) {
        // The key is qualified: "@com.ua.telrovik.config.qualifier.ForActivity()/" comes before the
        // type. Only injection points annotated with ForActivity on a Context get this binding. A
        // plain Context is a different key and has to be bound elsewhere. The empty parentheses
        // belong to the key text and must match exactly.
        map.contributeProvidesBinding("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", new ActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter(module));
        // This key has no qualifier prefix, so any field or constructor parameter of type
        // BaseActivity without a qualifier receives what this adapter returns.
        map.contributeProvidesBinding("com.ua.telrovik.config.BaseActivity", new ActivityModule$$ModuleAdapter$ProvidesBaseActivityProvidesAdapter(module));
        // Each key is the fully qualified type name. If a class is renamed or moved, the name its
        // injection points look up changes too, so the string here must change with it or lookups
        // of the new name find nothing.
        map.contributeProvidesBinding("com.ua.telrovik.ui.MultiProgressController", new ActivityModule$$ModuleAdapter$ProvidesMultiProgressControllerProvidesAdapter(module));
        // Login and registration loader callbacks are bound under separate keys, so one activity
        // can inject both, each supplied by its own adapter.
        map.contributeProvidesBinding("com.ua.telrovik.login.loaders.LoginLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesLoginLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.login.loaders.RegistrationLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesRegistrationLoaderProvidesAdapter(module));
        // Single-user and multiple-user callbacks are distinct types and therefore distinct keys,
        // and asking for one never yields the other.
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetUserLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetUsersLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetUsersLoaderProvidesAdapter(module));
        // These keys are in friendsfollowing.loaders while the neighbouring keys are in
        // dashboard.loaders. The package must be written exactly as the type's own, since it is
        // part of the key.
        map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetFriendshipsLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetPageFollowUsersLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetPendingFriendRequestsLoaderProvidesAdapter(module));
        // The package part belongs to the key, so two types with the same simple name in different
        // packages would be separate bindings.
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActigraphyLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetActigraphyLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetUserProfileLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetUserProfileLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetAthleteProfileLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetBrandProfileLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetFeedLoaderProvidesAdapter(module));
        // Challenge talkback callbacks sit among dashboard keys but use the challenges.loaders
        // package, and the key must keep that package.
        map.contributeProvidesBinding("com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetChallengeTalkbackLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetFeaturedFeedLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.GetConnectionsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetConnectionsLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.GetActigraphySettingsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetActigraphySettingsLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLoaderProvidesAdapter(module));
        // This adapter name begins with Provide rather than Provides. Only the key string takes
        // part in lookup, not the adapter class name, so such naming differences have no effect as
        // long as the named class exists.
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvideGetActivityStoriesLoaderProvidesAdapter(module));
        // The same applies here: the key follows the returned type, and the adapter is named as it
        // stands.
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvideGetWorkoutLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetPagesLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetDashboardDataLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetSuggestedFriendsLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetSuggestedFollowingLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetSearchedFriendsLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesConnectionPrioritiesLoaderProvidesAdapter(module));
        // Each adapter is constructed once per getBindings call, always with the same module
        // instance. Whether each request gets a new callbacks object depends on the adapter and
        // module method, not on this line.
        map.contributeProvidesBinding("com.ua.telrovik.login.loaders.FbJoinLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesFbJoinLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.GetPrivacySettingsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetPrivacySettingsLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.SetPrivacySettingsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesSetPrivacySettingsLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesSocialSyncLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesForceUpgradeLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGoogleReverseGeocodeLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetFollowingLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.friendsfollowing.loaders.GetPageLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetPageLoaderProvidesAdapter(module));
        // This key is in the util package, unlike the loader packages around it, so it must be
        // written with that package to match.
        map.contributeProvidesBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesCacheFileLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetActivityStoryLikesLoaderCallbacksProvidesAdapter(module));
        // The key type is SubscriptionsLoaderCallbacks while the adapter says Subscription.
        // Lookups use the key, so the spelling in the key is the one that must match the injected
        // type.
        map.contributeProvidesBinding("com.ua.telrovik.gcm.loaders.SubscriptionsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesSubscriptionLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetNagDataLoaderCallbacksProvidesAdapter(module));
        // The challenge keys below use the challenges.loaders package, while the activities in the
        // injects list use challenges.activites. Each string must keep its own spelling.
        map.contributeProvidesBinding("com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesChallengeLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesChallengeInvitesLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesChallengeLeaderboardLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesContactLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetDeeplinkGroupLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesChallengeUserImagesLoaderCallbacksProvidesAdapter(module));
        // The sleep and weight logging keys are in logworkout.loaders, the same package prefix as
        // the logging activities listed in the injects array.
        map.contributeProvidesBinding("com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesLogSleepLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.logworkout.loaders.LogWeightLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesLogWeightLoaderCallbacksProvidesAdapter(module));
        // This key is in the graph.loaders package and follows the same exact-match rule as the
        // other keys.
        map.contributeProvidesBinding("com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesAggregateLoaderCallbacksProvidesAdapter(module));
        // The onboarding keys use the package segment "loader", singular, which differs from the
        // "loaders" used elsewhere, and must stay as written to match the types.
        map.contributeProvidesBinding("com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetOnboardingAthletesLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetOnboardingSuggestedFriendsLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetOnboardingSuggestedFacebookFriendsLoaderCallbacksProvidesAdapter(module));
        // Both basketball stats keys are in db.sql.loaders. The getting and debugging callbacks
        // are separate types and so separate bindings.
        map.contributeProvidesBinding("com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGetBasketballStatsLoaderCallbacksProvidesAdapter(module));
        map.contributeProvidesBinding("com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks", new ActivityModule$$ModuleAdapter$ProvidesDebugBasketballStatsLoaderCallbacksProvidesAdapter(module));
        // In this last binding the key ends in GoogleFitDataCallbacks while the adapter is named
        // for GoogleFitDataResultCallbacks. As above, only the key text is matched against
        // injection points.
        map.contributeProvidesBinding("com.ua.telrovik.settings.loaders.GoogleFitDataCallbacks", new ActivityModule$$ModuleAdapter$ProvidesGoogleFitDataResultCallbacksProvidesAdapter(module));
    }
}
