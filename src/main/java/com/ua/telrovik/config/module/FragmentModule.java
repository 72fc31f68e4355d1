/*
 * Makes one fragment object available for injection into that fragment's own dependencies. A
 * single FragmentCallbacks object is held from construction, and each provider method returns it,
 * either as is or cast to BaseFragment, BaseListFragment or BaseDialogFragment, so dependents can
 * ask for whichever base class they need. The module builds on the activity-level module, and the
 * listed fragment classes are the ones its graph may inject. Because every provider returns the
 * same object, all four bindings name one instance, and a cast binding works only when that
 * instance really has the requested type.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.challenges.fragments.ChallengesCompleteFragment;
import com.ua.telrovik.challenges.fragments.ChallengesCurrentFragment;
import com.ua.telrovik.challenges.fragments.ChallengesInvitedFragment;
import com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment;
import com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment;
import com.ua.telrovik.challenges.fragments.SelectFriendsContactsFragment;
import com.ua.telrovik.challenges.fragments.SelectFriendsFriendsFragment;
import com.ua.telrovik.challenges.fragments.SelectFriendsInvitedFragment;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.config.BaseListFragment;
import com.ua.telrovik.config.BaseWebViewFragment;
import com.ua.telrovik.config.FragmentCallbacks;
import com.ua.telrovik.dashboard.fragments.AboutFragment;
import com.ua.telrovik.dashboard.fragments.AthleteDashboardFragment;
import com.ua.telrovik.dashboard.fragments.BrandDashboardFragment;
import com.ua.telrovik.dashboard.fragments.CustomWebViewFragment;
import com.ua.telrovik.dashboard.fragments.DrawerFragment;
import com.ua.telrovik.dashboard.fragments.HeightWeightDialogFragment;
import com.ua.telrovik.dashboard.fragments.LikeDialogFragment;
import com.ua.telrovik.dashboard.fragments.LikeRepostBaseDialogFragment;
import com.ua.telrovik.dashboard.fragments.MyDashboardFragment;
import com.ua.telrovik.dashboard.fragments.PageDashboardFeedFragment;
import com.ua.telrovik.dashboard.fragments.PhotoFragmentDialog;
import com.ua.telrovik.dashboard.fragments.ProfilePhotoFragmentDialog;
import com.ua.telrovik.dashboard.fragments.RepostDialogFragment;
import com.ua.telrovik.dashboard.fragments.UserDashboardFeedFragment;
import com.ua.telrovik.dashboard.fragments.UserDashboardFragment;
import com.ua.telrovik.dash.fragments.DashboardWheelFragment;
import com.ua.telrovik.dash.fragments.DashboardWheelItemFragment;
import com.ua.telrovik.dash.fragments.SmallDashboardWheelFragment;
import com.ua.telrovik.dash.fragments.SmallDashboardWheelItemFragment;
import com.ua.telrovik.dash.fragments.CoachmarkDashboardWheelItemFragment;
import com.ua.telrovik.friendsfollowing.fragments.FollowingFragment;
import com.ua.telrovik.friendsfollowing.fragments.FriendsFragment;
import com.ua.telrovik.gcm.fragments.NotificationsFragment;
import com.ua.telrovik.dataprivacy.fragments.DataPrivacyConsentsFragment;
import com.ua.telrovik.dataprivacy.fragments.DataPrivacyLocationSelectionFragment;
import com.ua.telrovik.dataprivacy.fragments.EmailOptInFragment;
import com.ua.telrovik.dataprivacy.fragments.ExistingUserTosFragment;
import com.ua.telrovik.login.fragments.ForgotPasswordFragment;
import com.ua.telrovik.login.fragments.JoinFragment;
import com.ua.telrovik.login.fragments.LoginFragment;
import com.ua.telrovik.login.fragments.LoginIntroFragment;
import com.ua.telrovik.login.fragments.LoginIntroSliderFragment;
import com.ua.telrovik.login.fragments.PersonalizeFragment;
import com.ua.telrovik.login.fragments.TermsOfServiceFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballBaseFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballOfficialFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballPickupFragment;
import com.ua.telrovik.logworkout.fragments.LogBasketballPracticeFragment;
import com.ua.telrovik.logworkout.fragments.LogWorkoutFragment;
import com.ua.telrovik.logworkout.fragments.TrackWorkoutFragment;
import com.ua.telrovik.onboarding.fragments.BaseOnboardingContactsFragment;
import com.ua.telrovik.onboarding.fragments.OnboardingEmailContactsFragment;
import com.ua.telrovik.onboarding.fragments.OnboardingFacebookFriendsFragment;
import com.ua.telrovik.settings.fragments.ConnectIntroFragment;
import com.ua.telrovik.settings.fragments.ConnectWebFragment;
import com.ua.telrovik.settings.fragments.ConnectionDetailsFragment;
import com.ua.telrovik.settings.fragments.ConnectionPrioritiesFragment;
import com.ua.telrovik.settings.fragments.CustomerServiceFragment;
import com.ua.telrovik.settings.fragments.DevOptionFragment;
import com.ua.telrovik.settings.fragments.EditProfileFragment;
import com.ua.telrovik.settings.fragments.GoogleFitIntroFragment;
import com.ua.telrovik.settings.fragments.GoogleFitSensorDetailsFragment;
import com.ua.telrovik.settings.fragments.HeartRateSettingsFragment;
import com.ua.telrovik.settings.fragments.SetHeightAndWeightHybridFragment;
import com.ua.telrovik.settings.fragments.SetHeightAndWeightImperialFragment;
import com.ua.telrovik.settings.fragments.SetHeightAndWeightMetricFragment;
import com.ua.telrovik.settings.fragments.ManageAppsDevicesFragment;
import com.ua.telrovik.settings.fragments.AndroidSensorFragment;
import com.ua.telrovik.settings.fragments.SHealthIntroFragment;
import com.ua.telrovik.settings.fragments.SHealthDetailsFragment;
import com.ua.telrovik.settings.fragments.DeviceIntroFragment;
import com.ua.telrovik.settings.fragments.DeviceDetailsFragment;
import com.ua.telrovik.settings.fragments.HelpFragment;
import com.ua.telrovik.settings.fragments.ImperialHeightDialogFragment;
import com.ua.telrovik.settings.fragments.ImperialWeightDialogFragment;
import com.ua.telrovik.settings.fragments.MetricHeightDialogFragment;
import com.ua.telrovik.settings.fragments.MetricWeightDialogFragment;
import com.ua.telrovik.settings.fragments.PrivacyFragment;
import com.ua.telrovik.settings.fragments.PrivacyPolicyFragment;
import com.ua.telrovik.settings.fragments.ReportAProblemFragment;
import com.ua.telrovik.settings.fragments.SensorDetailsFragment;
import com.ua.telrovik.settings.fragments.SensorIntroFragment;
import com.ua.telrovik.settings.fragments.SettingsFragment;
import com.ua.telrovik.social.fragment.CreatePostFragment;
import com.ua.telrovik.social.fragment.CreatePostPreviewFragment;
import com.ua.telrovik.social.fragment.EditPostFragment;
import com.ua.telrovik.social.fragment.FacebookLoginConfirmationDialog;
import com.ua.telrovik.social.fragment.PhotoFilterFragment;
import com.ua.telrovik.social.fragment.TwitterLoginConfirmationDialog;
import com.ua.telrovik.ui.dialogs.GenericPickerDialog;
import com.ua.telrovik.whatsnew.fragments.WhatsNewDialogFragment;
import com.ua.telrovik.whatsnew.fragments.WhatsNewItemFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * These are Dagger 1 module settings. addsTo names ActivityModule, so this module extends the
 * activity graph and can draw on its bindings. complete = true asks Dagger to check that every
 * dependency of the injected classes resolves from this module plus that parent. library = true
 * stops Dagger from reporting bindings here that no listed class uses, which matters because a
 * given fragment usually needs only one of the four base types. Classes outside injects cannot be
 * used as injection roots for this graph.
 */
@Module(
    addsTo = ActivityModule.class,
    complete = true,
    library = true,
    injects = {
            LoginIntroFragment.class,
            LoginIntroSliderFragment.class,
            LoginFragment.class,
            ForgotPasswordFragment.class,
            JoinFragment.class,
            EmailOptInFragment.class,
            DataPrivacyConsentsFragment.class,
            DataPrivacyLocationSelectionFragment.class,
            ExistingUserTosFragment.class,
            SetHeightAndWeightImperialFragment.class,
            SetHeightAndWeightMetricFragment.class,
            SetHeightAndWeightHybridFragment.class,
            SettingsFragment.class,
            AboutFragment.class,
            ConnectionDetailsFragment.class,
            EditProfileFragment.class,
            PersonalizeFragment.class,
            WhatsNewDialogFragment.class,
            WhatsNewItemFragment.class,
            SensorDetailsFragment.class,
            SensorIntroFragment.class,
            HeartRateSettingsFragment.class,
            ManageAppsDevicesFragment.class,
            AndroidSensorFragment.class,
            SHealthIntroFragment.class,
            SHealthDetailsFragment.class,
            DeviceIntroFragment.class,
            DeviceDetailsFragment.class,
            GoogleFitIntroFragment.class,
            GoogleFitSensorDetailsFragment.class,
            MyDashboardFragment.class,
            UserDashboardFragment.class,
            BrandDashboardFragment.class,
            AthleteDashboardFragment.class,
            UserDashboardFeedFragment.class,
            PageDashboardFeedFragment.class,
            LikeRepostBaseDialogFragment.class,
            LikeDialogFragment.class,
            RepostDialogFragment.class,
            CustomWebViewFragment.class,
            HeightWeightDialogFragment.class,
            FriendsFragment.class,
            FollowingFragment.class,
            PhotoFragmentDialog.class,
            ProfilePhotoFragmentDialog.class,
            CreatePostFragment.class,
            CreatePostPreviewFragment.class,
            PhotoFilterFragment.class,
            FacebookLoginConfirmationDialog.class,
            TwitterLoginConfirmationDialog.class,

            BaseWebViewFragment.class,
            TermsOfServiceFragment.class,
            PrivacyPolicyFragment.class,
            PrivacyFragment.class,
            ConnectIntroFragment.class,
            ConnectionPrioritiesFragment.class,
            ConnectWebFragment.class,
            HelpFragment.class,
            CustomerServiceFragment.class,
            ReportAProblemFragment.class,
            ImperialHeightDialogFragment.class,
            MetricHeightDialogFragment.class,
            ImperialWeightDialogFragment.class,
            MetricWeightDialogFragment.class,

            NotificationsFragment.class,

            // Challenges
            ChallengesCompleteFragment.class,
            ChallengesInvitedFragment.class,
            ChallengesCurrentFragment.class,
            ChallengesLeaderboardFragment.class,
            ChallengesTalkbackFragment.class,

            // Select Friends
            SelectFriendsFriendsFragment.class,
            SelectFriendsContactsFragment.class,
            SelectFriendsInvitedFragment.class,

            // Onboarding
            OnboardingFacebookFriendsFragment.class,
            OnboardingEmailContactsFragment.class,

            // Contacts
            BaseOnboardingContactsFragment.class,

            DevOptionFragment.class,
            GenericPickerDialog.class,
            DrawerFragment.class,
            EditPostFragment.class,

            //Log Workouts
            LogWorkoutFragment.class,
            TrackWorkoutFragment.class,
            LogBasketballBaseFragment.class,
            LogBasketballPracticeFragment.class,
            LogBasketballPickupFragment.class,
            LogBasketballOfficialFragment.class,
            com.ua.telrovik.logworkout.fragments.EditWorkoutStatsFragment.class,
            DashboardWheelFragment.class,
            DashboardWheelItemFragment.class,
            SmallDashboardWheelFragment.class,
            SmallDashboardWheelItemFragment.class,
            CoachmarkDashboardWheelItemFragment.class,

            // Feed
            com.ua.telrovik.feed.fragments.FeedFragment.class,
            com.ua.telrovik.feed.fragments.UserFeedListFragment.class
    }
)
public class FragmentModule {

    // This is the one object every provider returns. It is set once and never replaced, so the
    // four bindings cannot point at different fragments within a graph. A null here would pass
    // through every provider, since casting null in Java yields null rather than throwing.
    private final FragmentCallbacks fragment;

    // No type check happens here, and a fragment of any FragmentCallbacks type is accepted. A
    // mismatch with one of the cast bindings shows up only later, when that binding's provider
    // runs during injection.
    public FragmentModule(FragmentCallbacks fragment) {
        this.fragment = fragment;
    }

    // Singleton scope makes Dagger keep the first returned value for the life of the graph, so two
    // injected members that both request FragmentCallbacks receive the same object. Since the
    // method reads a final field, it would return that same fragment on every call anyway.
    @Provides
    @Singleton
    FragmentCallbacks providesIBaseFragment() {
        // Returned without a cast, so this binding succeeds for any callbacks object the module
        // holds.
        return fragment;
    }

    // Lets injected members depend on the BaseFragment class, with its own methods, instead of
    // only the callbacks interface; the singleton scope keeps one result per graph.
    @Provides
    @Singleton
    BaseFragment providesBaseFragment() {
        // Throws ClassCastException if the held object is not a BaseFragment. For example, a
        // module built with a BaseDialogFragment instance fails here when some injected member
        // requests BaseFragment, unless that class is also a BaseFragment.
        return (BaseFragment) fragment;
    }

    // Uses the same pattern for list-based fragments: the value is the held object viewed as a
    // BaseListFragment, scoped once per graph.
    @Provides
    @Singleton
    BaseListFragment providesBaseListFragment() {
        // Fails with ClassCastException when the fragment is not a BaseListFragment; nothing
        // checks this when the module is created.
        return (BaseListFragment) fragment;
    }

    // Dialog fragments get their own binding so their dependencies can ask for BaseDialogFragment
    // directly instead of casting the callbacks themselves.
    @Provides
    @Singleton
    BaseDialogFragment providesBaseDialogFragment() {
        // Like the other casts, this works only when the module was built from a
        // BaseDialogFragment or a subtype of it.
        return (BaseDialogFragment) fragment;
    }

}
