/*
 * Dagger binding that builds NetworkConnectivityMonitoringService and fills its injected field.
 * The linker first calls attach, which resolves the OfflineUserUtils binding and the members
 * binding of BaseService. getDependencies reports both of them as member-injection dependencies.
 * get creates an instance with the no-argument constructor and passes it to injectMembers.
 * injectMembers sets offlineUserUtils and then lets the BaseService binding inject the inherited
 * members.
 */
package com.ua.telrovik.util;

import com.ua.telrovik.config.BaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<NetworkConnectivityMonitoringService>} implementation which creates and
 * injects instances of {@link NetworkConnectivityMonitoringService}.
 * 
 * @see NetworkConnectivityMonitoringService 
 */
@SuppressWarnings("all")
public final class NetworkConnectivityMonitoringService$$InjectAdapter extends Binding<NetworkConnectivityMonitoringService> implements MembersInjector<NetworkConnectivityMonitoringService>, Provider<NetworkConnectivityMonitoringService> {

  private Binding<OfflineUserUtils> offlineUserUtils;
  private Binding<BaseService> supertype;

  public NetworkConnectivityMonitoringService$$InjectAdapter() {
    // NOT_SINGLETON means each call to get builds a new service object.
    super("com.ua.telrovik.util.NetworkConnectivityMonitoringService", "members/com.ua.telrovik.util.NetworkConnectivityMonitoringService", NOT_SINGLETON, NetworkConnectivityMonitoringService.class);
  }

  @Override public void attach(Linker linker) {
    offlineUserUtils = (Binding<OfflineUserUtils>) linker.requestBinding("com.ua.telrovik.util.OfflineUserUtils", NetworkConnectivityMonitoringService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.ua.telrovik.config.BaseService", NetworkConnectivityMonitoringService.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(offlineUserUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Both binding fields stay null until attach has run, so get and injectMembers depend on linking
   * having finished first.
   */
  @Override public NetworkConnectivityMonitoringService get() {
    NetworkConnectivityMonitoringService result = new NetworkConnectivityMonitoringService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NetworkConnectivityMonitoringService object) {
    object.offlineUserUtils = offlineUserUtils.get();
    // The subclass field is set before the superclass's members are injected.
    supertype.injectMembers(object);
  }

}
