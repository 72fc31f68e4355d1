/*
 * Dagger members injector for BaseDashboardFragment, which fills the fragment's six injected
 * fields and then hands the same object to the members binding of BaseFragment so the superclass
 * fields get filled too. The linker must call attach first, because the seven binding fields stay
 * null until then and both injectMembers and getDependencies read them. getDependencies then
 * reports every resolved binding so the graph can link and check them. The adapter only injects
 * into an existing fragment and never builds one, which matches the abstract class it serves.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A <code>dagger.MembersInjector</code> implementation for {@link BaseDashboardFragment}
 */
public final class BaseDashboardFragment$$InjectAdapter extends Binding<com.ua.telrovik.dashboard.fragments.BaseDashboardFragment> implements MembersInjector<com.ua.telrovik.dashboard.fragments.BaseDashboardFragment> {
  /**
   * Set once in attach, one per injected dependency, and read on every injectMembers call.
   */
  private Binding<Ua> uaSdkBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<ActivityStoryManager> activityStoryManagerBinding;
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;
  private Binding<GetDashboardDataLoaderCallbacks> dashboardDataCallbacksBinding;
  private Binding<GetFeaturedFeedLoaderCallbacks> featuredFeedCallbacksBinding;
  /**
   * Members binding of the superclass, requested under a members key rather than a provide key.
   */
  private Binding<BaseFragment> baseFragmentBinding;

  @Override
  public void injectMembers(com.ua.telrovik.dashboard.fragments.BaseDashboardFragment object) {
    object.mUaSdk = uaSdkBinding.get();
    object.mUserManager = userManagerBinding.get();
    object.mActivityStoryManager = activityStoryManagerBinding.get();
    object.mSharedPreferences = sharedPreferencesBinding.get();
    object.mPageLoaderCallbacks = dashboardDataCallbacksBinding.get();
    object.mGetFeaturedFeedLoaderCallbacks = featuredFeedCallbacksBinding.get();
    // Superclass injection runs after this class's own fields, so a missing BaseFragment
    // dependency fails only once the six assignments above are done.
    baseFragmentBinding.injectMembers(object);
  }

  public BaseDashboardFragment$$InjectAdapter() {
    // The provide key is null, so this binding can inject members but cannot provide instances;
    // the members key carries the "members/" prefix and the singleton flag is false.
    super(null, "members/com.ua.telrovik.dashboard.fragments.BaseDashboardFragment", false, com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified class name of the dependency, and
    // BaseDashboardFragment.class is passed as the object requesting it.
    uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class, getClass().getClassLoader());
    activityStoryManagerBinding = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class, getClass().getClassLoader());
    sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class, getClass().getClassLoader());
    dashboardDataCallbacksBinding = (Binding<GetDashboardDataLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks", com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class, getClass().getClassLoader());
    featuredFeedCallbacksBinding = (Binding<GetFeaturedFeedLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoaderCallbacks", com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class, getClass().getClassLoader());
    // The "members/" prefix asks for the superclass's field injector instead of an instance, and
    // the two extra flags are passed only on this request.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", com.ua.telrovik.dashboard.fragments.BaseDashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, because nothing here is
    // built through get().
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(activityStoryManagerBinding);
    injectMembersBindings.add(sharedPreferencesBinding);
    injectMembersBindings.add(dashboardDataCallbacksBinding);
    injectMembersBindings.add(featuredFeedCallbacksBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

}
