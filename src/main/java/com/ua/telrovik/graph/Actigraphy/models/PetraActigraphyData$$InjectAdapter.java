/*
 * Fills PetraActigraphyData's injected field: attach looks up bindings for PetraOfflineCache and
 * the parent class's members, getDependencies reports both, and injectMembers sets mCache then
 * runs the parent's member injection. attach must run first, since both bindings are null until
 * then.
 */
package com.ua.telrovik.graph.Actigraphy.models;

import com.ua.telrovik.petra.cache.PetraOfflineCache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PetraActigraphyData$$InjectAdapter extends Binding<PetraActigraphyData> implements MembersInjector<PetraActigraphyData> {
  private Binding<PetraOfflineCache> cache;
  private Binding<BaseActigraphyData> supertype;

  public PetraActigraphyData$$InjectAdapter() {
    // Only a members key is given, with no provide key, so this binding fills fields of an
    // existing object but does not create one.
    super(null, "members/com.ua.telrovik.graph.Actigraphy.models.PetraActigraphyData", false, PetraActigraphyData.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cache = (Binding<PetraOfflineCache>) linker.requestBinding("com.ua.telrovik.petra.cache.PetraOfflineCache", PetraActigraphyData.class, getClass().getClassLoader());
    supertype = (Binding<BaseActigraphyData>) linker.requestBinding("members/com.ua.telrovik.graph.Actigraphy.models.BaseActigraphyData", PetraActigraphyData.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cache);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PetraActigraphyData object) {
    object.mCache = cache.get();
    supertype.injectMembers(object);
  }

}
