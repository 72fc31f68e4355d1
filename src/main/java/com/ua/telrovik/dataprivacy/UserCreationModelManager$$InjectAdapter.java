package com.ua.telrovik.dataprivacy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link UserCreationModelManager} instances and
 * injects their annotated fields.
 */
public final class UserCreationModelManager$$InjectAdapter extends Binding<UserCreationModelManager> implements Provider<UserCreationModelManager>, MembersInjector<UserCreationModelManager> {
  private Binding<UserLocationStore> userLocationStore;

  public UserCreationModelManager$$InjectAdapter() {
    // The true flag matches @Singleton, so one holder is shared across all injections.
    super("com.ua.telrovik.dataprivacy.UserCreationModelManager", "members/com.ua.telrovik.dataprivacy.UserCreationModelManager", true, UserCreationModelManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // UserLocationStore is bound without a qualifier under its type name.
    userLocationStore = (Binding<UserLocationStore>) linker.requestBinding("com.ua.telrovik.dataprivacy.UserLocationStore", UserCreationModelManager.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public UserCreationModelManager get() {
    UserCreationModelManager result = new UserCreationModelManager();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to add dependencies to the ObjectGraph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // userLocationStore is field-injected, so it is a members-injection dependency.
    injectMembersBindings.add(userLocationStore);
  }

  /**
   * Injects instances of this type
   */
  @Override
  public void injectMembers(UserCreationModelManager object) {
    // The store is not singleton, so each holder receives its own store instance.
    object.userLocationStore = userLocationStore.get();
  }

}
