/*
 * Connects FeedListFragment to Dagger's object graph so its @Inject fields can be filled. A Linker
 * first calls attach, which looks up one Binding for each injected field by the field type's fully
 * qualified name, plus a members binding for AdjustableScrollFragment. getDependencies then
 * reports those bindings to the graph. injectMembers copies each binding's value into the matching
 * field and hands the same object on to the superclass binding. attach must run before
 * injectMembers, because every binding field stays null until then.
 */
package com.ua.telrovik.feed.fragments;

import com.ua.telrovik.dashboard.fragments.AdjustableScrollFragment;
import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Each dependency has one Binding field, set by attach and read by injectMembers, so both methods
 * must cover the same dependencies in step.
 */
public final class FeedListFragment$$InjectAdapter extends Binding<FeedListFragment> implements MembersInjector<FeedListFragment> {
  private Binding<GetFeedLoaderCallbacks> feedLoaderCallbacksBinding;
  private Binding<GetNagDataLoaderCallbacks> nagDataLoaderCallbacksBinding;
  private Binding<GetActivityStoriesLoaderCallbacks> activityStoriesLoaderCallbacksBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<Ua> uaSdkBinding;
  private Binding<ActivityStoryUtils> activityStoryUtilsBinding;
  private Binding<ActivityStoryManager> activityStoryManagerBinding;
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
  private Binding<GetSuggestedFriendsLoaderCallbacks> suggestedFriendsCallbacksBinding;
  private Binding<AdjustableScrollFragment> superMembersInjectorBinding;

  /**
   * The null provide key and the "members/" key register this binding for field injection only, so
   * it never constructs a fragment. The false marks it as not a singleton.
   */
  public FeedListFragment$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.feed.fragments.FeedListFragment", false, com.ua.telrovik.feed.fragments.FeedListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names the dependency by its fully qualified class name, passes
    // FeedListFragment.class as the requiring class, and resolves the key with this adapter's
    // class loader.
    feedLoaderCallbacksBinding = (Binding<GetFeedLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    nagDataLoaderCallbacksBinding = (Binding<GetNagDataLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    activityStoriesLoaderCallbacksBinding = (Binding<GetActivityStoriesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    activityStoryUtilsBinding = (Binding<ActivityStoryUtils>) linker.requestBinding("com.ua.telrovik.util.ActivityStoryUtils", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    activityStoryManagerBinding = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    suggestedFriendsCallbacksBinding = (Binding<GetSuggestedFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader());
    // The superclass is requested by its "members/" key with two extra flags, false and true,
    // which the other requests leave at their defaults. Through this binding,
    // AdjustableScrollFragment's own fields are injected by its own binding.
    superMembersInjectorBinding = (Binding<AdjustableScrollFragment>) linker.requestBinding("members/com.ua.telrovik.dashboard.fragments.AdjustableScrollFragment", com.ua.telrovik.feed.fragments.FeedListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather per-type sets of bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into the members-injection set and none into getBindings, which matches
    // this binding only filling fields.
    injectMembersBindings.add(feedLoaderCallbacksBinding);
    injectMembersBindings.add(nagDataLoaderCallbacksBinding);
    injectMembersBindings.add(activityStoriesLoaderCallbacksBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(activityStoryUtilsBinding);
    injectMembersBindings.add(activityStoryManagerBinding);
    injectMembersBindings.add(sharedPreferencesBinding);
    injectMembersBindings.add(suggestedFriendsCallbacksBinding);
    injectMembersBindings.add(superMembersInjectorBinding);
  }

  /**
   * Injects the annotated fields of {@code object} and of its
   * supertypes.
   */
  @Override
  public void injectMembers(FeedListFragment object) {
    // Each value comes from get() and is assigned straight into a package-private field, so this
    // adapter has to stay in FeedListFragment's package. A binding left null because attach was
    // skipped throws a NullPointerException here.
    object.mGetFeedLoaderCallbacks = feedLoaderCallbacksBinding.get();
    object.mGetNagDataLoaderCallbacks = nagDataLoaderCallbacksBinding.get();
    object.mActivityStoriesLoaderCallbacks = activityStoriesLoaderCallbacksBinding.get();
    object.mUserManager = userManagerBinding.get();
    object.mUaSdk = uaSdkBinding.get();
    object.mActivityStoryUtil = activityStoryUtilsBinding.get();
    object.activityStoryManager = activityStoryManagerBinding.get();
    object.mSharedPreferences = sharedPreferencesBinding.get();
    object.mSuggestedFriendsCallbacks = suggestedFriendsCallbacksBinding.get();
    // Superclass fields are injected last, after this class's nine fields.
    superMembersInjectorBinding.injectMembers(object);
  }
}
