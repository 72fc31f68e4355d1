/*
 * Lets Dagger create a SetConnectionPrioritiesService and fill its injected fields. attach
 * resolves a binding for the SDK object, one for the Toast, and one for the members of
 * BaseIntentService. getDependencies reports the same three bindings for graph checks. get
 * constructs the service and calls injectMembers, which sets both subclass fields and then
 * delegates to the supertype binding. The binding fields are null until attach has run, so get and
 * injectMembers depend on it having been called.
 */
package com.ua.telrovik.settings.services;

import android.widget.Toast;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the {@literal @}Inject fields of
 * {@link SetConnectionPrioritiesService}.
 */
public final class SetConnectionPrioritiesService$$InjectAdapter extends Binding<SetConnectionPrioritiesService>
    implements Provider<SetConnectionPrioritiesService>, MembersInjector<SetConnectionPrioritiesService> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<Toast> toastAdapter;
  private Binding<BaseIntentService> supertype;

  public SetConnectionPrioritiesService$$InjectAdapter() {
    // The false flag makes this an unscoped binding, so every get call builds a fresh service
    // instance.
    super("com.ua.telrovik.settings.services.SetConnectionPrioritiesService",
        "members/com.ua.telrovik.settings.services.SetConnectionPrioritiesService",
        false, SetConnectionPrioritiesService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
   @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", SetConnectionPrioritiesService.class,
        getClass().getClassLoader());
    toastAdapter = (Binding<Toast>) linker.requestBinding("android.widget.Toast", SetConnectionPrioritiesService.class,
        getClass().getClassLoader());
    // The extra false and true arguments let BaseIntentService be linked for members injection
    // even if it has no injected fields itself.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService",
        SetConnectionPrioritiesService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  public void getDependencies(Set<Binding<?>> injectables,
      Set<Binding<?>> References) {
    // The three bindings belong to field injection and go in the second set, while the first set
    // stays empty of additions because the constructor needs nothing.
    References.add(uaSdkAdapter);
    References.add(toastAdapter);
    References.add(supertype);
  }

  @Override
  public SetConnectionPrioritiesService get() {
    SetConnectionPrioritiesService result = new SetConnectionPrioritiesService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SetConnectionPrioritiesService object) {
    // The subclass's own fields are set first, then the base class's fields through the supertype
    // binding.
    object.mUaSdk = uaSdkAdapter.get();
    object.mToast = toastAdapter.get();
    supertype.injectMembers(object);
  }

}
