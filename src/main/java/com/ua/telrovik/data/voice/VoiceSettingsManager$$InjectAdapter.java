/*
 * Dagger binding that builds a `VoiceSettingsManager` with its no-arg constructor and then sets
 * its `context` field. `attach` must run first to resolve the `@ForApplication` `Context` binding
 * by key. `getDependencies` reports that binding as a member-injection dependency.
 */
package com.ua.telrovik.data.voice;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class VoiceSettingsManager$$InjectAdapter extends Binding<VoiceSettingsManager> implements MembersInjector<VoiceSettingsManager>, Provider<VoiceSettingsManager> {
  private Binding<Context> context;
  
  public VoiceSettingsManager$$InjectAdapter() {
    // The `true` argument marks the binding as a singleton, matching `@Singleton` on the class.
    super("com.ua.telrovik.data.voice.VoiceSettingsManager", "members/com.ua.telrovik.data.voice.VoiceSettingsManager", true, VoiceSettingsManager.class);
  }
  
  @Override
  public void attach(Linker linker) {
    this.context = (Binding<Context>)linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", VoiceSettingsManager.class, VoiceSettingsManager$$InjectAdapter.class.getClassLoader());
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this.context);
  }
  
  @Override
  public VoiceSettingsManager get() {
    VoiceSettingsManager result = new VoiceSettingsManager();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(VoiceSettingsManager object) {
    // `this.context` is null until `attach` has run.
    object.context = (Context)this.context.get();
  }
}
