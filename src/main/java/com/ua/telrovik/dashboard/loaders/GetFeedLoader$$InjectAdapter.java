/*
 * Provides member injection for GetFeedLoader. attach asks the linker for the Ua,
 * ActivityStoryManager and UserManager bindings plus the BaseLoader members binding, and
 * getDependencies exposes all four as member-injection dependencies. injectMembers fills the three
 * loader fields from their bindings, then lets the BaseLoader binding inject the inherited fields.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetFeedLoader$$InjectAdapter extends Binding<GetFeedLoader>
    implements MembersInjector<GetFeedLoader> {
  private Binding<Ua> uaSdkBinding;
  private Binding<ActivityStoryManager> activityStoryManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetFeedLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.loaders.GetFeedLoader", false, GetFeedLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    uaSdkBinding = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", GetFeedLoader.class, getClass().getClassLoader());
    activityStoryManagerBinding = (Binding<ActivityStoryManager>)linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", GetFeedLoader.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.user.UserManager", GetFeedLoader.class, getClass().getClassLoader());
    // The members/ key asks for BaseLoader's field injector rather than a provider, because the
    // loader is built with its own constructor and only its inherited fields need filling.
    baseLoaderBinding = (Binding<BaseLoader>)linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetFeedLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkBinding);
    injectMembersBindings.add(activityStoryManagerBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(GetFeedLoader object) {
    // Each get call runs at injection time, so each field receives whatever instance its binding
    // supplies at that moment.
    object.mUaSdk = uaSdkBinding.get();
    object.mActivityStoryManager = activityStoryManagerBinding.get();
    object.mUserManager = userManagerBinding.get();
    baseLoaderBinding.injectMembers(object);
  }
}
