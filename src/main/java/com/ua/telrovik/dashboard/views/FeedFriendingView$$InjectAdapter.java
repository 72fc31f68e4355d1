/*
 * Dagger members injector for FeedFriendingView. attach resolves bindings for the analytics
 * manager, friendship manager, user manager, a Toast and the event bus. It also resolves the
 * members injector of the BaseFeedView superclass. getDependencies reports all six bindings to the
 * graph. injectMembers fills the subclass's own fields and then hands the same object to the
 * superclass injector, so fields declared on both levels are populated. attach must run before
 * injectMembers, because every binding field is null until then.
 */
package com.ua.telrovik.dashboard.views;

import android.widget.Toast;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} fields of {@link FeedFriendingView} and of its {@link BaseFeedView} superclass.
 */
public final class FeedFriendingView$$InjectAdapter extends Binding<FeedFriendingView> implements MembersInjector<FeedFriendingView> {
 private Binding<AnalyticsManager> analyticsManagerAdapter;
  private Binding<FriendshipManager> friendshipManagerAdapter;
  private Binding<UserManager> userManagerAdapter;
  /**
   * Toast is resolved from the graph like any other dependency, so the view receives whatever
   * instance that binding provides.
   */
  private Binding<Toast> toastAdapter;
  private Binding<EventBus> eventBusAdapter;
  /**
   * Holds the superclass members injector, not a provider of BaseFeedView instances.
   */
  private Binding<BaseFeedView> baseFeedViewAdapter;

  public FeedFriendingView$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.views.FeedFriendingView", false,
        FeedFriendingView.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsManagerAdapter = (Binding<AnalyticsManager>)linker.requestBinding(
        "com.ua.telrovik.analytic.AnalyticsManager", FeedFriendingView.class,
        getClass().getClassLoader());
    friendshipManagerAdapter = (Binding<FriendshipManager>)linker.requestBinding(
        "com.ua.zenvenix.friendship.FriendshipManager", FeedFriendingView.class,
        getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>)linker.requestBinding(
        "com.ua.zenvenix.user.UserManager", FeedFriendingView.class, getClass().getClassLoader());
    toastAdapter = (Binding<Toast>)linker.requestBinding("android.widget.Toast", FeedFriendingView.class,
        getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", FeedFriendingView.class,
        getClass().getClassLoader());
    // The "members/" key asks the linker for BaseFeedView's members injector instead of an
    // instance binding.
    baseFeedViewAdapter = (Binding<BaseFeedView>)linker.requestBinding(
        "members/com.ua.telrovik.dashboard.views.BaseFeedView", FeedFriendingView.class, getClass()
            .getClassLoader(), false, true);
  }

  /**
   * The superclass binding is listed too, so the graph links it together with the instance
   * bindings.
   */
  @Override
  public void getDependencies(Set getBindings, Set dependencies) {
    dependencies.add(analyticsManagerAdapter);
    dependencies.add(friendshipManagerAdapter);
    dependencies.add(userManagerAdapter);
    dependencies.add(toastAdapter);
    dependencies.add(eventBusAdapter);
    dependencies.add(baseFeedViewAdapter);
  }

  @Override
  public void injectMembers(FeedFriendingView object) {
    object.mAnalyticsManager = analyticsManagerAdapter.get();
    object.mFriendshipManager = friendshipManagerAdapter.get();
    object.mUserManager = userManagerAdapter.get();
    object.mToast = toastAdapter.get();
    object.mEventBus = eventBusAdapter.get();
    // The superclass's @Inject fields are filled after this class's own fields.
    baseFeedViewAdapter.injectMembers(object);
  }
}
