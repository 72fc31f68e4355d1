package com.ua.telrovik.onboarding.listItems;

import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a field injection.
 * Used internally to inject fields on a pre-existing object.
 */
public final class OnboardingUserListItem$$InjectAdapter extends dagger.internal.Binding<OnboardingUserListItem> implements dagger.MembersInjector<OnboardingUserListItem> {
  private dagger.internal.Binding<com.ua.telrovik.otto.EventBus> eventBusBinding;
  private dagger.internal.Binding<com.ua.telrovik.dashboard.adapters.listitems.ListItem> listItemBinding;

  public OnboardingUserListItem$$InjectAdapter() {
    // The provide key is null, so this binding only injects fields into instances created with
    // new. The constructor requests that injection from the object graph.
    super(null, "members/com.ua.telrovik.onboarding.listItems.OnboardingUserListItem", false, OnboardingUserListItem.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    eventBusBinding = (dagger.internal.Binding<com.ua.telrovik.otto.EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", OnboardingUserListItem.class, getClass().getClassLoader());
    // ListItem members are requested with mustHaveInjections false and library true, so the
    // superclass need not declare @Inject fields.
    listItemBinding = (dagger.internal.Binding<com.ua.telrovik.dashboard.adapters.listitems.ListItem>) linker.requestBinding("members/com.ua.telrovik.dashboard.adapters.listitems.ListItem", OnboardingUserListItem.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies.
   *
   * @param getBindings the bindings required to create instances
   * @param injectMembersBindings the bindings required to inject fields
   */
  @Override public void getDependencies(Set<dagger.internal.Binding<?>> getBindings, Set<dagger.internal.Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(listItemBinding);
  }

  @Override public void injectMembers(OnboardingUserListItem object) {
    object.mEventBus = eventBusBinding.get();
    // The EventBus field is set first, then the superclass fields through the ListItem binding.
    listItemBinding.injectMembers(object);
  }

}
