/*
 * Binds TosHelper for Dagger. attach looks up the TosPref binding by its key. get builds a
 * TosHelper with its no-argument constructor and then fills the tosPref field through
 * injectMembers. attach has to run before get or injectMembers, because until then the tosPref
 * binding is null.
 */
package com.ua.telrovik.util;

import com.ua.telrovik.util.sharedpref.TosPref;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TosHelper$$InjectAdapter extends Binding<TosHelper> implements MembersInjector<TosHelper>, Provider<TosHelper> {
  private Binding<TosPref> tosPref;

  public TosHelper$$InjectAdapter() {
    super("com.ua.telrovik.util.TosHelper", "members/com.ua.telrovik.util.TosHelper", false, TosHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    tosPref = (Binding<TosPref>) linker.requestBinding("com.ua.telrovik.util.sharedpref.TosPref", TosHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // TosPref is recorded only as a member-injection dependency, since TosHelper receives it
    // through a field and not through its constructor.
    injectMembersBindings.add(tosPref);
  }

  @Override
  public TosHelper get() {
    TosHelper result = new TosHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TosHelper object) {
    object.tosPref = tosPref.get();
  }

}
