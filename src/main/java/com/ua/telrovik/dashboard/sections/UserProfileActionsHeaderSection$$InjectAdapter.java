/*
 * Wires dependencies into a UserProfileActionsHeaderSection for Dagger's runtime graph, in the
 * same way as the page-profile adapter. It has only two field bindings, Ua and EventBus, plus the
 * superclass's members injector. attach must run before getDependencies or injectMembers, because
 * the provider fields are null until it does.
 */
package com.ua.telrovik.dashboard.sections;

public final class UserProfileActionsHeaderSection$$InjectAdapter extends dagger.internal.Binding<com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection> implements dagger.MembersInjector<com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection> {
  private dagger.internal.Binding<com.ua.zenvenix.internal.Ua> uaSdkProvider;
  private dagger.internal.Binding<com.ua.telrovik.otto.EventBus> eventBusProvider;
  private dagger.internal.Binding<com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection> baseSectionProvider;

  public UserProfileActionsHeaderSection$$InjectAdapter() {
    // Members-only binding: the null provide key means instances are never built here, only
    // injected.
    super(null, "members/com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection", false, com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(dagger.internal.Linker linker) {
    uaSdkProvider = (dagger.internal.Binding<com.ua.zenvenix.internal.Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection.class, getClass().getClassLoader());
    eventBusProvider = (dagger.internal.Binding<com.ua.telrovik.otto.EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection.class, getClass().getClassLoader());
    // Requests the superclass's members injector by its members/ key, so
    // BaseProfileActionsHeaderSection's own injected fields are covered too.
    baseSectionProvider = (dagger.internal.Binding<com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection>)linker.requestBinding("members/com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection", com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Visits all of the object's dependencies.
   */
  @Override
  public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
    // Everything goes in the members set; getBindings stays empty since there is no constructor
    // injection.
    injectMembersBindings.add(uaSdkProvider);
    injectMembersBindings.add(eventBusProvider);
    injectMembersBindings.add(baseSectionProvider);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, 
   * Injects the fields of the superclass.
   */
  @Override
  public void injectMembers(com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection object) {
    object.mUaSdk = uaSdkProvider.get();
    object.mEventBus = eventBusProvider.get();
    // Superclass fields are filled after mUaSdk and mEventBus, on the same instance.
    baseSectionProvider.injectMembers(object);
  }
}
