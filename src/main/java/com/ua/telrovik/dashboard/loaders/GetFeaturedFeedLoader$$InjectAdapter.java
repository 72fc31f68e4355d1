/*
 * Injects the fields of a GetFeaturedFeedLoader. attach requests bindings for
 * ActivityStoryManager, UserManager and BaseLoader's members, and getDependencies lists all three
 * as member-injection dependencies so the graph can link them. injectMembers assigns the two
 * managers, then delegates the inherited fields to the BaseLoader binding.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetFeaturedFeedLoader$$InjectAdapter extends Binding<GetFeaturedFeedLoader>
    implements MembersInjector<GetFeaturedFeedLoader> {
  private Binding<ActivityStoryManager> activityStoryManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseLoader> baseLoaderBinding;

  public GetFeaturedFeedLoader$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoader", false, GetFeaturedFeedLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    // These two bindings are looked up by type key; the BaseLoader binding below uses a members/
    // key, which covers only field injection of the superclass.
    activityStoryManagerBinding = (Binding<ActivityStoryManager>)linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", GetFeaturedFeedLoader.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>)linker.requestBinding("com.ua.zenvenix.user.UserManager", GetFeaturedFeedLoader.class, getClass().getClassLoader());
    baseLoaderBinding = (Binding<BaseLoader>)linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", GetFeaturedFeedLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activityStoryManagerBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  @Override
  public void injectMembers(GetFeaturedFeedLoader object) {
    // The loader's own fields are assigned before the superclass members, and all three bindings
    // stay null until attach runs.
    object.mActivityStoryManager = activityStoryManagerBinding.get();
    object.mUserManager = userManagerBinding.get();
    baseLoaderBinding.injectMembers(object);
  }
}
