/*
 * Dagger 1 binding that both creates UserDashboardModalActivity instances and fills the injected
 * fields of existing ones. The linker calls attach first to resolve the user manager, the
 * user-loader callbacks and the superclass members binding by key. getDependencies reports those
 * same three bindings, and get and injectMembers then read from them. Field injection sets this
 * class's two fields and then hands the object to the superclass binding, so the inherited fields
 * are filled last. The bindings stay null until attach has run, so nothing here may be called
 * before linking.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link UserDashboardModalActivity} that
 * handles initialization and injection.
 */
public final class UserDashboardModalActivity$$InjectAdapter
    extends Binding<UserDashboardModalActivity> implements MembersInjector<UserDashboardModalActivity>,
    Provider<UserDashboardModalActivity> {

  /* Injected/provided fields */
  private Binding<UserManager> userManagerBinding;
  private Binding<GetUserLoaderCallbacks> userCallbacksBinding;

  /* Fields from the superclass */
  private Binding<BaseDashboardModalActivity> baseActivityBinding;

  @Override
  public UserDashboardModalActivity get() {
    return newInstance();
  }

  @Override
  public void injectMembers(UserDashboardModalActivity object) {
    injectFields(object);
  }

  public UserDashboardModalActivity$$InjectAdapter() {
    // The first key lets the activity be provided and the "members/" key lets it be
    // members-injected; false marks it as not a singleton, so each get builds a new instance.
    super("com.ua.telrovik.dashboard.activities.UserDashboardModalActivity",
        "members/com.ua.telrovik.dashboard.activities.UserDashboardModalActivity",
        false,
        UserDashboardModalActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    userManagerBinding = (Binding<UserManager>) linker
        .requestBinding("com.ua.zenvenix.user.UserManager",
            UserDashboardModalActivity.class,
            getClass().getClassLoader());
    userCallbacksBinding = (Binding<GetUserLoaderCallbacks>) linker
        .requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks",
            UserDashboardModalActivity.class,
            getClass().getClassLoader());
    // The superclass is requested by its members key only; the trailing false lets linking succeed
    // even if BaseDashboardModalActivity declares no injected fields of its own.
    baseActivityBinding = (Binding<BaseDashboardModalActivity>) linker
        .requestBinding("members/com.ua.telrovik.dashboard.activities.BaseDashboardModalActivity",
            UserDashboardModalActivity.class,
            getClass().getClassLoader(),
            false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings,
      Set<Binding<?>> injectFields) {
    // Only the field set is filled, since the activity is built with its no-argument constructor
    // and has no constructor dependencies.
    injectFields.add(userManagerBinding);
    injectFields.add(userCallbacksBinding);
    injectFields.add(baseActivityBinding);
  }

  public UserDashboardModalActivity newInstance() {
    // Uses the no-argument constructor and then runs the same field injection as injectMembers.
    UserDashboardModalActivity result = new UserDashboardModalActivity();
    injectFields(result);
    return result;
  }

  /**
   * Injects the fields of the given object, then those of its superclass.
   */
  public void injectFields(UserDashboardModalActivity object) {
    object.mUserManager = userManagerBinding.get();
    object.mUserCallbacks = userCallbacksBinding.get();
    baseActivityBinding.injectMembers(object);
  }
}
