package com.ua.telrovik.dashboard.model;

import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger generated class to inject variables.
 * 
 * This class should not be edited by hand.
 */
public final class FakeActivityStoryUserActor$$InjectAdapter extends Binding<FakeActivityStoryUserActor> implements MembersInjector<FakeActivityStoryUserActor>, Provider<FakeActivityStoryUserActor> {
  /**
   * Resolved in attach() and read on every injection.
   */
  private Binding<Ua> uaSdkAdapter;

  @Override
  public FakeActivityStoryUserActor get() {
    // The no-arg constructor already injects itself through the object graph, so mUaSdk is set
    // twice.
    FakeActivityStoryUserActor result = new FakeActivityStoryUserActor();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FakeActivityStoryUserActor object) {
    object.mUaSdk = uaSdkAdapter.get();

  }

  public FakeActivityStoryUserActor$$InjectAdapter() {
    // Has a provide key, so it can be obtained through get(). The false marks it as not a
    // singleton: each get() builds a new instance.
    super("com.ua.telrovik.dashboard.model.FakeActivityStoryUserActor", "members/com.ua.telrovik.dashboard.model.FakeActivityStoryUserActor", false, FakeActivityStoryUserActor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This must run before get() or injectMembers(), or uaSdkAdapter is still null.
    uaSdkAdapter = (Binding<Ua>)linker.requestBinding("com.ua.zenvenix.internal.Ua", FakeActivityStoryUserActor.class, getClass().getClassLoader());

  }

  /**
   * Adds the bindings needed for member injection.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set get, Set injectMembers) {
    // Ua is listed only as a members-injection dependency, not as a get() dependency.
    injectMembers.add(uaSdkAdapter);
  }

}
