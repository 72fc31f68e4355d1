package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link dagger.internal.Binding Binding} for {@link AboutFragment}.
 *
 * @see dagger.internal.Binding
 * @see dagger.MembersInjector
 * @see javax.inject.Provider
 * @generated
 */
public final class AboutFragment$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<GetUserLoaderCallbacks> userCallbacksProvider;
  private Binding<GetDashboardDataLoaderCallbacks> dashboardCallbacksProvider;
  private Binding<UserManager> userManagerProvider;
  private Binding<BaseFragment> baseFragmentInjector;

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((AboutFragment) o);
  }

  public AboutFragment$$InjectAdapter() {
    super("com.ua.telrovik.dashboard.fragments.AboutFragment", "members/com.ua.telrovik.dashboard.fragments.AboutFragment", false, AboutFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userCallbacksProvider = (Binding<GetUserLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", AboutFragment.class, getClass().getClassLoader());
    dashboardCallbacksProvider = (Binding<GetDashboardDataLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks", AboutFragment.class, getClass().getClassLoader());
    userManagerProvider = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", AboutFragment.class, getClass().getClassLoader());
    baseFragmentInjector = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", AboutFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set set, Set set1) {
    set1.add(userCallbacksProvider);
    set1.add(dashboardCallbacksProvider);
    set1.add(userManagerProvider);
    set1.add(baseFragmentInjector);
  }

  public AboutFragment createInstance() {
    AboutFragment result = new AboutFragment();
    injectFields(result);
    return result;
  }

  public void injectFields(AboutFragment object) {
    object.mUserCallbacks = userCallbacksProvider.get();
    object.mPageLoaderCallbacks = dashboardCallbacksProvider.get();
    object.mUserManager = userManagerProvider.get();
    baseFragmentInjector.injectMembers(object);
  }

}
