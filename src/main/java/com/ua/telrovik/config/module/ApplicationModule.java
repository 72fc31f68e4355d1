/*
 * Dagger 1 module that adds application-wide bindings on top of AndroidModule's graph;
 * complete=false lets it rely on bindings it doesn't declare (AppConfig, DevOptionManager, the
 * @ForApplication Context), and library=true lets providers go unused. The main chain runs from
 * provideUrlBuilder, which picks a server host, to provideUa, which builds the Ua instance on that
 * URL builder, to the many providers that just return one of Ua's managers. Whichever of these is
 * injected first sets off that chain once. The remaining providers wrap getInstance singletons or
 * construct utilities, parsers and SDK clients. Every provider but the Facebook one is @Singleton,
 * so each value is built once per graph and then shared.
 */
package com.ua.telrovik.config.module;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.ua.telrovik.challenges.listItems.ChallengeLeaderboardListItem;
import com.ua.telrovik.challenges.listItems.CompletedListItem;
import com.ua.telrovik.challenges.listItems.CurrentListItem;
import com.ua.telrovik.challenges.listItems.FriendContactListItem;
import com.ua.telrovik.challenges.listItems.InvitedListItem;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoader;
import com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoader;
import com.ua.telrovik.challenges.loaders.ChallengeLoader;
import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoader;
import com.ua.telrovik.challenges.loaders.ContactLoader;
import com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoader;
import com.ua.telrovik.challenges.services.SendGroupInviteService;
import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.UnderArmourApplication;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.dashboard.adapters.ActigraphyTrackerPagerAdapter;
import com.ua.telrovik.dashboard.adapters.FeedCommentsListViewAdapter;
import com.ua.telrovik.dashboard.adapters.listitems.ActigraphyCenterPageAdapter;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeEndedFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeInviteFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeNagFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.ChallengeUpdateFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.FeaturedFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.FriendingFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.MediaFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.NagFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.RepostFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.StatusFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendListItem;
import com.ua.telrovik.dashboard.adapters.listitems.SuggestedFriendsFeedListItem;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoader;
import com.ua.telrovik.dashboard.loaders.GetActigraphyLoader;
import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoader;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLikesLoader;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoader;
import com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoader;
import com.ua.telrovik.dashboard.loaders.GetBrandProfileLoader;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoader;
import com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoader;
import com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoader;
import com.ua.telrovik.dashboard.loaders.GetFeedLoader;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoader;
import com.ua.telrovik.dashboard.loaders.GetPagesLoader;
import com.ua.telrovik.dashboard.loaders.GetUserLoader;
import com.ua.telrovik.dashboard.loaders.GetUserProfileLoader;
import com.ua.telrovik.dashboard.loaders.GetUsersLoader;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoader;
import com.ua.telrovik.dashboard.model.ActigraphyTrackerAggregatePage;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeEndedFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeNagFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeUpdateFeedItem;
import com.ua.telrovik.dashboard.model.FakeActivityStoryUserActor;
import com.ua.telrovik.dashboard.model.FakeWorkoutActivityStoryTemplate;
import com.ua.telrovik.dashboard.model.FeaturedFeedItem;
import com.ua.telrovik.dashboard.model.FriendingFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.dashboard.model.PhotoFeedItem;
import com.ua.telrovik.dashboard.model.RepostFeedItem;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.dashboard.model.SuggestedFriendsFeedItem;
import com.ua.telrovik.dashboard.model.VideoFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.dashboard.sections.ActigraphySection;
import com.ua.telrovik.dashboard.sections.AthleteProfileSection;
import com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.BrandProfileSection;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.StepsHeaderSection;
import com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.UserProfileSection;
import com.ua.telrovik.dashboard.utils.FeedMenuUtils;
import com.ua.telrovik.dashboard.views.ActigraphyTrackerStepSummaryItem;
import com.ua.telrovik.dashboard.views.ActigraphyTrackerSummaryItem;
import com.ua.telrovik.dashboard.views.CommentBarView;
import com.ua.telrovik.dashboard.views.DashboardHeader;
import com.ua.telrovik.dashboard.views.FeaturedFeedPhotoView;
import com.ua.telrovik.dashboard.views.FeaturedFeedStatusView;
import com.ua.telrovik.dashboard.views.FeaturedFeedVideoView;
import com.ua.telrovik.dashboard.views.FeedAttributionView;
import com.ua.telrovik.dashboard.views.FeedChallengeEndedView;
import com.ua.telrovik.dashboard.views.FeedChallengeInviteView;
import com.ua.telrovik.dashboard.views.FeedChallengeSuggestNagView;
import com.ua.telrovik.dashboard.views.FeedChallengeUpdateView;
import com.ua.telrovik.dashboard.views.FeedFooterView;
import com.ua.telrovik.dashboard.views.FeedFriendingView;
import com.ua.telrovik.dashboard.views.FeedHeaderView;
import com.ua.telrovik.dashboard.views.FeedMediaView;
import com.ua.telrovik.dashboard.views.FeedNagHeaderView;
import com.ua.telrovik.dashboard.views.FeedNagView;
import com.ua.telrovik.dashboard.widgets.DashboardListView;
import com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoader;
import com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoader;
import com.ua.telrovik.db.sql.services.SaveBasketballStatsService;
import com.ua.telrovik.friendsfollowing.adapter.listitem.AddFriendListItem;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FollowListItem;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendFollowHeaderListItem;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendListItem;
import com.ua.telrovik.friendsfollowing.adapter.listitem.FriendPendingListItem;
import com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFollowItemsListItem;
import com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFollowListItem;
import com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendRowListItem;
import com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetPageLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoader;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoader;
import com.ua.telrovik.gcm.CancelNotificationBroadcastReceiver;
import com.ua.telrovik.gcm.ConnectToGcmService;
import com.ua.telrovik.gcm.DisconnectNotificationsService;
import com.ua.telrovik.gcm.SubscriptionsAdapter;
import com.ua.telrovik.gcm.UAGcmActionIntentService;
import com.ua.telrovik.gcm.UAGcmIntentService;
import com.ua.telrovik.gcm.UpdateSubscriptionService;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoader;
import com.ua.telrovik.graph.Actigraphy.ActigraphyDataCounter;
import com.ua.telrovik.graph.Actigraphy.ActigraphyView;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.graph.loaders.AggregatesLoader;
import com.ua.telrovik.graph.view.BarGraphView;
import com.ua.telrovik.graph.view.BaseGraphView;
import com.ua.telrovik.graph.view.LineGraphView;
import com.ua.telrovik.graph.view.ScatterPlotGraphView;
import com.ua.telrovik.login.loaders.FbJoinLoader;
import com.ua.telrovik.login.loaders.LoginLoader;
import com.ua.telrovik.login.loaders.RegistrationLoader;
import com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter;
import com.ua.telrovik.logworkout.loaders.LogSleepLoader;
import com.ua.telrovik.logworkout.loaders.LogWeightLoader;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.logworkout.parser.LogWorkoutParser;
import com.ua.telrovik.logworkout.services.RecordService;
import com.ua.telrovik.logworkout.utils.GraphConversionUtils;
import com.ua.telrovik.logworkout.views.WorkoutTypeItemView;
import com.ua.telrovik.onboarding.parser.OnboardingInterestParser;
import com.ua.telrovik.onboarding.parser.DefaultOnboardingInterestParser;
import com.ua.telrovik.onboarding.listItems.InterestListItem;
import com.ua.telrovik.onboarding.listItems.OnboardingAthleteListItem;
import com.ua.telrovik.onboarding.listItems.OnboardingBlankListItem;
import com.ua.telrovik.onboarding.listItems.OnboardingFooterListItem;
import com.ua.telrovik.onboarding.listItems.OnboardingUserListItem;
import com.ua.telrovik.onboarding.loader.GetOnboardingAthletesLoader;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoader;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoader;
import com.ua.telrovik.onboarding.services.MultiInviteFriendsService;
import com.ua.telrovik.onboarding.services.MultiPostFollowersService;
import com.ua.telrovik.onboarding.services.UaCampaignTrackingReceiver;
import com.jalrino.android.sdk.JalriNo;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.voice.managers.AudioStreamManager;
import com.ua.telrovik.voice.managers.TextToSpeechManager;
import com.ua.telrovik.voice.managers.VoiceFeedbackManager;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.settings.loaders.ConnectionPrioritiesLoader;
import com.ua.telrovik.settings.loaders.GetActigraphySettingsLoader;
import com.ua.telrovik.settings.loaders.GetConnectionsLoader;
import com.ua.telrovik.settings.loaders.GetPrivacySettingsLoader;
import com.ua.telrovik.settings.loaders.GoogleFitDataLoader;
import com.ua.telrovik.settings.loaders.GoogleReverseGeocodeLoader;
import com.ua.telrovik.settings.loaders.SetPrivacySettingsLoader;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.telrovik.settings.services.DeleteConnectionService;
import com.ua.telrovik.settings.services.ReportAProblemService;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.telrovik.settings.services.SetConnectionPrioritiesService;
import com.ua.telrovik.social.FacebookSDKManager;
import com.ua.telrovik.social.IFacebookSDKManager;
import com.ua.telrovik.social.ITwitterSDKManager;
import com.ua.telrovik.social.TwitterSDKManager;
import com.ua.telrovik.social.adapters.MentionsAdapter;
import com.ua.telrovik.social.loaders.SocialSyncLoader;
import com.ua.telrovik.social.receivers.CancelMediaUploadBroadcastReceiver;
import com.ua.telrovik.social.services.EditPostToUaService;
import com.ua.telrovik.social.services.PostStatusToUaService;
import com.ua.telrovik.ui.widget.CommentsView;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.ui.widget.SelectChallengesCell;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.CacheFileLoader;
import com.ua.telrovik.util.NetworkUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.VideoUtils;
import com.ua.telrovik.util.NotificationUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.ActigraphyManager;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager;
import com.ua.zenvenix.device.DeviceManager;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.page.association.PageAssociationManager;
import com.ua.zenvenix.internal.net.UrlBuilderInternalImpl;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.workout.WorkoutManager;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.sleep.SleepManager;
import com.ua.zenvenix.bodymass.BodyMassManager;
import com.ua.zenvenix.aggregate.AggregateManager;
import com.ua.zenvenix.gear.GearManager;
import com.ua.zenvenix.activitytype.ActivityTypeManager;
import com.ua.zenvenix.internal.usergoal.UserGoalManager;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager;
import com.ua.zenvenix.premium.tos.TosManager;
import com.ua.zenvenix.restday.RestDayManager;
import com.ua.zenvenix.user.deactivation.UserDeactivationManager;
import com.ua.zenvenix.premium.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.htc.watch.companion.PetraUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides application scoped singletons that the entire application can use.
 */
@Module(
        /* Application module is added to the root component */
        addsTo = AndroidModule.class,
        complete = false,
        injects = {
                BaseApplication.class,
                UnderArmourApplication.class,

                /* Loaders */
                LoginLoader.class,
                com.ua.telrovik.account.LogoutEnforcer.class,
                MfpApiManager.class,
                RegistrationLoader.class,
                GetUserLoader.class,
                GetUsersLoader.class,
                GetFriendshipsLoader.class,
                GetFollowingLoader.class,
                GetPendingFriendRequestsLoader.class,
                GetActigraphyLoader.class,
                GetUserProfileLoader.class,
                GetAthleteProfileLoader.class,
                GetBrandProfileLoader.class,
                GetFeedLoader.class,
                GetChallengeTalkbackLoader.class,
                GetFeaturedFeedLoader.class,
                GetConnectionsLoader.class,
                GetActigraphySettingsLoader.class,
                GetActivityStoryLoader.class,
                GetPagesLoader.class,
                GetDashboardDataLoader.class,
                GetSuggestedFriendsLoader.class,
                GetSuggestedFollowingLoader.class,
                GetSearchedFriendsLoader.class,
                GetActivityStoryLikesLoader.class,
                ConnectionPrioritiesLoader.class,
                FbJoinLoader.class,
                GetPrivacySettingsLoader.class,
                SetPrivacySettingsLoader.class,
                SocialSyncLoader.class,
                ForceUpgradeLoader.class,
                GoogleReverseGeocodeLoader.class,
                GetPageLoader.class,
                GetActivityStoriesLoader.class,
                CacheFileLoader.class,
                SubscriptionsLoader.class,
                GetNagDataLoader.class,
                ChallengeLoader.class,
                ChallengeInviteLoader.class,
                ChallengeLeaderboardLoader.class,
                LogSleepLoader.class,
                LogWeightLoader.class,
                AggregatesLoader.class,
                ContactLoader.class,
                GetDeeplinkGroupLoader.class,
                ChallengeUserImagesLoader.class,
                GetWorkoutLoader.class,
                GetOnboardingAthletesLoader.class,
                GetOnboardingSuggestedFriendsLoader.class,
                GetOnboardingSuggestedFacebookFriendsLoader.class,
                GetBasketballStatsLoader.class,
                DebugBasketballStatsLoader.class,
                GoogleFitDataLoader.class,

                /* Social Managers */
                FacebookSDKManager.class,
                TwitterSDKManager.class,

                /* Sensor Managers */
                GoogleFitManager.class,

                /* Sections */
                ActigraphySection.class,
                BaseProfileActionsHeaderSection.class,
                StepsHeaderSection.class,
                FeedHeaderSection.class,
                FollowListItem.class,
                UserProfileSection.class,
                AthleteProfileSection.class,
                BrandProfileSection.class,
                FeaturedFeedListItem.class,
                FriendFollowHeaderListItem.class,
                FriendPendingListItem.class,
                SuggestedFriendRowListItem.class,
                AddFriendListItem.class,
                FriendListItem.class,
                SuggestedFollowListItem.class,
                SuggestedFollowItemsListItem.class,
                UserProfileActionsHeaderSection.class,
                PageProfileActionsHeaderSection.class,
                NagFeedListItem.class,

                /* Challenge List Items*/
                InvitedListItem.class,
                CurrentListItem.class,
                CompletedListItem.class,
                ChallengeLeaderboardListItem.class,
                SelectChallengesCell.class,
                FriendContactListItem.class,

                /* Onboarding List Items */
                InterestListItem.class,
                OnboardingAthleteListItem.class,
                OnboardingFooterListItem.class,
                OnboardingUserListItem.class,
                OnboardingBlankListItem.class,

                /* Feed items */
                FriendingFeedListItem.class,
                MediaFeedListItem.class,
                RepostFeedListItem.class,
                SuggestedFriendsFeedListItem.class,
                SuggestedFriendListItem.class,
                StatusFeedListItem.class,
                ChallengeInviteFeedListItem.class,
                ChallengeUpdateFeedListItem.class,
                ChallengeEndedFeedListItem.class,
                ChallengeNagFeedListItem.class,

                /* Feed Models */
                FeaturedFeedItem.class,
                BaseFeedItem.class,
                FriendingFeedItem.class,
                WorkoutFeedItem.class,
                PhotoFeedItem.class,
                RepostFeedItem.class,
                StatusFeedItem.class,
                SuggestedFriendsFeedItem.class,
                VideoFeedItem.class,
                WorkoutHighlightItem.class,
                NagFeedItem.class,
                ChallengeInviteFeedItem.class,
                ChallengeUpdateFeedItem.class,
                ChallengeEndedFeedItem.class,
                ChallengeNagFeedItem.class,

                /* Views */
                ActigraphyTrackerSummaryItem.class,
                ActigraphyTrackerStepSummaryItem.class,

                /* Async Services. */
                SaveUserProfileService.class,
                PostStatusToUaService.class,
                DeleteConnectionService.class,
                SetConnectionPrioritiesService.class,
                ReportAProblemService.class,
                ConnectToGcmService.class,
                UAGcmActionIntentService.class,
                UAGcmIntentService.class,
                UpdateSubscriptionService.class,
                DisconnectNotificationsService.class,
                SendGroupInviteService.class,
                MultiPostFollowersService.class,
                MultiInviteFriendsService.class,
                RecordService.class,
                EditPostToUaService.class,
                SaveBasketballStatsService.class,

                /* Broadcast Receivers */
                CancelNotificationBroadcastReceiver.class,
                CancelMediaUploadBroadcastReceiver.class,
                UaCampaignTrackingReceiver.class,

                /* Adapters */
                ActigraphyTrackerPagerAdapter.class,
                FeedCommentsListViewAdapter.class,
                SubscriptionsAdapter.class,
                LogWeightDialAdapter.class,
                MentionsAdapter.class,

                /* Custom Views. */
                DashboardHeader.class,
                ActigraphyView.class,
                DashboardListView.class,
                CommentBarView.class,
                CommentsView.class,
                FeedFooterView.class,
                FeedAttributionView.class,
                FeedMediaView.class,
                FeaturedFeedVideoView.class,
                FeaturedFeedPhotoView.class,
                FeaturedFeedStatusView.class,
                FeedFriendingView.class,
                FeedHeaderView.class,
                FeedNagView.class,
                ActigraphyView.class,
                WorkoutTypeItemView.class,
                BaseGraphView.class,
                BarGraphView.class,
                LineGraphView.class,
                ScatterPlotGraphView.class,
                FeedChallengeInviteView.class,
                FeedChallengeUpdateView.class,
                FeedChallengeEndedView.class,
                FeedChallengeSuggestNagView.class,
                FeedNagHeaderView.class,
                MentionTextView.class,

                /* Utils */
                SharedPreferencesUtils.class,
                NetworkUtils.class,
                FeedMenuUtils.class,

                /* fake object for backend */
                FakeActivityStoryUserActor.class,
                FakeWorkoutActivityStoryTemplate.class,

                /* graph util*/ 
                WorkoutUtils.class,
                GraphConversionUtils.class,
                ActigraphyTrackerAggregatePage.class,
                ActigraphyDataCounter.class,
                ActigraphyCenterPageAdapter.class,

                /* taken from the graph by BaseApplication.getEventBus */
                EventBus.class,

                /* classes that inject themselves from the application graph */
                com.ua.telrovik.challenges.adapters.ChallengesTalkbackAdapter.class,
                com.ua.telrovik.challenges.items.ChallengeLeaderboardItem.class,
                com.ua.telrovik.challenges.items.FriendItem.class,
                com.ua.telrovik.challenges.loaders.ChallengeGroupInviteLoader.class,
                com.ua.telrovik.challenges.loaders.ChallengeUsersLoader.class,
                com.ua.telrovik.challenges.loaders.SingleChallengeLoader.class,
                com.ua.telrovik.dash.controllers.SelfAssessmentController.class,
                com.ua.telrovik.dash.modules.adapters.AverageModuleAdapter.class,
                com.ua.telrovik.dash.modules.adapters.WorkoutsHistoryAdapter.class,
                com.ua.telrovik.dash.modules.dashboard.DailyModule.class,
                com.ua.telrovik.dash.modules.dashboard.DailySleepModule.class,
                com.ua.telrovik.dash.modules.dashboard.LastWorkoutModule.class,
                com.ua.telrovik.dash.modules.dashboard.NutritionTrendsModule.class,
                com.ua.telrovik.dash.modules.dashboard.ProgressDashboardModule.class,
                com.ua.telrovik.dash.modules.dashboard.RestingHeartRateDashboardModule.class,
                com.ua.telrovik.dash.modules.dashboard.SleepScoreModule.class,
                com.ua.telrovik.dash.modules.dashboard.TotalDistanceModule.class,
                com.ua.telrovik.dash.modules.dashboard.TrendsModule.class,
                com.ua.telrovik.dash.modules.details.ConfigureNutritionLoggingModule.class,
                com.ua.telrovik.dash.modules.details.ConnectToMfpFeatureModule.class,
                com.ua.telrovik.dash.modules.details.CurrentBodyFatPercentGraphModule.class,
                com.ua.telrovik.dashboard.adapters.FeedCommentsAdapter.class,
                com.ua.telrovik.dashboard.adapters.listitems.UaShopNagFeedListItem.class,
                com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoader.class,
                com.ua.telrovik.dashboard.model.UaShopNagFeedItem.class,
                com.ua.telrovik.dashboard.views.BaseballPositionSelectorView.class,
                com.ua.telrovik.dashboard.views.DialDistanceView.class,
                com.ua.telrovik.dashboard.views.DialDurationView.class,
                com.ua.telrovik.dashboard.views.DialStartTimeView.class,
                com.ua.telrovik.dashboard.views.FeedActivityTypeView.class,
                com.ua.telrovik.dashboard.views.FeedChallengeHeaderView.class,
                com.ua.telrovik.dashboard.views.FeedUaShopNagHeaderView.class,
                com.ua.telrovik.dashboard.views.PostDetailsFooterView.class,
                com.ua.telrovik.dashboard.views.TwoButtonSelectionView.class,
                com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager.class,
                com.ua.telrovik.dataseries.CreateDataSeriesCallable.class,
                com.ua.telrovik.dataseries.CreateNutritionRatingCallable.class,
                com.ua.telrovik.dataseries.CreateSelfAssessmentCallable.class,
                com.ua.telrovik.dataseries.DeleteBodyMassCallable.class,
                com.ua.telrovik.datasource.AndroidSensorWatcher.class,
                com.ua.telrovik.datasource.GoogleFitWatcher.class,
                com.ua.telrovik.datasource.PriorityDataSourceMonitor.class,
                com.ua.telrovik.datasource.SHealthWatcher.class,
                com.ua.telrovik.datasource.UaBandWatcher.class,
                com.ua.telrovik.friendsfollowing.adapter.listitem.FollowHeaderListItem.class,
                com.ua.telrovik.friendsfollowing.adapter.listitem.FriendFooterListItem.class,
                com.ua.telrovik.friendsfollowing.adapter.listitem.FriendHeaderListItem.class,
                com.ua.telrovik.friendsfollowing.adapter.listitem.FriendInviteListItem.class,
                com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendItemsListItem.class,
                com.ua.telrovik.friendsfollowing.adapter.listitem.SuggestedFriendListItem.class,
                com.ua.telrovik.friendsfollowing.model.AddFriendItem.class,
                com.ua.telrovik.friendsfollowing.model.FollowItem.class,
                com.ua.telrovik.friendsfollowing.model.FriendItem.class,
                com.ua.telrovik.friendsfollowing.model.SuggestedFollowItem.class,
                com.ua.telrovik.gcm.UpdateRegistrationService.class,
                com.ua.telrovik.graph.Actigraphy.models.PetraActigraphyData.class,
                com.ua.telrovik.htc.blinkfeed.UaRecordTimelineProvider.class,
                com.ua.telrovik.login.loaders.SocialJoinLoader.class,
                com.ua.telrovik.logworkout.adapter.LogListAdapter.class,
                com.ua.telrovik.logworkout.loaders.FetchLoggedSleepLoader.class,
                com.ua.telrovik.logworkout.loaders.FetchLoggedWeightLoader.class,
                com.ua.telrovik.logworkout.observables.CalculateCaloriesCallable.class,
                com.ua.telrovik.logworkout.observables.DeleteSleepCallable.class,
                com.ua.telrovik.logworkout.observables.LogSleepCallable.class,
                com.ua.telrovik.logworkout.observables.LogWeightCallable.class,
                com.ua.telrovik.logworkout.views.WorkoutSummaryModule.class,
                com.ua.telrovik.map.controller.MapController.class,
                com.ua.telrovik.map.drawable.LocationBearingDrawable.class,
                com.ua.telrovik.map.drawable.LocationDrawable.class,
                com.ua.telrovik.map.plugin.mapbox.MapboxLiveTrackingPlugin.class,
                com.ua.telrovik.map.plugin.mapbox.MapboxRoutePlugin.class,
                com.ua.telrovik.observables.CreateRestDayCallable.class,
                com.ua.telrovik.onboarding.items.OnboardingAthleteItem.class,
                com.ua.telrovik.onboarding.items.OnboardingUserItem.class,
                com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFollowsLoader.class,
                com.ua.telrovik.petra.PetraManager.class,
                com.ua.telrovik.petra.cache.PetraOfflineCache.class,
                com.ua.telrovik.petra.listeners.UAPetraActivityListener.class,
                com.ua.telrovik.petra.listeners.UAPetraDeviceListener.class,
                com.ua.telrovik.petra.listeners.UAPetraWorkoutListener.class,
                com.ua.telrovik.petra.services.PetraSyncService.class,
                com.ua.telrovik.sensor.managers.SHealthConnectManager.class,
                com.ua.telrovik.sensor.modules.SHealthSleepModule.class,
                com.ua.telrovik.sensor.modules.SHealthStepModule.class,
                com.ua.telrovik.sensor.receivers.AndroidSensorBroadcastReceiver.class,
                com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler.class,
                com.ua.telrovik.sensor.services.AndroidSensorService.class,
                com.ua.telrovik.sensor.services.GoogleFitSyncService.class,
                com.ua.telrovik.sensor.services.SHealthSyncJobService.class,
                com.ua.telrovik.settings.SaveUserCallable.class,
                com.ua.telrovik.settings.SaveUserProfilePictureCallable.class,
                com.ua.telrovik.settings.adapters.DevicesAdapter.class,
                com.ua.telrovik.social.services.FacebookSdkService.class,
                com.ua.telrovik.social.services.SyncActivityStoryWorkoutCacheService.class,
                com.ua.telrovik.ui.widget.DynamicNumberPicker.class,
                com.ua.telrovik.util.DataSourceUtil.CreateDataSourceCallable.class,
                com.ua.telrovik.util.DataSourceUtil.FetchCurrentDataSourcePriorityCallable.class,
                com.ua.telrovik.util.DataSourceUtil.FetchCurrentLocalDataSourceCallable.class,
                com.ua.telrovik.util.DataSourceUtil.SetDataSourceAsInactiveCallable.class,
                com.ua.telrovik.util.DataSourceUtil.SetDataSourceAsPriorityCallable.class,
                com.ua.telrovik.util.NetworkConnectivityMonitoringService.class,
                com.ua.telrovik.util.WorkoutExtensionMigrationUtils.class,
                com.ua.telrovik.voice.controllers.StatsFeedbackController.class,
                com.ua.telrovik.voice.controllers.StatusFeedbackController.class,
                com.ua.telrovik.voice.managers.AudioStreamManager.class,
                com.ua.telrovik.voice.managers.TextToSpeechManager.class,
                com.ua.telrovik.voice.managers.VoiceFeedbackManager.class
        },
        library = true
)
public class ApplicationModule {
    // Set once at construction and read only by provideUa; the other providers that need a context
    // take the @ForApplication Context from the graph instead. The Ua instance and its auth
    // provider keep this reference as long as the graph lives, so an activity passed here would
    // stay alive that long.
    private final Context mContext;

    /**
     * Creates an Application module for an application context
     *
     * @param application the application the module belongs to
     */
    public ApplicationModule(Context application) {
        // Stored as given with no null check; a null is not caught here and only reaches
        // provideUa's builder and auth provider later.
        mContext = application;
    }

    /**
     * Returns a shared instance of the UrlBuilderImpl object that is used by the SDK. This is used as an instance so that it can be changed
     * in the dev options panel.
     *
     * @return UrlBuilderImpl object
     */
    @Provides
    @Singleton
    public UrlBuilderImpl provideUrlBuilder(AppConfig appConfig, DevOptionManager devOptionManager) {
        // Release builds keep this value and never read the dev option. For example, a release
        // build with another host picked in dev options still gets PRODUCTION.
        ServerHost serverHost = ServerHost.PRODUCTION;

        // Non-release builds use the server host chosen in the dev options
        if(!appConfig.isReleaseBuild()){
            // The host DevOptionManager returns is used as-is; a null return would throw at the
            // getName call in the log line below.
            serverHost = devOptionManager.getServerHost();
        }

        // Runs only once, when the singleton is first built, so the log shows the host in effect
        // at that moment rather than one per request.
        UaLog.debug("Current ServerHost: " + serverHost.getName());


        // Despite its name this is the chosen host's base URL, which is the production one only
        // when serverHost is PRODUCTION; a dev build pointed at another host passes that host's
        // URL here.
        String prodUrl = serverHost.getBaseUrl();
        // One fixed static host for every server host, so switching hosts in dev options changes
        // only the API base URL passed alongside it.
        String staticHost = "https://www.fitness-portal.example";

        // As a singleton, this is built once per object graph. The host in effect at that moment
        // stays in this instance unless the instance itself is changed later. The internal builder,
        // as the SDK's internal provider casts its URL builder to UrlBuilderInternal.
        return new UrlBuilderInternalImpl(prodUrl, staticHost);
    }


    // Builds the single Ua instance that every manager provider below reads from. The client id
    // and secret are fetched from ApiCredentials twice, once for the builder and once for
    // LocalAuthProviderImpl, and the auth provider also gets mContext and the singleton
    // urlBuilder, so API calls and authentication go through the same URL builder chosen in
    // provideUrlBuilder. Because Ua is a parameter of every manager provider, the first injection
    // of any manager builds this, which in turn builds the URL builder if it hasn't been built
    // yet.
    @Provides
    @Singleton
    public Ua provideUa(final UrlBuilderImpl urlBuilder) {

        return Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret()).setContext(mContext)
                .setProvider(new LocalAuthProviderImpl(ApiCredentials.getClientId(), ApiCredentials.getClientSecret(), mContext, true, urlBuilder)).build();
    }

    // One EventBus for the whole graph. Every injected class posts to and subscribes on the same
    // bus; dropping @Singleton would give each injection its own bus, and events would no longer
    // reach other subscribers.
    // The MyFitnessPal connection is one instance for the app (its constructor is private).
    @Provides
    @Singleton
    public MfpApiManager provideMfpApiManager() {
        // Singleton scope caches the object this first call returns; later injections reuse it
        // without calling getInstance again, so graph users and direct getInstance callers share
        // one object only while getInstance keeps returning the same one.
        return MfpApiManager.getInstance();
    }

    // The MyFitnessPal SDK, with the app's client id, that MfpApiManager authorizes through.
    @Provides
    @Singleton
    public JalriNo provideJalriNo() {
        // Constructed directly, not fetched through a getInstance, so the graph's cache alone
        // keeps it to one instance per graph; code that calls this constructor itself gets a
        // separate object. The only link to the MfpApiManager binding shown here is the CLIENT_ID
        // constant they share.
        return new JalriNo(MfpApiManager.CLIENT_ID);
    }

    // The voice feedback managers are one instance each (their constructors are private).
    @Provides
    @Singleton
    public AudioStreamManager provideAudioStreamManager() {
        // Same pattern as the MfpApiManager binding: the graph keeps whatever getInstance returned
        // at the first injection.
        return AudioStreamManager.getInstance();
    }

    // Another getInstance wrapper; injected classes and direct getInstance callers reach the same
    // object as long as that method keeps returning it.
    @Provides
    @Singleton
    public TextToSpeechManager provideTextToSpeechManager() {
        return TextToSpeechManager.getInstance();
    }

    // All three voice managers also appear in the injects list, so an object returned by these
    // providers can still have its own @Inject fields filled from this graph when it asks for
    // them.
    @Provides
    @Singleton
    public VoiceFeedbackManager provideVoiceFeedbackManager() {
        return VoiceFeedbackManager.getInstance();
    }

    // The same managers under the types that the other generation's classes inject.
    @Provides
    @Singleton
    public com.ua.zenvenix.premium.user.UserManager providePremiumUserManager(Ua ua) {
        // Bound under the premium UserManager type but built from the same getUserManager call as
        // provideUserManager, so that getter's result must be assignable to both types. Dagger
        // caches each binding on its own, so whether the two types end up with one object depends
        // on getUserManager returning the same object on each call.
        return ua.getUserManager();
    }

    // Same pairing for authentication: this base-type binding and the premium-type binding in
    // provideAuthenticationManager both come from getAuthenticationManager, each cached under its
    // own key.
    @Provides
    @Singleton
    public com.ua.zenvenix.authentication.AuthenticationManager provideBaseAuthenticationManager(Ua ua) {
        return ua.getAuthenticationManager();
    }

    // Created with no arguments on the first request, by whichever class asks first, so the bus
    // has no fixed point of creation; subscribers registered before that simply cause it to be
    // built then.
    @Provides
    @Singleton
    public EventBus provideEventBus() {
        return new EventBus();
    }

    // Each manager provider from here down takes the shared Ua as a parameter and returns one of
    // its getters, so Dagger resolves provideUa before any of them. To expose a new manager, add a
    // getter call in this same shape; an @Inject of a type with no binding in the graph fails when
    // injection is attempted.
    @Singleton
    @Provides
    public UserManager provideUserManager(Ua ua) {
        return ua.getUserManager();
    }

    // Cached after the first call, like every manager here: even if Ua's getter returned a new
    // object on each call, the graph would keep handing out the first one.
    @Singleton
    @Provides
    public WorkoutManager provideWorkoutManager(Ua ua) {
        return ua.getWorkoutManager();
    }

    @Singleton
    @Provides
    public HeartRateZonesManager provideHeartRateZonesManager(Ua ua) {
        return ua.getHeartRateZonesManager();
    }

    // Separate from the DataSource and DataSourcePriority bindings below; each is its own Ua
    // getter and its own cached value.
    @Singleton
    @Provides
    public ActigraphyManager provideActigraphyManager(Ua ua) {
        return ua.getActigraphyManager();
    }

    @Singleton
    @Provides
    public FriendshipManager provideFriendshipManager(Ua ua) {
        return ua.getFriendshipManager();
    }

    @Singleton
    @Provides
    public PageManager providePageManager(Ua ua) {
        return ua.getPageManager();
    }

    // RemoteConnectionManager, RemoteConnectionTypeManager and RemoteConnectionInternalManager are
    // three distinct bindings, each read from its own Ua getter.
    @Singleton
    @Provides
    public RemoteConnectionManager provideRemoteConnectionManager(Ua ua) {
        return ua.getRemoteConnectionManager();
    }

    @Singleton
    @Provides
    public RemoteConnectionTypeManager provideRemoteConnectionTypeManager(Ua ua) {
        return ua.getRemoteConnectionTypeManager();
    }

    @Singleton
    @Provides
    public PageAssociationManager providePageAssociationManager(Ua ua) {
        return ua.getPageAssociationManager();
    }

    @Singleton
    @Provides
    public ActivityStoryManager provideActivityStoryManager(Ua ua) {
        return ua.getActivityStoryManager();
    }

    // Scoped like the rest, so classes that inject UserProfilePhotoManager and UserManager get
    // objects built from the same Ua, even though they are separate bindings.
    @Singleton
    @Provides
    public UserProfilePhotoManager provideUserProfilePhotoManager(Ua ua) {
        return ua.getUserProfilePhotoManager();
    }

    // The recorder manager comes from Ua too, so recording shares the host and credentials that
    // provideUa set up.
    @Singleton
    @Provides
    public RecorderManager provideRecorderManager(Ua ua) {
        return ua.getRecorderManager();
    }

    // One Toast for the graph, made with empty text and the short duration on the @ForApplication
    // context. Every injector gets the same object, so callers set their own text with setText
    // before show; a caller that shows it without setting text shows whatever the last caller left
    // in it.
    @Singleton
    @Provides
    public Toast provideToast(@ForApplication Context context) {
        return Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    // The only unscoped provider in this module: each injection of IFacebookSDKManager constructs
    // a new FacebookSDKManager, so no state passes between injecting classes through the graph.
    // Adding @Singleton would make every caller share one.
    @Provides
    public IFacebookSDKManager provideFacebookSDKManager() {
        return new FacebookSDKManager();
    }

    // Scoped, unlike the Facebook binding, so every ITwitterSDKManager injection gets the same
    // object. Callers depend on the interface, so the implementation can be swapped here alone.
    @Provides
    @Singleton
    public ITwitterSDKManager provideTwitterSDKManager() {
        return new TwitterSDKManager();
    }

    // Dagger doesn't fill @Inject fields of objects a provider creates with new. This class is
    // also on the injects list, so any fields of its own get filled only when something injects it
    // explicitly.
    @Provides
    @Singleton
    public SharedPreferencesUtils provideSharedPreferenceUtils() {
        return new SharedPreferencesUtils();
    }

    // Same rule as SharedPreferencesUtils: it is on the injects list, yet this provider builds it
    // bare.
    @Provides
    @Singleton
    public NetworkUtils provideNetworkUtils() {
        return new NetworkUtils();
    }

    // Built with no arguments and shared by every class that injects it.
    @Provides
    @Singleton
    public NotificationUtils provideNotificationUtils() {
        return new NotificationUtils();
    }

    // Takes the @ForApplication context rather than an activity's, which matters because this
    // singleton lives as long as the graph.
    @Provides
    @Singleton
    public VideoUtils provideVideoUtils(@ForApplication Context context) {
        return new VideoUtils(context);
    }

    // One shared instance, so any state it keeps is seen by every caller.
    @Provides
    @Singleton
    public ActivityStoryUtils provideActivityStoryUtils() {
        return new ActivityStoryUtils();
    }

    // Binds the interface to its one implementation; classes inject ILogWorkoutParser, so swapping
    // the parser means changing only this line.
    @Provides
    @Singleton
    public ILogWorkoutParser provideLogWorkoutParser() {
        return new LogWorkoutParser();
    }

    // Same interface-to-implementation binding, for the onboarding interest parser.
    @Provides
    @Singleton
    public OnboardingInterestParser provideOnboardingInterestParser() {
        return new DefaultOnboardingInterestParser();
    }

    // Also on the injects list among the graph utilities; scoped like the others despite being
    // written on one line.
    @Provides
    @Singleton
    public WorkoutUtils provideWorkoutUtils(){  return new WorkoutUtils(); }

    // No-argument utility, one per graph.
    @Provides
    @Singleton
    public GraphConversionUtils provideGraphConversionUtils(){
        return new GraphConversionUtils();
    }

    // Dagger 1 keys bindings on @Provides plus the return type, not on the method name, so this
    // still binds FeedMenuUtils even though its name doesn't follow the provide prefix.
    @Provides
    @Singleton
    public FeedMenuUtils profileFeedMenuUtils(){
        return new FeedMenuUtils();
    }

    // Built with the Fitness API and both read-write scopes, activity and location, but build()
    // doesn't connect it; callers must connect before use. Since one client is shared, a connect
    // or disconnect by one caller changes the state every other holder sees.
    @Provides
    @Singleton
    public GoogleApiClient provideGoogleApiClient(@ForApplication Context context) {
        return new GoogleApiClient.Builder(context).addApi(Fitness.API).addScope(Fitness.SCOPE_ACTIVITY_READ_WRITE).addScope(Fitness.SCOPE_LOCATION_READ_WRITE).build();
    }

    // Separate from AllDayActivityTimeSeriesManager further down; each comes from its own Ua
    // getter.
    @Provides @Singleton
    public ActivityTimeSeriesManager provideActivityTimeSeriesManager(Ua ua) {
        return ua.getActivityTimeSeriesManager();
    }

    // This is the Ua DeviceManager; the Bluetooth DeviceManager at the end of the module is a
    // different type from another package and is bound on its own.
    @Singleton
    @Provides
    public DeviceManager provideDeviceManager(Ua ua) {
        return ua.getDeviceManager();
    }


    // DataSourceManager and DataSourcePriorityManager are read from two different getters and
    // cached separately.
    @Singleton
    @Provides
    public DataSourceManager provideDataSourceManager(Ua ua) {
        return ua.getDataSourceManager();
    }

    @Singleton
    @Provides
    public DataSourcePriorityManager provideDataSourcePriorityManager(Ua ua) {
        return ua.getDataSourcePriorityManager();
    }

    // Data series, sleep, body mass and aggregate managers all follow the same one-getter pattern;
    // none of them depends on another binding besides Ua.
    @Singleton
    @Provides
    public DataSeriesManager provideDataSeriesManager(Ua ua) {
        return ua.getDataSeriesManager();
    }

    @Singleton
    @Provides
    public SleepManager provideSleepManager(Ua ua) {
        return ua.getSleepManager();
    }

    @Singleton
    @Provides
    public BodyMassManager provideBodyMassManager(Ua ua) {
        return ua.getBodyMassManager();
    }

    @Singleton
    @Provides
    public AggregateManager provideAggregateManager(Ua ua) {
        return ua.getAggregateManager();
    }

    // Gear and activity type managers come straight from Ua, each cached on its first injection.
    @Singleton
    @Provides
    public GearManager provideGearManager(Ua ua) {
        return ua.getGearManager();
    }

    @Singleton
    @Provides
    public ActivityTypeManager provideActivityTypeManager(Ua ua) {
        return ua.getActivityTypeManager();
    }

    // UserGoalManager and PromotionalManager come from the internal package but are bound in the
    // same way as the public ones.
    @Singleton
    @Provides
    public UserGoalManager provideUserGoalManager(Ua ua) {
        return ua.getUserGoalManager();
    }

    @Singleton
    @Provides
    public PromotionalManager providePromotionalManager(Ua ua) {
        return ua.getPromotionalManager();
    }

    @Singleton
    @Provides
    public RemoteConnectionInternalManager provideRemoteConnectionInternalManager(Ua ua) {
        return ua.getRemoteConnectionInternalManager();
    }

    // TOS acceptance and TOS managers are two bindings with two getters; injecting one does not
    // build the other.
    @Singleton
    @Provides
    public UserTosAcceptanceManager provideUserTosAcceptanceManager(Ua ua) {
        return ua.getUserTosAcceptanceManager();
    }

    @Singleton
    @Provides
    public TosManager provideTosManager(Ua ua) {
        return ua.getTosManager();
    }

    // Rest day and user deactivation follow the same pass-through.
    @Singleton
    @Provides
    public RestDayManager provideRestDayManager(Ua ua) {
        return ua.getRestDayManager();
    }

    @Singleton
    @Provides
    public UserDeactivationManager provideUserDeactivationManager(Ua ua) {
        return ua.getUserDeactivationManager();
    }

    // Premium-type authentication binding; see provideBaseAuthenticationManager for the base-type
    // one drawn from the same getter.
    @Singleton
    @Provides
    public AuthenticationManager provideAuthenticationManager(Ua ua) {
        return ua.getAuthenticationManager();
    }

    // Last of the Ua pass-throughs; like the others it triggers provideUa if nothing has built it
    // yet.
    @Singleton
    @Provides
    public AllDayActivityTimeSeriesManager provideAllDayActivityTimeSeriesManager(Ua ua) {
        return ua.getAllDayActivityTimeSeriesManager();
    }

    // The band companion's Petra; BaseApplication.onCreate has already given the companion this
    // application and the shared Ua.
    @Singleton
    @Provides
    public Petra providePetra() {
        // The graph caches what the first call to PetraUtil.getPetra returns, so a later change in
        // what that static returns isn't seen through injection.
        return PetraUtil.getPetra();
    }

    // The consent service's SDK that the data-privacy managers (consents, age gate) ask.
    @Provides
    @Singleton
    public io.uacf.consentservices.sdk.UacfConsentServiceSdk provideUacfConsentServiceSdk(@ForApplication Context context) {
        // A new consent SDK built on the @ForApplication context; the graph's cache keeps it to
        // one per graph.
        return new io.uacf.consentservices.sdk.UacfConsentServiceSdk(context);
    }

    // What sign-up has gathered so far, carried from the create-account screen through the
    // consent steps: one for the whole app.
    @Provides
    @Singleton
    public com.ua.telrovik.dataprivacy.UserCreationModelManager provideUserCreationModelManager() {
        // Because the graph hands the same object to every screen that injects it, whatever one
        // sign-up step writes into it is what the next step reads.
        return new com.ua.telrovik.dataprivacy.UserCreationModelManager();
    }

    // The Bluetooth device SDK's manager, one for the whole app.
    @Singleton
    @Provides
    public com.ua.dalnelia.DeviceManager provideBluetoothDeviceManager(@ForApplication Context context) {
        // The adapter is fetched once and passed to both modules, so they share one adapter.
        // Module order in the builder decides which module a device is matched against first.
        android.bluetooth.BluetoothAdapter adapter = com.ua.dalnelia.ble.BleUtil.getBluetoothAdapter(context);
        // The headphones' discovery filter needs their module; any other BLE device falls to the plain one.
        return new com.ua.dalnelia.DeviceManager.Builder(context)
                .addModule(new com.ua.ralteto.ble.JblBleModule(adapter))
                .addModule(new com.ua.dalnelia.ble.BleModule(adapter))
                .build();
    }
}
