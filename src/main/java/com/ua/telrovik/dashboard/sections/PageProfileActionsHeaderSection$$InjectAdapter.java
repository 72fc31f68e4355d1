/*
 * Wires dependencies into a PageProfileActionsHeaderSection for Dagger's runtime graph. attach
 * looks up one binding per injected field, plus the superclass's members injector. getDependencies
 * reports all four, and injectMembers copies the provided values into the section's fields before
 * handing the same object to the superclass injector. attach must run before injectMembers, since
 * every provider field stays null until then.
 */
package com.ua.telrovik.dashboard.sections;

public final class PageProfileActionsHeaderSection$$InjectAdapter extends dagger.internal.Binding<com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection> implements dagger.MembersInjector<com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection> {
  private dagger.internal.Binding<com.ua.zenvenix.internal.Ua> uaSdkProvider;
  private dagger.internal.Binding<com.ua.telrovik.analytic.AnalyticsManager> analyticsManagerProvider;
  private dagger.internal.Binding<com.ua.telrovik.otto.EventBus> eventBusProvider;
  private dagger.internal.Binding<com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection> baseSectionProvider;

  public PageProfileActionsHeaderSection$$InjectAdapter() {
    // A null provide key means this binding only injects an existing instance and never constructs
    // one; false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection", false, com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(dagger.internal.Linker linker) {
    uaSdkProvider = (dagger.internal.Binding<com.ua.zenvenix.internal.Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection.class, getClass().getClassLoader());
    analyticsManagerProvider = (dagger.internal.Binding<com.ua.telrovik.analytic.AnalyticsManager>)linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection.class, getClass().getClassLoader());
    eventBusProvider = (dagger.internal.Binding<com.ua.telrovik.otto.EventBus>)linker.requestBinding("com.ua.telrovik.otto.EventBus", com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's members injector rather than an instance
    // provider, so the fields declared on BaseProfileActionsHeaderSection are covered by that
    // binding.
    baseSectionProvider = (dagger.internal.Binding<com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection>)linker.requestBinding("members/com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection", com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Visits all of the object's dependencies.
   */
  @Override
  public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
    // All four go in the members set and getBindings is left empty, because nothing here is
    // constructor-injected.
    injectMembersBindings.add(uaSdkProvider);
    injectMembersBindings.add(analyticsManagerProvider);
    injectMembersBindings.add(eventBusProvider);
    injectMembersBindings.add(baseSectionProvider);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, 
   * Injects the fields of the superclass.
   */
  @Override
  public void injectMembers(com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection object) {
    object.mUaSdk = uaSdkProvider.get();
    object.mAnalyticsManager = analyticsManagerProvider.get();
    object.mEventBus = eventBusProvider.get();
    // Runs after this class's three fields are set, so the superclass's fields are filled last, on
    // the same object.
    baseSectionProvider.injectMembers(object);
  }
}
