/*
 * Describes ApplicationModule to the Dagger 1 runtime. It holds a table of classes whose fields
 * the object graph may fill, and a method that registers one provider binding for each type the
 * module supplies. The constructor passes the injectable keys and the module's flags to
 * ModuleAdapter and needs no module instance. getBindings can only run on an adapter that already
 * exists, and it receives the live ApplicationModule object; each registered adapter forwards
 * requests to that object. Both the INJECTS strings and the binding keys are matched as text
 * against the types named at injection sites, so each key must spell that type's fully qualified
 * name exactly.
 */
package com.ua.telrovik.config.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Generated adapter that lists the injection targets of {@link ApplicationModule}
 * and registers its provider bindings.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = new String[] {
      "members/com.ua.telrovik.config.BaseApplication",
      "members/com.ua.telrovik.config.UnderArmourApplication",
      "members/com.ua.telrovik.login.loaders.LoginLoader",
      "members/com.ua.telrovik.account.LogoutEnforcer",
      "members/com.ua.telrovik.data.jalrino.MfpApiManager",
      "members/com.ua.telrovik.login.loaders.RegistrationLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetUserLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetUsersLoader",
      "members/com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoader",
      "members/com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoader",
      "members/com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetActigraphyLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetUserProfileLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetBrandProfileLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetFeedLoader",
      "members/com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoader",
      "members/com.ua.telrovik.settings.loaders.GetConnectionsLoader",
      "members/com.ua.telrovik.settings.loaders.GetActigraphySettingsLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetActivityStoryLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetPagesLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetDashboardDataLoader",
      "members/com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoader",
      "members/com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoader",
      "members/com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoader",
      "members/com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoader",
      "members/com.ua.telrovik.login.loaders.FbJoinLoader",
      "members/com.ua.telrovik.settings.loaders.GetPrivacySettingsLoader",
      "members/com.ua.telrovik.settings.loaders.SetPrivacySettingsLoader",
      "members/com.ua.telrovik.social.loaders.SocialSyncLoader",
      "members/com.ua.telrovik.dashboard.loaders.ForceUpgradeLoader",
      "members/com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoader",
      "members/com.ua.telrovik.friendsfollowing.loaders.GetPageLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoader",
      "members/com.ua.telrovik.util.CacheFileLoader",
      "members/com.ua.telrovik.gcm.loaders.SubscriptionsLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetNagDataLoader",
      "members/com.ua.telrovik.challenges.loaders.ChallengeLoader",
      "members/com.ua.telrovik.challenges.loaders.ChallengeInviteLoader",
      "members/com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoader",
      "members/com.ua.telrovik.logworkout.loaders.LogSleepLoader",
      "members/com.ua.telrovik.logworkout.loaders.LogWeightLoader",
      "members/com.ua.telrovik.graph.loaders.AggregatesLoader",
      "members/com.ua.telrovik.challenges.loaders.ContactLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoader",
      "members/com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoader",
      "members/com.ua.telrovik.dashboard.loaders.GetWorkoutLoader",
      "members/com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoader",
      "members/com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoader",
      "members/com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoader",
      "members/com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoader",
      "members/com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoader",
      "members/com.ua.telrovik.settings.loaders.GoogleFitDataLoader",
      "members/com.ua.telrovik.social.FacebookSDKManager",
      "members/com.ua.telrovik.social.TwitterSDKManager",
      "members/com.ua.telrovik.sensor.managers.GoogleFitManager",
      "members/com.ua.telrovik.dashboard.sections.ActigraphySection",
      "members/com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection",
      "members/com.ua.telrovik.dashboard.sections.StepsHeaderSection",
      "members/com.ua.telrovik.dashboard.sections.FeedHeaderSection",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FollowListItem",
      "members/com.ua.telrovik.dashboard.sections.UserProfileSection",
      "members/com.ua.telrovik.dashboard.sections.AthleteProfileSection",
      "members/com.ua.telrovik.dashboard.sections.BrandProfileSection",
      "members/com.ua.telrovik.dashboard.adapters.listitems.FeaturedFeedListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendFollowHeaderListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendPendingListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendRowListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.AddFriendListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFollowListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFollowItemsListItem",
      "members/com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection",
      "members/com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection",
      "members/com.ua.telrovik.dashboard.adapters.listitems.NagFeedListItem",
      "members/com.ua.telrovik.challenges.listItems.InvitedListItem",
      "members/com.ua.telrovik.challenges.listItems.CurrentListItem",
      "members/com.ua.telrovik.challenges.listItems.CompletedListItem",
      "members/com.ua.telrovik.challenges.listItems.ChallengeLeaderboardListItem",
      "members/com.ua.telrovik.ui.widget.SelectChallengesCell",
      "members/com.ua.telrovik.challenges.listItems.FriendContactListItem",
      "members/com.ua.telrovik.onboarding.listItems.InterestListItem",
      "members/com.ua.telrovik.onboarding.listItems.OnboardingAthleteListItem",
      "members/com.ua.telrovik.onboarding.listItems.OnboardingFooterListItem",
      "members/com.ua.telrovik.onboarding.listItems.OnboardingUserListItem",
      "members/com.ua.telrovik.onboarding.listItems.OnboardingBlankListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.FriendingFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.MediaFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.RepostFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendsFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.StatusFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.ChallengeInviteFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.ChallengeUpdateFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.ChallengeEndedFeedListItem",
      "members/com.ua.telrovik.dashboard.adapters.listitems.ChallengeNagFeedListItem",
      "members/com.ua.telrovik.dashboard.model.FeaturedFeedItem",
      "members/com.ua.telrovik.dashboard.model.BaseFeedItem",
      "members/com.ua.telrovik.dashboard.model.FriendingFeedItem",
      "members/com.ua.telrovik.dashboard.model.WorkoutFeedItem",
      "members/com.ua.telrovik.dashboard.model.PhotoFeedItem",
      "members/com.ua.telrovik.dashboard.model.RepostFeedItem",
      "members/com.ua.telrovik.dashboard.model.StatusFeedItem",
      "members/com.ua.telrovik.dashboard.model.SuggestedFriendsFeedItem",
      "members/com.ua.telrovik.dashboard.model.VideoFeedItem",
      "members/com.ua.telrovik.dashboard.model.WorkoutHighlightItem",
      "members/com.ua.telrovik.dashboard.model.NagFeedItem",
      "members/com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem",
      "members/com.ua.telrovik.dashboard.model.ChallengeUpdateFeedItem",
      "members/com.ua.telrovik.dashboard.model.ChallengeEndedFeedItem",
      "members/com.ua.telrovik.dashboard.model.ChallengeNagFeedItem",
      "members/com.ua.telrovik.dashboard.views.ActigraphyTrackerSummaryItem",
      "members/com.ua.telrovik.dashboard.views.ActigraphyTrackerStepSummaryItem",
      "members/com.ua.telrovik.settings.services.SaveUserProfileService",
      "members/com.ua.telrovik.social.services.PostStatusToUaService",
      "members/com.ua.telrovik.settings.services.DeleteConnectionService",
      "members/com.ua.telrovik.settings.services.SetConnectionPrioritiesService",
      "members/com.ua.telrovik.settings.services.ReportAProblemService",
      "members/com.ua.telrovik.gcm.ConnectToGcmService",
      "members/com.ua.telrovik.gcm.UAGcmActionIntentService",
      "members/com.ua.telrovik.gcm.UAGcmIntentService",
      "members/com.ua.telrovik.gcm.UpdateSubscriptionService",
      "members/com.ua.telrovik.gcm.DisconnectNotificationsService",
      "members/com.ua.telrovik.challenges.services.SendGroupInviteService",
      "members/com.ua.telrovik.onboarding.services.MultiPostFollowersService",
      "members/com.ua.telrovik.onboarding.services.MultiInviteFriendsService",
      "members/com.ua.telrovik.logworkout.services.RecordService",
      "members/com.ua.telrovik.social.services.EditPostToUaService",
      "members/com.ua.telrovik.db.sql.services.SaveBasketballStatsService",
      "members/com.ua.telrovik.gcm.CancelNotificationBroadcastReceiver",
      "members/com.ua.telrovik.social.receivers.CancelMediaUploadBroadcastReceiver",
      "members/com.ua.telrovik.onboarding.services.UaCampaignTrackingReceiver",
      "members/com.ua.telrovik.dashboard.adapters.ActigraphyTrackerPagerAdapter",
      "members/com.ua.telrovik.dashboard.adapters.FeedCommentsListViewAdapter",
      "members/com.ua.telrovik.gcm.SubscriptionsAdapter",
      "members/com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter",
      "members/com.ua.telrovik.social.adapters.MentionsAdapter",
      "members/com.ua.telrovik.dashboard.views.DashboardHeader",
      "members/com.ua.telrovik.graph.Actigraphy.ActigraphyView",
      "members/com.ua.telrovik.dashboard.widgets.DashboardListView",
      "members/com.ua.telrovik.dashboard.views.CommentBarView",
      "members/com.ua.telrovik.ui.widget.CommentsView",
      "members/com.ua.telrovik.dashboard.views.FeedFooterView",
      "members/com.ua.telrovik.dashboard.views.FeedAttributionView",
      "members/com.ua.telrovik.dashboard.views.FeedMediaView",
      "members/com.ua.telrovik.dashboard.views.FeaturedFeedVideoView",
      "members/com.ua.telrovik.dashboard.views.FeaturedFeedPhotoView",
      "members/com.ua.telrovik.dashboard.views.FeaturedFeedStatusView",
      "members/com.ua.telrovik.dashboard.views.FeedFriendingView",
      "members/com.ua.telrovik.dashboard.views.FeedHeaderView",
      "members/com.ua.telrovik.dashboard.views.FeedNagView",
      "members/com.ua.telrovik.graph.Actigraphy.ActigraphyView",
      "members/com.ua.telrovik.logworkout.views.WorkoutTypeItemView",
      "members/com.ua.telrovik.graph.view.BaseGraphView",
      "members/com.ua.telrovik.graph.view.BarGraphView",
      "members/com.ua.telrovik.graph.view.LineGraphView",
      "members/com.ua.telrovik.graph.view.ScatterPlotGraphView",
      "members/com.ua.telrovik.dashboard.views.FeedChallengeInviteView",
      "members/com.ua.telrovik.dashboard.views.FeedChallengeUpdateView",
      "members/com.ua.telrovik.dashboard.views.FeedChallengeEndedView",
      "members/com.ua.telrovik.dashboard.views.FeedChallengeSuggestNagView",
      "members/com.ua.telrovik.dashboard.views.FeedNagHeaderView",
      "members/com.ua.telrovik.ui.widget.MentionTextView",
      "members/com.ua.telrovik.util.SharedPreferencesUtils",
      "members/com.ua.telrovik.util.NetworkUtils",
      "members/com.ua.telrovik.dashboard.utils.FeedMenuUtils",
      "members/com.ua.telrovik.dashboard.model.FakeActivityStoryUserActor",
      "members/com.ua.telrovik.dashboard.model.FakeWorkoutActivityStoryTemplate",
      "members/com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils",
      "members/com.ua.telrovik.logworkout.utils.GraphConversionUtils",
      "members/com.ua.telrovik.dashboard.model.ActigraphyTrackerAggregatePage",
      "members/com.ua.telrovik.graph.Actigraphy.ActigraphyDataCounter",
      "members/com.ua.telrovik.dashboard.adapters.listitems.ActigraphyCenterPageAdapter",
      "members/com.ua.telrovik.otto.EventBus",
      "members/com.ua.telrovik.challenges.adapters.ChallengesTalkbackAdapter",
      "members/com.ua.telrovik.challenges.items.ChallengeLeaderboardItem",
      "members/com.ua.telrovik.challenges.items.FriendItem",
      "members/com.ua.telrovik.challenges.loaders.ChallengeGroupInviteLoader",
      "members/com.ua.telrovik.challenges.loaders.ChallengeUsersLoader",
      "members/com.ua.telrovik.challenges.loaders.SingleChallengeLoader",
      "members/com.ua.telrovik.dash.controllers.SelfAssessmentController",
      "members/com.ua.telrovik.dash.modules.adapters.AverageModuleAdapter",
      "members/com.ua.telrovik.dash.modules.adapters.WorkoutsHistoryAdapter",
      "members/com.ua.telrovik.dash.modules.dashboard.DailyModule",
      "members/com.ua.telrovik.dash.modules.dashboard.DailySleepModule",
      "members/com.ua.telrovik.dash.modules.dashboard.LastWorkoutModule",
      "members/com.ua.telrovik.dash.modules.dashboard.NutritionTrendsModule",
      "members/com.ua.telrovik.dash.modules.dashboard.ProgressDashboardModule",
      "members/com.ua.telrovik.dash.modules.dashboard.RestingHeartRateDashboardModule",
      "members/com.ua.telrovik.dash.modules.dashboard.SleepScoreModule",
      "members/com.ua.telrovik.dash.modules.dashboard.TotalDistanceModule",
      "members/com.ua.telrovik.dash.modules.dashboard.TrendsModule",
      "members/com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule",
      "members/com.ua.telrovik.dash.modules.details.ConnectToMfpFeatureModule",
      "members/com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule",
      "members/com.ua.telrovik.dashboard.adapters.FeedCommentsAdapter",
      "members/com.ua.telrovik.dashboard.adapters.listitems.UaShopNagFeedListItem",
      "members/com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoader",
      "members/com.ua.telrovik.dashboard.model.UaShopNagFeedItem",
      "members/com.ua.telrovik.dashboard.views.BaseballPositionSelectorView",
      "members/com.ua.telrovik.dashboard.views.DialDistanceView",
      "members/com.ua.telrovik.dashboard.views.DialDurationView",
      "members/com.ua.telrovik.dashboard.views.DialStartTimeView",
      "members/com.ua.telrovik.dashboard.views.FeedActivityTypeView",
      "members/com.ua.telrovik.dashboard.views.FeedChallengeHeaderView",
      "members/com.ua.telrovik.dashboard.views.FeedUaShopNagHeaderView",
      "members/com.ua.telrovik.dashboard.views.PostDetailsFooterView",
      "members/com.ua.telrovik.dashboard.views.TwoButtonSelectionView",
      "members/com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager",
      "members/com.ua.telrovik.dataseries.CreateDataSeriesCallable",
      "members/com.ua.telrovik.dataseries.CreateNutritionRatingCallable",
      "members/com.ua.telrovik.dataseries.CreateSelfAssessmentCallable",
      "members/com.ua.telrovik.dataseries.DeleteBodyMassCallable",
      "members/com.ua.telrovik.datasource.AndroidSensorWatcher",
      "members/com.ua.telrovik.datasource.GoogleFitWatcher",
      "members/com.ua.telrovik.datasource.PriorityDataSourceMonitor",
      "members/com.ua.telrovik.datasource.SHealthWatcher",
      "members/com.ua.telrovik.datasource.UaBandWatcher",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FollowHeaderListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendFooterListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendHeaderListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendItemsListItem",
      "members/com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendListItem",
      "members/com.ua.telrovik.friendsfollowing.model.AddFriendItem",
      "members/com.ua.telrovik.friendsfollowing.model.FollowItem",
      "members/com.ua.telrovik.friendsfollowing.model.FriendItem",
      "members/com.ua.telrovik.friendsfollowing.model.SuggestedFollowItem",
      "members/com.ua.telrovik.gcm.UpdateRegistrationService",
      "members/com.ua.telrovik.graph.Actigraphy.models.PetraActigraphyData",
      "members/com.ua.telrovik.htc.blinkfeed.UaRecordTimelineProvider",
      "members/com.ua.telrovik.login.loaders.SocialJoinLoader",
      "members/com.ua.telrovik.logworkout.adapter.LogListAdapter",
      "members/com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoader",
      "members/com.ua.telrovik.logworkout.loaders.FetchLoggedWeightLoader",
      "members/com.ua.telrovik.logworkout.observables.CalculateCaloriesCallable",
      "members/com.ua.telrovik.logworkout.observables.DeleteSleepCallable",
      "members/com.ua.telrovik.logworkout.observables.LogSleepCallable",
      "members/com.ua.telrovik.logworkout.observables.LogWeightCallable",
      "members/com.ua.telrovik.logworkout.views.WorkoutSummaryModule",
      "members/com.ua.telrovik.map.controller.MapController",
      "members/com.ua.telrovik.map.drawable.LocationBearingDrawable",
      "members/com.ua.telrovik.map.drawable.LocationDrawable",
      "members/com.ua.telrovik.map.plugin.mapbox.MapboxLiveTrackingPlugin",
      "members/com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin",
      "members/com.ua.telrovik.observables.CreateRestDayCallable",
      "members/com.ua.telrovik.onboarding.items.OnboardingAthleteItem",
      "members/com.ua.telrovik.onboarding.items.OnboardingUserItem",
      "members/com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFollowsLoader",
      "members/com.ua.telrovik.petra.PetraManager",
      "members/com.ua.telrovik.petra.cache.PetraOfflineCache",
      "members/com.ua.telrovik.petra.listeners.UAPetraActivityListener",
      "members/com.ua.telrovik.petra.listeners.UAPetraDeviceListener",
      "members/com.ua.telrovik.petra.listeners.UAPetraWorkoutListener",
      "members/com.ua.telrovik.petra.services.PetraSyncService",
      "members/com.ua.telrovik.sensor.managers.SHealthConnectManager",
      "members/com.ua.telrovik.sensor.modules.SHealthSleepModule",
      "members/com.ua.telrovik.sensor.modules.SHealthStepModule",
      "members/com.ua.telrovik.sensor.receivers.AndroidSensorBroadcastReceiver",
      "members/com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler",
      "members/com.ua.telrovik.sensor.services.AndroidSensorService",
      "members/com.ua.telrovik.sensor.services.GoogleFitSyncService",
      "members/com.ua.telrovik.sensor.services.SHealthSyncJobService",
      "members/com.ua.telrovik.settings.SaveUserCallable",
      "members/com.ua.telrovik.settings.SaveUserProfilePictureCallable",
      "members/com.ua.telrovik.settings.adapters.DevicesAdapter",
      "members/com.ua.telrovik.social.services.FacebookSdkService",
      "members/com.ua.telrovik.social.services.SyncActivityStoryWorkoutCacheService",
      "members/com.ua.telrovik.ui.widget.DynamicNumberPicker",
      "members/com.ua.telrovik.util.DataSourceUtil$CreateDataSourceCallable",
      "members/com.ua.telrovik.util.DataSourceUtil$FetchCurrentDataSourcePriorityCallable",
      "members/com.ua.telrovik.util.DataSourceUtil$FetchCurrentLocalDataSourceCallable",
      "members/com.ua.telrovik.util.DataSourceUtil$SetDataSourceAsInactiveCallable",
      "members/com.ua.telrovik.util.DataSourceUtil$SetDataSourceAsPriorityCallable",
      "members/com.ua.telrovik.util.NetworkConnectivityMonitoringService",
      "members/com.ua.telrovik.util.WorkoutExtensionMigrationUtils",
      "members/com.ua.telrovik.voice.controllers.StatsFeedbackController",
      "members/com.ua.telrovik.voice.controllers.StatusFeedbackController",
      "members/com.ua.telrovik.voice.managers.AudioStreamManager",
      "members/com.ua.telrovik.voice.managers.TextToSpeechManager",
      "members/com.ua.telrovik.voice.managers.VoiceFeedbackManager",
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  /**
   * No other modules are included. Any dependency that the provider methods need and this module
   * does not bind must therefore come from another module placed in the same graph.
   * DefaultModuleConfig places this module in the same application array as AndroidModule.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  /**
   * Takes no arguments and stores only static metadata. The ApplicationModule instance reaches
   * this adapter later, through getBindings.
   */
  public ApplicationModule$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter constructor the three booleans are overrides, complete and
    // library. overrides is false, so a key here that another module in the same graph also binds
    // is reported as a duplicate and does not replace that binding. complete is false, so provider
    // methods may depend on types this adapter never binds, and the check for those types is left
    // to the whole graph. library is true, so a provided type that nothing in the graph consumes
    // is not reported as unused when the graph is validated.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false,
        true);
  }

  /**
   * Registers a provider binding for each type the module provides.
   *
   * @param bindings used to register the bindings.
   * @param module to extract the bindings from.
   */
  @Override public void getBindings(BindingsGroup bindings, ApplicationModule module) {
    // Each call pairs a key string with a ProvidesAdapter built around the same module argument,
    // so every binding calls a method on the ApplicationModule object passed in. The key is the
    // fully qualified name of the provider's declared type, and here that type is UrlBuilderImpl
    // itself. An injection site that asks for a supertype or interface of UrlBuilderImpl is
    // therefore not served by this binding. A misspelled key leaves its type unbound, and the gap
    // shows up only when the graph is validated or an injection asks for that type.
    bindings.contributeProvidesBinding("com.ua.zenvenix.premium.net.UrlBuilderImpl", new ApplicationModule$$ModuleAdapter$ProvideUrlBuilderProvidesAdapter(module));
    // Keys from the com.ua.zenvenix.internal package, such as this one and the usergoal,
    // promotional and remoteconnection entries further down, are matched like any other name. Code
    // must request exactly these internal types to receive the instances, not a public counterpart
    // with a similar name.
    bindings.contributeProvidesBinding("com.ua.zenvenix.internal.Ua", new ApplicationModule$$ModuleAdapter$ProvideUaProvidesAdapter(module));
    // EventBus is both provided here and listed under members/ in INJECTS. This binding answers
    // requests for an EventBus instance, while the members entry lets an existing EventBus have
    // its own @Inject fields filled. The two key forms differ, so they never collide. The same
    // pairing holds for MfpApiManager, AudioStreamManager, TextToSpeechManager,
    // VoiceFeedbackManager, SharedPreferencesUtils, NetworkUtils, WorkoutUtils,
    // GraphConversionUtils and FeedMenuUtils.
    bindings.contributeProvidesBinding("com.ua.telrovik.otto.EventBus", new ApplicationModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.data.jalrino.MfpApiManager", new ApplicationModule$$ModuleAdapter$ProvideMfpApiManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalrino.android.sdk.JalriNo", new ApplicationModule$$ModuleAdapter$ProvideJalriNoProvidesAdapter(module));
    // Keys use the full package path, so this premium.user.UserManager and the user.UserManager
    // bound further down are two separate bindings despite sharing a simple name. An injection
    // site receives whichever one its import resolves to, and importing the wrong one compiles but
    // yields the other manager.
    bindings.contributeProvidesBinding("com.ua.zenvenix.premium.user.UserManager", new ApplicationModule$$ModuleAdapter$ProvidePremiumUserManagerProvidesAdapter(module));
    // Keyed on com.ua.zenvenix.authentication.AuthenticationManager and served by the adapter
    // whose name contains Base. The premium.authentication type of the same simple name is bound
    // by ProvideAuthenticationManagerProvidesAdapter further down. Swapping these two adapters
    // would hand each type's requesters the other provider's result.
    bindings.contributeProvidesBinding("com.ua.zenvenix.authentication.AuthenticationManager", new ApplicationModule$$ModuleAdapter$ProvideBaseAuthenticationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.voice.managers.AudioStreamManager", new ApplicationModule$$ModuleAdapter$ProvideAudioStreamManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.voice.managers.TextToSpeechManager", new ApplicationModule$$ModuleAdapter$ProvideTextToSpeechManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.voice.managers.VoiceFeedbackManager", new ApplicationModule$$ModuleAdapter$ProvideVoiceFeedbackManagerProvidesAdapter(module));
    // The plain user.UserManager binding. See the premium.user.UserManager entry above for how the
    // two keys stay apart.
    bindings.contributeProvidesBinding("com.ua.zenvenix.user.UserManager", new ApplicationModule$$ModuleAdapter$ProvideUserManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.workout.WorkoutManager", new ApplicationModule$$ModuleAdapter$ProvideWorkoutManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.heartrate.HeartRateZonesManager", new ApplicationModule$$ModuleAdapter$ProvideHeartRateZonesManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.actigraphy.ActigraphyManager", new ApplicationModule$$ModuleAdapter$ProvideActigraphyManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.friendship.FriendshipManager", new ApplicationModule$$ModuleAdapter$ProvideFriendshipManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.page.PageManager", new ApplicationModule$$ModuleAdapter$ProvidePageManagerProvidesAdapter(module));
    // RemoteConnectionManager here and RemoteConnectionTypeManager on the next line are separate
    // keys, as is the internal RemoteConnectionInternalManager bound further down. Each is
    // resolved only by its exact name.
    bindings.contributeProvidesBinding("com.ua.zenvenix.remoteconnection.RemoteConnectionManager", new ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager", new ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionTypeManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.page.association.PageAssociationManager", new ApplicationModule$$ModuleAdapter$ProvidePageAssociationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", new ApplicationModule$$ModuleAdapter$ProvideActivityStoryManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", new ApplicationModule$$ModuleAdapter$ProvideUserProfilePhotoManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.recorder.RecorderManager", new ApplicationModule$$ModuleAdapter$ProvideRecorderManagerProvidesAdapter(module));
    // android.widget.Toast is bound like any other type. Each injection site receives whatever the
    // module's provider method returns, and this registration does not decide whether that is one
    // shared Toast or a new one per request.
    bindings.contributeProvidesBinding("android.widget.Toast", new ApplicationModule$$ModuleAdapter$ProvideToastProvidesAdapter(module));
    // Keyed on the IFacebookSDKManager interface, and the next line on ITwitterSDKManager, while
    // INJECTS lists the FacebookSDKManager and TwitterSDKManager classes as members targets. Only
    // sites typed on the interfaces are served by these bindings. A field declared with the
    // concrete class type finds no binding under this key.
    bindings.contributeProvidesBinding("com.ua.telrovik.social.IFacebookSDKManager", new ApplicationModule$$ModuleAdapter$ProvideFacebookSDKManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.social.ITwitterSDKManager", new ApplicationModule$$ModuleAdapter$ProvideTwitterSDKManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.util.SharedPreferencesUtils", new ApplicationModule$$ModuleAdapter$ProvideSharedPreferenceUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.util.NetworkUtils", new ApplicationModule$$ModuleAdapter$ProvideNetworkUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.util.NotificationUtils", new ApplicationModule$$ModuleAdapter$ProvideNotificationUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.util.VideoUtils", new ApplicationModule$$ModuleAdapter$ProvideVideoUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.util.ActivityStoryUtils", new ApplicationModule$$ModuleAdapter$ProvideActivityStoryUtilsProvidesAdapter(module));
    // The parser bindings are keyed on interface names, ILogWorkoutParser here and
    // IOnboardingInterestParser next. Consumers must declare fields of those interface types to
    // receive them.
    bindings.contributeProvidesBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", new ApplicationModule$$ModuleAdapter$ProvideLogWorkoutParserProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.onboarding.parser.IOnboardingInterestParser", new ApplicationModule$$ModuleAdapter$ProvideOnboardingInterestParserProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", new ApplicationModule$$ModuleAdapter$ProvideWorkoutUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.telrovik.logworkout.utils.GraphConversionUtils", new ApplicationModule$$ModuleAdapter$ProvideGraphConversionUtilsProvidesAdapter(module));
    // The adapter's class name begins with Profile rather than Provide, but lookup uses only the
    // key string. A request for FeedMenuUtils is therefore served by this adapter.
    bindings.contributeProvidesBinding("com.ua.telrovik.dashboard.utils.FeedMenuUtils", new ApplicationModule$$ModuleAdapter$ProfileFeedMenuUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.android.gms.common.api.GoogleApiClient", new ApplicationModule$$ModuleAdapter$ProvideGoogleApiClientProvidesAdapter(module));
    // The remaining zenvenix managers follow the same pattern: one key per manager type, all
    // delegating to the same module instance received as the module argument.
    bindings.contributeProvidesBinding("com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager", new ApplicationModule$$ModuleAdapter$ProvideActivityTimeSeriesManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.device.DeviceManager", new ApplicationModule$$ModuleAdapter$ProvideDeviceManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.actigraphy.datasource.DataSourceManager", new ApplicationModule$$ModuleAdapter$ProvideDataSourceManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager", new ApplicationModule$$ModuleAdapter$ProvideDataSourcePriorityManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.dataseries.DataSeriesManager", new ApplicationModule$$ModuleAdapter$ProvideDataSeriesManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.sleep.SleepManager", new ApplicationModule$$ModuleAdapter$ProvideSleepManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.bodymass.BodyMassManager", new ApplicationModule$$ModuleAdapter$ProvideBodyMassManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.aggregate.AggregateManager", new ApplicationModule$$ModuleAdapter$ProvideAggregateManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.gear.GearManager", new ApplicationModule$$ModuleAdapter$ProvideGearManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.activitytype.ActivityTypeManager", new ApplicationModule$$ModuleAdapter$ProvideActivityTypeManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.internal.usergoal.UserGoalManager", new ApplicationModule$$ModuleAdapter$ProvideUserGoalManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.internal.promotional.PromotionalManager", new ApplicationModule$$ModuleAdapter$ProvidePromotionalManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager", new ApplicationModule$$ModuleAdapter$ProvideRemoteConnectionInternalManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager", new ApplicationModule$$ModuleAdapter$ProvideUserTosAcceptanceManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.premium.tos.TosManager", new ApplicationModule$$ModuleAdapter$ProvideTosManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.restday.RestDayManager", new ApplicationModule$$ModuleAdapter$ProvideRestDayManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.user.deactivation.UserDeactivationManager", new ApplicationModule$$ModuleAdapter$ProvideUserDeactivationManagerProvidesAdapter(module));
    // The premium counterpart of the authentication binding registered near the top of this
    // method. The two keys differ only in their package segment.
    bindings.contributeProvidesBinding("com.ua.zenvenix.premium.authentication.AuthenticationManager", new ApplicationModule$$ModuleAdapter$ProvideAuthenticationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager", new ApplicationModule$$ModuleAdapter$ProvideAllDayActivityTimeSeriesManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ua.zenvenix.healthbox.device.integration.Petra", new ApplicationModule$$ModuleAdapter$ProvidePetraProvidesAdapter(module));
    // Keyed on com.ua.dalnelia.DeviceManager and served by the adapter whose name reads
    // ProvideBluetoothDeviceManager. The zenvenix.device.DeviceManager bound earlier has a
    // different package, so both coexist, and a site gets one or the other by which DeviceManager
    // its imports name.
    bindings.contributeProvidesBinding("com.ua.dalnelia.DeviceManager", new ApplicationModule$$ModuleAdapter$ProvideBluetoothDeviceManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("io.uacf.consentservices.sdk.UacfConsentServiceSdk", new ApplicationModule$$ModuleAdapter$ProvideUacfConsentServiceSdkProvidesAdapter(module));
    // The last binding in the method. Because overrides is false, adding a binding whose key
    // already appears here or in another module of the same graph is reported as a duplicate, not
    // resolved silently.
    bindings.contributeProvidesBinding("com.ua.telrovik.dataprivacy.UserCreationModelManager", new ApplicationModule$$ModuleAdapter$ProvideUserCreationModelManagerProvidesAdapter(module));
  }
}
