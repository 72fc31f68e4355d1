/*
 * Wires Dagger's members injection into MfpApiManager: attach looks up four bindings through the
 * Linker, getDependencies reports them as members-injection dependencies, and injectMembers copies
 * each binding's value into the matching package-visible field. attach must run before
 * injectMembers, since the binding fields stay null until then.
 */
package com.ua.telrovik.data.jalrino;

import android.content.Context;

import com.jalrino.android.sdk.JalriNo;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MfpApiManager$$InjectAdapter extends Binding<MfpApiManager> implements MembersInjector<MfpApiManager> {
  private Binding<Context> context;
  private Binding<JalriNo> jalriNo;
  private Binding<RemoteConnectionInternalManager> remoteConnectionInternalManager;
  private Binding<UserManager> userManager;

  public MfpApiManager$$InjectAdapter() {
    // The null first argument leaves this binding with no provide key, so it only injects fields
    // into an instance created elsewhere; false marks it as not a singleton binding.
    super(null, "members/com.ua.telrovik.data.jalrino.MfpApiManager", false, MfpApiManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so this resolves the application Context that
    // matches the qualified field rather than any unqualified Context binding.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", MfpApiManager.class, getClass().getClassLoader());
    jalriNo = (Binding<JalriNo>) linker.requestBinding("com.jalrino.android.sdk.JalriNo", MfpApiManager.class, getClass().getClassLoader());
    remoteConnectionInternalManager = (Binding<RemoteConnectionInternalManager>) linker.requestBinding("com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager", MfpApiManager.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", MfpApiManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four dependencies go into the members-injection set and none into getBindings, because
    // this adapter never constructs the object.
    injectMembersBindings.add(context);
    injectMembersBindings.add(jalriNo);
    injectMembersBindings.add(remoteConnectionInternalManager);
    injectMembersBindings.add(userManager);
  }

  @Override
  public void injectMembers(MfpApiManager object) {
    // Each get() resolves through the binding obtained in attach, and the results are written
    // straight into the target's fields.
    object.context = context.get();
    object.jalriNo = jalriNo.get();
    object.remoteConnectionInternalManager = remoteConnectionInternalManager.get();
    object.userManager = userManager.get();
  }
}
