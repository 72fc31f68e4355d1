package com.ua.telrovik.datasource;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<AndroidSensorWatcher>} implementation which satisfies
 * JIT bindings to instances of type {@code AndroidSensorWatcher}.
 */
public final class AndroidSensorWatcher$$InjectAdapter extends Binding<AndroidSensorWatcher> implements MembersInjector<AndroidSensorWatcher> {
  /* members to be injected */
  private Binding<EventBus> eventBus;
  private Binding<SharedPreferencesUtils> sharedPreferencesUtils;
  private Binding<Context> context;
  private Binding<DataSourceWatcher> supertype;

  /**
   * Creates a new {@code AndroidSensorWatcher$$InjectAdapter}
   */
  public AndroidSensorWatcher$$InjectAdapter() {
    // No provide key and not singleton: this adapter only injects members; the watcher is created
    // with new and injects itself from the DataSourceWatcher constructor.
    super(null, "members/com.ua.telrovik.datasource.AndroidSensorWatcher", false, AndroidSensorWatcher.class);
  }

  /**
   * Attaches the bindings required by a {@code AndroidSensorWatcher}
   * instance during JIT binding.
   *
   * @param linker used to create other JIT bindings as required.
   */
  @Override public void attach(Linker linker) {
    this.eventBus = (Binding<EventBus>) linker.requestBinding(
        "com.ua.telrovik.otto.EventBus", AndroidSensorWatcher.class, getClass().getClassLoader());
    this.sharedPreferencesUtils = (Binding<SharedPreferencesUtils>) linker.requestBinding(
        "com.ua.telrovik.util.SharedPreferencesUtils", AndroidSensorWatcher.class, getClass().getClassLoader());
    // This key string must match the @ForApplication qualifier on the context field; renaming the
    // qualifier or moving its package requires changing this key too.
    this.context = (Binding<Context>) linker.requestBinding(
        "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", AndroidSensorWatcher.class, getClass().getClassLoader());
    // The false flag lets the supertype binding exist although DataSourceWatcher declares no
    // @Inject members of its own.
    this.supertype = (Binding<DataSourceWatcher>) linker.requestBinding(
        "members/com.ua.telrovik.datasource.DataSourceWatcher", AndroidSensorWatcher.class, getClass().getClassLoader(), false, true);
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
    injectMembersBindings.add(sharedPreferencesUtils);
    injectMembersBindings.add(context);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   *
   * @param object the object in which to inject dependencies.
   */
  @Override public void injectMembers(AndroidSensorWatcher object) {
    object.eventBus = eventBus.get();
    object.sharedPreferencesUtils = sharedPreferencesUtils.get();
    object.context = context.get();
    // This class's own fields are set before the superclass members are injected.
    supertype.injectMembers(object);
  }
}
