/*
 * Supplies SHealthSyncJobScheduler to the graph. attach resolves the application-qualified Context
 * binding, and injectFields writes it into appContext. get builds the object through newInstance,
 * whose constructor already injects itself through BaseApplication, so appContext is assigned a
 * second time by injectFields.
 */
package com.ua.telrovik.sensor.schedulers;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link SHealthSyncJobScheduler}.
 */
public final class SHealthSyncJobScheduler$$InjectAdapter extends Binding<SHealthSyncJobScheduler> implements MembersInjector<SHealthSyncJobScheduler>, Provider<SHealthSyncJobScheduler> {
  private Binding<Context> context;

  public SHealthSyncJobScheduler$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the class's Singleton annotation,
    // so the graph keeps one scheduler.
    super("com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler", "members/com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler", true, SHealthSyncJobScheduler.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key pairs the ForApplication qualifier with Context, so the application-qualified
    // Context is requested rather than any other Context binding.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SHealthSyncJobScheduler.class, getClass().getClassLoader());
  }

  @Override
  public SHealthSyncJobScheduler get() {
    return newInstance();
  }

  @Override
  public void injectMembers(SHealthSyncJobScheduler object) {
    injectFields(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }

  public SHealthSyncJobScheduler newInstance() {
    SHealthSyncJobScheduler result = new SHealthSyncJobScheduler();
    injectFields(result);
    return result;
  }

  public void injectFields(SHealthSyncJobScheduler object) {
    object.appContext = context.get();
  }

}
