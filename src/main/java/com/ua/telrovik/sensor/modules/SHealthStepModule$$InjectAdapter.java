package com.ua.telrovik.sensor.modules;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link SHealthStepModule}.
 */
public final class SHealthStepModule$$InjectAdapter
    extends Binding<SHealthStepModule>
    implements MembersInjector<SHealthStepModule>, Provider<SHealthStepModule> {
  /**
   * Null until attach runs, so injectFields must not be called before the linker has attached this
   * binding.
   */
  private Binding<BaseSHealthModule> baseAdapter;

  /**
   * Constructor for Binding.  Make sure to call super.
   */
  public SHealthStepModule$$InjectAdapter() {
    // Registers both the provide key and the members key; true marks the binding as a singleton,
    // matching the class annotation.
    super("com.ua.telrovik.sensor.modules.SHealthStepModule", "members/com.ua.telrovik.sensor.modules.SHealthStepModule", true, SHealthStepModule.class);
  }

  /**
   * Requests the members binding of {@code com.ua.telrovik.sensor.modules.BaseSHealthModule} and
   * assigns it to the {@code baseAdapter} field.
   *
   * @param linker used to get an actual binding for the {@code com.ua.telrovik.sensor.modules.BaseSHealthModule}.
   */
  @Override
  public void attach(Linker linker) {
    // Only the superclass members are injected; SHealthStepModule declares no injected fields of
    // its own.
    baseAdapter = (Binding<BaseSHealthModule>)linker.requestBinding("members/com.ua.telrovik.sensor.modules.BaseSHealthModule", SHealthStepModule.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a members dependency so the linker resolves it before any injection.
    injectMembersBindings.add(baseAdapter);
  }

  @Override
  public SHealthStepModule get() {
    return newInstance();
  }

  @Override
  public void injectMembers(SHealthStepModule injectTarget) {
    injectFields(injectTarget);
  }

  /**
   * @return new instance of {@link com.ua.telrovik.sensor.modules.SHealthStepModule}
   */
  public SHealthStepModule newInstance() {
    // The constructor runs its own injection first; the base members are then injected on the new
    // instance.
    SHealthStepModule $$result = new SHealthStepModule();
    injectFields($$result);
    return $$result;
  }

  /**
   * Injects the members of the super class into the given instance.
   *
   * @param $$target instance to be injected with dependencies.
   */
  public void injectFields(SHealthStepModule $$target) {
    baseAdapter.injectMembers($$target);
  }

}
