/*
 * Dagger binding for BrandDashboardFragment that both provides and injects members. get builds a
 * new fragment with its no-argument constructor and passes it to injectMembers. injectMembers sets
 * the three brand loader callback fields and then delegates to the members binding of
 * BaseNoActigraphyDashboardFragment for the inherited fields. attach must run first, because it
 * fills the four binding fields.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>javax.inject.Provider</code> implementation for {@link BrandDashboardFragment}
 */
public final class BrandDashboardFragment$$InjectAdapter extends Binding<com.ua.telrovik.dashboard.fragments.BrandDashboardFragment> implements MembersInjector<com.ua.telrovik.dashboard.fragments.BrandDashboardFragment>, Provider<com.ua.telrovik.dashboard.fragments.BrandDashboardFragment> {
  /**
   * Filled by attach; injectMembers reads each one on every call.
   */
  private Binding<GetBrandProfileLoaderCallbacks> profileCallbacksBinding;
  private Binding<GetPageFollowUsersLoaderCallbacks> followUsersCallbacksBinding;
  private Binding<GetPagesLoaderCallbacks> pagesCallbacksBinding;
  private Binding<BaseNoActigraphyDashboardFragment> noActigraphyFragmentBinding;

  @Override
  public com.ua.telrovik.dashboard.fragments.BrandDashboardFragment get() {
    com.ua.telrovik.dashboard.fragments.BrandDashboardFragment result = new com.ua.telrovik.dashboard.fragments.BrandDashboardFragment();
    // A fragment created through get is fully injected before it is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.ua.telrovik.dashboard.fragments.BrandDashboardFragment object) {
    object.mProfileCallbacks = profileCallbacksBinding.get();
    object.mUsersCallbacks = followUsersCallbacksBinding.get();
    object.mAthletesCallbacks = pagesCallbacksBinding.get();
    // The three fields of this class are set before the superclass members binding runs.
    noActigraphyFragmentBinding.injectMembers(object);
  }

  public BrandDashboardFragment$$InjectAdapter() {
    // Unlike the base adapter, this one has a provide key, so the graph can supply
    // BrandDashboardFragment instances as well as inject existing ones.
    super("com.ua.telrovik.dashboard.fragments.BrandDashboardFragment", "members/com.ua.telrovik.dashboard.fragments.BrandDashboardFragment", false, com.ua.telrovik.dashboard.fragments.BrandDashboardFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    profileCallbacksBinding = (Binding<GetBrandProfileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks", com.ua.telrovik.dashboard.fragments.BrandDashboardFragment.class, getClass().getClassLoader());
    followUsersCallbacksBinding = (Binding<GetPageFollowUsersLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks", com.ua.telrovik.dashboard.fragments.BrandDashboardFragment.class, getClass().getClassLoader());
    pagesCallbacksBinding = (Binding<GetPagesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks", com.ua.telrovik.dashboard.fragments.BrandDashboardFragment.class, getClass().getClassLoader());
    // The members key points at the direct superclass, and the two extra flags are passed only on
    // this request.
    noActigraphyFragmentBinding = (Binding<BaseNoActigraphyDashboardFragment>) linker.requestBinding("members/com.ua.telrovik.dashboard.fragments.BaseNoActigraphyDashboardFragment", com.ua.telrovik.dashboard.fragments.BrandDashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are reported as members-injection dependencies; getBindings stays empty even though
    // get() builds instances.
    injectMembersBindings.add(profileCallbacksBinding);
    injectMembersBindings.add(followUsersCallbacksBinding);
    injectMembersBindings.add(pagesCallbacksBinding);
    injectMembersBindings.add(noActigraphyFragmentBinding);
  }

}
