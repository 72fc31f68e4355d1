package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link dagger.internal.Binding Binding} for {@link AthleteDashboardFragment}.
 *
 * @see dagger.internal.Binding
 * @see dagger.MembersInjector
 * @see javax.inject.Provider
 * @generated
 */
public final class AthleteDashboardFragment$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<GetAthleteProfileLoaderCallbacks> profileCallbacksProvider;
  private Binding<GetPageFollowUsersLoaderCallbacks> usersCallbacksProvider;
  private Binding<GetPagesLoaderCallbacks> teamsCallbacksProvider;
  private Binding<GetPagesLoaderCallbacks> followingCallbacksProvider;
  private Binding<BaseActigraphyDashboardFragment> baseFragmentInjector;

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((AthleteDashboardFragment) o);
  }

  public AthleteDashboardFragment$$InjectAdapter() {
    super("com.ua.telrovik.dashboard.fragments.AthleteDashboardFragment", "members/com.ua.telrovik.dashboard.fragments.AthleteDashboardFragment", false, AthleteDashboardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    profileCallbacksProvider = (Binding<GetAthleteProfileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetAthleteProfileLoaderCallbacks", AthleteDashboardFragment.class, getClass().getClassLoader());
    usersCallbacksProvider = (Binding<GetPageFollowUsersLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks", AthleteDashboardFragment.class, getClass().getClassLoader());
    teamsCallbacksProvider = (Binding<GetPagesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks", AthleteDashboardFragment.class, getClass().getClassLoader());
    followingCallbacksProvider = (Binding<GetPagesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks", AthleteDashboardFragment.class, getClass().getClassLoader());
    baseFragmentInjector = (Binding<BaseActigraphyDashboardFragment>) linker.requestBinding("members/com.ua.telrovik.dashboard.fragments.BaseActigraphyDashboardFragment", AthleteDashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set set, Set set1) {
    set1.add(profileCallbacksProvider);
    set1.add(usersCallbacksProvider);
    set1.add(teamsCallbacksProvider);
    set1.add(followingCallbacksProvider);
    set1.add(baseFragmentInjector);
  }

  public AthleteDashboardFragment createInstance() {
    AthleteDashboardFragment result = new AthleteDashboardFragment();
    injectFields(result);
    return result;
  }

  public void injectFields(AthleteDashboardFragment object) {
    object.mProfileCallbacks = profileCallbacksProvider.get();
    object.mUsersCallbacks = usersCallbacksProvider.get();
    object.mTeamsCallbacks = teamsCallbacksProvider.get();
    object.mFollowingCallbacks = followingCallbacksProvider.get();
    baseFragmentInjector.injectMembers(object);
  }

}
