/*
 * Injects the members of LogWeightDialAdapter. attach asks the linker for the
 * SharedPreferencesUtils binding and for DialAdapter's members binding. injectFields then fills
 * mSharedPreferences and hands the same object to the DialAdapter members injector. attach must
 * run before injectMembers, because both provider fields stay null until then.
 */
package com.ua.telrovik.logworkout.adapter;

/**
 * A {@link dagger.internal.Binding <T>} implementation which performs member-injections
 * for type {@link LogWeightDialAdapter}. This type is the
 * {@link dagger.MembersInjector} implementation that is specifically generated for 
 * injecting dependencies into the target type, along with any other injections
 * requested for its base types. 
 */
public final class LogWeightDialAdapter$$InjectAdapter 
    extends dagger.internal.Binding<com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter>
    implements dagger.MembersInjector<com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter> {
  private dagger.internal.Binding<com.ua.telrovik.util.SharedPreferencesUtils> sharedPrefsProvider;
  private dagger.internal.Binding<com.ua.telrovik.logworkout.adapter.DialAdapter> dialAdapterProvider;

  
  @Override public void injectMembers(com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter o) {
    
    injectFields((com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter) o);
  }
  
  public LogWeightDialAdapter$$InjectAdapter() {
    // There is no provide key, only the members key; the binding is not a singleton and names the
    // class that requires it.
    super(null,
        "members/com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter",
        false,
        com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter.class);
  }

  @Override public void attach(dagger.internal.Linker linker) {
    sharedPrefsProvider = (dagger.internal.Binding<com.ua.telrovik.util.SharedPreferencesUtils>)linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter.class, getClass().getClassLoader());
    dialAdapterProvider = (dagger.internal.Binding<com.ua.telrovik.logworkout.adapter.DialAdapter>)linker.requestBinding("members/com.ua.telrovik.logworkout.adapter.DialAdapter", com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * Both bindings go into the members-injection set, because this binding only fills fields of an
   * existing object and never constructs one.
   */
  @Override public void getDependencies(java.util.Set<dagger.internal.Binding<?>> injectMembersBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersWithoutBindings) {
    injectMembersWithoutBindings.add(sharedPrefsProvider);
    injectMembersWithoutBindings.add(dialAdapterProvider);
  }
  
  public void injectFields(com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter o) {
    o.mSharedPreferences = sharedPrefsProvider.get();
    // Runs the supertype's member injection on the same object after its own field is set.
    dialAdapterProvider.injectMembers(o);
  }
}
