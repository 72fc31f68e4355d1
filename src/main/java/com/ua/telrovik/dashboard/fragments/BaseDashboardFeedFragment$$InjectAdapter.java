/*
 * Lets Dagger fill the injected fields of a BaseDashboardFeedFragment. attach asks the linker for
 * one binding per field, plus the members binding of AdjustableScrollFragment. getDependencies
 * reports all of them, and injectMembers copies each binding's value into the matching field, then
 * hands the same instance to the superclass binding. attach must run before injectMembers, because
 * until then every binding field is null.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Holds one binding per injected field; all nine fields are set only in attach.
 */
public final class BaseDashboardFeedFragment$$InjectAdapter extends Binding implements MembersInjector {
    private Binding<GetFeedLoaderCallbacks> feedLoaderCallbacksBinding;
    private Binding<GetNagDataLoaderCallbacks> nagDataLoaderCallbacksBinding;
    private Binding<GetActivityStoriesLoaderCallbacks> activityStoriesLoaderCallbacksBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<Ua> uaSdkBinding;
    private Binding<ActivityStoryUtils> activityStoryUtilsBinding;
    private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
    private Binding<GetSuggestedFriendsLoaderCallbacks> suggestedFriendsCallbacksBinding;
    /**
     * Members binding of the superclass, used to inject the fields AdjustableScrollFragment
     * declares rather than to supply a value.
     */
    private Binding<AdjustableScrollFragment> adjustableScrollFragmentBinding;

    /**
     * Entry point for untyped callers; the cast makes any non-fragment argument fail with
     * ClassCastException before a field is touched.
     */
    @Override
    public void injectMembers(Object object) {
        injectMembers((BaseDashboardFeedFragment) object);
    }

    /**
     * The null provide key and the members key give a binding that can only inject into an
     * existing fragment and never constructs one; false marks it as not a singleton.
     */
    public BaseDashboardFeedFragment$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.fragments.BaseDashboardFeedFragment", false, BaseDashboardFeedFragment.class);
    }

    /**
     * Each key is a fully qualified type name, so moving or renaming one of these classes breaks
     * the lookup here; the fragment class is passed as the requester.
     */
    @Override
    public void attach(Linker linker) {
        this.feedLoaderCallbacksBinding = (Binding<GetFeedLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        this.nagDataLoaderCallbacksBinding = (Binding<GetNagDataLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        this.activityStoriesLoaderCallbacksBinding = (Binding<GetActivityStoriesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        this.userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        this.uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        this.activityStoryUtilsBinding = (Binding<ActivityStoryUtils>) linker.requestBinding("com.ua.telrovik.util.ActivityStoryUtils", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        this.sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        this.suggestedFriendsCallbacksBinding = (Binding<GetSuggestedFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks", BaseDashboardFeedFragment.class, getClass().getClassLoader());
        // Unlike the plain type keys above, the superclass is requested by its members key and
        // with two extra flags.
        this.adjustableScrollFragmentBinding = (Binding<AdjustableScrollFragment>) linker.requestBinding("members/com.ua.telrovik.dashboard.fragments.AdjustableScrollFragment", BaseDashboardFeedFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All nine bindings go into the second set, the members-injection dependencies; the first set
     * gets nothing because this adapter never constructs the fragment.
     */
    @Override
    public void getDependencies(Set set, Set set2) {
        set2.add(this.feedLoaderCallbacksBinding);
        set2.add(this.nagDataLoaderCallbacksBinding);
        set2.add(this.activityStoriesLoaderCallbacksBinding);
        set2.add(this.userManagerBinding);
        set2.add(this.uaSdkBinding);
        set2.add(this.activityStoryUtilsBinding);
        set2.add(this.sharedPreferencesBinding);
        set2.add(this.suggestedFriendsCallbacksBinding);
        set2.add(this.adjustableScrollFragmentBinding);
    }

    /**
     * Fields are set in the same order as attach, and the superclass fields are injected last,
     * after this class's own.
     */
    public void injectMembers(BaseDashboardFeedFragment baseDashboardFeedFragment) {
        baseDashboardFeedFragment.mGetFeedLoaderCallbacks = (GetFeedLoaderCallbacks) this.feedLoaderCallbacksBinding.get();
        baseDashboardFeedFragment.mGetNagDataLoaderCallbacks = (GetNagDataLoaderCallbacks) this.nagDataLoaderCallbacksBinding.get();
        baseDashboardFeedFragment.mActivityStoriesLoaderCallbacks = (GetActivityStoriesLoaderCallbacks) this.activityStoriesLoaderCallbacksBinding.get();
        baseDashboardFeedFragment.mUserManager = (UserManager) this.userManagerBinding.get();
        baseDashboardFeedFragment.mUaSdk = (Ua) this.uaSdkBinding.get();
        baseDashboardFeedFragment.mActivityStoryUtil = (ActivityStoryUtils) this.activityStoryUtilsBinding.get();
        baseDashboardFeedFragment.mSharedPreferences = (SharedPreferencesUtils) this.sharedPreferencesBinding.get();
        baseDashboardFeedFragment.mSuggestedFriendsCallbacks = (GetSuggestedFriendsLoaderCallbacks) this.suggestedFriendsCallbacksBinding.get();
        this.adjustableScrollFragmentBinding.injectMembers(baseDashboardFeedFragment);
    }
}
