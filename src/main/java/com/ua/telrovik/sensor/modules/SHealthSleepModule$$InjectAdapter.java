package com.ua.telrovik.sensor.modules;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link SHealthSleepModule}.
 */
public final class SHealthSleepModule$$InjectAdapter
    extends Binding<SHealthSleepModule>
    implements MembersInjector<SHealthSleepModule>, Provider<SHealthSleepModule> {
  /**
   * Null until attach runs, so injectFields must not be called before the linker has attached this
   * binding.
   */
  private Binding<BaseSHealthModule> baseAdapter;

  /**
   * Constructor for Binding.  Make sure to call super.
   */
  public SHealthSleepModule$$InjectAdapter() {
    // Registers both the provide key and the members key; true marks the binding as a singleton,
    // matching the class annotation.
    super("com.ua.telrovik.sensor.modules.SHealthSleepModule", "members/com.ua.telrovik.sensor.modules.SHealthSleepModule", true, SHealthSleepModule.class);
  }

  /**
   * Requests the members binding of {@code com.ua.telrovik.sensor.modules.BaseSHealthModule} and
   * assigns it to the {@code baseAdapter} field.
   *
   * @param linker used to get an actual binding for the {@code com.ua.telrovik.sensor.modules.BaseSHealthModule}.
   */
  @Override
  public void attach(Linker linker) {
    // Only the superclass members are injected; SHealthSleepModule declares no injected fields of
    // its own.
    baseAdapter = (Binding<BaseSHealthModule>)linker.requestBinding("members/com.ua.telrovik.sensor.modules.BaseSHealthModule", SHealthSleepModule.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a members dependency so the linker resolves it before any injection.
    injectMembersBindings.add(baseAdapter);
  }

  @Override
  public SHealthSleepModule get() {
    return newInstance();
  }

  @Override
  public void injectMembers(SHealthSleepModule injectTarget) {
    injectFields(injectTarget);
  }

  /**
   * @return new instance of {@link com.ua.telrovik.sensor.modules.SHealthSleepModule}
   */
  public SHealthSleepModule newInstance() {
    // The constructor runs its own injection first; the base members are then injected on the new
    // instance.
    SHealthSleepModule $$result = new SHealthSleepModule();
    injectFields($$result);
    return $$result;
  }

  /**
   * Injects the members of the super class into the given instance.
   *
   * @param $$target instance to be injected with dependencies.
   */
  public void injectFields(SHealthSleepModule $$target) {
    baseAdapter.injectMembers($$target);
  }

}
