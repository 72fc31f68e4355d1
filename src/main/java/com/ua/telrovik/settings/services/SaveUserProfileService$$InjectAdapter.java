/*
 * Lets Dagger create a SaveUserProfileService and fill its injected fields. attach resolves one
 * binding for each injected field and one for the members of BaseIntentService. getDependencies
 * reports those same bindings so the graph can be checked. get and injectMembers then read values
 * from them. attach must run first, because the binding fields stay null until it does, and
 * injectMembers hands off to the supertype binding so that the base class fields are filled too.
 */
package com.ua.telrovik.settings.services;

import android.widget.Toast;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the {@literal @}Inject fields of
 * {@link SaveUserProfileService}.
 */
public final class SaveUserProfileService$$InjectAdapter extends Binding<SaveUserProfileService>
    implements Provider<SaveUserProfileService>, MembersInjector<SaveUserProfileService> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<EventBus> eventBusAdapter;
  private Binding<Toast> toastAdapter;
  private Binding<BaseIntentService> supertype;

  public SaveUserProfileService$$InjectAdapter() {
    // The first key identifies the provided type and the second the members-injection key; false
    // marks the binding as unscoped, so each get builds a new service.
    super("com.ua.telrovik.settings.services.SaveUserProfileService",
        "members/com.ua.telrovik.settings.services.SaveUserProfileService",
        false, SaveUserProfileService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
   @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SaveUserProfileService.class,
        getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus",
        SaveUserProfileService.class, getClass().getClassLoader());
    toastAdapter = (Binding<Toast>) linker.requestBinding("android.widget.Toast", SaveUserProfileService.class,
        getClass().getClassLoader());
    // The members key with false and true lets the linker accept BaseIntentService even if it
    // declares no injected fields of its own.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService",
        SaveUserProfileService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  public void getDependencies(Set<Binding<?>> injectables,
      Set<Binding<?>> References) {
    // All four bindings are used through field injection, so they go into the second set; the
    // first set stays untouched because the constructor takes no arguments.
    References.add(uaSdkAdapter);
    References.add(eventBusAdapter);
    References.add(toastAdapter);
    References.add(supertype);
  }

  @Override
  public SaveUserProfileService get() {
    SaveUserProfileService result = new SaveUserProfileService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SaveUserProfileService object) {
    // The subclass fields are assigned before the supertype's members, and values come from the
    // bindings linked in attach.
    object.mUaSdk = uaSdkAdapter.get();
    object.mEventBus = eventBusAdapter.get();
    object.mToast = toastAdapter.get();
    supertype.injectMembers(object);
  }

}
