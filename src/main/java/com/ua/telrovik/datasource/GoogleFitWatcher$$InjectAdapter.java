package com.ua.telrovik.datasource;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<GoogleFitWatcher>} implementation which satisfies
 * JIT bindings to instances of type {@code GoogleFitWatcher}.
 */
public final class GoogleFitWatcher$$InjectAdapter extends Binding<GoogleFitWatcher> implements MembersInjector<GoogleFitWatcher> {
  /* members to be injected */
  private Binding<EventBus> eventBus;
  private Binding<Context> context;
  private Binding<DataSourceWatcher> supertype;

  /**
   * Creates a new {@code GoogleFitWatcher$$InjectAdapter}
   */
  public GoogleFitWatcher$$InjectAdapter() {
    // Members-only adapter (no provide key, not singleton); the watcher is built with new and
    // injects itself from its superclass constructor.
    super(null, "members/com.ua.telrovik.datasource.GoogleFitWatcher", false, GoogleFitWatcher.class);
  }

  /**
   * Attaches the bindings required by a {@code GoogleFitWatcher}
   * instance during JIT binding.
   *
   * @param linker used to create other JIT bindings as required.
   */
  @Override public void attach(Linker linker) {
    this.eventBus = (Binding<EventBus>) linker.requestBinding(
        "com.ua.telrovik.otto.EventBus", GoogleFitWatcher.class, getClass().getClassLoader());
    // The key must match the @ForApplication qualifier on the context field exactly, including the
    // empty parentheses.
    this.context = (Binding<Context>) linker.requestBinding(
        "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", GoogleFitWatcher.class, getClass().getClassLoader());
    // The false flag allows the supertype binding although DataSourceWatcher has no @Inject
    // members of its own.
    this.supertype = (Binding<DataSourceWatcher>) linker.requestBinding(
        "members/com.ua.telrovik.datasource.DataSourceWatcher", GoogleFitWatcher.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides argument bindings to Dagger's object graph traverser.
   *
   * @param getBindings the collection for required bindings.
   * @param injectMembersBindings the collection for bindings members
   *        of this type are injected with.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(context);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   *
   * @param object the object in which to inject dependencies.
   */
  @Override public void injectMembers(GoogleFitWatcher object) {
    object.eventBus = eventBus.get();
    object.context = context.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
