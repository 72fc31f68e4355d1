/*
 * Supplies Dagger members injection for FeedMediaView. attach asks the Linker for bindings of the
 * three managers and for BaseFeedView's members binding. getDependencies reports all four as
 * member-injection dependencies. injectMembers copies each manager into its field, then passes the
 * same object to the BaseFeedView binding so inherited fields are filled too. attach must run
 * before injectMembers, because the adapter fields start out null.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedMediaView$$InjectAdapter extends Binding<FeedMediaView>
    implements MembersInjector<FeedMediaView> {

  private Binding<AnalyticsManager> analyticsManagerAdapter;
  private Binding<UserManager> userManagerAdapter;
  private Binding<HeartRateZonesManager> heartRateZonesManagerAdapter;
  private Binding<BaseFeedView> baseFeedViewAdapter;

  @Override
  public void injectMembers(FeedMediaView object) {
    object.mAnalyticsManager = analyticsManagerAdapter.get();
    object.mUserManager = userManagerAdapter.get();
    object.mHeartRateZonesManager = heartRateZonesManagerAdapter.get();
    baseFeedViewAdapter.injectMembers(object);
  }

  public FeedMediaView$$InjectAdapter() {
    // No provide key is passed, so this binding only injects members into a view that already
    // exists and never constructs one.
    super(null, "members/com.ua.telrovik.dashboard.views.FeedMediaView", false, com.ua.telrovik.dashboard.views.FeedMediaView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    analyticsManagerAdapter = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", com.ua.telrovik.dashboard.views.FeedMediaView.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", com.ua.telrovik.dashboard.views.FeedMediaView.class, getClass().getClassLoader());
    heartRateZonesManagerAdapter = (Binding<HeartRateZonesManager>) linker.requestBinding("com.ua.zenvenix.heartrate.HeartRateZonesManager", com.ua.telrovik.dashboard.views.FeedMediaView.class, getClass().getClassLoader());
    // The members/ prefix makes this a request for the supertype's field injection, not for a
    // provider of BaseFeedView.
    baseFeedViewAdapter = (Binding<BaseFeedView>) linker.requestBinding("members/com.ua.telrovik.dashboard.views.BaseFeedView", com.ua.telrovik.dashboard.views.FeedMediaView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsManagerAdapter);
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(heartRateZonesManagerAdapter);
    injectMembersBindings.add(baseFeedViewAdapter);
  }

}
