package com.ua.telrovik.dataprivacy;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link UserLocationStore} instances and
 * injects their annotated fields.
 */
public final class UserLocationStore$$InjectAdapter extends Binding<UserLocationStore> implements Provider<UserLocationStore>, MembersInjector<UserLocationStore> {
  private Binding<Context> context;

  public UserLocationStore$$InjectAdapter() {
    // The false flag means each get() builds a new store; all stores still read the same
    // preferences file.
    super("com.ua.telrovik.dataprivacy.UserLocationStore", "members/com.ua.telrovik.dataprivacy.UserLocationStore", false, UserLocationStore.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key must match the ForApplication Context binding, so preferences come from the
    // application context.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", UserLocationStore.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public UserLocationStore get() {
    UserLocationStore result = new UserLocationStore();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to add dependencies to the ObjectGraph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // context is field-injected, so it is a members-injection dependency.
    injectMembersBindings.add(context);
  }

  /**
   * Injects instances of this type
   */
  @Override
  public void injectMembers(UserLocationStore object) {
    // Until this runs, context is null and every preference access would fail.
    object.context = context.get();
  }

}
