/*
 * Supplies a GetChallengeTalkbackLoader with its dependencies through Dagger's linker. attach asks
 * the linker for the ActivityStoryManager and UserManager bindings and for the members binding of
 * BaseLoader. getDependencies reports all three as members-injection dependencies. injectFields
 * fills the two fields and then lets the BaseLoader binding inject the inherited members. attach
 * must run before injectFields, because the binding fields stay null until then. There is no
 * provider side, so this only injects loaders that already exist.
 */
package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} implementation for
 * {@link GetChallengeTalkbackLoader}.
 */
public final class GetChallengeTalkbackLoader$$InjectAdapter extends dagger.internal.Binding
    implements MembersInjector {

  private dagger.internal.Binding<ActivityStoryManager> storyManagerBinding;
  private dagger.internal.Binding<UserManager> userManagerBinding;
  private dagger.internal.Binding<BaseLoader> baseLoaderBinding;

  @Override
  public void injectMembers(Object object) {
    injectFields((GetChallengeTalkbackLoader) object);
  }

  public GetChallengeTalkbackLoader$$InjectAdapter() {
    // The null provide key together with the members/ key makes this a members-only binding, and
    // false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.challenges.loaders.GetChallengeTalkbackLoader", false,
        GetChallengeTalkbackLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    storyManagerBinding = (dagger.internal.Binding<ActivityStoryManager>) linker.requestBinding(
        "com.ua.zenvenix.activitystory.ActivityStoryManager",
        GetChallengeTalkbackLoader.class, getClass().getClassLoader());
    userManagerBinding = (dagger.internal.Binding<UserManager>) linker.requestBinding(
        "com.ua.zenvenix.user.UserManager",
        GetChallengeTalkbackLoader.class, getClass().getClassLoader());
    // The trailing flags let the superclass binding resolve even when BaseLoader declares nothing
    // of its own to inject.
    baseLoaderBinding = (dagger.internal.Binding<BaseLoader>) linker.requestBinding(
        "members/com.ua.telrovik.loaders.BaseLoader",
        GetChallengeTalkbackLoader.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(storyManagerBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(baseLoaderBinding);
  }

  public void injectFields(GetChallengeTalkbackLoader object) {
    object.mActivityStoryManager = storyManagerBinding.get();
    object.mUserManager = userManagerBinding.get();
    baseLoaderBinding.injectMembers(object);
  }

}
