package com.ua.telrovik.config.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.internal.ProvidesBinding} instances for the {@code @Provides}-annotated methods of
 * {@link FragmentModule}.
 */
public final class FragmentModule$$ModuleAdapter extends ModuleAdapter<FragmentModule> {
    /**
     * Members-injection keys, each the "members/" prefix plus a class's full name. There is one
     * entry per class in FragmentModule's injects list, in the same order. Adding or removing a
     * fragment there needs the same change here, or injecting that fragment finds no registered
     * binding.
     */
    private static final String[] INJECTS = { "members/com.ua.telrovik.login.fragments.LoginIntroFragment", "members/com.ua.telrovik.login.fragments.LoginIntroSliderFragment", "members/com.ua.telrovik.login.fragments.LoginFragment", "members/com.ua.telrovik.login.fragments.ForgotPasswordFragment", "members/com.ua.telrovik.login.fragments.JoinFragment", "members/com.ua.telrovik.settings.fragments.SettingsFragment", "members/com.ua.telrovik.dashboard.fragments.AboutFragment", "members/com.ua.telrovik.settings.fragments.ConnectionDetailsFragment", "members/com.ua.telrovik.settings.fragments.EditProfileFragment", "members/com.ua.telrovik.login.fragments.PersonalizeFragment", "members/com.ua.telrovik.whatsnew.fragments.WhatsNewDialogFragment", "members/com.ua.telrovik.whatsnew.fragments.WhatsNewItemFragment", "members/com.ua.telrovik.settings.fragments.SensorDetailsFragment", "members/com.ua.telrovik.settings.fragments.SensorIntroFragment", "members/com.ua.telrovik.settings.fragments.HeartRateSettingsFragment", "members/com.ua.telrovik.settings.fragments.GoogleFitIntroFragment", "members/com.ua.telrovik.settings.fragments.GoogleFitSensorDetailsFragment", "members/com.ua.telrovik.dashboard.fragments.MyDashboardFragment", "members/com.ua.telrovik.dashboard.fragments.UserDashboardFragment", "members/com.ua.telrovik.dashboard.fragments.BrandDashboardFragment", "members/com.ua.telrovik.dashboard.fragments.AthleteDashboardFragment", "members/com.ua.telrovik.dashboard.fragments.UserDashboardFeedFragment", "members/com.ua.telrovik.dashboard.fragments.PageDashboardFeedFragment", "members/com.ua.telrovik.dashboard.fragments.LikeRepostBaseDialogFragment", "members/com.ua.telrovik.dashboard.fragments.LikeDialogFragment", "members/com.ua.telrovik.dashboard.fragments.RepostDialogFragment", "members/com.ua.telrovik.dashboard.fragments.CustomWebViewFragment", "members/com.ua.telrovik.dashboard.fragments.HeightWeightDialogFragment", "members/com.ua.telrovik.friendsfollowing.fragments.FriendsFragment", "members/com.ua.telrovik.friendsfollowing.fragments.FollowingFragment", "members/com.ua.telrovik.dashboard.fragments.PhotoFragmentDialog", "members/com.ua.telrovik.dashboard.fragments.ProfilePhotoFragmentDialog", "members/com.ua.telrovik.social.fragment.CreatePostFragment", "members/com.ua.telrovik.social.fragment.CreatePostPreviewFragment", "members/com.ua.telrovik.social.fragment.PhotoFilterFragment", "members/com.ua.telrovik.social.fragment.FacebookLoginConfirmationDialog", "members/com.ua.telrovik.social.fragment.TwitterLoginConfirmationDialog", "members/com.ua.telrovik.config.BaseWebViewFragment", "members/com.ua.telrovik.login.fragments.TermsOfServiceFragment", "members/com.ua.telrovik.settings.fragments.PrivacyPolicyFragment", "members/com.ua.telrovik.settings.fragments.PrivacyFragment", "members/com.ua.telrovik.settings.fragments.ConnectIntroFragment", "members/com.ua.telrovik.settings.fragments.ConnectionPrioritiesFragment", "members/com.ua.telrovik.settings.fragments.ConnectWebFragment", "members/com.ua.telrovik.settings.fragments.HelpFragment", "members/com.ua.telrovik.settings.fragments.CustomerServiceFragment", "members/com.ua.telrovik.settings.fragments.ReportAProblemFragment", "members/com.ua.telrovik.settings.fragments.ImperialHeightDialogFragment", "members/com.ua.telrovik.settings.fragments.MetricHeightDialogFragment", "members/com.ua.telrovik.settings.fragments.ImperialWeightDialogFragment", "members/com.ua.telrovik.settings.fragments.MetricWeightDialogFragment", "members/com.ua.telrovik.gcm.fragments.NotificationsFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesCompleteFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesInvitedFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesCurrentFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment", "members/com.ua.telrovik.challenges.fragments.SelectFriendsFriendsFragment", "members/com.ua.telrovik.challenges.fragments.SelectFriendsContactsFragment", "members/com.ua.telrovik.challenges.fragments.SelectFriendsInvitedFragment", "members/com.ua.telrovik.onboarding.fragments.OnboardingFacebookFriendsFragment", "members/com.ua.telrovik.onboarding.fragments.OnboardingEmailContactsFragment", "members/com.ua.telrovik.onboarding.fragments.BaseOnboardingContactsFragment", "members/com.ua.telrovik.settings.fragments.DevOptionFragment", "members/com.ua.telrovik.ui.dialogs.GenericPickerDialog", "members/com.ua.telrovik.dashboard.fragments.DrawerFragment", "members/com.ua.telrovik.social.fragment.EditPostFragment", "members/com.ua.telrovik.logworkout.fragments.LogWorkoutFragment", "members/com.ua.telrovik.logworkout.fragments.TrackWorkoutFragment", "members/com.ua.telrovik.logworkout.fragments.LogBasketballBaseFragment", "members/com.ua.telrovik.logworkout.fragments.LogBasketballPracticeFragment", "members/com.ua.telrovik.logworkout.fragments.LogBasketballPickupFragment", "members/com.ua.telrovik.logworkout.fragments.LogBasketballOfficialFragment", "members/com.ua.telrovik.dash.fragments.DashboardWheelFragment", "members/com.ua.telrovik.dash.fragments.DashboardWheelItemFragment", "members/com.ua.telrovik.dash.fragments.SmallDashboardWheelFragment", "members/com.ua.telrovik.dash.fragments.SmallDashboardWheelItemFragment", "members/com.ua.telrovik.dash.fragments.CoachmarkDashboardWheelItemFragment", };
    /**
     * Empty, so this module performs no static injection.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    /**
     * Empty, so no other modules are included. Parent bindings arrive only through addsTo on
     * FragmentModule.
     */
    private static final Class<?>[] INCLUDES = {  };

    public FragmentModule$$ModuleAdapter() {
        // The arguments in order are: module class, injectable keys, static injections, and
        // overrides false. Because overrides is false, a second binding for one of these keys
        // counts as a duplicate rather than replacing it. These are followed by includes, complete
        // true and library true, matching the annotation on FragmentModule.
        super(FragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true );
    }

    @Override
    public void getBindings(BindingsGroup bindings, FragmentModule module) {
        bindings.contributeProvidesBinding("com.ua.telrovik.config.IBaseFragment", new FragmentModule$$ModuleAdapter$ProvidesIBaseFragmentProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.ua.telrovik.config.BaseFragment", new FragmentModule$$ModuleAdapter$ProvidesBaseFragmentProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.ua.telrovik.config.BaseListFragment", new FragmentModule$$ModuleAdapter$ProvidesBaseListFragmentProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.ua.telrovik.config.BaseDialogFragment", new FragmentModule$$ModuleAdapter$ProvidesBaseDialogFragmentProvidesAdapter(module));
    }
}
